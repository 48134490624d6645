package com.telmelix.dblock;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telmelix.dblock.framework.Screen;
import com.telmelix.dblock.framework.implementation.AndroidGraphics;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Plays the launcher activity as a player does: touches on the game view (320x470 here, so they
 * are scaled to the 480x800 frame), each followed by a frame as the render loop runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class DBlockGameTest {
	/** One shortest solution: each move is the block's top-left cell (column, row) and l, r, u or d. */
	private static final String SOLUTION = "13d14r03r02d00d03d01d10l30l32u31u33u24r32u23r13r04r02d14u12l"
			+ "23u34l24l22d20d30l31u33u23r21d22d32l22u02r03u12r14l13d02r04u14l12d22l12l23u30d20r21u22u"
			+ "13r04r03d02d00d20l30l10l20l21u23u14r04r31u33u24r14r03d01d10d11l20l22u21u02r01d02d00d01d"
			+ "10l20l30l32u31u12r03r13u04u24l34l14l24l22d12r22r02r12r03u14u13l23l";

	private ActivityController<DBlockGame> controller;
	private DBlockGame game;
	private View view;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(DBlockGame.class).setup();
		game = controller.get();
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startShowsTheMenuAndATapOpensThePuzzle() throws Exception {
		assertNotNull(Assets.dBlockImg);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		frame();
		assertEquals("Tap to Play", lastText());

		tap(240, 400);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		String board = frame();
		for (String block : new String[] { "40,180", "140,180", "340,180", "40,380", "140,380",
				"340,380", "40,480", "140,480", "240,480", "340,480" })
			assertTrue(block, board.contains("Bitmap at (" + block + ")"));
	}

	@Test
	public void eachKindOfBlockMovesIntoTheFreeCells() throws Exception {
		openPuzzle();
		play("13d23d12d10d");
		assertAt("sThree", 140, 580);
		assertAt("sFour", 240, 580);
		assertAt("mSide", 140, 480);
		assertAt("dBlock", 140, 280);

		play("11u02r00d");
		assertAt("dBlock", 140, 180);
		assertAt("sOne", 140, 380);
		assertAt("mOne", 40, 280);
	}

	@Test
	public void refusedMovesMoveNothingAndPlayGoesOn() throws Exception {
		openPuzzle();
		play("13d");
		// The board's edge, an occupied cell, a tall block with one of its two side cells free.
		play("02l10d03r");
		tap(190, 330);
		// A diagonal swipe matches no direction.
		touch(ACTION_DOWN, 90, 530);
		touch(ACTION_UP, 150, 590);
		assertAt("sOne", 40, 380);
		assertAt("dBlock", 140, 180);
		assertAt("mThree", 40, 480);
		assertAt("mSide", 140, 380);

		// A refused release and the next press reach one frame: that press starts the next swipe.
		touch(ACTION_DOWN, 90, 430);
		dispatch(ACTION_UP, 30, 430);
		touch(ACTION_DOWN, 290, 530);
		touch(ACTION_UP, 290, 590);
		assertAt("sFour", 240, 580);
	}

	@Test
	public void theSolutionWinsAndEndsPlay() throws Exception {
		openPuzzle();
		play(SOLUTION);
		assertAt("dBlock", 140, 480);
		String last = frame();
		assertEquals("Congratulations!! You Win!!.", lastText());
		assertTrue(last, last.contains("Bitmap at (140,530)"));

		play("13u");
		assertAt("dBlock", 140, 480);
	}

	@Test
	public void backReturnsToTheMenuWhichStartsAFreshBoard() throws Exception {
		openPuzzle();
		play("13d");
		game.onBackPressed();
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);

		tap(240, 400);
		assertAt("sThree", 140, 480);
		play("13d");
		assertAt("sThree", 140, 580);

		game.onBackPressed();
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseAndResumeKeepTheBoard() throws Exception {
		openPuzzle();
		play("13d");
		Screen screen = game.getCurrentScreen();
		controller.pause().resume();
		assertSame(screen, game.getCurrentScreen());
		assertAt("sThree", 140, 580);

		play("23d");
		assertAt("sFour", 240, 580);
	}

	private void openPuzzle() throws Exception {
		tap(240, 400);
		frame();
	}

	/** Swipes each move's block 60 px from the middle of its top-left cell. */
	private void play(String moves) throws Exception {
		for (int i = 0; i < moves.length(); i += 3) {
			int x = 90 + 100 * (moves.charAt(i) - '0');
			int y = 230 + 100 * (moves.charAt(i + 1) - '0');
			char dir = moves.charAt(i + 2);
			touch(ACTION_DOWN, x, y);
			touch(ACTION_UP, x + (dir == 'r' ? 60 : dir == 'l' ? -60 : 0),
					y + (dir == 'd' ? 60 : dir == 'u' ? -60 : 0));
		}
	}

	private void tap(int x, int y) throws Exception {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
	}

	/** Touches the view at a frame-buffer point, scaled to the view, then runs a frame. */
	private void touch(int action, int x, int y) throws Exception {
		dispatch(action, x, y);
		frame();
	}

	private void dispatch(int action, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480f,
				y * view.getHeight() / 800f, 0));
	}

	/** Runs a frame as the render loop does and returns what it drew on the frame buffer. */
	private String frame() throws Exception {
		ShadowCanvas canvas = shadowOf(canvas());
		int before = canvas.getDescription().length();
		game.getCurrentScreen().update(1);
		game.getCurrentScreen().paint(1);
		return canvas.getDescription().substring(before);
	}

	private String lastText() throws Exception {
		ShadowCanvas canvas = shadowOf(canvas());
		return canvas.getDrawnTextEvent(canvas.getTextHistoryCount() - 1).text;
	}

	private Canvas canvas() throws Exception {
		Field field = AndroidGraphics.class.getDeclaredField("canvas");
		field.setAccessible(true);
		return (Canvas) field.get(game.getGraphics());
	}

	private void assertAt(String name, int x, int y) throws Exception {
		Field field = GameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		Block block = (Block) field.get(game.getCurrentScreen());
		assertEquals(name, x + "," + y, block.getCenterX() + "," + block.getCenterY());
	}
}
