package app.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Paint;

import app.records.Record;
import app.records.RecordDialog;
import app.records.RecordList;
import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.ImageWidget;
import app.screen.SwipePanel;
import app.screen.Widgets;
import app.support.AppUtil;
import app.support.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.host.Host;
import us.kp.slitherlink.puzzle.host.ShadowScreenSurface;
import us.kp.slitherlink.puzzle.maniac.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurface.class, qualifiers = "w360dp-h640dp")
public class MainMenuTest {
    Host host;

    @Before
    public void start() {
        host = Host.start();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void startShowsTheMainMenuWithContinueOffWithoutASavedGame() {
        MenuScreen menu = (MenuScreen) host.screen();
        String[] labels = new String[menu.buttons.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = menu.buttons[i].label;
        }
        assertEquals("[New Game, Continue, Records, How to play, Sound : On]", java.util.Arrays.toString(labels));
        // With no saved game, Continue is disabled and tapping it leaves the menu shown.
        assertFalse(menu.buttons[1].enabled);

        host.tap(menu.buttons[1]);
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void soundButtonSwitchesSoundOffAndOn() {
        MenuScreen menu = (MenuScreen) host.screen();
        // The fifth button switches sound.
        host.tap(menu.buttons[4]);
        assertEquals("Sound : Off", menu.buttons[4].label);
        assertFalse(GameState.soundOn);
        host.tap(menu.buttons[4]);
        assertEquals("Sound : On", menu.buttons[4].label);
        assertTrue(GameState.soundOn);
    }

    /**
     * Returns the one enabled table, or null if none is enabled.
     */
    RecordDialog shownTable(RecordsScreen records) {
        for (RecordDialog table : records.levelGrids) {
            if (table.isEnabled()) {
                return table;
            }
        }
        return null;
    }

    @Test
    public void recordsShowsSevenTablesOfSavedTimesBetweenItsEndsAndKeepsThePageShown() {
        RecordList easy = new RecordList("easy_5x5", 10);
        Record record = new Record();
        // 83400 ms is 1 minute 23.4 seconds.
        record.elapsedMillis = 83400;
        easy.insertSorted(record);
        easy.save(host.activity);

        host.tap(Widgets.find(host.screen(), "Records"));
        RecordsScreen records = (RecordsScreen) host.screen();
        assertEquals(7, records.levelGrids.length);
        // With no saved page, the first table is shown.
        assertEquals("Easy 5x5", getField(shownTable(records), "difficultyLabel"));
        assertEquals("1 m 23.4 s", ((Record) shownTable(records).records.getEntry(0)).formatTime());

        host.tap(Widgets.find(host.screen(), "<"));
        // "<" on the first page stays on page 0.
        assertEquals(0, GameState.stats.recordPage);
        // Seven taps of ">" from the first page, and the last stays on the final table, so it
        // appears twice.
        String[] labels = {"Normal 5x5", "Normal 10x10", "Hard 10x10", "Hard 15x15", "Very Hard 10x10", "Very Hard 15x15",
                "Very Hard 15x15"};
        for (String label : labels) {
            host.tap(Widgets.find(host.screen(), ">"));
            assertEquals(label, getField(shownTable(records), "difficultyLabel"));
        }
        host.tap(Widgets.find(host.screen(), "<"));
        // One "<" from the last table gives page 5.
        assertEquals(5, GameState.stats.recordPage);

        host.back();
        assertTrue(host.screen() instanceof MenuScreen);
        host.close();
        host = Host.start();
        host.tap(Widgets.find(host.screen(), "Records"));
        // The shown page is saved and comes back after a new start.
        assertEquals("Very Hard 10x10", getField(shownTable((RecordsScreen) host.screen()), "difficultyLabel"));
    }

    @Test
    public void howToPlayShowsTheRulesAndPicturesScrollsByDraggingAndBackClosesIt() {
        host.tap(Widgets.find(host.screen(), "How to play"));
        TutorialScreen tutorial = (TutorialScreen) host.screen();
        SwipePanel scroller = getField(Widgets.top(tutorial), "target");
        CanvasView[] column = Widgets.children((GroupWidget) Widgets.content(scroller)).toArray(new CanvasView[0]);
        assertTrue(column[0] instanceof RulesButton);
        // Whitespace is collapsed on both sides, because wrapping changes where lines break.
        assertEquals(FileUtil.readRawText(host.activity.getResources(), R.raw.txt_rules).replaceAll("\\s+", " ").trim(),
                String.join(" ", (String[]) getField(column[1], "lines")).replaceAll("\\s+", " ").trim());
        assertTrue(column[3] instanceof ImageWidget);
        assertTrue(column[5] instanceof ImageWidget);
        assertNull(Widgets.find(tutorial, "Start Game"));
        // Text of only spaces wraps to one empty line.
        assertArrayEquals(new String[] {""}, AppUtil.wrapText("   ", new Paint(), 100));

        float top = column[0].getAbsoluteY(null);
        host.drag(180, 500, 180, 200);
        // Dragging up scrolls the column up.
        assertTrue(column[0].getAbsoluteY(null) < top);

        host.back();
        assertTrue(host.screen() instanceof MenuScreen);
    }
}
