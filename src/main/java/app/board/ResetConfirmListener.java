/*
 * On "OK" it asks the board for a hint. Only if one is given does it add the configured minute
 * penalty to the timer, lower hintsLeft without going below zero, and refresh the hint display.
 */
package app.board;

import app.screen.LogSink;

import us.kp.slitherlink.puzzle.GameSettings;

class ResetConfirmListener implements LogSink {
	final ToolButtonListener owner;
	ResetConfirmListener(ToolButtonListener owner) {
		this.owner = owner;
	}
	@Override public void onChoice(String choice) {
		if (choice.equals("OK")) {
			if (owner.toolbar.game.board.hintCell()) {
				owner.toolbar.game.timer.penalizeMinutesSeconds(GameSettings.Limits.hintCostMinutes, 0);
				// This guard leaves a zero or negative count unchanged.
				if (owner.toolbar.hintsLeft > 0) {
					--owner.toolbar.hintsLeft;
				}
				owner.toolbar.updateHintState();
			}
		}
	}
}
