/*
 * Turns a tap on one difficulty entry into game setup and navigation. It matches the label at its
 * index against fixed names and stores the matching difficulty code, from 200 for Beginner up to
 * 204 for Very Hard. It then pushes the next screen onto the owner's view.
 */
package app.menu;

import app.screen.Node;
import app.screen.TapListener;

import us.kp.slitherlink.puzzle.GameState;

class DifficultyClickListener implements TapListener {
    final LevelMenu owner;

    private final int index;
    private final String[] items;

    DifficultyClickListener(LevelMenu screen, int i, String[] arr) {
        this.owner = screen;
        this.index = i;
        this.items = arr;
    }

    @Override
    public void onTap(Node b) {

        // Index 0 never acts, so the first entry of the label array is never a selectable
        // difficulty.
        if (index != 0) {

            // Labels are matched by exact string, so a label that matches no branch makes the tap
            // do nothing.
            if (items[index].equals("Beginner")) {

                GameState.setDifficulty(200);
                // Beginner and Easy fix the board size at 300 and go straight to play, while the
                // other levels leave the size choice to GameSizeMenu.
                GameState.setBoardSize(300, true);

                // The tutorial replaces the first Beginner game until a Beginner puzzle has been
                // solved, since GameScreen.finishLevel is what raises this counter.
                if (GameState.stats.beginnerSolved == 0) {
                    TutorialScreen ss = new TutorialScreen(1);
                    owner.getView().pushScreen(ss);
                }
                else {
                    GameScreen ss = new GameScreen();
                    owner.getView().pushScreen(ss);
                }
            }
            else if (items[index].equals("Easy")) {

                GameState.setDifficulty(201);
                GameState.setBoardSize(300, true);

                GameScreen ss = new GameScreen();
                owner.getView().pushScreen(ss);
            }
            else if (items[index].equals("Normal")) {

                GameState.setDifficulty(202);

                GameSizeMenu ss = new GameSizeMenu();
                owner.getView().pushScreen(ss);
            }
            else if (items[index].equals("Hard")) {

                GameState.setDifficulty(203);

                GameSizeMenu ss = new GameSizeMenu();
                owner.getView().pushScreen(ss);
            }
            else if (items[index].equals("Very Hard")) {

                GameState.setDifficulty(204);

                GameSizeMenu ss = new GameSizeMenu();
                owner.getView().pushScreen(ss);
            }
        }
    }
}
