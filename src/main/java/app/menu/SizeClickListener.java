/*
 * Maps the tapped size label to a board-size code (300, 301 or 303) through
 * GameState.setBoardSize, then pushes a new GameScreen.
 */
package app.menu;

import app.screen.Node;
import app.screen.TapListener;

import us.kp.slitherlink.puzzle.GameState;

class SizeClickListener implements TapListener {
	final GameSizeMenu owner;
	private final String[] sizeLabels;
	private final int index;

	SizeClickListener(GameSizeMenu owner, String[] labels, int index) {
		this.owner = owner;
		this.sizeLabels = labels;
		this.index = index;
	}
	@Override public void onTap(Node node) {
		if (sizeLabels[index].equals("5 x 5"))
			GameState.setBoardSize(300, true);
		else if (sizeLabels[index].equals("10 x 10"))
			GameState.setBoardSize(301, true);
		else if (sizeLabels[index].equals("15 x 15"))
			GameState.setBoardSize(303, true);
		
		// The title label matches none of the sizes, so a tap on it pushes the game screen with
		// the size left as it was.
		GameScreen game = new GameScreen();
		owner.getView().pushScreen(game);
	}
}
