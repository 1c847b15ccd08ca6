/*
 * Tap handler for the palette's plus button; it zooms the game board in.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class PlusListener implements TapListener {
	final ColorPalette palette;
	PlusListener(ColorPalette _palette) {
		palette = _palette;
	}
	@Override
	public void onTap(Node cell) {
		palette.game.board.zoomIn();
	}
}
