/*
 * Draws the fixed "Game Complete" heading of the completion dialog, centered in black at half the
 * given text size.
 */
package app.board;

import android.graphics.Canvas;

import app.screen.CanvasView;
import app.screen.Screen;

class CompleteTitleButton extends CanvasView {
	final CompletionMenu owner;
	private final int textSize;
	CompleteTitleButton(CompletionMenu owner, Screen screen, float w, float h, int textSize) {
		super(screen, w, h);
		this.owner = owner;
		this.textSize = textSize;
	}
	@Override public void draw(Canvas c) {
		// Integer division: a text size of 90 gives 45, and 91 also gives 45.
		drawCenteredText(c, "Game Complete", textSize / 2, 0xFF000000);
	}
}
