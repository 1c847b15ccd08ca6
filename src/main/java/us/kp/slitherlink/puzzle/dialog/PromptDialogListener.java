/*
 * Background tap handler for the prompt dialog, which closes it through the dialog callback only
 * when hideOnTap is set.
 */
package us.kp.slitherlink.puzzle.dialog;

import app.screen.Node;
import app.screen.TapListener;

class PromptDialogListener implements TapListener {
    final PromptDialog owner;

    PromptDialogListener(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(Node node) {
        if (owner.hideOnTap)
            owner.handleResult("Hide");
    }
}
