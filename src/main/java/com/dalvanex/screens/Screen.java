/*
 * Base class for the game's screens. Its constructor gives each screen an orthographic camera
 * sized to Assets.WIDTH_SCREEN by Assets.HEIGHT_SCREEN, plus its own sprite batch and a reusable
 * touch vector. Subclasses must supply the update, present and lifecycle methods.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;

public abstract class Screen
{
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Vector3 touchPoint;

	public Screen(Game game)
	{
		this.game = game;
		guiCam = new OrthographicCamera(Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
		// Centring the camera at half width and height places world (0,0) at the bottom-left
		// corner, so draw calls use screen-sized units.
		guiCam.position.set(Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN / 2, 0);
		batcher = new SpriteBatch();
		touchPoint = new Vector3();
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public void tile()
	{
	}
}
