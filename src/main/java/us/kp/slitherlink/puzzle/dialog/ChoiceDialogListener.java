package us.kp.slitherlink.puzzle.dialog;

import app.screen.Node;
import app.screen.TapListener;

// Choice Dialog Listener. A background tap hides the dialog when enabled.

class ChoiceDialogListener implements TapListener {
    final ChoiceDialog owner;

    ChoiceDialogListener(ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(Node node) {
        // Goes through handleResult so the callback can refuse to hide.
        if (owner.hideOnTap)
            owner.handleResult("Hide");
    }
}
