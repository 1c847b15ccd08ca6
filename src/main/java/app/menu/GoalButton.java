/*
 * Draws the blue "Goal" heading, with text 1.2 times the view height and the style flag set.
 */
package app.menu;

import android.graphics.Canvas;
import android.graphics.Color;

import app.screen.CanvasView;
import app.screen.Screen;

class GoalButton extends CanvasView {
	final TutorialScreen owner;
	GoalButton(TutorialScreen owner, Screen screen, float w, float h) {
		super(screen, w, h);
		this.owner = owner;
	}
	@Override public void draw(Canvas c) {
		drawCenteredTextStyled(c, "Goal", getHeight() * 1.2f, Color.BLUE, true);
	}
}
