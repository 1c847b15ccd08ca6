/*
 * Routes taps on the toolbar buttons by index: Color asks to confirm an unlock while colors
 * remain, Hint asks to confirm while hints remain or the count is -1, and Fill opens the replace
 * picker centered on the button. Any other case, such as Color with none left, does nothing.
 */
package app.board;

import app.screen.Node;
import app.screen.TapListener;

class ToolButtonListener implements TapListener {
	final ToolbarView toolbar;
	private final int index;
	private final String message;
	private final String hintMessage;
	ToolButtonListener(ToolbarView _toolbar, int i, String _message, String _hintMessage) {
		toolbar = _toolbar;
		index = i;
		message = _message;
		hintMessage = _hintMessage;
	}
	@Override
	public void onTap(Node cell) {
		if(index == toolbar.colorIndex && toolbar.colorsLeft > 0){
			toolbar.game.showConfirm(this.message,new UnlockDialogListener(this));
		}else	if(index == toolbar.hintIndex && (toolbar.hintsLeft > 0 || toolbar.hintsLeft == -1)){
			toolbar.game.showConfirm(this.hintMessage, new ResetConfirmListener(this));
		}else if(index == toolbar.fillIndex){
			toolbar.showReplacePicker(toolbar.toolButtons[index].getCenterX(), toolbar.toolButtons[index].getCenterY());
		}
	}
}
