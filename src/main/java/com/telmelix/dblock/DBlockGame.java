package com.telmelix.dblock;

import com.telmelix.dblock.framework.Screen;
import com.telmelix.dblock.framework.implementation.AndroidGame;

/**
 * The launcher activity: loads the art and opens the main menu.
 */
public class DBlockGame extends AndroidGame {

	@Override
	public Screen getInitScreen() {
		Assets.load(getGraphics());
		return new MainMenuScreen(this);
	}
}
