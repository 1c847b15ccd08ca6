package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.util.ReflectionHelpers.getField;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.screen.CanvasView;
import app.screen.Widgets;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.dialog.ChoiceDialog;
import us.kp.slitherlink.puzzle.host.Host;
import us.kp.slitherlink.puzzle.host.ShadowScreenSurface;
import us.kp.slitherlink.puzzle.maniac.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurface.class, qualifiers = "w360dp-h640dp")
public class LevelMenuTest {
    Host host;

    @After
    public void close() {
        host.close();
    }

    LevelMenu openLevelMenu() {
        // The first main menu button is New Game.
        host.tap(((MenuScreen) host.screen()).buttons[0]);
        return (LevelMenu) host.screen();
    }

    static List<String> labels(Cell[] cells) {
        List<String> labels = new ArrayList<String>();
        for (Cell cell : cells) {
            // A disabled button is listed with " (locked)".
            labels.add(cell.label + (cell.enabled ? "" : " (locked)"));
        }
        return labels;
    }

    @Test
    public void lockedLevelShowsHowToUnlockItAndOkClosesTheDialog() {
        host = Host.start();
        LevelMenu menu = openLevelMenu();
        // The first entry is the title. With no clears, only Beginner is open.
        assertEquals("[Select Level, Beginner, Easy (locked), Normal (locked), Hard (locked), Very Hard (locked)]",
                labels(menu.levelButtons).toString());

        host.tap(menu.levelButtons[menu.easyIndex]);
        ChoiceDialog dialog = (ChoiceDialog) Widgets.top(host.screen());
        assertTrue(dialog.isEnabled());
        // The dialog text is wrapped to the dialog_width dimension.
        assertEquals(host.activity.getResources().getDimensionPixelSize(R.dimen.dialog_width),
                ((CanvasView) getField(dialog, "label")).getWidth(), 0);
        // Wrapped lines are joined with "|" to compare them.
        assertEquals("To unlock this level, you have to clear level Beginner at least 10 times.|(Currently 0)",
                String.join("|", (String[]) getField(getField(dialog, "label"), "lines")));

        // The first dialog button closes the dialog.
        host.tap(((Cell[]) getField(dialog, "buttons"))[0]);
        assertFalse(dialog.isEnabled());
        assertTrue(host.screen() instanceof LevelMenu);
    }

    @Test
    public void levelsUnlockAfterTenClearsOfTheLevelBeforeAndBeginnerLeavesAfterFiveNormalOrHard() {
        host = Host.start();
        GameState.stats.beginnerSolved = 10;
        GameState.stats.easySolved = 9;
        GameState.stats.normalSolved300 = 3;
        GameState.stats.hardSolved301 = 2;
        // Three Normal and two Hard clears make five, and Beginner is no longer listed.
        assertEquals("[Select Level, Easy, Normal (locked), Hard (locked), Very Hard (locked)]",
                labels(openLevelMenu().levelButtons).toString());

        // Back to the main menu, so reopening builds the list again from the changed stats.
        host.back();
        GameState.stats.easySolved = 10;
        GameState.stats.beginnerSolved = 9;
        GameState.stats.normalSolved300 = 1;
        GameState.stats.normalSolved301 = 1;
        GameState.stats.hardSolved301 = 1;
        GameState.stats.hardSolved303 = 1;
        // Easy stays locked at nine Beginner clears even with ten Easy clears, so each lock reads
        // only the level before it.
        assertEquals("[Select Level, Beginner, Easy (locked), Normal, Hard (locked), Very Hard (locked)]",
                labels(openLevelMenu().levelButtons).toString());

        host.back();
        GameState.stats.hardSolved303 = 7;
        assertEquals("[Select Level, Easy (locked), Normal, Hard, Very Hard]",
                labels(openLevelMenu().levelButtons).toString());
    }
}
