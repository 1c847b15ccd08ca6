package app.menu;

import app.screen.Node;
import app.screen.TapListener;

import us.kp.slitherlink.puzzle.dialog.ChoiceDialog;

/**
 * Tap handler that hides the choice dialog it was built with, whatever node was tapped.
 */
class DialogCloseListener implements TapListener {

    final LevelMenu owner;
    /**
     * The dialog is held directly, so it can be closed without going through the level menu.
     */
    private final ChoiceDialog dialog;

    DialogCloseListener(LevelMenu screen, ChoiceDialog dialog) {
        this.owner = screen;
        this.dialog = dialog;
    }

    @Override
    public void onTap(Node b) {
        dialog.hide();
    }
}
