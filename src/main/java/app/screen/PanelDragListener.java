/*
 * Drag and fling handler for a SwipePanel, attached to its backdrop. It writes its results into
 * the panel's fields: the down and last positions, lastTouchTime, moved, and the velocities that
 * SwipePanel.draw later applies and decays. Orientation 0 reads only X and orientation 1 only Y. A
 * gesture scrolls only after it has travelled more than touchSlop from the down point.
 */
package app.screen;

import android.view.MotionEvent;

class PanelDragListener implements TouchHandler {
    /**
     * Scratch copies of the current event, overwritten on every call.
     */
    int action;
    float touchX;
    float touchY;
    long elapsed;
    final SwipePanel panel;

    PanelDragListener(SwipePanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(Node node, TouchEvent event) {
        boolean result = true;
        this.action = event.getAction();
        this.touchX = event.getX();
        this.touchY = event.getY();

        if (this.action == MotionEvent.ACTION_DOWN) {
            // A new gesture clears moved and any running fling, so touching the panel stops a
            // fling in place.
            this.panel.moved = false;
            this.panel.velocityX = 0.0f;
            this.panel.velocityY = 0.0f;
            this.panel.downX = this.touchX;
            this.panel.downY = this.touchY;
            this.panel.lastX = this.touchX;
            this.panel.lastY = this.touchY;
            this.panel.lastTouchTime = this.panel.screen.elapsedTime;
        } else if (this.action == MotionEvent.ACTION_MOVE) {
            if (this.panel.orientation == 0) {
                // Slop is measured from the down point, so once the gesture is past it every later
                // move scrolls, even a small one.
                if (Math.abs(this.panel.downX - this.touchX) > this.panel.touchSlop) {
                    // The new velocity averages the old one with twice this step, times
                    // velocityScale: old 4, step 10 and scale 1 give (4 + 20) / 2 = 12.
                    this.panel.velocityX = this.panel.velocityScale * (this.panel.velocityX + (this.touchX - this.panel.lastX) * 2.0f) / 2.0f;
                    // Clamped to a twentieth of the panel size per frame, e.g. plus or minus 20
                    // for width 400.
                    if (this.panel.velocityX > this.panel.getWidth() / 20.0f) {
                        this.panel.velocityX = this.panel.getWidth() / 20.0f;
                    } else if (this.panel.velocityX < -(this.panel.getWidth() / 20.0f)) {
                        this.panel.velocityX = -(this.panel.getWidth() / 20.0f);
                    }
                    // Scrolls by the step since the last event rather than since the down point,
                    // so crossing the slop does not make the content jump.
                    this.panel.scrollBy(this.touchX - this.panel.lastX, 0.0f);
                    // cancelPointer on the content and moved = true mark the gesture as a drag, so
                    // the content and ForwardingTouchListener do not treat it as a tap.
                    this.panel.content.cancelPointer();
                    this.panel.moved = true;
                }
            }

            if (this.panel.orientation == 1) {
                if (Math.abs(this.panel.downY - this.touchY) > this.panel.touchSlop) {
                    this.panel.velocityY = this.panel.velocityScale * (this.panel.velocityY + (this.touchY - this.panel.lastY) * 2.0f) / 2.0f;
                    if (this.panel.velocityY > this.panel.getHeight() / 20.0f) {
                        this.panel.velocityY = this.panel.getHeight() / 20.0f;
                    } else if (this.panel.velocityY < -(this.panel.getHeight() / 20.0f)) {
                        this.panel.velocityY = -(this.panel.getHeight() / 20.0f);
                    }
                    this.panel.scrollBy(0.0f, this.touchY - this.panel.lastY);
                    this.panel.content.cancelPointer();
                    this.panel.moved = true;
                }
            }

            // Updated on every move, even inside the slop, so the next step is measured from here.
            this.panel.lastX = this.touchX;
            this.panel.lastY = this.touchY;
            this.panel.lastTouchTime = this.panel.screen.elapsedTime;
        } else if (this.action == MotionEvent.ACTION_UP) {
            // Time since the last move, in screen.elapsedTime units, decides whether the fling
            // survives.
            this.elapsed = this.panel.screen.elapsedTime - this.panel.lastTouchTime;
            if (this.panel.orientation == 0) {
                if (Math.abs(this.panel.downX - this.touchX) > this.panel.touchSlop) {
                    // A release long after the last move drops the fling
                    if (this.elapsed > 100L) {
                        this.panel.velocityX = 0.0f;
                    } else if (this.elapsed > 1L) {
                        this.panel.velocityX = this.panel.velocityScale * (this.panel.velocityX + (this.touchX - this.panel.lastX) * 2.0f) / 2.0f;
                        if (this.panel.velocityX > this.panel.getWidth() / 20.0f) {
                            this.panel.velocityX = this.panel.getWidth() / 20.0f;
                        } else if (this.panel.velocityX < -(this.panel.getWidth() / 20.0f)) {
                            this.panel.velocityX = -(this.panel.getWidth() / 20.0f);
                        }
                    }

                    // The final step is applied even when the fling was dropped, and moved is left
                    // as the moves set it.
                    this.panel.scrollBy(this.touchX - this.panel.lastX, 0.0f);
                    this.panel.content.cancelPointer();
                }
            } else if (this.panel.orientation == 1) {
                if (Math.abs(this.panel.downY - this.touchY) > this.panel.touchSlop) {
                    if (this.elapsed > 100L) {
                        this.panel.velocityY = 0.0f;
                    } else if (this.elapsed > 1L) {
                        this.panel.velocityY = this.panel.velocityScale * (this.panel.velocityY + (this.touchY - this.panel.lastY) * 2.0f) / 2.0f;
                        if (this.panel.velocityY > this.panel.getHeight() / 20.0f) {
                            this.panel.velocityY = this.panel.getHeight() / 20.0f;
                        } else if (this.panel.velocityY < -(this.panel.getHeight() / 20.0f)) {
                            this.panel.velocityY = -(this.panel.getHeight() / 20.0f);
                        }
                    }

                    this.panel.scrollBy(0.0f, this.touchY - this.panel.lastY);
                    this.panel.content.cancelPointer();
                }
            }

            // The value -1 marks that no gesture is in progress, matching what SwipePanel starts
            // with.
            this.panel.lastX = -1.0f;
            this.panel.lastY = -1.0f;
            this.panel.downX = -1.0f;
            this.panel.downY = -1.0f;
        } else {
            result = false;
        }

        return result;
    }
}
