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
		if (index <= owner.board.colors.length) {
			if (index == owner.board.colors.length) {
				owner.board.board.updatePiece(owner.currentColor, -1);
			} else {
				owner.board.board.updatePiece(owner.currentColor, owner.board.colors[index]);
			}
			owner.updateFillState();
			owner.replacePicker.ensureCache();
			owner.newColorPicker.ensureCache();
		}
	}
}
