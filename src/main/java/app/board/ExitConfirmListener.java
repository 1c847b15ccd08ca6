/*
 * Confirms leaving an unfinished game: on "OK" it saves the game and then marks the current screen
 * done, and any other choice does nothing.
 */
package app.board;

import app.screen.LogSink;

class ExitConfirmListener implements LogSink {
	final PauseClickListener owner;
	ExitConfirmListener(PauseClickListener owner) {
		this.owner = owner;
	}
	@Override public void onChoice(String choice) {
		if (choice.equals("OK")) {
			// The save runs first, before the screen is marked done.
			owner.owner.game.saveGame();
			owner.owner.getHostView().markCurrentDone();
		}
	}
}
