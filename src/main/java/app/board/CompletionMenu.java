/*
 * Builds the dialog shown when a game is finished. It stacks three things in one column: a title,
 * a row pairing the "Total time" label with the timer's text, and a row of Records and Exit
 * buttons. Every child reads from game, which is the host screen cast to GameScreen, so the dialog
 * must be created on a GameScreen.
 */
package app.board;

import app.menu.GameScreen;
import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.dialog.PromptDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class CompletionMenu extends PromptDialog {
	/**
	 * The cast throws ClassCastException if the parent screen is not a GameScreen.
	 */
	GameScreen game = (GameScreen) screen;
	
	public CompletionMenu(Screen parent, boolean modal) {
		super(parent, modal);
		
		int bw = getResources().getDimensionPixelSize(R.dimen.menu_button_width);
		int bh = getResources().getDimensionPixelSize(R.dimen.menu_button_height);
		getResources().getDimensionPixelSize(R.dimen.menu_button_space);
		
		// The button height is passed as the text size, so the title text scales with the button
		// height.
		CompleteTitleButton title = new CompleteTitleButton(this, screen, bw, bh, bh);
		
		// The label and the value each take half the button width, so the row matches the title's
		// width.
		TotalTimeButton totalTime = new TotalTimeButton(this, screen, bw / 2, bh, bh);
		TimeValueButton timeValue = new TimeValueButton(this, screen, bw / 2, bh, bh);
		GroupWidget timePanel = GroupWidget.createRow(screen, new CanvasView[] { totalTime, timeValue }, 0, 0, 0, 0);
		
		String[] labels = new String[] { "Records", "Exit" };
		Cell[] buttons = new Cell[labels.length];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new Cell(screen, bw / 2, bh);
			buttons[i].setTapListener(new CompletionClickListener(this, labels, i));
			buttons[i].label = labels[i];
		}
		// Records is disabled when the difficulty code is 200, but the button stays in the row.
		if (GameState.difficulty == 200) {
			buttons[0].enabled = false;
		}
		
		GroupWidget buttonPane = GroupWidget.createRow(screen, buttons, 0, 0, 0, 0);
		
		// The gap between rows is a fifth of the button height, for example 18 px for a 90 px
		// button.
		setTarget(GroupWidget.createColumn(screen, new CanvasView[] { title, timePanel, buttonPane }, 0, 0, bh * 0.2f, 0));
	}
}
