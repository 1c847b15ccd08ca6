/*
 * Dispatches pause menu taps by label. Resume hides the menu and Restart asks for confirmation.
 * Exit leaves at once when the board is solved and asks for confirmation otherwise.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class PauseClickListener implements TapListener {
	final PauseMenu owner;
	private final String[] labels;
	private final int index;
	PauseClickListener(PauseMenu owner, String[] labels, int index) {
		this.owner = owner;
		this.labels = labels;
		this.index = index;
	}
	@Override public void onTap(Node node) {
		if (labels[index].equals("Resume"))
			owner.hide();
		else if (labels[index].equals("Restart"))
			owner.game.showConfirm("Do you really want to restart?", new RestartConfirmListener(this));
		else if (labels[index].equals("Exit")) {
			// A solved board skips the confirmation, so ExitConfirmListener's save step does not
			// run.
			if (owner.game.board.solved) {
				owner.getHostView().markCurrentDone();
			} else
				owner.game.showConfirm("Do you really want to exit?", new ExitConfirmListener(this));
		}
	}
}
