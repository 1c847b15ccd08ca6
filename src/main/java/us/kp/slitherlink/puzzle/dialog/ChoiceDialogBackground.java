package us.kp.slitherlink.puzzle.dialog;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

// Choice Dialog Background. Touch trapping panel, draws nothing.

class ChoiceDialogBackground extends CanvasView {
    final ChoiceDialog owner;

    ChoiceDialogBackground(ChoiceDialog owner, Screen parent, float width, float height) {
        super(parent, width, height);
        this.owner = owner;
    }

    /**
     * Nothing is drawn, so only touch trapping matters and the screen below stays visible.
     */
    @Override
    public void draw(Canvas canvas) {
       // Nothing to draw.
    }
}
