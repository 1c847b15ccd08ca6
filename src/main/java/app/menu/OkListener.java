/*
 * Handles the "Yes" button of the game screen's confirm dialog: it reports "OK" to the callback
 * supplied by showConfirm, then hides the owner's shared dialog.
 */
package app.menu;

import app.screen.LogSink;
import app.screen.Node;
import app.screen.TapListener;

class OkListener implements TapListener {
    final GameScreen owner;

    private final LogSink callback;

    OkListener(GameScreen screen, LogSink cb) {
        this.owner = screen;
        this.callback = cb;
    }

    @Override
    public void onTap(Node b) {
        callback.onChoice("OK");
        owner.dialog.hide();
    }
}
