/*
 * The indicator that slides along the track to show the scroll position; it paints through
 * SwipePanel.drawShadow only while shadowEnabled is set.
 */
package app.screen;

import android.graphics.Canvas;

class PanelShadow extends CanvasView {
    final SwipePanel panel;

    PanelShadow(SwipePanel panel, Screen parent, float width, float height) {
        super(parent, width, height);
        this.panel = panel;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.panel.shadowEnabled) {
            this.panel.drawShadow(canvas, this.panel.shadow);
        }
    }
}
