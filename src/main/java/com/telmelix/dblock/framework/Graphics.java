package com.telmelix.dblock.framework;

import android.graphics.Paint;

/**
 * Draws on the game's 480x800 frame buffer.
 */
public interface Graphics {

	/**
	 * Loads an image from the assets folder.
	 */
	public Image newImage(String fileName);

	public void clearScreen(int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawARGB(int a, int r, int g, int b);

	public void drawString(String text, int x, int y, Paint paint);

	public void drawImage(Image image, int x, int y);

	public void drawScaledImage(Image image, int x, int y, int width, int height,
			int srcX, int srcY, int srcWidth, int srcHeight);
}
