/*
 * Dispatches the main menu's five buttons by index. 0 opens the level menu, 1 resumes the saved
 * game, 2 opens records, 3 opens the tutorial in mode 0, and 4 toggles sound.
 */
package app.menu;

import app.screen.Node;
import app.screen.TapListener;

import us.kp.slitherlink.puzzle.GameState;

class MenuClickListener implements TapListener {
    final MenuScreen owner;

    private final int action;

    MenuClickListener(MenuScreen screen, int id) {
        this.owner = screen;
        this.action = id;
    }

    @Override
    public void onTap(Node b) {

        if (action == 0) {
            LevelMenu lm = new LevelMenu();
            owner.getView().pushScreen(lm);
        }
        else if (action == 1) {
            // LevelMenu is pushed below the resumed game.
            LevelMenu lm = new LevelMenu();
            owner.getView().pushScreen(lm);



            // Copies the saved puzzle into GameState before GameScreen is built, because its
            // onSizeChanged reads these fields and keeps the set and index when lastPlay is
            // available.
            GameState.difficulty = GameState.lastPlay.difficulty;
            GameState.boardSize = GameState.lastPlay.boardSize;
            GameState.puzzleSet = GameState.lastPlay.puzzleSet;
            GameState.puzzleIndex = GameState.lastPlay.puzzleIndex;
            GameState.setDifficulty(GameState.difficulty);
            GameState.setBoardSize(GameState.boardSize, false);


            GameScreen ss = new GameScreen();
            owner.getView().pushScreen(ss);
        }
        else if (action == 2) {
            RecordsScreen recordsScreen = new RecordsScreen();
            owner.getView().pushScreen(recordsScreen);
        }
        else if (action == 3) {
            TutorialScreen ss = new TutorialScreen(0);
            owner.getView().pushScreen(ss);
        }
        else if (action == 4) {
            // Only the global flag and the button label change here; the flag reaches storage the
            // next time a game is saved.
            GameState.soundOn = !GameState.soundOn;
            owner.updateSoundButton();
        }
    }


}
