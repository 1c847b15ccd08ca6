/*
 * Draws the button panel's text on the title strip above the buttons.
 */
package us.kp.slitherlink.puzzle.dialog;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;
import android.graphics.Color;

class ButtonPanelTitle extends CanvasView {
    final ButtonPanel owner;

    ButtonPanelTitle(ButtonPanel owner, Screen parent, float width, float height) {
        super(parent, width, height);
        this.owner = owner;
    }

    @Override
    public void draw(Canvas canvas) {
        // Text size is two thirds of the title height, and layoutButtons makes that height half
        // the button row's height; a 90 px row gives a 45 px title and 30 px text.
        drawText(canvas, owner.text, owner.title.getHeight() * 2f / 3.0f, Color.BLACK, -3);
    }
}
