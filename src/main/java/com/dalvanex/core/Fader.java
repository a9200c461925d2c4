package com.dalvanex.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalvanex.spelly.Assets;

/**
 * Fades a full-screen overlay of color r,g,b in or out by stepping its alpha each frame. A start
 * method sets the direction and initial alpha, fade(delta) is called every frame until finished
 * turns true, and draw paints the overlay only while a fade is running.
 */
public class Fader {
	public enum FADE_STATE {Static, FadingOut, FadingIn}
	
	/**
	 * Shared by every Fader; alpha change per second of delta.
	 */
	public static float fadeInSpeed = 0.1f;
	public static float fadeOutSpeed = 0.1f;
	public static float fadeDuration = 1.5f;
	
	
	public FADE_STATE	startstate = FADE_STATE.Static;
	public FADE_STATE	state = FADE_STATE.Static;
	public float alpha		= 0.0f;
	public float r = 0,g=0,b=0;

	public boolean finished = false;
	

	
	
	public void startFadeIn()
	{
		this.finished = false;
		this.state = FADE_STATE.FadingIn;
		this.startstate = FADE_STATE.FadingIn;
		this.alpha = 1.0f; // full screen
	}
	
	public void setAlpha(float al) {
		this.finished = true;
		this.state = FADE_STATE.Static;
		this.startstate = FADE_STATE.Static;
		this.alpha = al;
		
	}
	
	public void startFadeOut()
	{
		this.finished = false;
		this.state = FADE_STATE.FadingOut;
		this.startstate = FADE_STATE.FadingOut;
		this.alpha = 0.0f; // no screen
	}
		
	public static void setFadeInSpeed(float totalTime)
	{
		// Converts a duration to a rate: totalTime 2 gives 0.5 per second, so alpha crosses 0 to 1
		// in 2 seconds.
		fadeInSpeed  = 1.0f / totalTime;
	}
	
	public static void setFadeOutSpeed(float totalTime)
	{
		fadeOutSpeed  = 1.0f / totalTime;
	}
	
	public void fade(float delta)
	{	
		float inc = 0.0f;
		switch(this.state)
		{
		
		case FadingOut:
			inc = (fadeOutSpeed * delta);
			this.alpha+=inc;
			if(this.alpha>1)
			{
				this.alpha=1.0f;
				this.state=FADE_STATE.Static;
				this.finished = true;
			}
			
			break;
		case FadingIn:
			inc = (fadeInSpeed * delta);
			this.alpha-=inc;
			if(this.alpha<0)
			{
				this.alpha=0.0f;
				this.state = FADE_STATE.Static;
				this.finished = true;
			}
			break;
		case Static:
			break;
		}
	}
	
	public void draw(SpriteBatch batcher)
	{
		if(this.state != FADE_STATE.Static)
		{
			// Copied so the batch's tint can be restored after the overlay is drawn.
			Color c = batcher.getColor().cpy();
			batcher.setColor(r,g,b, this.alpha);
			batcher.draw(Assets.fader, 0,0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			batcher.setColor(c);
		}
	}

	/**
	 * Paints the overlay at a given alpha whatever the state, for holding a screen after a fade
	 * ends.
	 */
	public void drawStatic(SpriteBatch batcher, float al) 
	{
		Color c = batcher.getColor().cpy();
		batcher.setColor(r,g,b, al);
		batcher.draw(Assets.fader, 0,0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
		batcher.setColor(c);
	}
	
}
