/*
 * Applies a confirmed unlock: only the choice OK unlocks the next palette color, adds
 * colorCostMinutes to the timer and lowers colorsLeft before refreshing the Color button; the
 * penalty applies even when selectNext finds nothing to unlock.
 */
package app.board;

import app.screen.LogSink;
import us.kp.slitherlink.puzzle.GameSettings;

class UnlockDialogListener implements LogSink {
	final ToolButtonListener parent;
	UnlockDialogListener(ToolButtonListener _parent) {
		parent = _parent;
	}
	@Override
	public void onChoice(String choice) {
		if (choice.equals("OK")) {
			parent.toolbar.game.palette.selectNext();
			parent.toolbar.game.timer.penalizeMinutesSeconds(GameSettings.Limits.colorCostMinutes, 0);
			parent.toolbar.colorsLeft--;
			parent.toolbar.updateColorState();
			
		}
	}
}
