/*
 * Draws one swatch of the replacement palette. Indices below colors.length show that color, index
 * colors.length shows an empty white box with a black border, and higher indices draw nothing.
 */
package app.board;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;

class LevelGridButton extends Cell {
	final ToolbarView owner;
	private final int index;
	private final RectF bounds;
	LevelGridButton(ToolbarView owner, Screen screen, float w, float h, int index, RectF bounds) {
		super(screen, w, h);
		this.owner = owner;
		this.index = index;
		this.bounds = bounds;
	}
	@Override public void draw(Canvas c) {
		// The extra slot at index colors.length matches LevelSaveListener, which applies -1 for
		// that index.
		if (index <= owner.game.colors.length) {
			if (index == owner.game.colors.length) {
				fillRect(c, 0xFFFFFFFF);
				strokeRect(c, 0xFF000000, 1.0f);
			} else {
				if (owner.newColorCells[index].active) {
					fillRect(c, owner.game.colors[index]);
				} else {
					// Inactive swatches fill only bounds and are then washed with semi-transparent
					// white, so they look faded.
					fillRectF(c, owner.game.colors[index], bounds);
					fillRectF(c, 0xAAFFFFFF, bounds);
				}
			}
		}
	}
}
