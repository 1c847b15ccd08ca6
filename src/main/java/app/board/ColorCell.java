/*
 * Draws one swatch of the color palette: the game's current color fills the whole cell with a
 * selection mark, while any other color shows as a smaller bordered square that stays washed out
 * with white until it is unlocked.
 */
package app.board;

import app.screen.Screen;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.support.AppUtil;
import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.GameSettings;

class ColorCell extends Cell {
	final ColorPalette palette;
	private final int index;
	private final RectF borderRect;

	ColorCell(ColorPalette _palette, Screen _root, float _width, float _height,
			int _index, RectF _borderRect) {
		super(_root, _width, _height);

		palette = _palette;
		index = _index;
		borderRect = _borderRect;
	}

	@Override
	public void draw(Canvas canvas) {

		// Compares against the game's colorIndex, which SelectColorListener sets on tap, so the
		// highlight moves on the next redraw.
		if (index == palette.game.colorIndex) {
			fillRect(canvas, palette.game.colors[index]);
			GameSettings.Marks.drawSelected(canvas, 17, getWidth(), getHeight(),
					0.8f);
		} else {
			fillRectF(canvas, palette.game.colors[index], borderRect);
			strokeRectF(canvas, 0xffffffff, borderRect, AppUtil.dpToPx(getContext(), 1));
			// dim the colors that are not unlocked yet
			if (!active) {
				fillRectF(canvas, 0xaaffffff, borderRect);
			}
		}
	}
}
