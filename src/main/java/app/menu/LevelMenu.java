/*
 * Screen for choosing a difficulty level. onSizeChanged builds the backdrop and a dialog that Back
 * does not hide, holding a title and one button per level. onResume then applies the unlock rules
 * from GameState.stats, so the buttons must exist before onResume runs. Buttons are located by
 * label, because Beginner appears only for new players and shifts every later position by one.
 * showLockedLevelDialog explains what a locked level still needs.
 */
package app.menu;

import app.screen.GroupWidget;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.PlayStats;
import us.kp.slitherlink.puzzle.dialog.ChoiceDialog;
import us.kp.slitherlink.puzzle.dialog.PromptDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class LevelMenu extends Screen {
	int beginnerIndex = -1;
	int easyIndex = -1;
	int normalIndex = -1;
	int hardIndex = -1;
	int veryHardIndex = -1;
	Cell[] levelButtons;
	
	/**
	 * Enables every level, then locks again by rule. Hard and Very Hard need 10 combined solves of
	 * the four normal and hard counters, Normal needs 10 easy solves, and Easy needs 10 beginner
	 * solves. Example: easySolved 12, beginnerSolved 3 and combined 7 hide Beginner, lock Easy,
	 * Hard and Very Hard, and leave Normal open.
	 */
	private void updateLevelLocks() {
		PlayStats stats = GameState.stats;
		
		// Beginner is never locked, and its index can be -1, so it is not touched here.
		levelButtons[easyIndex].enabled = true;
		levelButtons[normalIndex].enabled = true;
		levelButtons[hardIndex].enabled = true;
		levelButtons[veryHardIndex].enabled = true;
		
		if (stats.normalSolved300 + stats.normalSolved301 + stats.hardSolved301 + stats.hardSolved303 < 10) {
			levelButtons[hardIndex].enabled = false;
			levelButtons[veryHardIndex].enabled = false;
		}
		if (stats.easySolved < 10) {
			levelButtons[normalIndex].enabled = false;
		}
		if (stats.beginnerSolved < 10) {
			levelButtons[easyIndex].enabled = false;
		}
	}
	
	@Override protected void onSizeChanged(int w, int h) {
		LevelPreviewButton preview = new LevelPreviewButton(this, this, w, h, w, h);
		addElement(preview);
		
		int bw = getResources().getDimensionPixelSize(R.dimen.menu_button_width);
		int bh = getResources().getDimensionPixelSize(R.dimen.menu_button_height);
		int bs = getResources().getDimensionPixelSize(R.dimen.menu_button_space);
		
		String[] labelElements = { "Select Level", "Easy", "Normal", "Hard", "Very Hard" };
		// Beginner is listed only while the combined count is below 5, half the Hard unlock
		// threshold.
		if (GameState.stats.normalSolved300 + GameState.stats.normalSolved301 + GameState.stats.hardSolved301 + GameState.stats.hardSolved303 < 5)
			labelElements = new String[] { "Select Level", "Beginner", "Easy", "Normal", "Hard", "Very Hard" };
		
		// These are reset because onSizeChanged can run again with a different label set.
		beginnerIndex = easyIndex = normalIndex = hardIndex = veryHardIndex = -1;
		
		for (int i = 0; i < labelElements.length; i++) {
			if (labelElements[i].equals("Beginner"))
				beginnerIndex = i;
			else if (labelElements[i].equals("Easy"))
				easyIndex = i;
			else if (labelElements[i].equals("Normal"))
				normalIndex = i;
			else if (labelElements[i].equals("Hard"))
				hardIndex = i;
			else if (labelElements[i].equals("Very Hard"))
				veryHardIndex = i;
		}
		
		levelButtons = new Cell[labelElements.length];
		for (int i = 0; i < levelButtons.length; i++) {
			// The button height also serves as the text size for the title row.
			levelButtons[i] = new LevelButton(this, this, bw, bh, i, labelElements, bh);
			levelButtons[i].setTapListener(new DifficultyClickListener(this, i, labelElements));
			levelButtons[i].setSelectListener(new LevelSelectListener(this, i));
			levelButtons[i].label = labelElements[i];
			levelButtons[i].weight = 1;
		}
		
		// Ids follow the level rather than the position, so they stay fixed when Beginner shifts
		// the rows.
		if (beginnerIndex >= 0)
			levelButtons[beginnerIndex].id = 12;
		if (easyIndex >= 0)
			levelButtons[easyIndex].id = 13;
		if (normalIndex >= 0)
			levelButtons[normalIndex].id = 14;
		if (hardIndex >= 0)
			levelButtons[hardIndex].id = 15;
		if (veryHardIndex >= 0)
			levelButtons[veryHardIndex].id = 16;
		
		GroupWidget play = GroupWidget.createColumn(this, levelButtons, 0, 0, bs, 0);
		
		PromptDialog dialog = new PromptDialog(this, false);
		dialog.hideOnBack = false;
		dialog.setTarget(play);
		addElement(dialog);
		dialog.show();
	}

	/**
	 * Builds a one-button dialog naming the level to clear and the player's count. Modes 201 to
	 * 204 pick the prerequisite, and 203 and 204 both point to Normal and the combined count. Any
	 * other mode shows an empty label, 0 and 0. Example: mode 202 with 4 easy solves reads "clear
	 * level Easy at least 10 times" and "(Currently 4)".
	 */
	public void showLockedLevelDialog(int mode) {
		String label = "";
		int count = 0;
		int level = 0;
		if (mode == 201) {
			level = 10;
			label = "Beginner";
			count = GameState.stats.beginnerSolved;
		} else if (mode == 202) {
			level = 10;
			label = "Easy";
			count = GameState.stats.easySolved;
		} else if (mode == 203) {
			level = 10;
			label = "Normal";
			count = GameState.stats.normalSolved300 + GameState.stats.normalSolved301 + GameState.stats.hardSolved301 + GameState.stats.hardSolved303;
		} else if (mode == 204) {
			level = 10;
			label = "Normal";
			count = GameState.stats.normalSolved300 + GameState.stats.normalSolved301 + GameState.stats.hardSolved301 + GameState.stats.hardSolved303;
		}
		
		ChoiceDialog dialog = new ChoiceDialog(this, 1, false);
		dialog.setMessage("To unlock this level, you have to clear level " + label + " at least " + level + " times.\n(Currently " + count + ")");
		dialog.configureButton(0, "OK", new DialogCloseListener(this, dialog));
		
		addElement(dialog);
		dialog.show();
	}

	@Override public void onUpdate() {
	}

	@Override public void onRender() {
	}
	
	/**
	 * Locks are recomputed on each resume, so solves made during a game take effect on return.
	 */
	@Override protected void onResume() {
		updateLevelLocks();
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
