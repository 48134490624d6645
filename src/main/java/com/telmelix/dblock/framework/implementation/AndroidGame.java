package com.telmelix.dblock.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.telmelix.dblock.framework.Game;
import com.telmelix.dblock.framework.Graphics;
import com.telmelix.dblock.framework.Input;
import com.telmelix.dblock.framework.Screen;

/**
 * The activity that runs a game: it owns the 480x800 frame buffer, the render view that shows it,
 * the graphics and input, and hands its pause, resume and back key to the current screen.
 */
public abstract class AndroidGame extends Activity implements Game {
	private Graphics graphics;
	private Input input;
	private volatile Screen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bitmap frameBuffer = Bitmap.createBitmap(480, 800, Bitmap.Config.RGB_565);
		AndroidFastRenderView renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		input = new AndroidInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public void onBackPressed() {
		screen.backButton();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	/**
	 * The first screen, made once the graphics and input exist.
	 */
	public abstract Screen getInitScreen();
}
