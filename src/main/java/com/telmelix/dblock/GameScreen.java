/*
 * Runs one screen of a sliding-block puzzle on a 4-by-5 board of 100-unit cells whose top-left
 * corner is (40,180). Ten blocks of four shapes fill 18 cells, and two Block objects, freeBlock1
 * and freeBlock2, stand for the two empty cells. Each update turns a touch-down/touch-up pair into
 * a swipe on the block under the touch-down point. It then asks checkForFreeBlock whether the
 * empty cells allow that move; if they do, it rewrites the empty cells to the ones the block
 * leaves and moves the block. When dBlock reaches the bottom middle, the screen shows a win
 * message and stays in Ready. Frames are drawn both from update (rePaint or the win frame) and
 * from paint.
 */
package com.telmelix.dblock;

import android.graphics.Color;
import android.graphics.Paint;

import com.telmelix.dblock.framework.Game;
import com.telmelix.dblock.framework.Graphics;
import com.telmelix.dblock.framework.Image;
import com.telmelix.dblock.framework.Input.TouchEvent;
import com.telmelix.dblock.framework.Screen;

import java.util.List;

public class GameScreen extends Screen {
	
	/**
	 * update dispatches only Ready and Running, while paint picks an overlay for all four states.
	 */
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	/**
	 * Assigned only by updateReady, the win branch of updateRunning and pause.
	 */
	GameState state = GameState.Ready;
	/**
	 * Set when the win check in updateRunning passes and never cleared in this class. It keeps
	 * updateReady from restarting play and makes both draw paths show dBlock 50 units lower, plus
	 * the win message.
	 */
	boolean isGameCompleted = false;
	int livesLeft = 1;
	private Block movingBlock;
	/**
	 * Both start at 0, so a touch-up with no earlier touch-down reads as a swipe from (0,0). That
	 * point lies outside every block (all have x >= 40, y >= 180), so it moves nothing.
	 */
	int xFirst = 0;
	int yFirst = 0;
	/**
	 * Holds the name of the free cell matched by the latest checkForOneFreeBlock call; that call
	 * resets it before each test. checkForFreeBlock reads it straight after one call to know which
	 * free cell to replace.
	 */
	String freeBlock = "";
	
	// All Frames and Blocks
	private Frames vframe1 = new Frames(30, 180);
	private Frames vframe2 = new Frames(440, 180);
	private Frames hframe = new Frames(40, 170);
	/**
	 * Positions are top-left corners on columns x = 40, 140, 240, 340 and rows y = 180 to 580.
	 * Sizes are 100×100 (sOne to sFour), 100×200 (mOne to mFour), 200×100 (mSide) and 200×200
	 * (dBlock). With the two free cells they cover all 20 cells once, and the neighbour tests
	 * match by exact equality, so every position must stay on this grid.
	 */
	private Block mOne = new Block(40, 180, 100, 200);
	private Block dBlock = new Block(140, 180, 200, 200);
	private Block mTwo = new Block(340, 180, 100, 200);
	private Block sOne = new Block(40, 380, 100, 100);
	private Block mSide = new Block(140, 380, 200, 100);
	private Block sTwo = new Block(340, 380, 100, 100);
	private Block mThree = new Block(40, 480, 100, 200);
	private Block sThree = new Block(140, 480, 100, 100);
	private Block sFour = new Block(240, 480, 100, 100);
	private Block mFour = new Block(340, 480, 100, 200);
	/**
	 * These are never drawn; they only record the two empty cells. After an accepted move,
	 * checkForFreeBlock has replaced them with new Blocks at the cells the moving block leaves.
	 */
	private Block freeBlock1 = new Block(140, 580, 100, 100);
	private Block freeBlock2 = new Block(240, 580, 100, 100);
	/**
	 * The bottom frame pieces sit at x = 40 and x = 340 on y = 680, leaving x 140 to 340 between
	 * them. That is the span dBlock must fill for the win check, and the arrow is drawn at
	 * (225,670) inside it.
	 */
	private Frames sframe1 = new Frames(40, 680);
	private Frames sframe2 = new Frames(340, 680);
	
	// My Images.
	private Image vframe1Img = Assets.vframe1Img;
	/**
	 * Several fields share one asset. Both side frames use vframe1Img, the four tall blocks use
	 * mOneImg and the four small blocks use sOneImg; each image is drawn at its block's top-left
	 * corner.
	 */
	private Image vframe2Img = Assets.vframe1Img;
	private Image hframeImg = Assets.hframeImg;
	private Image mOneImg = Assets.mOneImg;
	private Image dBlockImg = Assets.dBlockImg;
	private Image mTwoImg = Assets.mOneImg;
	private Image sOneImg = Assets.sOneImg;
	private Image mSideImg = Assets.mSideImg;
	private Image sTwoImg = Assets.sOneImg;
	private Image mThreeImg = Assets.mOneImg;
	private Image mFourImg = Assets.mOneImg;
	private Image sThreeImg = Assets.sOneImg;
	private Image sFourImg = Assets.sOneImg;
	
	private Image background = Assets.background;
	private Image arrow = Assets.arrow;
	private Image sframeImg = Assets.sframeImg;
	
	Paint paint = new Paint();
	Paint paint2;

	public GameScreen(Game game) {
		super(game);

		// Centre alignment makes the x passed to drawString the middle of the text, so the ready
		// and win messages are centred on x = 240.
		paint.setTextSize(36);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		paint2 = new Paint();
		paint2.setTextSize(100);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.WHITE);
	}

	/**
	 * The two checks are separate ifs, not else-if, so the update that moves Ready to Running also
	 * handles this frame's touches. After a win, state is Ready and updateReady leaves it there,
	 * so later updates fetch the touch list and act on none of it.
	 */
	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
	}

	private void updateReady(List<TouchEvent> touchEvents) {
		// Start running right away unless the puzzle is already solved.
		if(!isGameCompleted)
			state = GameState.Running;
	}

	/**
	 * Each swipe is read from a pair of events: a touch-down stores the start point, and the next
	 * touch-up classifies the move from dx = xLast - xFirst and dy = yLast - yFirst. Right needs
	 * dx > |dy|, left dx < -|dy|, down dy > |dx| and up dy < -|dx|; for dx = 50, dy = -20 only the
	 * right test holds. A swipe exactly on a diagonal, such as dx = dy = 30, or a tap with dx = dy
	 * = 0, matches none and moves nothing.
	 */
	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

		// Each touch event is handled in turn; a swipe that is refused goes on to the next event.
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			// Touch down
			if (event.type == TouchEvent.TOUCH_DOWN) {
				// xFirst and yFirst are fields because touch down and touch up can arrive in separate
				// update calls. The touch-up branch uses the last recorded down position.
				xFirst = event.x;
				yFirst = event.y;
			}
			// Touch up
			if (event.type == TouchEvent.TOUCH_UP) {
				// Only the start point decides which block is swiped; the end point may lie
				// anywhere, even off the board.
				int xLast = event.x;
				int yLast = event.y;
				// Hit tests treat getCenterX/getCenterY as the top-left corner and include both
				// edges. The small blocks come first in one if/else chain, so a point on a shared
				// edge, such as x = 140, y = 400 (between sOne and mSide), picks the small block.

				// Touched inside sOne
				if ((xFirst >= sOne.getCenterX() && xFirst <= sOne.getCenterX()
						+ sOne.getWidth())
						&& (yFirst >= sOne.getCenterY() && yFirst <= sOne
								.getCenterY() + sOne.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						// A refused move skips the rest of this event and goes on to the next one.
						boolean isFreeBlockAvail = checkForFreeBlock("small", "right", sOne);
						if(!isFreeBlockAvail)
							continue;
						// The move comes after checkForFreeBlock has stored sOne's present cell as
						// free. It reads the block's current coordinates as the cell about to be
						// vacated, which would be wrong once the block had moved.
						sOne.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "left", sOne);
						if(!isFreeBlockAvail)
							continue;
						sOne.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "up", sOne);
						if(!isFreeBlockAvail)
							continue;
						sOne.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "down", sOne);
						if(!isFreeBlockAvail)
							continue;
						sOne.moveDown();
					}
				}
				// Touched inside sTwo
				else if ((xFirst >= sTwo.getCenterX() && xFirst <= sTwo.getCenterX()
						+ sTwo.getWidth())
						&& (yFirst >= sTwo.getCenterY() && yFirst <= sTwo
								.getCenterY() + sTwo.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "right", sTwo);
						if(!isFreeBlockAvail)
							continue;
						sTwo.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "left", sTwo);
						if(!isFreeBlockAvail)
							continue;
						sTwo.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "up", sTwo);
						if(!isFreeBlockAvail)
							continue;
						sTwo.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "down", sTwo);
						if(!isFreeBlockAvail)
							continue;
						sTwo.moveDown();
					}
				}
				// Touched inside sThree
				else if ((xFirst >= sThree.getCenterX() && xFirst <= sThree.getCenterX()
						+ sThree.getWidth())
						&& (yFirst >= sThree.getCenterY() && yFirst <= sThree
								.getCenterY() + sThree.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "right", sThree);
						if(!isFreeBlockAvail)
							continue;
						sThree.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "left", sThree);
						if(!isFreeBlockAvail)
							continue;
						sThree.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "up", sThree);
						if(!isFreeBlockAvail)
							continue;
						sThree.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "down", sThree);
						if(!isFreeBlockAvail)
							continue;
						sThree.moveDown();
					}
				}
				// Touched inside sFour
				else if ((xFirst >= sFour.getCenterX() && xFirst <= sFour.getCenterX()
						+ sFour.getWidth())
						&& (yFirst >= sFour.getCenterY() && yFirst <= sFour
								.getCenterY() + sFour.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "right", sFour);
						if(!isFreeBlockAvail)
							continue;
						sFour.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "left", sFour);
						if(!isFreeBlockAvail)
							continue;
						sFour.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "up", sFour);
						if(!isFreeBlockAvail)
							continue;
						sFour.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("small", "down", sFour);
						if(!isFreeBlockAvail)
							continue;
						sFour.moveDown();
					}
				}
				// Touched inside mOne
				else if ((xFirst >= mOne.getCenterX() && xFirst <= mOne.getCenterX()
						+ mOne.getWidth())
						&& (yFirst >= mOne.getCenterY() && yFirst <= mOne
								.getCenterY() + mOne.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						// Tall blocks pass "medium", so checkForFreeBlock splits the 100×200 block
						// into an upper and a lower cell. A sideways move needs a free cell beside
						// both, while a vertical move needs only the one cell ahead.
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "right", mOne);
						if(!isFreeBlockAvail)
							continue;
						mOne.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "left", mOne);
						if(!isFreeBlockAvail)
							continue;
						mOne.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "up", mOne);
						if(!isFreeBlockAvail)
							continue;
						mOne.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "down", mOne);
						if(!isFreeBlockAvail)
							continue;
						mOne.moveDown();
					}
				}
				// Touched inside mTwo
				else if ((xFirst >= mTwo.getCenterX() && xFirst <= mTwo.getCenterX()
						+ mTwo.getWidth())
						&& (yFirst >= mTwo.getCenterY() && yFirst <= mTwo
								.getCenterY() + mTwo.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "right", mTwo);
						if(!isFreeBlockAvail)
							continue;
						mTwo.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "left", mTwo);
						if(!isFreeBlockAvail)
							continue;
						mTwo.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "up", mTwo);
						if(!isFreeBlockAvail)
							continue;
						mTwo.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "down", mTwo);
						if(!isFreeBlockAvail)
							continue;
						mTwo.moveDown();
					}
				}
				// Touched inside mThree
				else if ((xFirst >= mThree.getCenterX() && xFirst <= mThree.getCenterX()
						+ mThree.getWidth())
						&& (yFirst >= mThree.getCenterY() && yFirst <= mThree
								.getCenterY() + mThree.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "right", mThree);
						if(!isFreeBlockAvail)
							continue;
						mThree.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "left", mThree);
						if(!isFreeBlockAvail)
							continue;
						mThree.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "up", mThree);
						if(!isFreeBlockAvail)
							continue;
						mThree.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "down", mThree);
						if(!isFreeBlockAvail)
							continue;
						mThree.moveDown();
					}
				}
				// Touched inside mFour
				else if ((xFirst >= mFour.getCenterX() && xFirst <= mFour.getCenterX()
						+ mFour.getWidth())
						&& (yFirst >= mFour.getCenterY() && yFirst <= mFour
								.getCenterY() + mFour.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "right", mFour);
						if(!isFreeBlockAvail)
							continue;
						mFour.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "left", mFour);
						if(!isFreeBlockAvail)
							continue;
						mFour.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "up", mFour);
						if(!isFreeBlockAvail)
							continue;
						mFour.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("medium", "down", mFour);
						if(!isFreeBlockAvail)
							continue;
						mFour.moveDown();
					}
				}
				// Touched inside mSide
				else if ((xFirst >= mSide.getCenterX() && xFirst <= mSide.getCenterX()
						+ mSide.getWidth())
						&& (yFirst >= mSide.getCenterY() && yFirst <= mSide
								.getCenterY() + mSide.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						// mSide passes its own tag because its two cells lie side by side, so the
						// tall-block rules swap axes: left or right needs one free cell, up or
						// down needs two.
						boolean isFreeBlockAvail = checkForFreeBlock("mSide", "right", mSide);
						if(!isFreeBlockAvail)
							continue;
						mSide.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("mSide", "left", mSide);
						if(!isFreeBlockAvail)
							continue;
						mSide.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("mSide", "up", mSide);
						if(!isFreeBlockAvail)
							continue;
						mSide.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("mSide", "down", mSide);
						if(!isFreeBlockAvail)
							continue;
						mSide.moveDown();
					}
				}
				// Touched inside dBlock
				else if ((xFirst >= dBlock.getCenterX() && xFirst <= dBlock.getCenterX()
						+ dBlock.getWidth())
						&& (yFirst >= dBlock.getCenterY() && yFirst <= dBlock
								.getCenterY() + dBlock.getHeight())) {
					// Swiping right
					if (xLast - xFirst > yLast - yFirst
							&& -(xLast - xFirst) < yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("dBlock", "right", dBlock);
						if(!isFreeBlockAvail)
							continue;
						dBlock.moveRight();
					}
					// Swiping left
					else if (xLast - xFirst < yLast - yFirst
							&& -(xLast - xFirst) > yLast - yFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("dBlock", "left", dBlock);
						if(!isFreeBlockAvail)
							continue;
						dBlock.moveLeft();
					}
					// Swiping up
					else if (yLast - yFirst < xLast - xFirst
							&& -(yLast - yFirst) > xLast - xFirst) {
						boolean isFreeBlockAvail = checkForFreeBlock("dBlock", "up", dBlock);
						if(!isFreeBlockAvail)
							continue;
						dBlock.moveUp();
					}
					// Swiping down
					else if (yLast - yFirst > xLast - xFirst
							&& -(yLast - yFirst) < xLast - xFirst) {
						// A 2×2 block needs two free cells along the side it moves toward. With
						// free cells at (140,580) and (240,580) and dBlock at (140,380), a down
						// swipe is accepted and the win check below then passes.
						boolean isFreeBlockAvail = checkForFreeBlock("dBlock", "down", dBlock);
						if(!isFreeBlockAvail)
							continue;
						dBlock.moveDown();
					}
				}
			}
		}
		// Every block is updated each running frame, whether or not a touch arrived.
		sOne.update();
		sTwo.update();
		sThree.update();
		sFour.update();
		mOne.update();
		mTwo.update();
		mThree.update();
		mFour.update();
		mSide.update();
		dBlock.update();
		
		// dBlock's top-left must be (140,480): x = 140, bottom 480 + 200 = 680 and right 140 + 200
		// = 340, the bottom-middle 2×2 of the board. On a win this branch draws the frame itself
		// instead of calling rePaint.
		if(dBlock.getCenterX() == 140 && (((dBlock.getCenterY() + dBlock.getHeight()) == 680) && ((dBlock.getCenterX() + dBlock.getWidth()) == 340)) && ((dBlock.getCenterY() + dBlock.getHeight()) == 680)){
			Graphics g = game.getGraphics();
			isGameCompleted = true;
			// Returning to Ready with isGameCompleted set keeps updateReady from resuming play,
			// and later paint calls show the win message through drawReadyUI.
			state = GameState.Ready;
			
			g.clearScreen(Color.BLACK);
			g.drawScaledImage(background, 0, 0, 480, 800, 0, 0, 400, 500);
			g.drawImage(arrow, 225, 670);
			g.drawImage(vframe1Img, vframe1.getCenterX(),
					vframe1.getCenterY());
			g.drawImage(vframe2Img, vframe2.getCenterX(),
					vframe2.getCenterY());
			g.drawImage(hframeImg, hframe.getCenterX(), hframe.getCenterY());
			g.drawImage(mOneImg, mOne.getCenterX(), mOne.getCenterY());
			// The 50-unit downward offset matches what rePaint and paint draw once isGameCompleted
			// is true.
			g.drawImage(dBlockImg, dBlock.getCenterX(), dBlock.getCenterY() + 50);
			g.drawImage(mTwoImg, mTwo.getCenterX(), mTwo.getCenterY());
			g.drawImage(sOneImg, sOne.getCenterX(), sOne.getCenterY());
			g.drawImage(mSideImg, mSide.getCenterX(), mSide.getCenterY());
			g.drawImage(sTwoImg, sTwo.getCenterX(), sTwo.getCenterY());
			g.drawImage(mThreeImg, mThree.getCenterX(), mThree.getCenterY());
			g.drawImage(mFourImg, mFour.getCenterX(), mFour.getCenterY());
			g.drawImage(sThreeImg, sThree.getCenterX(), sThree.getCenterY());
			g.drawImage(sFourImg, sFour.getCenterX(), sFour.getCenterY());
			g.drawImage(sframeImg, sframe1.getCenterX(),
					sframe1.getCenterY());
			g.drawImage(sframeImg, sframe2.getCenterX(),
					sframe2.getCenterY());
			// The win overlay is drawn last so its dimming and text cover the finished board.
			gameCompleteUI();
		}
		else
			rePaint();
	}

	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
			}
		}
	}

	/**
	 * Only a touch-up strictly inside x 300 to 980 and y 100 to 500 leaves for the main menu.
	 * nullify runs first, and the break stops reading further events because the screen has just
	 * been handed to a new MainMenuScreen.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				if (event.x > 300 && event.x < 980 && event.y > 100
						&& event.y < 500) {
					nullify();
					game.setScreen(new MainMenuScreen(game));
					break;
				}
			}
		}
	}

	/**
	 * Called from updateRunning for each frame that is not a win. It clears to black, then draws
	 * back to front: background, arrow, frames, blocks, then the bottom frame pieces. The free
	 * cells have no image, so the background shows through them.
	 */
	public void rePaint() {
		Graphics g = game.getGraphics();

		g.clearScreen(Color.BLACK);
		g.drawScaledImage(background, 0, 0, 480, 800, 0, 0, 400, 500);
		g.drawImage(arrow, 225, 670);
		g.drawImage(vframe1Img, vframe1.getCenterX(),
				vframe1.getCenterY());
		g.drawImage(vframe2Img, vframe2.getCenterX(),
				vframe2.getCenterY());
		g.drawImage(hframeImg, hframe.getCenterX(), hframe.getCenterY());
		g.drawImage(mOneImg, mOne.getCenterX(), mOne.getCenterY());
		// After a win, dBlock is drawn 50 units below its cell; its stored position stays
		// unchanged.
		if(isGameCompleted)
			g.drawImage(dBlockImg, dBlock.getCenterX(), dBlock.getCenterY() + 50);
		else
			g.drawImage(dBlockImg, dBlock.getCenterX(), dBlock.getCenterY());
		g.drawImage(mTwoImg, mTwo.getCenterX(), mTwo.getCenterY());
		g.drawImage(sOneImg, sOne.getCenterX(), sOne.getCenterY());
		g.drawImage(mSideImg, mSide.getCenterX(), mSide.getCenterY());
		g.drawImage(sTwoImg, sTwo.getCenterX(), sTwo.getCenterY());
		g.drawImage(mThreeImg, mThree.getCenterX(), mThree.getCenterY());
		g.drawImage(mFourImg, mFour.getCenterX(), mFour.getCenterY());
		g.drawImage(sThreeImg, sThree.getCenterX(), sThree.getCenterY());
		g.drawImage(sFourImg, sFour.getCenterX(), sFour.getCenterY());
		g.drawImage(sframeImg, sframe1.getCenterX(),
				sframe1.getCenterY());
		g.drawImage(sframeImg, sframe2.getCenterX(),
				sframe2.getCenterY());
		
		drawRunningUI();
	}
	
	/**
	 * Repeats rePaint's board drawing without clearing the screen first, then adds the overlay for
	 * the current state. Ready shows either the start prompt or, after a win, the win message; the
	 * other three states call drawRunningUI, which draws nothing.
	 */
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();

		g.drawScaledImage(background, 0, 0, 480, 800, 0, 0, 400, 500);
		g.drawImage(arrow, 225, 670);
		g.drawImage(vframe1Img, vframe1.getCenterX(),
				vframe1.getCenterY());
		g.drawImage(vframe2Img, vframe2.getCenterX(),
				vframe2.getCenterY());
		g.drawImage(hframeImg, hframe.getCenterX(), hframe.getCenterY());
		g.drawImage(mOneImg, mOne.getCenterX(), mOne.getCenterY());
		if(isGameCompleted)
			g.drawImage(dBlockImg, dBlock.getCenterX(), dBlock.getCenterY() + 50);
		else
			g.drawImage(dBlockImg, dBlock.getCenterX(), dBlock.getCenterY());
		g.drawImage(mTwoImg, mTwo.getCenterX(), mTwo.getCenterY());
		g.drawImage(sOneImg, sOne.getCenterX(), sOne.getCenterY());
		g.drawImage(mSideImg, mSide.getCenterX(), mSide.getCenterY());
		g.drawImage(sTwoImg, sTwo.getCenterX(), sTwo.getCenterY());
		g.drawImage(mThreeImg, mThree.getCenterX(), mThree.getCenterY());
		g.drawImage(mFourImg, mFour.getCenterX(), mFour.getCenterY());
		g.drawImage(sThreeImg, sThree.getCenterX(), sThree.getCenterY());
		g.drawImage(sFourImg, sFour.getCenterX(), sFour.getCenterY());
		g.drawImage(sframeImg, sframe1.getCenterX(),
				sframe1.getCenterY());
		g.drawImage(sframeImg, sframe2.getCenterX(),
				sframe2.getCenterY());
		
		
		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawRunningUI();
		if (state == GameState.GameOver)
			drawRunningUI();
	}

	/**
	 * Must run only when this screen is being left, because drawReadyUI, drawGameOverUI and
	 * gameCompleteUI all pass paint to drawString.
	 */
	private void nullify() {

		// Release the paint.
		paint = null;

		// Call garbage collector to clean up memory.
		System.gc();
	}

	/**
	 * The translucent black fill (alpha 155) dims the board before the text. After a win,
	 * gameCompleteUI draws the same dimming with the win message instead of the prompt.
	 */
	private void drawReadyUI() {
		Graphics g = game.getGraphics();
		
		if(isGameCompleted){
			gameCompleteUI();
		}
		else {
			g.drawARGB(155, 0, 0, 0);
			g.drawString("Tap to Start", 240, 400, paint);
		}
	}

	private void drawRunningUI() {
	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);
	}

	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		g.drawRect(0, 0, 1281, 801, Color.BLACK);
		g.drawString("GAME OVER.", 640, 300, paint);
	}

	/**
	 * Drawn both from the win frame in updateRunning and from drawReadyUI on later paints, so the
	 * message stays up while the state is Ready.
	 */
	private void gameCompleteUI(){
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);
		g.drawString("Congratulations!! You Win!!.", 240, 400, paint);
	}
	
	@Override
	public void pause() {
		state = GameState.Running;
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	/**
	 * Leaves for the main menu without calling nullify, unlike the exit in updateGameOver.
	 */
	@Override
	public void backButton() {
		goToMenu();
	}

	private void goToMenu() {
		game.setScreen(new MainMenuScreen(game));

	}
	
	/**
	 * Decides whether block may move one cell in movingDirection and, if so, rewrites
	 * freeBlock1/freeBlock2 to the cells the block will leave, so callers must move the block only
	 * after a true result. The block is split into 100×100 parts, and each part's neighbour is
	 * tested with checkForOneFreeBlock. An unknown size tag or direction returns false and leaves
	 * the free cells unchanged.
	 */
	public boolean checkForFreeBlock(String blockSize, String movingDirection,
			Block block) {
		
		boolean isFreeBlockAvail = false;
		
		// A small block is tested directly, then getNewFreeBlockForSmall repeats the same match to
		// swap the used free cell for the block's own cell.
		if(blockSize.equals("small")){
			isFreeBlockAvail = checkForOneFreeBlock(movingDirection, block);
			if(isFreeBlockAvail){
				getNewFreeBlockForSmall(movingDirection, block );
			}
		}
		else if(blockSize.equals("medium")){
			// mPart1 is the upper cell and mPart2 the lower; they are temporary Blocks used only
			// for the neighbour tests.
			Block mPart1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			Block mPart2 = new Block(block.getCenterX(), block.getCenterY() + 100, 100, 100);
			
			// Moving up or down.
			if(!(movingDirection.equals("right") || movingDirection.equals("left"))){
				// Going up, only the upper cell's neighbour matters. With mOne at (40,280) and a
				// free cell at (40,180), the move is accepted and that free cell becomes (40,380),
				// the lower cell it leaves. freeBlock must be read right after this single call,
				// since every checkForOneFreeBlock call overwrites it.
				if(movingDirection.equals("up")){				
					boolean isFreeBlockAvail1 = checkForOneFreeBlock(movingDirection, mPart1);				
					if((isFreeBlockAvail1)){						
						isFreeBlockAvail = true;
						if(freeBlock.equals("freeBlock1"))
							freeBlock1 = new Block(block.getCenterX(), block.getCenterY() + 100, 100, 100);
						else if(freeBlock.equals("freeBlock2"))
							freeBlock2 = new Block(block.getCenterX(), block.getCenterY() + 100, 100, 100);
					}
				}
				else if(movingDirection.equals("down")){
					// Going down tests only the lower cell, and the freed cell is the block's
					// top-left cell.
					boolean isFreeBlockAvail2 = checkForOneFreeBlock(movingDirection, mPart2);					
					if((isFreeBlockAvail2)){						
						isFreeBlockAvail = true;
						if(freeBlock.equals("freeBlock1"))
							freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
						else if(freeBlock.equals("freeBlock2"))
							freeBlock2 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
					}
				}
			}
			// Moving right or left.
			else{
				// Both cells need a free neighbour, which uses up both free cells, so both are
				// reassigned to the block's own two cells. With free cells at (140,480) and
				// (140,580), mThree at (40,480) swiping right frees (40,480) and (40,580).
				boolean isFreeBlockAvail1 = checkForOneFreeBlock(movingDirection, mPart1);
				boolean isFreeBlockAvail2 = checkForOneFreeBlock(movingDirection, mPart2);
				if((isFreeBlockAvail1 && isFreeBlockAvail2)){
					isFreeBlockAvail = true;
					freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
					freeBlock2 = new Block(block.getCenterX(), block.getCenterY() + 100, 100, 100);
				}
			}			
		}
		else if(blockSize.equals("mSide")){
			// mPart1 is the left cell and mPart2 the right.
			Block mPart1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			Block mPart2 = new Block(block.getCenterX() + 100, block.getCenterY(), 100, 100);
			
			// Moving right or left.
			if(!(movingDirection.equals("up") || movingDirection.equals("down"))){
				// Going right, only the right cell's neighbour counts. mSide at (140,380) with
				// (340,380) free is accepted, and (140,380) becomes free.
				if(movingDirection.equals("right")){				
					boolean isFreeBlockAvail2 = checkForOneFreeBlock(movingDirection, mPart2);					
					if((isFreeBlockAvail2)){						
						isFreeBlockAvail = true;
						if(freeBlock.equals("freeBlock1"))
							freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
						else if(freeBlock.equals("freeBlock2"))
							freeBlock2 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
					}
				}
				else if(movingDirection.equals("left")){
					// Going left tests the left cell and frees the right one, at x + 100.
					boolean isFreeBlockAvail1 = checkForOneFreeBlock(movingDirection, mPart1);				
					if((isFreeBlockAvail1)){						
						isFreeBlockAvail = true;
						if(freeBlock.equals("freeBlock1"))
							freeBlock1 = new Block(block.getCenterX() + 100, block.getCenterY(), 100, 100);
						else if(freeBlock.equals("freeBlock2"))
							freeBlock2 = new Block(block.getCenterX() + 100, block.getCenterY(), 100, 100);
					}
				}
			}
			// Moving up or down.
			else{
				// Vertically both cells need a free neighbour, so the move consumes both free
				// cells and the block's two cells take their place.
				boolean isFreeBlockAvail1 = checkForOneFreeBlock(movingDirection, mPart1);
				boolean isFreeBlockAvail2 = checkForOneFreeBlock(movingDirection, mPart2);
				if((isFreeBlockAvail1 && isFreeBlockAvail2)){
					isFreeBlockAvail = true;
					freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
					freeBlock2 = new Block(block.getCenterX() + 100, block.getCenterY(), 100, 100);
				}
			}			
		}
		else if(blockSize.equals("dBlock")){
			// Parts 1 to 4 are top-left, top-right, bottom-left and bottom-right. The free
			// neighbours must sit beside the two parts on the leading side. The trailing parts'
			// neighbours are the block's own cells, which hold no free cell while the free cells
			// stay off the block, so only the pair on the leading side can pass.
			Block mPart1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			Block mPart2 = new Block(block.getCenterX() + 100, block.getCenterY(), 100, 100);
			Block mPart3 = new Block(block.getCenterX(), block.getCenterY() + 100, 100, 100);
			Block mPart4 = new Block(block.getCenterX() + 100, block.getCenterY() + 100, 100, 100);
			
			boolean isFreeBlockAvail1 = checkForOneFreeBlock(movingDirection, mPart1);
			boolean isFreeBlockAvail2 = checkForOneFreeBlock(movingDirection, mPart2);
			boolean isFreeBlockAvail3 = checkForOneFreeBlock(movingDirection, mPart3);
			boolean isFreeBlockAvail4 = checkForOneFreeBlock(movingDirection, mPart4);
			// Pair (1,2) is an upward move and frees the bottom row; (1,3) is left and frees the
			// right column. Pair (3,4) is down and frees the top row; (2,4) is right and frees the
			// left column.
			if((isFreeBlockAvail1 && isFreeBlockAvail2)){
				isFreeBlockAvail = true;
				freeBlock1 = new Block(block.getCenterX(), block.getCenterY() + 100, 100, 100);
				freeBlock2 = new Block(block.getCenterX() + 100, block.getCenterY() + 100, 100, 100);
			}
			else if((isFreeBlockAvail1 && isFreeBlockAvail3)){
				isFreeBlockAvail = true;
				freeBlock1 = new Block(block.getCenterX() + 100, block.getCenterY(), 100, 100);
				freeBlock2 = new Block(block.getCenterX() + 100, block.getCenterY() + 100, 100, 100);
			}
			else if((isFreeBlockAvail3 && isFreeBlockAvail4)){
				isFreeBlockAvail = true;
				freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
				freeBlock2 = new Block(block.getCenterX() + 100, block.getCenterY(), 100, 100);
			}
			else if((isFreeBlockAvail2 && isFreeBlockAvail4)){
				isFreeBlockAvail = true;
				freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
				freeBlock2 = new Block(block.getCenterX(), block.getCenterY() + 100, 100, 100);
			}
		}
		
		return isFreeBlockAvail;
	}
	/**
	 * Finds the cell next to block in the given direction and compares it by exact coordinates
	 * with the two free cells, recording which one matched. Right and down add the block's own
	 * width or height and left and up subtract it, so the step is one cell only for 100×100
	 * blocks, which are all its callers pass. Example: block (140,480) going down checks x 140, y
	 * 580, matching freeBlock1 at (140,580).
	 */
	public boolean checkForOneFreeBlock(String movingDirection, Block block) {

		boolean isFreeBlockAvail = false;
		// Reset first so a failed test never leaves the name from an earlier call.
		freeBlock = "";
		if(movingDirection.equals("right")){
			if(((block.getCenterX() + block.getWidth()) == freeBlock1.getCenterX())
															&& (block.getCenterY() == freeBlock1.getCenterY())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock1";
			}
			else if(((block.getCenterX() + block.getWidth()) == freeBlock2.getCenterX())
															&& (block.getCenterY() == freeBlock2.getCenterY())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock2";
			}
			
		}
		else if(movingDirection.equals("left")){
			if(((block.getCenterX()- block.getWidth()) == freeBlock1.getCenterX())
															&& (block.getCenterY() == freeBlock1.getCenterY())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock1";
			}
			else if(((block.getCenterX() - block.getWidth()) == freeBlock2.getCenterX())
															&& (block.getCenterY() == freeBlock2.getCenterY())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock2";
			}
		}
		else if(movingDirection.equals("down")){
			if(((block.getCenterY() + block.getHeight()) == freeBlock1.getCenterY())
															&& (block.getCenterX() == freeBlock1.getCenterX())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock1";
			}
			else if(((block.getCenterY() + block.getHeight()) == freeBlock2.getCenterY())
															&& (block.getCenterX() == freeBlock2.getCenterX())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock2";
			}
		}
		else if(movingDirection.equals("up")){
			if(((block.getCenterY() - block.getHeight()) == freeBlock1.getCenterY())
															&& (block.getCenterX() == freeBlock1.getCenterX())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock1";
			}
			else if(((block.getCenterY() - block.getHeight()) == freeBlock2.getCenterY())
															&& (block.getCenterX() == freeBlock2.getCenterX())){
				isFreeBlockAvail = true;
				freeBlock = "freeBlock2";
			}
		}
		return isFreeBlockAvail;
	}
	/**
	 * Repeats checkForOneFreeBlock's match instead of reading freeBlock, and replaces whichever
	 * free cell matched with the block's current cell. For example, sThree at (140,480) going down
	 * turns freeBlock1 from (140,580) into (140,480). It must run before the block moves, or the
	 * match would fail and nothing would change.
	 */
	public void getNewFreeBlockForSmall(String movingDirection, Block block){
		if(movingDirection.equals("right")){
			if(((block.getCenterX() + block.getWidth()) == freeBlock1.getCenterX())
															&& (block.getCenterY() == freeBlock1.getCenterY())){
				freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
			else if(((block.getCenterX() + block.getWidth()) == freeBlock2.getCenterX())
															&& (block.getCenterY() == freeBlock2.getCenterY())){
				freeBlock2 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
		}
		else if(movingDirection.equals("left")){
			if(((block.getCenterX()- block.getWidth()) == freeBlock1.getCenterX())
															&& (block.getCenterY() == freeBlock1.getCenterY())){
				freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
			else if(((block.getCenterX() - block.getWidth()) == freeBlock2.getCenterX())
															&& (block.getCenterY() == freeBlock2.getCenterY())){
				freeBlock2 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
		}
		else if(movingDirection.equals("down")){
			if(((block.getCenterY() + block.getHeight()) == freeBlock1.getCenterY())
															&& (block.getCenterX() == freeBlock1.getCenterX())){
				freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
			else if(((block.getCenterY() + block.getHeight()) == freeBlock2.getCenterY())
															&& (block.getCenterX() == freeBlock2.getCenterX())){
				freeBlock2 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
		}
		else if(movingDirection.equals("up")){
			if(((block.getCenterY() - block.getHeight()) == freeBlock1.getCenterY())
															&& (block.getCenterX() == freeBlock1.getCenterX())){
				freeBlock1 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
			else if(((block.getCenterY() - block.getHeight()) == freeBlock2.getCenterY())
															&& (block.getCenterX() == freeBlock2.getCenterX())){
				freeBlock2 = new Block(block.getCenterX(), block.getCenterY(), 100, 100);
			}
		}
	}
}
