package app.screen;

class ForwardingTouchListener implements TouchHandler {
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

        if (action == 0) {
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
                result = false;
            }
        } else if (action == 2 || action == 1) {
            if (!this.consumed) {
                this.panel.backdrop.handleTouch(node, event);
            }

            if (this.delegate.onTouch(node, event)) {
                this.consumed = true;
            }

            if (action == 1) {
                if (node != null) {
                    this.panel.resume();
                }

                // Without a drag, replay the release as a down/up pair so it acts as a tap
                if (node != null && !this.panel.moved) {
                    event.setAction(0);
                    if (this.panel.handleTouch(null, event)) {
                        event.setAction(1);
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
