/*
 * Draws a count badge over a toolbar button. At colorIndex it shows colorsLeft and at hintIndex it
 * shows hintsLeft, in white text on magenta, with a lighter magenta once the count reaches zero.
 * Negative counts and disabled buttons draw nothing.
 */
package app.board;

import android.graphics.Canvas;

import app.screen.CanvasView;
import app.screen.Screen;

class MoveCounterButton extends CanvasView {
	final ToolbarView owner;
	private final int index;
	private final int borderWidth;
	MoveCounterButton(ToolbarView owner, Screen screen, float w, float h, int index, int borderWidth) {
		super(screen, w, h);
		this.owner = owner;
		this.index = index;
		this.borderWidth = borderWidth;
	}
	@Override public void draw(Canvas c) {
		if (owner.toolButtons[index].isEnabled()) {
			if (index == owner.colorIndex) {
				if (owner.colorsLeft < 0 || !owner.toolButtons[index].isEnabled())
					return;
				strokeRect(c, 0xFFFFFFFF, borderWidth);
				if (owner.colorsLeft > 0)
					fillRect(c, 0xFFFF00FF);
				else
					fillRect(c, 0xFFFF88FF);
				// The text height is two-thirds of the view height, for example 30 px for a 45 px
				// view.
				drawCenteredText(c, owner.colorsLeft + "", getHeight() / 1.5f, 0xFFFFFFFF);
			} else {
				if (index == owner.hintIndex || !owner.toolButtons[index].isEnabled()) {
					if (owner.hintsLeft < 0)
						return;
					strokeRect(c, 0xFFFFFFFF, borderWidth);
					if (owner.hintsLeft > 0)
						fillRect(c, 0xFFFF00FF);
					else
						fillRect(c, 0xFFFF88FF);
					drawCenteredText(c, owner.hintsLeft + "", getHeight() / 1.5f, 0xFFFFFFFF);
				}
			}
		}
	}
}
