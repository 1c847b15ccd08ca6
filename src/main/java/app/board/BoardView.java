/*
 * Holds the puzzle grid. It loads one puzzle's clue values from a raw resource into a columns×rows
 * array of CellView children, reveals a difficulty-dependent share of clues, and keeps each shared
 * edge mirrored between the two cells that border it. Edge changes arrive through placeEdge, which
 * syncs neighbours, tests for a win against the solution counts and updates one RecordData per
 * palette color that remembers where that color last drew, so draw can overlay a marker there.
 * Progress is saved as two bytes per grid point plus strings for records and hinted cells, and
 * restored through loadState, loadPieces and loadMarked. Zoom and pan live in ZoomPanState; layout
 * moves the view and resizes cells only when the zoom changed.
 */
package app.board;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import app.menu.GameScreen;
import app.random.RandomUtil;
import app.zoom.ZoomPanState;
import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;
import app.support.FileUtil;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.maniac.R;
import us.kp.slitherlink.puzzle.model.LoopBoard;

public class BoardView extends GroupWidget
{

    /**
     * Indexed by column first; loadPuzzleSet creates it only while null, so a reset reuses the
     * same CellView objects.
     */
    CellView[][] cells; // [col][row]
    /**
     * One record per entry in game.colors, at the same index; a record that is hidden or faded is
     * free to be moved by placeEdge or updatePiece.
     */
    RecordData[] pieces;  // last placed edge per color

    /**
     * Each cell's loop edge count 0 to 3 as read from the puzzle data; isSolved, hints and initial
     * clues all compare against it.
     */
    int[][] solution; // solution clue values of the puzzle

    int columns;
    int rows;

    Point[] shuffledCells; // random order, used for hints
    Point[] cellOrder; // order derived from the solution, used for initial clues

    GameScreen game;
    CanvasView borderLayer;
    public RectF bounds;
    /**
     * Kept apart from the view's real position because layout adds the zoom display offset to
     * these on every call.
     */
    float originX, originY; // offset in parent

    boolean finished = false;

    LoopBoard solver;

    /**
     * Zoom used by the last cell resize; layout skips resizing while getZoom still equals it, and
     * the initial -1 forces a resize on the first call as long as the zoom is not -1.
     */
    float lastScale = -1;

    /**
     * Share of the view's width and height left as margin: at 0.075 an 800 px wide view gets a 740
     * px board with 30 px on each side.
     */
    float borderFraction = 0.075f;

    public ZoomPanState zoomer;

    /**
     * Counts hints given by hintCell; reset returns it to zero.
     */
    public int markedCount = 0;

    public boolean solved = false;

    /**
     * Records the parent-relative origin as well, because layout later calls super.setX with that
     * origin plus the pan offset and must not overwrite it.
     */
    @Override
    public void setX(float bgX)
    {
        super.setX(bgX);

        originX = bgX;
    }

    @Override
    public void setY(float bgY)
    {
        super.setY(bgY);

        originY = bgY;

    }

    public BoardView(Screen m, float width, float height)
    {
        super(m, width, height);
        // Requires m to be a GameScreen; the cast throws otherwise, and its palette sizes the
        // record array.
        game = (GameScreen)m;

        pieces = new RecordData[game.colors.length];
        for (int i = 0; i < pieces.length; i++)
        {
            // init fresh piece record, with empty match values
            pieces[i] = new RecordData();
        }

        zoomer =
                new ZoomPanState(new Rect(0, 0, (int)width, (int)height), new RectF(0, 0, (int)width,
                        (int)height), 100, 400);
        zoomer.panEnabled = true;
        // Padding is one fortieth of the width on both axes, e.g. 20 px for an 800 px wide board.
        zoomer.setPadding((int)width / 40, (int)width / 40);
        zoomer.applyHeightReserve(0);

        // border layer
        int borderThick = getResources().getDimensionPixelSize(R.dimen.view_game_border_thick);
        borderLayer = new BorderLayer(this, game, width, height, borderThick);
        addChild(borderLayer);

        // cells stays null until this call loads a puzzle.
        initPuzzle();

    } // constructor

    private void initPuzzle()
    {

        // difficulty name
        GameState.levelTitle = "";
        if (GameState.difficulty == 200)
        {
            GameState.levelTitle += "Beginner ";
        }
        else if (GameState.difficulty == 201)
        {
            GameState.levelTitle += "Easy ";
        }
        else if (GameState.difficulty == 202)
        {
            GameState.levelTitle += "Normal ";
        }
        else if (GameState.difficulty == 203)
        {
            GameState.levelTitle += "Hard ";
        }
        else if (GameState.difficulty == 204)
        {
            GameState.levelTitle += "Very Hard ";
        }

        // grid size
        if (GameState.boardSize == 300)
        {
            columns = 5;
            rows = 5;
            GameState.levelTitle += "5x5 ";
            if (GameState.puzzleSet == 0)
            {
                loadPuzzleSet(R.raw.set_5x5_01);
            }
            else if (GameState.puzzleSet == 1)
            {
                loadPuzzleSet(R.raw.set_5x5_02);
            }

        }
        else if (GameState.boardSize == 301)
        {
            // 10x10 level type
            columns = 10;
            rows = 10;
            GameState.levelTitle += "10x10 ";
            if (GameState.puzzleSet == 0)
            {
                loadPuzzleSet(R.raw.set_10x10_01);
            }
            else if (GameState.puzzleSet == 1)
            {
                loadPuzzleSet(R.raw.set_10x10_02);
            }
        }
        else if (GameState.boardSize == 303)
        {
            // 15x15 level type
            columns = 15;
            rows = 15;
            GameState.levelTitle += "15x15 ";
            if (GameState.puzzleSet == 0)
            {
                loadPuzzleSet(R.raw.set_15x15_01);
            }
            else if (GameState.puzzleSet == 1)
            {
                loadPuzzleSet(R.raw.set_15x15_02);
            }
        }

        // random order for hints, fixed order from the solution for initial clues
        shuffledCells = new Point[columns * rows];
        cellOrder = new Point[columns * rows];
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                shuffledCells[(columns * y) + x] = new Point(x, y);
                cellOrder[(columns * y) + x] = new Point(x, y);
            }
        }
        // Performs one random swap per slot; a draw of two equal indexes just skips that round.
        for (int x = 0; x < shuffledCells.length; x++)
        {
            int s = RandomUtil.randomUpTo(shuffledCells.length - 1);
            int s2 = RandomUtil.randomUpTo(shuffledCells.length - 1);
            if (s == s2)
                continue;
            Point p = shuffledCells[s];
            shuffledCells[s] = shuffledCells[s2];
            shuffledCells[s2] = p;
        }

        // Scrambles deterministically from the solution so the same puzzle reveals the same clues
        // each time: the cell's value plus its up-left diagonal neighbour (wrapping at edges) is
        // raised to the fourth power, negated on even indexes, offset by the index and wrapped
        // into range. For x = 4 on 5x5 with values 2 and 1: 3^4 = 81, -81 + 4 = -77, plus 25 four
        // times gives 23, so slots 4 and 23 swap.
        for (int x = 0; x < cellOrder.length; x++)
        {
            int col = x % columns;
            int row = x / columns;

            int x2 = col > 0 ? col - 1 : columns - 1;
            int y2 = row > 0 ? row - 1 : rows - 1;

            int s = (solution[col][row] + solution[x2][y2]);
            // s *= s*s*s leaves s at its fourth power; the sum is at most 6, so at most 1296.
            s *= s * s * s;

            s = x % 2 == 0 ? -s : s;

            s += x;
            while (s < 0)
            {
                s += cellOrder.length;
            }

            int target = s % cellOrder.length;

            if (target == x)
                continue;

            Point p = cellOrder[x];
            cellOrder[x] = cellOrder[target];
            cellOrder[target] = p;
        }

        markInitialClues();

    }

    // reveal clues until the difficulty's share of cells is shown
    private void markInitialClues()
    {

        // Percent of cells that must show clues: 100 for difficulty 200 down to 45 for 204, and 0
        // for any other value, which reveals nothing extra.
        int threshold =
                GameState.difficulty == 200 ? 100
                        : GameState.difficulty == 201 ? 85
                                : GameState.difficulty == 202 ? 67
                                        : GameState.difficulty == 203 ? 52
                                                : GameState.difficulty == 204 ? 45 : 0;

        // Integer math truncates: a 15x15 board at 52 percent needs 52*225/100 = 117 clues.
        int targetClueCount = (threshold * (columns * rows)) / 100;
        
        int clueCount = 0;

        // Clues already shown by the data's first flag count toward the target, so a puzzle that
        // starts above it gets no more.
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                clueCount += cells[x][y].clue >= 0 ? 1 : 0;

            }
        }

        // Reveals in cellOrder sequence, skipping cells already showing a clue, and stops once the
        // target is met or every cell is visited.
        for (int x = 0; x < cellOrder.length; x++)
        {
            if (clueCount >= targetClueCount)
                break;

            int col = cellOrder[x].x;
            int row = cellOrder[x].y;
            if (cells[col][row].clue < 0)
            {
                cells[col][row].clue = solution[col][row];
                clueCount++;
            }
        }
    }

    // when we "mark" an edge it becomes a cross thing
    private void setEdgeState(int col, int row, int edge, int color)
    {
        // Forces state 2 and the given color on one side of a cell and on the matching side of the
        // neighbour sharing it; unlike placeEdge it neither refreshes clue matches nor touches the
        // records.
        cells[col][row].edgeState[edge] = 2;
        cells[col][row].edgeColor[edge] = color;

        // sync left
        if (edge == 2 && col > 0)
        {
            cells[col - 1][row].edgeState[3] = 2;
            cells[col - 1][row].edgeColor[3] = color;

        }

        // sync right
        if (edge == 3 && col < columns - 1)
        {
            cells[col + 1][row].edgeState[2] = 2;
            cells[col + 1][row].edgeColor[2] = color;
        }

        // sync top
        if (edge == 0 && row > 0)
        {
            cells[col][row - 1].edgeState[1] = 2;
            cells[col][row - 1].edgeColor[1] = color;
        }

        // sync bottom
        if (edge == 1 && row < rows - 1)
        {
            cells[col][row + 1].edgeState[0] = 2;
            cells[col][row + 1].edgeColor[0] = color;
        }

    }

    private void loadPuzzleSet(int resId)
    {
        // Each cell uses the first byte of a two-byte slot, and puzzles are packed back to back
        // with the cell count rounded up to a multiple of four.
        byte[] bytes = FileUtil.readRawBytes(getResources(), resId);

        float boardW = getWidth();
        float boardH = getHeight();

        // Board area is the view shrunk by borderFraction and centred, so blocksX and blocksY are
        // half the removed width and height.
        boardW *= (1.0f - borderFraction);
        boardH *= (1.0f - borderFraction);

        float blocksX = (getWidth() - boardW) / 2;
        float blocksY = (getHeight() - boardH) / 2;

        float cellW = boardW / columns;
        float cellH = boardH / rows;

        // Arrays are created once; a later load reuses them and resets the existing cells.
        if (cells == null)
        {
            cells = new CellView[columns][rows];
        }

        if (solution == null)
        {
            solution = new int[columns][rows];
        }

        // cell count rounded up to a multiple of 4
        int puzzleCount = 4 * ((((columns * rows) - 1) / 4) + 1);
        // Slot offset of the chosen puzzle; puzzle 3 of a 5x5 set starts at slot 84, byte 168.
        int puzzleIndex = puzzleCount * GameState.puzzleIndex;

        for (int x = 0; x < puzzleCount; x++)
        {
            int col = x % columns;
            int row = x / columns;

            // check limits 
            if (col >= columns)
                continue;
            // Slots past the last cell, such as 25 to 27 on a 5x5 board, give row 5 and are
            // skipped; col never reaches columns since it comes from x % columns.
            if (row >= rows)
                continue;

            if (cells[col][row] == null)
            {
                cells[col][row] = new CellView(game, cellW, cellH, col, row);
            }
            else
            {
                cells[col][row].reset();
            }
            cells[col][row].setPosition(blocksX + (col * cellW), blocksY + (row * cellH));
            // Outermost cells get a half-cell inset on the side facing outward, e.g. 74 px for 148
            // px cells.
            if (col == 0)
            {
                cells[col][row].insetLeft = cellW / 2;
            }
            if (col == columns - 1)
            {
                cells[col][row].insetRight = cellW / 2;
            }
            if (row == 0)
            {
                cells[col][row].insetTop = cellH / 2;
            }
            if (row == rows - 1)
            {
                cells[col][row].insetBottom = cellH / 2;
            }

            byte b = bytes[(x + puzzleIndex) * 2];
            String binStr = Integer.toBinaryString(b);
            // Pads to four binary digits so indexes 0 to 3 exist. A byte of 10 gives "1010": digit
            // 0 is set so the clue shows, digit 1 is clear and digit 2 is set, so the value is 2.
            // The checks below take the first set digit among 1 to 3.
            while (binStr.length() < 4)
            {
                binStr = "0" + binStr; // add leading zeros to fill 4 chars
            }
            char[] binChars = binStr.toCharArray();

            // clue value 0 - 3 from the bit flags
            if (binChars[1] == '1')
            {
                solution[col][row] = 3;
            }
            else
            {
                if (binChars[2] == '1')
                {
                    solution[col][row] = 2;
                }
                else
                {
                    if (binChars[3] == '1')
                    {
                        solution[col][row] = 1;
                    }
                    else
                    {
                        solution[col][row] = 0;
                    }
                }
            }

            // first bit: clue is shown from the start
            if (binChars[0] == '1')
            {
                cells[col][row].clue = solution[col][row];
            }
            // Refreshed after the clue is assigned so the match reflects this puzzle rather than
            // the previous one.
            cells[col][row].updateClueMatch();
            addChild(cells[col][row]);
        }

    } // load puzzle set

    // copy each cell's left and top edges to its neighbours
    public void syncEdges()
    {
        // Copies only nonzero left and top sides into the right side of the cell to the left and
        // the bottom side of the cell above; a zero source leaves the neighbour as it was.
        // loadState relies on this, since it writes only left and top sides plus the outer right
        // and bottom ones.
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                if (x > 0)
                {
                    if (cells[x][y].edgeState[2] != 0)
                    {
                        cells[x - 1][y].edgeState[3] = cells[x][y].edgeState[2];
                        cells[x - 1][y].edgeColor[3] = cells[x][y].edgeColor[2];
                        cells[x - 1][y].updateClueMatch();
                    }

                }
                if (y > 0)
                {
                    if (cells[x][y].edgeState[0] != 0)
                    {
                        cells[x][y - 1].edgeState[1] = cells[x][y].edgeState[0];
                        cells[x][y - 1].edgeColor[1] = cells[x][y].edgeColor[0];
                        cells[x][y - 1].updateClueMatch();
                    }
                }
            }
        }

        game.toolbar.updateFillState();
    }

    public boolean isSolved()
    {
        // Solved means every cell's drawn edge count equals its solution value; only counts are
        // compared, not edge positions or loop shape. An empty board passes only if every value is
        // 0.
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                int count = cells[x][y].countDrawnEdges();
                if (count != solution[x][y])
                    return false;
            }
        }

        return true;
    }

    public void resetZoom()
    {
        // Returns to zoom 100 and lays out again; the zoom check in layout then resizes cells if
        // the zoom had changed.
        zoomer.setZoom(100f);
        layout();
    }

    public void zoomIn()
    {
        zoomer.zoomBy(125f);
        layout();
    }

    public void zoomOut()
    {
        zoomer.zoomBy(80f);
        layout();
    }

    public int[] getValues()
    {
        // One slot per palette color: that record's color while it is visible, otherwise -1.
        int[] values = new int[game.colors.length];

        for (int x = 0; x < pieces.length; x++)
        {
            RecordData p = pieces[x];
            if (p.hidden == false && p.faded == false)
            {
                values[x] = p.color; // color
            }
            else
            {
                values[x] = -1;
            }
        }
        return values;

    } // getValues

    public boolean hintCell()
    {

        // Walks cells in the shuffled order and reveals the first clue that is hidden and whose
        // drawn edge count differs from the solution; cells already matching are never hinted.
        // Returns false once no such cell remains.
        for (int x = 0; x < shuffledCells.length; x++)
        {
            int col = shuffledCells[x].x;
            int row = shuffledCells[x].y;

            boolean open = cells[col][row].clue < 0;

            if (open == false)
                continue; // clue already visible

            boolean invalid = solution[col][row] != cells[col][row].countDrawnEdges();

            if (invalid == false)
                continue; // user already valid

            cells[col][row].clue = solution[col][row];
            cells[col][row].hinted = true;
            markedCount++;
            return true;

        }

        // no more to hint
        return false;
    }

    public byte[] saveState()
    {
        // One byte per edge slot, two slots per grid point: a 5x5 board has 6*6 points and 72
        // bytes.
        byte[] bytes = new byte[(columns + 1) * (rows + 1) * 2];

        // each grid point stores one edge pair
        for (int x = 0; x <= columns; x++)
        {
            for (int y = 0; y <= rows; y++)
            {
                int index = (((columns + 1) * y) + x) * 2; // *2 bytes per edge pair

                // go to last square and use bottom and right edges
                int x2 = x == columns ? x - 1 : x;
                int y2 = y == rows ? y - 1 : y;

                CellView cv = cells[x2][y2];

                for (int w = 0; w < 2; w++)
                {

                    // slot 0 is the top edge (bottom on the last row), slot 1 the left edge (right on the last column)
                    int dir = w == 0 && x < columns ? (y == rows ? 1 : 0) : w == 1 && y < rows
                            ? (x == columns ? 3 : 2) : -1;

                    // Slot 0 on the right column and slot 1 on the bottom row have no edge, so
                    // those bytes stay 0; the bottom-right corner point stores nothing.
                    if (dir == -1)
                        continue;

                    // States other than 0, 1 and 2 are saved as 0.
                    int state =
                            cv.edgeState[dir] == 0 ? 0 : cv.edgeState[dir] == 1 ? 1 : cv.edgeState[dir] == 2 ? 2
                                    : 0;

                    int colorIndex = game.indexOfColor(cv.edgeColor[dir]);

                    // crosses without a known color are not saved
                    if (state == 2 && colorIndex == -1)
                    {
                        state = 0;
                        colorIndex = 0;
                    }

                    // Color index goes in the high four bits and state in the low four: color 2
                    // with state 1 gives 0x21.
                    bytes[index + w] = (byte)((colorIndex << 4) | state);
                }
            }
        }
        return bytes;
    }

    public String serializeValues()
    {
        // Each record's text followed by a NUL separator, in palette order; loadPieces splits on
        // the same character.
        String values = "";
        for (int x = 0; x < pieces.length; x++)
        {
            values += pieces[x].serialize() + "\0";
        }
        return values;
    }

    public String serializeMarked()
    {
        // Hinted cells as a flat comma list of column,row pairs, e.g. "1,3,4,0"; empty when
        // nothing was hinted. loadMarked reads it back.
        String marked = "";
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                if (cells[x][y].hinted)
                {
                    marked += (marked.length() > 0 ? "," : "") + x + "," + y;
                }

            }
        }
        return marked;
    }

    // solve the puzzle and cross out edges that are not on the loop
    public void fillCandidates()
    {

        // Solves the loop from the solution values, then marks every side the solver left off the
        // loop as state 2 in the fixed color 0xFFFFAAAA through setEdgeState, which also marks the
        // neighbour's copy.
        solver = new LoopBoard(solution);
        solver.solve();

        // With beginnerSolved below 2 every cell is processed. From 2 to 3, cells showing clue 1
        // or 2 are skipped. From 4 to 6, only cells showing clue 3 or no clue are processed. From
        // 7 on, every cell is skipped. At 5, for example, a cell showing 3 gets its off-loop sides
        // crossed.
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                // which clues get their edges crossed depends on the level
                if (GameState.stats.beginnerSolved >= 2)
                {
                    if (GameState.stats.beginnerSolved < 4)
                    {
                        if (cells[x][y].clue == 1 || cells[x][y].clue == 2)
                            continue;
                    }
                    else if (GameState.stats.beginnerSolved >= 7 || cells[x][y].clue == 0 || cells[x][y].clue == 1
                            || cells[x][y].clue == 2)
                    {
                        continue;
                    }
                }

                if (solver.cells[x][y].upEdge != true)
                {
                    setEdgeState(x, y, 0, 0xFFFFAAAA);
                }
                if (solver.cells[x][y].leftEdge != true)
                {
                    setEdgeState(x, y, 1, 0xFFFFAAAA);
                }
                if (solver.cells[x][y].downEdge != true)
                {
                    setEdgeState(x, y, 2, 0xFFFFAAAA);
                }
                if (solver.cells[x][y].rightEdge != true)
                {
                    setEdgeState(x, y, 3, 0xFFFFAAAA);
                }
            }
        }

    }

    public void updatePiece(int oldColor, int newColor)
    {
        // Recolors every side drawn in oldColor before moving or retiring oldColor's record.
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                cells[x][y].replaceEdgeColor(oldColor, newColor);
                cells[x][y].updateClueMatch();
            }
        }

        // find the piece for new color
        RecordData newer = null;
        int index = -1;
        for (int y = 0; y < game.colors.length; y++)
        {
            if (game.colors[y] == newColor)
            {
                index = y;
                newer = pieces[y];
                break;
            }
        }

        // If the new color's record is free, it takes over the old record's position, side and
        // state and the old one is hidden. Otherwise the old record fades when newColor is -1 and
        // is hidden for any other value, including a color not in the palette.
        for (int y = 0; y < pieces.length; y++)
        {
            // find the old one
            if (game.colors[y] == oldColor)
            {
                RecordData p = pieces[y];
                if (newer != null && (newer.faded || newer.hidden))
                {
                    // move the old record to the new color
                    newer.col = p.col;
                    newer.row = p.row;
                    newer.color = game.colors[index];
                    newer.edge = p.edge;

                    newer.state = p.state;

                    // hide the old one
                    newer.hidden = false;
                    newer.faded = false;
                    p.faded = false;
                    p.hidden = true;
                }
                else
                {
                    if (newColor == -1)
                    {
                        p.faded = true;
                    }
                    else
                    {
                        p.hidden = true;
                    }

                }

                break;
            }
        }

    } // updatePiece

    public void placeEdge(int col, int row, int edge, int state)
    {

        // Callers must already have written the new side into cells[col][row]; this copies all
        // four of its sides to the neighbours, not only the edited one, and refreshes each
        // affected cell's clue match.
        cells[col][row].updateClueMatch();

        // sync to left cell
        if (col > 0)
        {
            cells[col - 1][row].edgeState[3] = cells[col][row].edgeState[2];
            cells[col - 1][row].edgeColor[3] = cells[col][row].edgeColor[2];
            cells[col - 1][row].updateClueMatch();
        }

        // to right side
        if (col < columns - 1)
        {
            cells[col + 1][row].edgeState[2] = cells[col][row].edgeState[3];
            cells[col + 1][row].edgeColor[2] = cells[col][row].edgeColor[3];
            cells[col + 1][row].updateClueMatch();
        }

        // to top cell if possible
        if (row > 0)
        {
            cells[col][row - 1].edgeState[1] = cells[col][row].edgeState[0];
            cells[col][row - 1].edgeColor[1] = cells[col][row].edgeColor[0];
            cells[col][row - 1].updateClueMatch();
        }

        // to bottom cell
        if (row < rows - 1)
        {
            cells[col][row + 1].edgeState[0] = cells[col][row].edgeState[1];
            cells[col][row + 1].edgeColor[0] = cells[col][row].edgeColor[1];
            cells[col][row + 1].updateClueMatch();
        }

        // The win check runs before the record update, so the finishing move is still recorded
        // after finishLevel is called.
        if (isSolved())
        {
            solved = true;
            setListening(false);
            game.finishLevel();
        }

        // Normalizes the side to one key per shared edge: a bottom side becomes the top of the
        // cell below and a right side the left of the cell to the right, except on the last row or
        // column. E.g. edge 3 at (1,2) on 5x5 becomes edge 2 at (2,2).
        int col2 = col, row2 = row;
        int edge2 = edge;

        // sync after to the next square, top edge is same as bottom edge above
        if (edge == 1 && row < rows - 1)
        {
            edge2 = 0; // swap edge to top
            row2++;
        }

        // sync after to next square, left edge is same as right edge to left
        if (edge == 3 && col < columns - 1)
        {
            edge2 = 2;
            col2++;
        }

        // Another color's record on the same key is hidden so only one marker shows per edge; the
        // current color's own record is handled below.
        int color = game.currentColor();

        // find if this exists from another color
        for (int x = 0; x < pieces.length; x++)
        {
            RecordData p = pieces[x];

            // skip records of the current color
            if (p.color == color)
                continue;

            if (p.col == col2 && p.row == row2 && p.edge == edge2)
            {
                p.hidden = true;
                break;
            }
        }

        // The current color's record moves here only if it was free; if it sits on the same key
        // only its state changes, and if it sits elsewhere it stays where it was.
        RecordData p = pieces[game.colorIndex];

        if (p.hidden || p.faded)
        {
            p.col = col2;
            p.row = row2;
            p.color = color;
            p.edge = edge2;

            // type of draw-circle, cross etc
            p.state = state;

            p.faded = false;
            p.hidden = false;

        }
        // compare to last for same values
        else if (p.col == col2 && p.row == row2 && p.edge == edge2)
        {
            // only update the draw type
            p.state = state;
        }

        // Clearing a side (state 0) fades the record once no side anywhere carries this color.
        if (state == 0 && containsValue(color) == false)
        {
            // no edge of this color left, fade the record
            pieces[game.colorIndex].faded = true;
        }

        game.toolbar.updateFillState();

    }

    @Override
    public void draw(Canvas canvas)
    {
        // Draws cells first, then overlays each visible record at its cell, translating into cell
        // space and back so later draws keep the view's origin. State 0 draws a dot, 1 an edge and
        // 2 a cross at partial alpha, with faded records drawn fainter.
        super.draw(canvas);

        // draw only records that are not hidden
        for (int i = 0; i < pieces.length; i++)
        {
            if (pieces[i].hidden != true)
            {

                RecordData piece = pieces[i];
                CellView cell = cells[piece.col][piece.row];

                canvas.translate(cell.getX(), cell.getY());

                if (piece.state == 0)
                {
                    cell.drawEdgeDot(canvas, piece.edge, piece.color, 64);
                }
                else if (piece.state == 1)
                {
                    // faded when hinted
                    cell.drawEdge(canvas, piece.edge, piece.color, 2.0f, true,
                            piece.faded ? 64 : 128);

                }
                else if (piece.state == 2)
                {
                    cell.drawCross(canvas, piece.edge, piece.color, 3.0f,
                            piece.faded ? 64 : 128);
                }

                canvas.translate(-cell.getX(), -cell.getY());

            }
        }

    } // draw

    public void loadPieces(String data)
    {
        // Expects at least one NUL-separated entry per palette color, in the order serializeValues
        // wrote them.
        String[] values = data.split("\0");
        for (int x = 0; x < pieces.length; x++)
        {
            pieces[x].deserialize(values[x]);
        }
    }

    public void loadState(byte[] bytes)
    {
        // Reverses saveState with the same point and slot mapping. The low four bits become the
        // state and the high bits index game.colors. The color is set only for nonzero states, so
        // cleared sides keep their old color. syncEdges then mirrors the restored left and top
        // sides to neighbours.
        for (int x = 0; x <= columns; x++)
        {
            for (int y = 0; y <= rows; y++)
            {
                int index = (((columns + 1) * y) + x) * 2; // bytes per edge pair

                // go to last square and use bottom and right edges
                int x2 = x == columns ? x - 1 : x;
                int y2 = y == rows ? y - 1 : y;

                CellView cv = cells[x2][y2];

                for (int w = 0; w < 2; w++)
                {

                    // slot 0 is the top edge (bottom on the last row), slot 1 the left edge (right on the last column)
                    int dir = w == 0 && x < columns ? (y == rows ? 1 : 0) : w == 1 && y < rows
                            ? (x == columns ? 3 : 2) : -1;

                    if (dir == -1)
                        continue;

                    int chunk = bytes[index + w];

                    cv.edgeState[dir] = chunk & 0xf;

                    if (cv.edgeState[dir] != 0)
                    {
                        cv.edgeColor[dir] = game.colors[chunk >> 4];
                    }

                }
            }
        }

        syncEdges();
    }

    public void loadMarked(String data)
    {
        // An empty string splits into one element and returns early; otherwise each pair marks a
        // cell as hinted and shows its solution clue. markedCount is not restored here.
        String[] values = data.split(",");
        if (values.length < 2)
            return;

        for (int z = 0; z < values.length; z += 2)
        {
            int col = Integer.parseInt(values[z + 0]);
            int row = Integer.parseInt(values[z + 1]);
            cells[col][row].hinted = true;
            cells[col][row].clue = solution[col][row];
        }
    }

    public boolean containsValue(int value)
    {
        // True as soon as any cell has a side drawn in this color.
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                if (cells[x][y].hasEdgeColor(value))
                    return true;
            }
        }
        return false;
    }

    // dragging board
    public void pan(float px, float py)
    {
        // Pan amounts go to ZoomPanState; layout then moves the view, and with the zoom unchanged
        // the cells keep their size.
        zoomer.panXBy(px);
        zoomer.panYBy(py);

        layout();
    }

    public void setDimmed(boolean val)
    {
        // hide clues on all cells
        for (int x = 0; x < columns; x++)
        {
            for (int y = 0; y < rows; y++)
            {
                // Only the clueHidden flag changes; clue values and edges stay as they are.
                cells[x][y].clueHidden = val;
            }
        }
    }

    public void reset()
    {
        // Clears the hint count and solved flag, gives every color a fresh record, reloads the
        // puzzle GameState selects into the existing cells, resets the zoom and turns input back
        // on after a win disabled it.
        markedCount = 0;
        solved = false;

        for (int i = 0; i < pieces.length; i++)
        {
            // init fresh piece record, with empty match values
            pieces[i] = new RecordData();
        }

        initPuzzle();
        resetZoom();
        setListening(true);
    }

    public void layout()
    {

        // game.updating stays raised across the section locked on GameState.lock, so other holders
        // of that lock do not see the view mid-move.
        game.updating = true;
        synchronized (GameState.lock)
        {

            bounds = zoomer.getDisplayRect();

            // these are needed for dragging
            super.setX(originX + bounds.left);
            super.setY(originY + bounds.top);

            // Cell size and position depend only on zoom, so panning alone skips this block. The
            // sizing matches loadPuzzleSet but uses the display rect: a 1000 px wide rect with 5
            // columns gives 925 px of board, 37.5 px margins and 185 px cells.
            if (lastScale != zoomer.getZoom())
            {
                borderLayer.setSize(bounds.width(), bounds.height());

                float boardW = bounds.width();
                float boardH = bounds.height();

                boardW *= (1.0f - borderFraction);
                boardH *= (1.0f - borderFraction);

                float blocksX = (bounds.width() - boardW) / 2;
                float blocksY = (bounds.height() - boardH) / 2;

                float cellW = boardW / columns;
                float cellH = boardH / rows;

                for (int x = 0; x < columns; x++)
                {
                    for (int y = 0; y < rows; y++)
                    {
                        cells[x][y].setSize(cellW, cellH);
                        cells[x][y].setPosition(blocksX + (x * cellW), blocksY + (y * cellH));
                    }
                }
                lastScale = zoomer.getZoom();

            }

        }
        game.updating = false;
    }

}
