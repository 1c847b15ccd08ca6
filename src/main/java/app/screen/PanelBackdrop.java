/*
 * Draws nothing; it only carries the SwipePanel's drag handler, which ForwardingTouchListener
 * invokes through handleTouch.
 */
package app.screen;

import android.graphics.Canvas;

class PanelBackdrop extends CanvasView {
    final SwipePanel panel;

    PanelBackdrop(SwipePanel panel, Screen parent, float width, float height) {
        super(parent, width, height);
        this.panel = panel;
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
