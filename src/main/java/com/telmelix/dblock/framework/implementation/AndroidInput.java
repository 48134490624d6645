/*
 * The UI thread adds touches in onTouch while the render thread drains them in getTouchEvents, so
 * both lock the same list. Each position is scaled by frame size over view size.
 */
package com.telmelix.dblock.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.telmelix.dblock.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the game view's touch downs and ups into TouchEvents in frame-buffer coordinates, kept
 * until the next getTouchEvents call. Moves are not reported.
 */
public class AndroidInput implements Input, View.OnTouchListener {
	private final int frameWidth;
	private final int frameHeight;
	private final List<TouchEvent> buffer = new ArrayList<>();

	public AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		// Other masked actions, such as second-finger downs and ups or a cancel, are dropped.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
			TouchEvent touch = new TouchEvent();
			touch.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
			// getX is a float, so the product stays fractional until the cast truncates it: on a
			// 320-wide view, x 160 gives 160*480/320 = 240.
			touch.x = (int) (event.getX() * frameWidth / view.getWidth());
			touch.y = (int) (event.getY() * frameHeight / view.getHeight());
			synchronized (buffer) {
				buffer.add(touch);
			}
		}
		// Returning true claims the gesture; without it Android would not send the up that follows
		// a down.
		return true;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (buffer) {
			// Copying and clearing under one lock means no touch is lost or returned twice, and
			// the caller gets a list of its own.
			List<TouchEvent> events = new ArrayList<>(buffer);
			buffer.clear();
			return events;
		}
	}
}
