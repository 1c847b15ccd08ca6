package app.menu;

import app.screen.LogSink;
import app.screen.Node;
import app.screen.TapListener;

/**
 * Handles the "No" button of the game screen's confirm dialog: it reports "Cancel" to the callback
 * supplied by showConfirm, then hides the owner's shared dialog.
 */
class CancelListener implements TapListener {

    final GameScreen owner;
    private final LogSink callback;

    CancelListener(GameScreen screen, LogSink cb) {
        this.owner = screen;
        this.callback = cb;
    }

    @Override
    public void onTap(Node b) {
        callback.onChoice("Cancel");
        owner.dialog.hide();
    }
}
