/*
 * Screens read these static fields directly. DBlockGame calls load in getInitScreen, after
 * AndroidGame has built the graphics and before the menu first paints.
 */
package com.telmelix.dblock;

import com.telmelix.dblock.framework.Graphics;
import com.telmelix.dblock.framework.Image;

/**
 * The game's images, loaded once from the assets folder before any screen reads them.
 */
public class Assets {
	public static Image background, arrow;
	public static Image vframe1Img, hframeImg, sframeImg;
	public static Image sOneImg, mOneImg, mSideImg, dBlockImg;

	/**
	 * Each call decodes every file again. With AndroidGraphics, an unreadable file throws and
	 * leaves the fields after it unset.
	 */
	public static void load(Graphics g) {
		background = g.newImage("background.png");
		arrow = g.newImage("arrow.png");
		vframe1Img = g.newImage("vframe.png");
		hframeImg = g.newImage("hframe.png");
		sframeImg = g.newImage("sframe.png");
		sOneImg = g.newImage("sblock.png");
		mOneImg = g.newImage("mblock.png");
		mSideImg = g.newImage("mside.png");
		dBlockImg = g.newImage("dblock.png");
	}
}
