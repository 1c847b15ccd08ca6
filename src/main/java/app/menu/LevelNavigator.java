/*
 * Pages through the records screen by moving GameState.stats.recordPage one step, clamping it to 0
 * up to levelGrids.length-1, and then asking the owner to redisplay.
 */
package app.menu;

import app.records.NavigationListener;
import us.kp.slitherlink.puzzle.GameState;

class LevelNavigator implements NavigationListener {
    final RecordsScreen owner;

    LevelNavigator(RecordsScreen screen) {
        this.owner = screen;
    }

    @Override
    public void onPrevious() {
        // Any page at or below 0 is reset to 0.
        if (GameState.stats.recordPage > 0) {
            GameState.stats.recordPage--;
        }
        else {
            GameState.stats.recordPage = 0;
        }

        owner.refreshLevels();
    }

    @Override
    public void onNext() {

        // With 7 grids, page 6 stays at 6.
        if (GameState.stats.recordPage < owner.levelGrids.length-1) {
            GameState.stats.recordPage++;
        }
        else {
            GameState.stats.recordPage = owner.levelGrids.length-1;
        }

        owner.refreshLevels();
    }
}
