/*
 * A SwipePanel installs this touch handler in place of any handler set on it, so that both the
 * panel's drag logic and the caller's handler see each gesture. The backdrop's drag handler gets
 * the events until the caller's handler returns true. A release that did not drag is replayed to
 * the panel as a tap.
 */
package app.screen;

import android.view.MotionEvent;

class ForwardingTouchListener implements TouchHandler {
    /**
     * Set once the caller's handler accepts an event in the gesture; from then on the backdrop
     * drag handler is skipped until the next ACTION_DOWN clears it.
     */
    boolean consumed;
    final SwipePanel panel;
    private final TouchHandler delegate;

    ForwardingTouchListener(SwipePanel panel, TouchHandler delegate) {
        this.panel = panel;
        this.delegate = delegate;
        this.consumed = false;
    }

    @Override
    public boolean onTouch(Node node, TouchEvent event) {
        boolean result = true;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // Calls with a null node, like the tap replay below, skip pausing, resuming and
            // replaying.
            if (node != null) {
                this.panel.pause();
            }

            this.consumed = false;

            if (this.panel.containsPoint(event.getX(), event.getY())) {
                if (!this.consumed) {
                    this.panel.backdrop.handleTouch(node, event);
                }

                if (this.delegate.onTouch(node, event)) {
                    this.consumed = true;
                }
            } else {
                // Touches that start outside the panel are refused, and neither the backdrop nor
                // the caller's handler sees them.
                result = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (!this.consumed) {
                this.panel.backdrop.handleTouch(node, event);
            }

            if (this.delegate.onTouch(node, event)) {
                this.consumed = true;
            }

            if (action == MotionEvent.ACTION_UP) {
                if (node != null) {
                    this.panel.resume();
                }

                // Without a drag, replay the release as a down/up pair so it acts as a tap
                if (node != null && !this.panel.moved) {
                    event.setAction(MotionEvent.ACTION_DOWN);
                    // The UP is replayed only if the panel accepts the synthetic DOWN; otherwise
                    // the event keeps ACTION_DOWN and result stays as set above.
                    if (this.panel.handleTouch(null, event)) {
                        event.setAction(MotionEvent.ACTION_UP);
                        result = this.panel.handleTouch(null, event);
                    }
                }
            }
        } else {
            result = false;
        }

        return result;
    }
}
