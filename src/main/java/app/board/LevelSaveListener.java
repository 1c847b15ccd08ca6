/*
 * Applies a choice from the replacement palette. The board replaces currentColor with the tapped
 * color, or with -1 for the extra slot at colors.length, then the fill state is refreshed and both
 * pickers close.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class LevelSaveListener implements TapListener {
	final ToolbarView owner;
	private final int index;
	LevelSaveListener(ToolbarView owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	@Override public void onTap(Node node) {
		// Indices above colors.length are ignored, and the pickers stay open.
		if (index <= owner.game.colors.length) {
			if (index == owner.game.colors.length) {
				owner.game.board.updatePiece(owner.currentColor, -1);
			} else {
				owner.game.board.updatePiece(owner.currentColor, owner.game.colors[index]);
			}
			owner.updateFillState();
			owner.replacePicker.hide();
			owner.newColorPicker.hide();
		}
	}
}
