/*
 * Screen that lets the player pick a board size for the current difficulty. When the view gets its
 * size, it adds a full-screen backdrop and a dialog that Back does not hide, holding a title row
 * followed by the size choices. Buttons are located by label, so their positions depend on which
 * sizes the difficulty offers. SizeClickListener turns the tapped label into a board size and
 * opens the game.
 */
package app.menu;

import app.screen.GroupWidget;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.dialog.PromptDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class GameSizeMenu extends Screen {
	int size5Index = -1;
	int size10Index = -1;
	int size15Index = -1;
	
	@Override protected void onSizeChanged(int w, int h) {
		BoardPreviewButton board = new BoardPreviewButton(this, this, w, h, w, h);
		addElement(board);
		
		int bw = getResources().getDimensionPixelSize(R.dimen.menu_button_width);
		int bh = getResources().getDimensionPixelSize(R.dimen.menu_button_height);
		int bs = getResources().getDimensionPixelSize(R.dimen.menu_button_space);
		
		String[] labelElements = null;
		
		// Only difficulty codes 202, 203 and 204 produce a label set, and 203 and 204 offer the
		// same sizes.
		if (GameState.difficulty == 202)
			labelElements = new String[] { "Select Game Size", "5 x 5", "10 x 10"};
		else if (GameState.difficulty == 203)
			labelElements = new String[] { "Select Game Size", "10 x 10", "15 x 15" };
		else if (GameState.difficulty == 204)
			labelElements = new String[] { "Select Game Size", "10 x 10", "15 x 15" };
		Cell[] buttons = new Cell[labelElements.length];
		
		// These are reset because onSizeChanged can run again, and a size absent from the set must
		// stay -1.
		size5Index = size10Index = size15Index = -1;
		
		// Example: for 202 the labels give size5Index 1, size10Index 2 and size15Index -1.
		for (int i = 0; i < labelElements.length; i++) {
			if (labelElements[i].equals("5 x 5"))
				size5Index = i;
			else if (labelElements[i].equals("10 x 10"))
				size10Index = i;
			else if (labelElements[i].equals("15 x 15"))
				size15Index = i;
		}
		
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new SizeButton(this, this, bw, bh, i, labelElements, bh);
			buttons[i].setTapListener(new SizeClickListener(this, labelElements, i));
			buttons[i].label = labelElements[i];
			// Index 0 is the title row, which SizeButton draws as plain text.
			buttons[i].weight = 1;
		}
		// Ids are set only for sizes present in the set.
		if (size5Index >= 0)
			buttons[size5Index].id = 5;
		if (size10Index >= 0)
			buttons[size10Index].id = 6;
		if (size15Index >= 0)
			buttons[size15Index].id = 7;
		
		GroupWidget play = GroupWidget.createColumn(this, buttons, 0, 0, bs, 0);
		
		PromptDialog dialog = new PromptDialog(this, false);
		dialog.hideOnBack = false;
		dialog.setTarget(play);
		addElement(dialog);
		dialog.show();
	}

	/**
	 * No per-frame or lifecycle work is done here; all content lives in the elements added in
	 * onSizeChanged.
	 */
	@Override public void onUpdate() {
	}

	@Override public void onRender() {
	}
	
	@Override protected void onResume() {
	}
	
	@Override public void onPause() {
	}
	
	@Override public void onDispose() {
	}
	
	/**
	 * Dismisses this screen whenever it is asked and reports true.
	 */
	@Override public boolean isActive() {
		dismiss();
		return true;
	}

	@Override public void onGamePaused(int index) {
	}
	
	@Override public void onGameResumed(int index) {
	}

	@Override public void onClosed() {
	}
}
