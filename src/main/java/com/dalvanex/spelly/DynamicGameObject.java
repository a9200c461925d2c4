/*
 * Holds a position set by the constructor and a velocity starting at zero; the vectors are final
 * but their components change.
 */
package com.dalvanex.spelly;

import com.badlogic.gdx.math.Vector2;

/**
 * A game object with a position and a velocity.
 */
public class DynamicGameObject {
	public final Vector2 position;
	public final Vector2 velocity = new Vector2();

	public DynamicGameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
	}
}
