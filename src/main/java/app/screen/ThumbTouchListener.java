/*
 * Touch handler on a SwipePanel's track that turns a touch position into a pending scroll
 * progress, which the panel's next draw applies through setProgress. Results outside 0..1 are
 * clamped there.
 */
package app.screen;

import android.view.MotionEvent;

class ThumbTouchListener implements TouchHandler {
    float touchX;
    float touchY;
    int action;
    final SwipePanel panel;

    ThumbTouchListener(SwipePanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(Node node, TouchEvent event) {
        this.touchX = event.getX();
        this.touchY = event.getY();
        this.action = event.getAction();

        // Maps the touch position on the track to a scroll progress, centred on the thumb
        if (this.action == MotionEvent.ACTION_DOWN) {
            if (this.panel.track.containsPoint(this.touchX, this.touchY)) {
                if (this.panel.orientation == 0) {
                    // Track 400 with a 100-wide indicator and a touch at x 250 give (250 - 50) /
                    // 300 ≈ 0.67.
                    this.panel.targetPosition = (this.touchX - this.panel.shadow.getWidth() / 2.0f) / (this.panel.track.getWidth() - this.panel.shadow.getWidth());
                    return true;
                }

                if (this.panel.orientation == 1) {
                    this.panel.targetPosition = (this.touchY - this.panel.shadow.getHeight() / 2.0f) / (this.panel.track.getHeight() - this.panel.shadow.getHeight());
                }
                return true;
            }
        } else if (this.action == MotionEvent.ACTION_MOVE || this.action == MotionEvent.ACTION_UP) {
            if (this.panel.orientation == 0) {
                this.panel.targetPosition = (this.touchX - this.panel.shadow.getWidth() / 2.0f) / (this.panel.track.getWidth() - this.panel.shadow.getWidth());
                return true;
            }

            if (this.panel.orientation == 1) {
                this.panel.targetPosition = (this.touchY - this.panel.shadow.getHeight() / 2.0f) / (this.panel.track.getHeight() - this.panel.shadow.getHeight());
            }
            return true;
        }

        return false;
    }
}
