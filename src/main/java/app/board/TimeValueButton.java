/*
 * Draws the timer's current text next to the "Total time" label, reading it on every draw so it
 * follows the timer.
 */
package app.board;

import android.graphics.Canvas;

import app.screen.CanvasView;
import app.screen.Screen;

class TimeValueButton extends CanvasView {
	final CompletionMenu owner;
	private final int textSize;
	TimeValueButton(CompletionMenu owner, Screen screen, float w, float h, int textSize) {
		super(screen, w, h);
		this.owner = owner;
		this.textSize = textSize;
	}
	@Override public void draw(Canvas c) {
		// Integer math: a text size of 90 gives 40.
		drawText(c, owner.game.timer.getTimeText(), textSize * 4 / 9, 0xFF000000, -1);
	}
}
