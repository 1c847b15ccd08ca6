package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.menu.GameScreen;

import org.junit.Test;

import us.kp.slitherlink.puzzle.GameSettings;

public class ToolsTest extends GameTestBase {

    @Test
    public void plusAndMinusZoomTheBoardBetween100And400PercentAndDraggingPansIt() {
        GameScreen game = startNormal(true, "10 x 10");
        float width = board().cells[0][0].getWidth();
        tap("+");
        // One tap of + gives 125%, and cell width scales with the zoom to within half a pixel.
        assertEquals(125f, board().zoomer.getZoom(), 0.01f);
        assertEquals(width * 1.25f, board().cells[0][0].getWidth(), 0.5f);
        for (int i = 0; i < 7; i++) {
            tap("+");
        }
        // Eight taps in total stop at the 400% cap.
        assertEquals(400f, board().zoomer.getZoom(), 0.01f);

        float x = board().getX();
        float y = board().getY();
        host.drag(200, 320, 260, 380);
        // Dragging down and right moves the zoomed board the same way.
        assertTrue(board().getX() > x);
        assertTrue(board().getY() > y);

        for (int i = 0; i < 8; i++) {
            tap("-");
        }
        // Eight taps of - bring the zoom back to 100%.
        assertEquals(100f, board().zoomer.getZoom(), 0.01f);
        assertEquals(width, board().cells[0][0].getWidth(), 0.5f);
    }

    @Test
    public void unlockingAColourCostsItsMinutesAndSelectsItAndSidesKeepTheirColour() {
        GameScreen game = startNormal(true, "5 x 5");
        assertEquals(0, game.colorIndex);
        host.tap(game.palette.colorCells[1]);
        // Tapping a locked palette colour leaves the selection unchanged.
        assertEquals(0, game.colorIndex);
        tapSide(0, 0, 0);
        assertEquals(game.colors[0], board().cells[0][0].edgeColor[0]);

        tap("Color");
        tap("Yes");
        assertEquals(1, game.colorIndex);
        // Each unlock adds its minutes to the timer.
        assertTrue(game.timer.getElapsedMillis() >= GameSettings.Limits.colorCostMinutes * MINUTE);
        assertEquals(GameSettings.Limits.colorCount - 2, game.toolbar.colorsLeft);

        tapSide(0, 0, 0);
        // Tapping a line drawn in another colour keeps it a line.
        assertEquals(1, board().cells[0][0].edgeState[0]);
        tapSide(1, 1, 3);
        assertEquals(game.colors[1], board().cells[1][1].edgeColor[3]);

        host.tap(game.palette.colorCells[0]);
        assertEquals(0, game.colorIndex);
        tapSide(1, 1, 3);
        assertEquals(1, board().cells[1][1].edgeState[3]);
        // The line keeps the colour it was drawn in.
        assertEquals(game.colors[1], board().cells[1][1].edgeColor[3]);
    }

    @Test
    public void hintShowsTheClueOfAWrongCellForItsMinutesUntilNoHintIsLeft() {
        GameScreen game = startNormal(true, "10 x 10");
        ToolbarView tools = game.toolbar;
        for (int hint = 1; hint <= GameSettings.Limits.hintCount; hint++) {
            tap("Hint");
            tap("Yes");
            assertEquals(hint, board().markedCount);
            assertEquals(GameSettings.Limits.hintCount - hint, tools.hintsLeft);
            assertTrue(game.timer.getElapsedMillis() >= hint * GameSettings.Limits.hintCostMinutes * MINUTE);
        }
        int hinted = 0;
        for (CellView[] column : board().cells) {
            for (CellView cell : column) {
                if (cell.hinted) {
                    hinted++;
                    // A hint only goes to a cell with a clue above zero.
                    assertTrue(cell.clue > 0);
                }
            }
        }
        assertEquals(GameSettings.Limits.hintCount, hinted);
        // When no hint is left, the button is inactive and a tap opens no dialog.
        assertFalse(tools.toolButtons[tools.hintIndex].active);

        tap("Hint");
        assertFalse(game.dialog.isEnabled());
        assertEquals(GameSettings.Limits.hintCount, board().markedCount);
    }

    @Test
    public void fillChangesEverySideOfAColourToAnotherOrClearsThem() {
        GameScreen game = startNormal(true, "5 x 5");
        ToolbarView tools = game.toolbar;
        tap("Color");
        tap("Yes");
        host.tap(game.palette.colorCells[0]);
        tapSide(0, 0, 0);
        tapSide(2, 2, 3);
        host.tap(game.palette.colorCells[1]);
        tapSide(4, 4, 1);

        tap("Fill");
        // Only colours that some line uses can be picked for replacing.
        assertTrue(tools.paletteCells[0].active);
        assertTrue(tools.paletteCells[1].active);
        assertFalse(tools.paletteCells[2].active);
        host.tap(tools.paletteCells[0]);
        host.tap(tools.newColorCells[1]);
        assertEquals(game.colors[1], board().cells[0][0].edgeColor[0]);
        assertEquals(game.colors[1], board().cells[2][2].edgeColor[3]);
        // The shared side of the neighbouring cell changes colour too.
        assertEquals(game.colors[1], board().cells[3][2].edgeColor[2]);
        assertFalse(tools.replacePicker.isEnabled());

        tap("Fill");
        host.tap(tools.paletteCells[1]);
        // The choice one past the last colour clears the lines instead of recolouring them.
        host.tap(tools.newColorCells[game.colors.length]);
        assertEquals(0, board().cells[0][0].edgeState[0]);
        assertEquals(0, board().cells[2][2].edgeState[3]);
        assertEquals(0, board().cells[4][4].edgeState[1]);
        // With no lines left there is nothing to fill, so the button is inactive.
        assertFalse(tools.toolButtons[tools.fillIndex].active);
    }
}
