/*
 * Handles taps on the completion dialog's buttons by matching the tapped button's label text, so a
 * label changed in CompletionMenu must be changed here too.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class CompletionClickListener implements TapListener {
	final CompletionMenu owner;
	private final String[] labels;
	private final int index;
	CompletionClickListener(CompletionMenu owner, String[] labels, int index) {
		this.owner = owner;
		this.labels = labels;
		this.index = index;
	}
	@Override public void onTap(Node node) {
		// Records opens the game's record dialog, Exit marks the host view's current screen done,
		// and any other label does nothing.
		if (labels[index].equals("Records")) {
			owner.game.recordDialog.show();
		}
		else if (labels[index].equals("Exit")) {
			owner.getHostView().markCurrentDone();
		}
	}
}
