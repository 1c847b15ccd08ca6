/*
 * Draws the "Rules" heading at the view height divided by 1.7, for example 34 px for a 58 px view,
 * with the style flag set.
 */
package app.menu;

import android.graphics.Canvas;

import app.screen.CanvasView;
import app.screen.Screen;

class RulesButton extends CanvasView {
	final TutorialScreen owner;
	RulesButton(TutorialScreen owner, Screen screen, float w, float h) {
		super(screen, w, h);
		this.owner = owner;
	}
	@Override public void draw(Canvas c) {
		drawCenteredTextStyled(c, "Rules", getHeight() / 1.7f, 0xFF884444, true);
	}
}
