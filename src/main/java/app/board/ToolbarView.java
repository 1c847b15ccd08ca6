/*
 * Builds a toolbar of Color, Hint and Fill buttons and keeps their active flags in step with the
 * counts of unlockable colors and hints and with the board's values. The constructor also prepares
 * two ButtonPanel pickers and their cells, one to choose a board color to replace and one to
 * choose the new color, which showReplacePicker and showNewColorPicker fill and lay out. reset
 * restores the counts from GameSettings.Limits and reruns each update method, while
 * ToolButtonListener and UnlockDialogListener read and change the counts.
 */
package app.board;

import app.menu.GameScreen;
import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;

import android.graphics.RectF;
import android.util.TypedValue;

import app.support.AppUtil;
import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.GameSettings;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.dialog.ButtonPanel;
import us.kp.slitherlink.puzzle.maniac.R;

public class ToolbarView extends GroupWidget {
	Cell[] toolButtons;
	CanvasView[] toolIcons;
	Cell[] paletteCells;
	Cell[] newColorCells;
	ButtonPanel replacePicker;
	ButtonPanel newColorPicker;
	GameScreen game;
	int currentColor;
	
	/**
	 * colorsLeft counts colors still to unlock; hintsLeft counts hints, and -1 is treated as
	 * always available.
	 */
	public int colorsLeft = 0;
	public int hintsLeft = 0;
	/**
	 * Indices into toolButtons, found from the labels so listeners can tell buttons apart without
	 * relying on fixed positions.
	 */
	int fillIndex = -1;
	int colorIndex = -1;
	int hintIndex = -1;

	public ToolbarView(Screen _root, float _width, float _height) {
		super(_root, _width, _height);
		game = (GameScreen) screen;
		addChild(new ToolbarBackground(this, game, _width, _height, _width,
				_height));
		float pad;
		TypedValue val1 = new TypedValue();
		getResources().getValue(R.dimen.item_border_space, val1, true);
		pad = _height * val1.getFloat();
		float w2 = (_height - (2 * pad));
		float h2 = (_height - (2 * pad));
		String[] labels = { "Color", "Hint", "Fill" };
		
		toolButtons = new Cell[labels.length];
		for(int i = 0; i < labels.length; i++){
			if(labels[i].equals("Color")){
				colorIndex = i;
			}else if(labels[i].equals("Hint")){
				hintIndex = i;
			}else if(labels[i].equals("Fill")){
				fillIndex = i;
			}
		}
		
		String unlockMessage = "Do you want to unlock new color?"
				+ "\nCost : " + GameSettings.Limits.colorCostMinutes + " minutes";
		
		String hintMessage = "Do you want to use hint?"
				+ "\nCost : " + GameSettings.Limits.hintCostMinutes + " minute";
		
		for (int i = 0; i < toolButtons.length; i++) {
			toolButtons[i] = new Cell(game, w2, h2);
			toolButtons[i].setTapListener(new ToolButtonListener(this, i, unlockMessage, hintMessage));
			toolButtons[i].label = labels[i];
			// Buttons are right-aligned with a gap of pad; e.g. width 500, pad 10 and size 80
			// place them at x = 230, 320 and 410, leaving pad after the last.
			toolButtons[i].setPosition(_width - (pad + toolButtons[i].getWidth())*(toolButtons.length- i) , pad);
			addChild(toolButtons[i]);
		}
		toolButtons[0].order = 2;
		toolButtons[1].order = 1;
		toolButtons[2].order = 0;
		
		// Difficulty 200 disables every tool and 201 disables only the first one, Color.
		if(GameState.difficulty == 200){
			for(int i = 0; i < toolButtons.length; i++){
				toolButtons[i].setEnabled(false);
			}
		}else if(GameState.difficulty == 201){
			toolButtons[0].setEnabled(false);
		}
	
		
		
		int strokeThickness = AppUtil.dpToPx(getContext(),2);
		toolIcons = new CanvasView[toolButtons.length];
		for (int i = 0; i < toolIcons.length; i++) {
			toolIcons[i] = new MoveCounterButton(this, game, w2/2.5f, h2/2.5f, i, strokeThickness);
			// Each icon, 1/2.5 of the button size, is centered near the button's top-right corner
			// at 7/8 of its width and 1/8 of its height.
			toolIcons[i].setCenter(
					toolButtons[i].getX() + toolButtons[i].getWidth() * 7/8.0f,
					toolButtons[i].getY() + toolButtons[i].getHeight() * 1/8.0f);
			addChild(toolIcons[i]);
		}
		// One replace cell per game color, but never fewer than four.
		int colorCellSize = game.colors.length;
		if(colorCellSize < 4){
			colorCellSize = 4;
		}
		RectF borderRect = AppUtil.scaleAroundCenter(new RectF(0, 0, w2, h2), 0.6f, 0.6f);
		paletteCells = new Cell[colorCellSize];
		for (int i = 0; i < paletteCells.length; i++) {
			paletteCells[i] = new LevelLabelButton(this, game, w2, h2, i, borderRect);
			paletteCells[i].setTapListener(new LevelSelectListener(this, i));
		}
		
		// The new-color picker gets one cell more than there are colors, again at least four.
		colorCellSize = game.colors.length + 1;
		if(colorCellSize < 4){
			colorCellSize = 4;
		}
		newColorCells = new Cell[colorCellSize];
		for(int i = 0; i < newColorCells.length; i++){
			newColorCells[i] = new LevelGridButton(this, game, w2, h2, i, borderRect);
			newColorCells[i].setTapListener(new LevelSaveListener(this, i));
		}
		
		replacePicker = new ButtonPanel(screen, screen.getWidth(), screen.getHeight());
		addChild(replacePicker);

		newColorPicker = new ButtonPanel(screen, screen.getWidth(), screen.getHeight());
		addChild(newColorPicker);
		reset();
	}
	
	public void updateHintState(){
		// Zero or below disables the hint button, except -1, which keeps it active.
		if(hintsLeft <= 0 && hintsLeft != -1){
			toolButtons[hintIndex].active = false;
		}else{
			toolButtons[hintIndex].active = true;
		}
	}
	
	/**
	 * Active as soon as any board value differs from -1; e.g. values -1, -1, 3 enable Fill, while
	 * all -1 disables it.
	 */
	public void updateFillState() {
		int coloredCellsFound = 0;
		int[] colors = game.board.getValues();
		for (int i = 0; i < colors.length; i++) {
			if(colors[i] != -1){
				coloredCellsFound = 1;
				break;
			}
		}
		if(coloredCellsFound > 0){
			toolButtons[fillIndex].active = true;
		}else{
			toolButtons[fillIndex].active = false;
		}
	}

	public void showReplacePicker(float _centerX, float _centerY) {
		int[] cellColors = game.board.getValues();
		// Cell i reflects board value i; cells past the end of the board values keep their earlier
		// flag.
		for(int i = 0; i < paletteCells.length; i++){
			if(i >= cellColors.length){
				continue;
			}
			if(cellColors[i] != -1){
				paletteCells[i].active = true;
			}else{
				paletteCells[i].active = false;
			}
		}
		replacePicker.text = "Select color to replace";
		replacePicker.layoutButtons(paletteCells, _centerX, _centerY);
	}
	
	public void showNewColorPicker(float _centerX, float _centerY) {
		newColorPicker.text = "Select new color";
		// Layout happens before the flags are set; only the first selected.length cells are
		// updated, and a color is offered only if unlocked and different from currentColor.
		newColorPicker.layoutButtons(newColorCells, _centerX, _centerY);
		boolean[] selected = game.palette.selected;
		for(int i = 0; i < selected.length; i++){
			if(!selected[i] || game.colors[i] == currentColor){
				newColorCells[i].active = false;
			}else{
				newColorCells[i].active = true;
			}
		}
		
	}
	
	public void reset()
	{
		// One fewer than colorCount, matching the single color that ColorPalette.reset leaves
		// unlocked.
		colorsLeft = GameSettings.Limits.colorCount - 1;
		hintsLeft = GameSettings.Limits.hintCount;
		updateColorState();
		updateHintState();
		updateFillState();
	}

	public void updateColorState() {
		if(colorsLeft > 0){
			toolButtons[colorIndex].active = true;
		}else{
			toolButtons[colorIndex].active = false;
		}
	}
	
	
}
