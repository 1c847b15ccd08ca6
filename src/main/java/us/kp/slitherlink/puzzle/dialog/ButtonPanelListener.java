/*
 * Tap handler on the button panel's background, so any tap outside the panel's buttons closes it.
 */
package us.kp.slitherlink.puzzle.dialog;

import app.screen.Node;
import app.screen.TapListener;

class ButtonPanelListener implements TapListener {
    final ButtonPanel owner;

    ButtonPanelListener(ButtonPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(Node node) {
        // Hides unconditionally, unlike the dialog listeners, which check a flag first.
        owner.hide(); // Always hidden on background tap.
    }
}
