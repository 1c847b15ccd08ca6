package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.menu.GameScreen;
import app.menu.GameSizeMenu;
import app.menu.LevelMenu;
import app.menu.TutorialScreen;
import app.records.Record;
import app.screen.Widgets;
import app.support.FileUtil;

import org.junit.Test;

import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.PlayStats;
import us.kp.slitherlink.puzzle.host.Host;
import us.kp.slitherlink.puzzle.maniac.R;

public class PlayTest extends GameTestBase {

    @Test
    public void firstBeginnerGameStartsFromHowToPlayAndSolvingItCountsForTheNextStart() {
        host = Host.start();
        tap("New Game");
        tap("Beginner");
        // The first Beginner game goes through How to play. Two upward drags scroll to Start Game.
        assertTrue(host.screen() instanceof TutorialScreen);
        host.drag(180, 500, 180, 100);
        host.drag(180, 500, 180, 100);
        tap("Start Game");

        assertEquals("Beginner 5x5 ", GameState.levelTitle);
        // Beginner shows all 25 clues.
        assertEquals(25, shownClues());
        assertNull(Widgets.find(host.screen(), "Color"));
        assertNull(Widgets.find(host.screen(), "Hint"));
        assertNull(Widgets.find(host.screen(), "Fill"));
        boolean[][][] loop = loop(board());
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 5; y++) {
                for (int side = 0; side < 4; side++) {
                    // With no clears, every side off the loop starts crossed (2), and every loop
                    // side starts empty.
                    assertEquals(loop[x][y][side] ? 0 : 2, board().cells[x][y].edgeState[side]);
                }
            }
        }

        String start = sides();
        // For example, side 23 is column 0, row 1, side 3.
        int side = 0; // the first side on the loop: cell side / 4 (column first), side % 4
        while (!loop[side / 4 % 5][side / 20][side % 4]) {
            side++;
        }
        tapSide(side / 4 % 5, side / 20, side % 4);
        assertFalse(start.equals(sides()));
        host.back();
        tap("Restart");
        tap("Yes");
        assertEquals(start, sides());

        // The board must not count as solved before the last loop side is drawn.
        assertFalse(drawLoop());
        assertTrue(board().solved);
        assertTrue(sounds().wasResourcePlayed(R.raw.snd_solved));
        assertEquals(1, GameState.stats.beginnerSolved);
        assertFalse(Widgets.find(host.screen(), "Records").enabled);
        tap("Exit");
        assertTrue(host.screen() instanceof LevelMenu);

        host.close();
        host = Host.start();
        // The clear count survives a new start, and the second Beginner game skips How to play.
        assertEquals(1, GameState.stats.beginnerSolved);
        tap("New Game");
        tap("Beginner");
        assertTrue(host.screen() instanceof GameScreen);
    }

    @Test
    public void tapCyclesASideThroughLineCrossAndEmptyWithTheTapSound() {
        host = Host.start();
        GameState.stats.beginnerSolved = 10;
        tap("New Game");
        tap("Easy");
        assertEquals("Easy 5x5 ", GameState.levelTitle);
        // Easy shows 21 of 25 clues.
        assertEquals(21, shownClues());
        assertNull(Widgets.find(host.screen(), "Color"));
        assertNotNull(Widgets.find(host.screen(), "Hint"));
        assertNotNull(Widgets.find(host.screen(), "Fill"));

        CellView cell = board().cells[1][2];
        CellView below = board().cells[1][3];
        tapSide(1, 2, 1);
        assertEquals(1, cell.edgeState[1]);
        assertEquals(1, below.edgeState[0]);
        assertEquals(0xFF000000, below.edgeColor[0]);
        assertTrue(sounds().wasResourcePlayed(R.raw.snd_tap));
        tapSide(1, 3, 0);
        assertEquals(2, cell.edgeState[1]);
        tapSide(1, 2, 1);
        assertEquals(0, cell.edgeState[1]);
        assertEquals(0, below.edgeState[0]);

        GameState.soundOn = false;
        // Clears the earlier tap, so only the tap made with sound off is checked.
        sounds().clearPlayed();
        tapSide(1, 2, 1);
        assertFalse(sounds().wasResourcePlayed(R.raw.snd_tap));
    }

    @Test
    public void solvingEntersTheTimeInTheLevelsRecordsAndCountsTheClear() {
        host = Host.start();
        GameState.stats.beginnerSolved = 10;
        tap("New Game");
        tap("Easy");
        GameScreen game = (GameScreen) host.screen();

        assertFalse(drawLoop());
        assertTrue(board().solved);
        assertTrue(game.completionMenu.isEnabled());
        Record record = (Record) game.recordDialog.records.getEntry(0);
        assertNotNull(record);
        assertEquals(0, game.recordDialog.selectedRow);
        // The clear is written to storage, not just kept in memory.
        assertEquals(1, PlayStats.load(host.activity).easySolved);

        tap("Records");
        assertTrue(game.recordDialog.isEnabled());
        tap("Close");
        assertFalse(game.recordDialog.isEnabled());
        tap("Exit");
        assertTrue(host.screen() instanceof LevelMenu);
    }

    @Test
    public void normalOpensTheSizeMenuThenAGameOfThatSizeWithItsShareOfCluesAndARunningTimer() throws Exception {
        host = Host.start();
        GameState.stats.easySolved = 10;
        tap("New Game");
        tap("Normal");
        assertTrue(host.screen() instanceof GameSizeMenu);
        tap("10 x 10");

        assertEquals("Normal 10x10 ", GameState.levelTitle);
        assertEquals(10, board().columns);
        // Normal 10x10 shows 67 of 100 clues.
        assertEquals(67, shownClues());
        GameTimer timer = ((GameScreen) host.screen()).timer;
        // Over one second, so the text must show between 1 and 9 seconds.
        Thread.sleep(1100);
        host.settle();
        assertTrue(timer.getElapsedMillis() >= 1000);
        assertTrue(timer.getTimeText().matches("00:0[1-9]'"));
    }

    /**
     * Under 2 clears every clue's sides are crossed. With 2 to 3 clears, clues 0 and 3. With 4 to
     * 6 clears, only 3. From 7 clears, none.
     */
    static boolean crossedByBeginnerHelp(int clue, int beginnerSolved) {
        return beginnerSolved < 2 || (beginnerSolved < 4 ? clue == 0 || clue == 3 : beginnerSolved < 7 && clue == 3);
    }

    @Test
    public void beginnerHelpCrossesFewerSidesAsBeginnerClearsGrow() {
        // Same side order as tapSide: top, bottom, left, right.
        int[][] neighbour = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
        for (int cleared : new int[] {2, 4, 7}) {
            host = Host.start();
            GameState.stats.beginnerSolved = cleared;
            tap("New Game");
            tap("Beginner");
            boolean[][][] loop = loop(board());
            int[][] clues = board().solution;
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    for (int side = 0; side < 4; side++) {
                        int nx = x + neighbour[side][0];
                        int ny = y + neighbour[side][1];
                        // A side is crossed if it is off the loop and the clue of this cell, or of
                        // the neighbour across that side, qualifies.
                        boolean crossed = !loop[x][y][side] && (crossedByBeginnerHelp(clues[x][y], cleared)
                                || nx >= 0 && nx < 5 && ny >= 0 && ny < 5 && crossedByBeginnerHelp(clues[nx][ny], cleared));
                        assertEquals("cleared " + cleared + " cell " + x + "," + y + " side " + side,
                                crossed ? 2 : 0, board().cells[x][y].edgeState[side]);
                    }
                }
            }
            host.close();
        }
        // Leaves a running host for close() in @After.
        host = Host.start();
    }

    @Test
    public void hardFifteenShowsThePuzzlesFlaggedCluesAndMoreUpToItsShare() {
        host = Host.start();
        GameState.stats.normalSolved301 = 10;
        tap("New Game");
        tap("Hard");
        tap("15 x 15");
        assertEquals("Hard 15x15 ", GameState.levelTitle);
        // 52% of 225 cells: 117 clues.
        assertEquals(52 * 225 / 100, shownClues());

        byte[] set = FileUtil.readRawBytes(host.activity.getResources(),
                GameState.puzzleSet == 0 ? R.raw.set_15x15_01 : R.raw.set_15x15_02);
        int flagged = 0;
        for (int x = 0; x < 225; x++) {
            int cell = set[(228 * GameState.puzzleIndex + x) * 2];
            if ((cell & 8) != 0) {
                flagged++;
                // x % 15 is the column and x / 15 the row: x = 17 is column 2, row 1.
                assertEquals(board().solution[x % 15][x / 15], board().cells[x % 15][x / 15].clue);
            }
        }
        // Fails if the puzzle has no flagged cell, which would make the check above pass without
        // testing anything.
        assertTrue(flagged > 0);
    }
}
