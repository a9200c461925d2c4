/*
 * Operations the game asks of its host platform: settings and named-object persistence, exit,
 * goToMarket and reading text files.
 */
package com.dalvanex.core;

import com.dalvanex.spelly.Settings;

public interface SpecialOpsIF {
	public Settings loadSettings();
	public void saveSettings(Settings s);
	public void saveObject(Object obj, String name);
	public Object loadObject(String name);
    public void exit();
    public void goToMarket();
    public String readTextFile(String filename);
}
