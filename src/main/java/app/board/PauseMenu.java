/*
 * Pause dialog over a GameScreen, holding a column of Resume, Restart and Exit buttons. show
 * pauses play and handleResult resumes it. Whether Restart is enabled is set afresh on each show
 * from game.completed.
 */
package app.board;

import app.menu.GameScreen;
import app.screen.GroupWidget;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.dialog.PromptDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class PauseMenu extends PromptDialog {
	/**
	 * The cast throws ClassCastException unless the parent is a GameScreen.
	 */
	GameScreen game = (GameScreen) screen;
	Cell[] buttons;
	
	public PauseMenu(Screen parent, boolean modal) {
		super(parent, modal);
		
		int bw = getResources().getDimensionPixelSize(R.dimen.menu_button_width);
		int bh = getResources().getDimensionPixelSize(R.dimen.menu_button_height);
		int gap = getResources().getDimensionPixelSize(R.dimen.menu_button_space);
		
		String[] labels = new String[] { "Resume", "Restart", "Exit" };
		buttons = new Cell[labels.length];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new Cell(screen, bw, bh);
			buttons[i].setTapListener(new PauseClickListener(this, labels, i));
			buttons[i].label = labels[i];
			// Equal weights share the column space evenly among the three buttons.
			buttons[i].weight = 1;
		}
		buttons[0].id = 3;
		buttons[1].id = 10;
		buttons[2].id = 9;
		
		setTarget(GroupWidget.createColumn(screen, buttons, 0, 0, gap, 0));
	}
	
	@Override public void handleResult(String key) {
		super.handleResult(key);
		game.resumePlay();
	}
	
	@Override public void show() {
		super.show();
		// This is rewritten on every show, so Restart is enabled again if completed becomes false.
		if (game.completed)
			buttons[1].enabled = false;
		else
			buttons[1].enabled = true;
		game.pausePlay();
	}
}
