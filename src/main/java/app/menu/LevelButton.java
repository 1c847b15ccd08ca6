/*
 * Row of the level dialog. Index 0 draws its label as the title in black at half textSize, for
 * example 45 px for 90, and other rows use Cell's normal drawing.
 */
package app.menu;

import android.graphics.Canvas;

import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;

class LevelButton extends Cell {
	final LevelMenu owner;
	private final int index;
	private final String[] labels;
	private final int textSize;
	LevelButton(LevelMenu owner, Screen screen, float w, float h, int index, String[] labels, int textSize) {
		super(screen, w, h);
		this.owner = owner;
		this.index = index;
		this.labels = labels;
		this.textSize = textSize;
	}
	@Override public void draw(Canvas c) {
		if (index == 0)
			drawText(c, labels[index], textSize / 2, 0xFF000000, -3);
		else
			super.draw(c);
	}
}
