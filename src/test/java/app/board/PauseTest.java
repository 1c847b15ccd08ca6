package app.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import app.menu.GameScreen;
import app.menu.GameSizeMenu;
import app.menu.LevelMenu;
import app.screen.Widgets;
import app.support.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import us.kp.slitherlink.puzzle.GameSettings;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.host.Host;

public class PauseTest extends GameTestBase {

    @Test
    public void backPausesTheGameAndRestartStartsThePuzzleAgainWithToolsAndTimerReset() throws Exception {
        GameScreen game = startNormal(true, "5 x 5");
        int[][] clues = board().solution;
        tap("Color");
        tap("Yes");
        tapSide(0, 0, 0);

        // Back pauses: the pause menu shows and the clues are hidden.
        host.back();
        assertTrue(game.pauseMenu.isEnabled());
        assertTrue(board().cells[0][0].clueHidden);
        long paused = game.timer.getElapsedMillis();
        Thread.sleep(300);
        host.settle();
        // The timer must not move during 300 ms of pause.
        assertEquals(paused, game.timer.getElapsedMillis());
        // A second back resumes the game.
        host.back();
        assertFalse(game.pauseMenu.isEnabled());
        assertFalse(board().cells[0][0].clueHidden);

        host.back();
        tap("Restart");
        tap("Yes");
        assertFalse(game.pauseMenu.isEnabled());
        // Restart keeps the same puzzle.
        assertArrayEquals(clues, board().solution);
        assertEquals(0, board().cells[0][0].edgeState[0]);
        // Under a minute proves the unlock's added minutes were dropped, as long as
        // colorCostMinutes is at least one.
        assertTrue(game.timer.getElapsedMillis() < MINUTE);
        // After restart only the starting colour is selected, and the unlock is available again.
        assertEquals(GameSettings.Limits.colorCount - 1, game.toolbar.colorsLeft);
        assertEquals(1, game.palette.countLeadingSelected());
        assertEquals(0, game.colorIndex);
    }

    @Test
    public void exitSavesTheGameAndContinueBringsBackEveryPartOfIt() {
        host = Host.start();
        // Sound is switched off here, then checked after the new start to show it was saved.
        tap("Sound : On");
        GameScreen game = startNormal(false, "5 x 5");
        tap("Color");
        tap("Yes");
        tapSide(0, 0, 0);
        host.tap(game.palette.colorCells[0]);
        tapSide(1, 1, 3);
        tapSide(2, 2, 1);
        // A second tap on the same side turns the line into a cross.
        tapSide(2, 2, 1);
        tap("Hint");
        tap("Yes");
        int set = GameState.puzzleSet;
        int index = GameState.puzzleIndex;
        String sides = board().serializeValues() + new String(board().saveState());
        String hinted = board().serializeMarked();
        long elapsed = game.timer.getElapsedMillis();

        host.back();
        tap("Exit");
        tap("Yes");
        assertTrue(host.screen() instanceof GameSizeMenu);
        // Two backs go from the size menu to the main menu.
        host.back();
        host.back();
        assertTrue(Widgets.find(host.screen(), "Continue").enabled);

        host.close();
        host = Host.start();
        tap("Continue");
        game = (GameScreen) host.screen();
        assertEquals(202, GameState.difficulty);
        assertEquals(300, GameState.boardSize);
        assertEquals(set, GameState.puzzleSet);
        assertEquals(index, GameState.puzzleIndex);
        assertEquals(sides, board().serializeValues() + new String(board().saveState()));
        assertEquals(hinted, board().serializeMarked());
        assertEquals(1, board().markedCount);
        assertEquals(GameSettings.Limits.hintCount - 1, game.toolbar.hintsLeft);
        // The starting colour plus the one unlocked.
        assertEquals(2, game.palette.countLeadingSelected());
        assertEquals(GameSettings.Limits.colorCount - 2, game.toolbar.colorsLeft);
        // At least, since the timer keeps running after loading.
        assertTrue(game.timer.getElapsedMillis() >= elapsed);
        assertFalse(GameState.soundOn);

        host.back();
        tap("Restart");
        tap("Yes");
        drawLoop();
        // A solved game exits to the level menu with no confirmation, and leaves nothing to
        // continue.
        tap("Exit");
        assertTrue(host.screen() instanceof LevelMenu);
        host.back();
        assertFalse(Widgets.find(host.screen(), "Continue").enabled);
    }

    @Test
    public void leavingAGameAfterFiveNormalOrHardClearsAsksForARatingThatIsSaved() {
        host = Host.start();
        GameState.stats.normalSolved300 = 3;
        GameState.stats.hardSolved301 = 3;
        startNormal(false, "5 x 5");
        host.back();
        tap("Exit");
        tap("Yes");
        // Leaving the first game brings no prompt. The test expects the prompt when leaving the
        // second.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap("5 x 5");
        host.back();
        tap("Exit");
        tap("Yes");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();

        Intent market = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("market://details?id=YOUR_APP_ID", market.getDataString());
        // Accepting the prompt is saved, so it is not asked again.
        assertTrue(FileUtil.loadText(host.activity, "rateme_c", false).startsWith("status=done"));
    }
}
