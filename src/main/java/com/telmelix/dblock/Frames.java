package com.telmelix.dblock;

/**
 * A piece of the board's frame; getCenterX and getCenterY give the top-left where its image is
 * drawn.
 */
public class Frames {
	private final int centerX, centerY;

	public Frames(int centerX, int centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}
}
