/*
 * Tap handler for one palette swatch; it makes that swatch's index the game's current color, which
 * ColorCell.draw then highlights.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class SelectColorListener implements TapListener {
	final ColorPalette palette;
	private final int index;
	SelectColorListener(ColorPalette _palette, int i) {
		palette = _palette;
		index = i;
	}
	@Override
	public void onTap(Node cell) {
		palette.game.colorIndex = index;
	}
}
