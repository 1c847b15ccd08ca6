/*
 * On tap, creates a new GameScreen and adds it to the tutorial screen's view.
 */
package app.menu;

import app.screen.Node;
import app.screen.TapListener;

class RulesClickListener implements TapListener {
	final TutorialScreen owner;
	RulesClickListener(TutorialScreen owner) {
		this.owner = owner;
	}
	@Override public void onTap(Node node) {
		GameScreen game = new GameScreen();
		owner.getView().addScreen(game);
	}
}
