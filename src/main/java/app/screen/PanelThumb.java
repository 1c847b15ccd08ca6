/*
 * Track-sized background for the scroll track; its painting is delegated to
 * SwipePanel.drawHighlight, which fills it with translucent white.
 */
package app.screen;

import android.graphics.Canvas;

class PanelThumb extends CanvasView {
    final SwipePanel panel;

    PanelThumb(SwipePanel panel, Screen parent, float width, float height) {
        super(parent, width, height);
        this.panel = panel;
    }

    @Override
    public void draw(Canvas canvas) {
        this.panel.drawHighlight(canvas, this);
    }
}
