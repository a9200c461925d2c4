/*
 * Keeps the platform's storage in two public maps that tests seed and inspect. saveObject
 * serializes an object into saved under its name, loadObject deserializes a new copy from those
 * bytes, and readTextFile answers from texts.
 */
package com.dalvanex.spelly;

import com.dalvanex.core.SpecialOpsIF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Platform services in memory for the data classes' tests: objects saved as serialized bytes. */
public class MemoryOps implements SpecialOpsIF {
	public final Map<String, byte[]> saved = new HashMap<>();
	public final Map<String, String> texts = new HashMap<>();

	/**
	 * Settings never persist here: every load is a new default Settings and every save is dropped.
	 */
	public Settings loadSettings() { return new Settings(); }
	public void saveSettings(Settings s) { }
	public void exit() { }
	public void goToMarket() { }
	public String readTextFile(String filename) { return texts.getOrDefault(filename, ""); }

	public void saveObject(Object obj, String name) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(obj);
			saved.put(name, bytes.toByteArray());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Object loadObject(String name) {
		try {
			// An unknown name gives null, while stream or class failures surface as
			// IllegalStateException.
			return saved.containsKey(name) ? new ObjectInputStream(new ByteArrayInputStream(saved.get(name))).readObject() : null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
