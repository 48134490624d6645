package com.telmelix.dblock.framework;

import java.util.List;

public interface Input {

	/**
	 * A touch in frame-buffer coordinates.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;

		public int type;
		public int x, y;
	}

	/**
	 * Returns the touches that arrived since the last call, oldest first.
	 */
	public List<TouchEvent> getTouchEvents();
}
