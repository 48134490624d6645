package com.telmelix.dblock;

/**
 * A block on the board. getCenterX and getCenterY give its top-left corner. A move call sets a
 * step of one 100-pixel cell that the next update applies.
 */
public class Block {
	private int centerX, centerY;
	private final int width, height;
	private int speedX, speedY;

	public Block(int centerX, int centerY, int width, int height) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
	}

	public void update() {
		centerX += speedX;
		centerY += speedY;
		speedX = 0;
		speedY = 0;
	}

	public void moveRight() {
		speedX = 100;
	}

	public void moveLeft() {
		speedX = -100;
	}

	public void moveUp() {
		speedY = -100;
	}

	public void moveDown() {
		speedY = 100;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
