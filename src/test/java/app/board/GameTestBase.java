package app.board;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import app.menu.GameScreen;
import app.screen.Widgets;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.host.Host;
import us.kp.slitherlink.puzzle.host.ShadowScreenSurface;
import us.kp.slitherlink.puzzle.model.LoopBoard;

// Starts the program and plays on its board through taps.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurface.class, qualifiers = "w360dp-h640dp")
public abstract class GameTestBase {
    /**
     * Set by each test, or by startNormal(true). close() needs it set.
     */
    Host host;

    @After
    public void close() {
        host.close();
    }

    void tap(String label) {
        host.tap(Widgets.find(host.screen(), label));
    }

    BoardView board() {
        return ((GameScreen) host.screen()).board;
    }

    // taps near a side of a cell: 0 top, 1 bottom, 2 left, 3 right
    void tapSide(int col, int row, int side) {
        CellView cell = board().cells[col][row];
        float x = cell.getAbsoluteX(null);
        float y = cell.getAbsoluteY(null);
        float w = cell.getWidth();
        float h = cell.getHeight();
        // Each point is 15% in from one side and centred on the other axis. A 60 x 60 cell's top
        // point is (30, 9).
        float[][] points = {{w / 2, h * 0.15f}, {w / 2, h * 0.85f}, {w * 0.15f, h / 2}, {w * 0.85f, h / 2}};
        host.tap(x + points[side][0], y + points[side][1]);
    }

    // the puzzle's loop: for each cell its top, bottom, left and right side
    static boolean[][][] loop(BoardView board) {
        LoopBoard solver = new LoopBoard(board.solution);
        // Fails the test if the clue grid cannot be solved. The arrays are indexed column first.
        assertTrue(solver.solve());
        boolean[][][] sides = new boolean[board.columns][board.rows][];
        for (int x = 0; x < board.columns; x++) {
            for (int y = 0; y < board.rows; y++) {
                us.kp.slitherlink.puzzle.model.Cell c = solver.cells[x][y];
                sides[x][y] = new boolean[] {c.upEdge, c.leftEdge, c.downEdge, c.rightEdge};
            }
        }
        return sides;
    }

    // draws the loop; returns whether the board was solved before the last side
    boolean drawLoop() {
        boolean[][][] loop = loop(board());
        boolean solvedEarly = false;
        for (int x = 0; x < board().columns; x++) {
            for (int y = 0; y < board().rows; y++) {
                for (int side = 0; side < 4; side++) {
                    // Sides that are already a line are skipped, because tapping them would cycle
                    // them away.
                    if (loop[x][y][side] && board().cells[x][y].edgeState[side] != 1) {
                        // Read before each tap, so true means the board counted as solved while a
                        // loop side was still missing.
                        solvedEarly |= board().solved;
                        tapSide(x, y, side);
                    }
                }
            }
        }
        return solvedEarly;
    }

    // every cell's side states
    String sides() {
        StringBuilder states = new StringBuilder();
        for (CellView[] column : board().cells) {
            for (CellView cell : column) {
                // Column by column, so two calls compare equal only if every side state matches.
                states.append(java.util.Arrays.toString(cell.edgeState));
            }
        }
        return states.toString();
    }

    int shownClues() {
        int count = 0;
        for (CellView[] column : board().cells) {
            for (CellView cell : column) {
                // A negative clue is hidden and is not counted.
                count += cell.clue >= 0 ? 1 : 0;
            }
        }
        return count;
    }

    ShadowSoundPool sounds() {
        // Reads the private field by name. Renaming Activity_Main.sounds breaks this.
        return shadowOf((SoundPool) ReflectionHelpers.getField(host.activity, "sounds"));
    }

    /**
     * In milliseconds.
     */
    static final long MINUTE = 60 * 1000;

    // a Normal game of that size, in a new start of the program or from its main menu
    GameScreen startNormal(boolean newStart, String size) {
        if (newStart) {
            host = Host.start();
        }
        // Must come after Host.start, which replaces GameState.stats with the loaded stats. Ten
        // Easy clears unlock Normal.
        GameState.stats.easySolved = 10;
        tap("New Game");
        tap("Normal");
        tap(size);
        return (GameScreen) host.screen();
    }
}
