/*
 * The Android entry point: it installs the platform services before initialize, because
 * Game.create reads the settings through them at startup.
 */
package com.dalvanex.spelly.lite;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;

/**
 * The launcher: hands the game its Android services and starts it.
 */
public class MainActivity extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Assets.specialOps = new AndroidSpecialOpsImplementation(this);
		initialize(new Game());
	}
}
