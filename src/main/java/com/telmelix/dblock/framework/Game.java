package com.telmelix.dblock.framework;

/**
 * What a screen sees of the running game: its input, its graphics and the screen shown.
 */
public interface Game {

	public Input getInput();

	public Graphics getGraphics();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();
}
