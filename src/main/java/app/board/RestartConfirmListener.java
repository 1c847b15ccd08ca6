/*
 * On "OK" it refreshes the game's views and then hides the pause menu; other choices leave the
 * menu open.
 */
package app.board;

import app.screen.LogSink;

class RestartConfirmListener implements LogSink {
	final PauseClickListener owner;
	RestartConfirmListener(PauseClickListener owner) {
		this.owner = owner;
	}
	@Override public void onChoice(String choice) {
		if (choice.equals("OK")) {
			owner.owner.game.refreshViews();
			owner.owner.hide();
		}
	}
}
