/*
 * Draws the timer text, prefixed with two spaces, in black at half the given size; GameTimer
 * passes its own height as that size.
 */
package app.board;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class TimerLabel extends CanvasView {
	final GameTimer timer;
	private final float textSize;

	TimerLabel(GameTimer _timer, Screen _root, float _width, float _height,
			float _textSize) {
		super(_root, _width, _height);

		timer = _timer;
		textSize = _textSize;
	}

	@Override
	public void draw(Canvas canvas) {
		drawText(canvas, "  " + timer.getTimeText(), textSize / 2, 0xff000000,
				-3);
	}
}
