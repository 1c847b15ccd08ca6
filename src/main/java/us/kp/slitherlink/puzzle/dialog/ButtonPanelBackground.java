/*
 * Invisible full-size backing view for the button panel; it draws nothing, and the panel gives it
 * the tap listener and touch trapping.
 */
package us.kp.slitherlink.puzzle.dialog;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class ButtonPanelBackground extends CanvasView {
    final ButtonPanel owner;

    ButtonPanelBackground(ButtonPanel owner, Screen parent, float width, float height) {
        super(parent, width, height);
        this.owner = owner;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing drawn to the panel.
    }
}
