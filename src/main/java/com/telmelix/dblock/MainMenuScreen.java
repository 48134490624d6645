/*
 * Each frame drains the touch queue, and the first finger lift swaps in a fresh GameScreen through
 * setScreen, which pauses and disposes this menu. Paint stretches part of the background over the
 * whole frame and centres the prompt on it.
 */
package com.telmelix.dblock;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;

import com.telmelix.dblock.framework.Game;
import com.telmelix.dblock.framework.Graphics;
import com.telmelix.dblock.framework.Input.TouchEvent;
import com.telmelix.dblock.framework.Screen;

import java.util.List;

/**
 * The main menu: a tap opens a new puzzle, and back leaves the game.
 */
public class MainMenuScreen extends Screen {
	/**
	 * One paint is set up in the constructor and reused by every frame; centre alignment makes x
	 * 240 the middle of the 480-wide frame.
	 */
	Paint paint = new Paint();

	public MainMenuScreen(Game game) {
		super(game);

		paint.setTextSize(36);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		for (TouchEvent event : touchEvents) {
			if (event.type == TouchEvent.TOUCH_UP) {
				// Any events after this lift in the same batch are dropped, because getTouchEvents
				// has already emptied the queue.
				game.setScreen(new GameScreen(game));
				break;
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		// The source region is 400x500 and the target is 480x800, so the image is scaled by 1.2
		// across and 1.6 down.
		g.drawScaledImage(Assets.background, 0, 0, 480, 800, 0, 0, 400, 500);
		g.drawString("Tap to Play", 240, 400, paint);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * The cast holds because AndroidGame is an Activity, so back on the menu closes the app.
	 */
	@Override
	public void backButton() {
		((Activity) game).finish();
	}
}
