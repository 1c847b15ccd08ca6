/*
 * Picks a palette color as currentColor and opens the replacement picker at that swatch's
 * position, measured relative to the toolbar; out-of-range indices do nothing.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class LevelSelectListener implements TapListener {
	final ToolbarView owner;
	private final int index;

	LevelSelectListener(ToolbarView owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	@Override public void onTap(Node node) {
		if (index < owner.game.colors.length) {
			// This must be set before the picker opens, because LevelSaveListener reads
			// currentColor.
			owner.currentColor = owner.game.colors[index];
			owner.showNewColorPicker(owner.paletteCells[index].getAbsoluteX(owner), owner.paletteCells[index].getAbsoluteY(owner));
		}
	}
}
