/*
 * Tap handler for the palette's minus button; it zooms the game board out.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class MinusListener implements TapListener {
	final ColorPalette palette;
	MinusListener(ColorPalette _palette) {
		palette = _palette;
	}
	@Override
	public void onTap(Node cell) {
		palette.game.board.zoomOut();
	}
}
