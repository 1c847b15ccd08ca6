/*
 * Builds the color strip: a translucent background, plus and minus buttons at the right end that
 * zoom the board, and one ColorCell per game color laid out from the left. The selected array
 * records which colors are unlocked; reset unlocks only the first, selectNext unlocks the lowest
 * locked one, and refreshCells copies the array into each cell's active flag, which ColorCell.draw
 * uses to dim locked colors.
 */
package app.board;

import app.menu.GameScreen;
import app.screen.GroupWidget;
import app.screen.Screen;

import android.graphics.RectF;
import android.util.TypedValue;

import app.support.AppUtil;
import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.maniac.R;

public class ColorPalette extends GroupWidget {
	GameScreen game;
	Cell plusButton;
	Cell minusButton;
	Cell[] colorCells;
	/**
	 * One entry per game color; reset needs at least one color because it writes index 0.
	 */
	boolean[] selected;
	
	public ColorPalette(Screen root, float w0, float h0) {
		super(root, w0, h0);
		game = (GameScreen) root;
		selected = new boolean[game.colors.length];

		// Runs before colorCells exists, so reset skips refreshCells here and the constructor
		// calls it at the end instead.
		reset();
		
		addChild(new PaletteBackground(this, game, w0, h0, w0, h0));
		float pad;
		TypedValue val1 = new TypedValue();
		getResources().getValue(R.dimen.item_border_space, val1, true);
		pad = h0 * val1.getFloat();
		
		plusButton = new Cell(game, h0 - pad * 2, h0 - pad * 2);
		plusButton.setTapListener(new PlusListener(this));
		plusButton.label = "+";
		plusButton.textScale = 2.0f;
		
		minusButton = new Cell(game, h0 - pad * 2, h0 - pad * 2);
		minusButton.setTapListener(new MinusListener(this));
		minusButton.label = "-";
		minusButton.textScale = 2.0f;
		
		minusButton.setPosition(w0 - pad - minusButton.getWidth(), pad);
		plusButton.setPosition(minusButton.getX() - pad - plusButton.getWidth(), pad);
		
		addChild(minusButton);
		addChild(plusButton);
		
		colorCells = new Cell[game.colors.length];
		float w2 = h0 - pad * 2;
		float h2 = h0 - pad * 2;
		RectF borderRect = AppUtil.scaleAroundCenter(new RectF(0, 0, w2, h2), 0.6f, 0.6f);
		for (int i = 0; i < colorCells.length; i++) {
			colorCells[i] = new ColorCell(this, game, w2, h2, i, borderRect);
			colorCells[i].setTapListener(new SelectColorListener(this, i));
			// Cells sit left to right with a gap of pad; e.g. with cell size 80 and pad 10, cell 2
			// starts at x = 10 + 2 × 90 = 190.
			colorCells[i].setPosition(pad + i * (colorCells[i].getWidth() + pad), pad);
			addChild(colorCells[i]);
		}
		refreshCells();
	}
	
	
	/**
	 * Returns false when every color is already unlocked; otherwise it unlocks the first locked
	 * index, refreshes the dimming and sends that cell a tap notification with a null node.
	 */
	public boolean selectNext() {
		boolean foundSelect = false;
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				continue;
			} else {
				selected[i] = true;
				refreshCells();
				
				colorCells[i].notifyTap(null);
				
				foundSelect = true;
				break;
			}
		}
		return foundSelect;
	}
	
	/**
	 * Counts unlocked colors from index 0 up to the first locked one, e.g. true, true, false, true
	 * gives 2.
	 */
	public int countLeadingSelected() {
		int countSelected = 0;
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				countSelected++;
			} else {
				break;
			}
		}
		return countSelected;
	}
	
	public void reset() {
		for(int i = 0; i < selected.length; i++){
			selected[i] = false;
		}
		selected[0] = true;
		if (colorCells != null) {
			refreshCells();
		}
	}
	
	public void refreshCells() {
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				colorCells[i].active = true;
			} else {
				colorCells[i].active = false;
			}
		}
	}
}
