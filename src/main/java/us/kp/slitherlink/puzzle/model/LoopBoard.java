/*
 * Holds a grid of clue cells and looks for an edge assignment by backtracking. The constructor
 * builds one Cell per clue and a table of candidate edge patterns. solve starts search at the
 * top-left cell. search tries each pattern whose edge count equals the clue, writes it into the
 * cell, and checks it against cells already set above and to the left. It then recurses through
 * the grid in column order. Cells keep the last pattern written, so after solve returns true the
 * grid holds the accepted assignment.
 */
package us.kp.slitherlink.puzzle.model;

public class LoopBoard {
    int rows;
    int cols;
    Cell[] patterns;
    public Cell[][] cells;

    // given 0, 1, 2 and 3, the corresponding patterns are shown as (U,L,D,R)
    // 0 none.
    public LoopBoard(int[][] data) {
        // data needs at least one row, and every row is read with the width of row 0, so shorter
        // rows throw.
        this.rows = data.length;
        this.cols = data[0].length;
        cells = new Cell[rows][cols];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                cells[row][col] = new Cell(data[row][col]);
            }
        }
        // none.
        patterns = new Cell[15];
        // The table lists every combination of 0 to 3 edges: 1 + 4 + 6 + 4 = 15 entries. No entry
        // has four edges, so a cell whose clue is 4, or any value outside 0 to 3, matches nothing
        // and search fails there.
        patterns[0] = new Cell("0000");
        // 1 pattern.
        patterns[1] = new Cell("1000");
        patterns[2] = new Cell("0100");
        patterns[3] = new Cell("0010");
        patterns[4] = new Cell("0001");
        // 2 pattern.
        patterns[5] = new Cell("1100");
        patterns[6] = new Cell("0110");
        patterns[7] = new Cell("0011");
        patterns[8] = new Cell("1001");
        patterns[9] = new Cell("1010");
        patterns[10] = new Cell("0101");
        // 3 pattern.
        patterns[11] = new Cell("1110");
        patterns[12] = new Cell("0111");
        patterns[13] = new Cell("1011");
        patterns[14] = new Cell("1101");
        // No 4 pattern.
    }

    private boolean search(int row, int col) {
        boolean find = false;
        Cell pt;

        // Patterns are tried in table order, from fewer edges to more.
        for (int i = 0; i < patterns.length; i++) {
            // pt is the board cell itself; copyTo overwrites its edges but not its code, so the
            // count check stays valid on every retry.
            pt = cells[row][col];
            if (patterns[i].countEdges() != pt.code)
                continue;

            // Not violated with visited adjacent patterns.
            if (row > 0 &&
                    (cells[row-1][col].rightEdge && !patterns[i].downEdge || !cells[row-1][col].rightEdge && patterns[i].downEdge))
                continue;
            if (col > 0 &&
                    (cells[row][col-1].leftEdge && !patterns[i].upEdge || !cells[row][col-1].leftEdge && patterns[i].upEdge))
                continue;

            // patterns[i] is a possible pt pattern, fill it up for further searching
            patterns[i].copyTo(pt);

            // Check consistency with the neighbours above and to the left.
            if (pt.upEdge && pt.downEdge) {
                // hasUpEdge and hasDownEdge read false past the grid edge, so the first row and
                // column compare against no edges.
                if ((hasUpEdge(row-1,col) || hasDownEdge(row,col-1)))
                    continue;
            } else if (!pt.upEdge && !pt.downEdge) {
                if (hasUpEdge(row-1,col) && !hasDownEdge(row,col-1)
                        || !hasUpEdge(row-1,col) && hasDownEdge(row,col-1))
                    continue;
            } else {
                if (pt.upEdge && !pt.downEdge
                        || !pt.upEdge && pt.downEdge) {
                    if (hasUpEdge(row-1,col) && hasDownEdge(row,col-1)
                            || !hasUpEdge(row-1,col)
                            && !hasDownEdge(row,col-1))
                        continue;
                }
            }

            // Bottom row: check against the left neighbour.
            if (row == rows-1 && col > 0) {
                // These extra checks apply only to the bottom row (left neighbour) and the
                // right-most column (neighbour above).
                if (cells[row][col-1].rightEdge &&
                        !cells[row][col-1].leftEdge) {
                    if (pt.upEdge && pt.rightEdge
                            || !pt.upEdge && !pt.rightEdge)
                        continue;
                } else if (!cells[row][col-1].rightEdge) {
                    if (pt.upEdge && !pt.rightEdge
                            || !pt.upEdge && pt.rightEdge)
                        continue;
                }
            }

            // Right-most column: check against the neighbour above.
            if (col == cols-1 && row > 0) {
                if (!cells[row-1][col].rightEdge
                        && cells[row-1][col].leftEdge) {
                    if (pt.downEdge && pt.leftEdge
                            || !pt.downEdge && !pt.leftEdge)
                        continue;
                } else if (!cells[row-1][col].leftEdge) {
                    if (pt.downEdge && !pt.leftEdge
                            || !pt.downEdge && pt.leftEdge)
                        continue;
                }
            }

            // The walk goes down a column, then jumps to the top of the next one. On a 2x2 board
            // the order is (0,0), (1,0), (0,1), (1,1); accepting the last cell returns true up the
            // whole chain.
            if (row < rows-1) {
                if (search(row+1,col)) {
                    return true;
                }
            } else if (col < cols-1) {
                if (search(0,col+1)) {
                    return true;
                }
            } else { // a valid solution found
                return true;
            }
        }
        // Reached only when no pattern passes its checks with a successful deeper search; the
        // caller then tries its own next pattern.
        return find;
    }

    /**
     * Positions outside the grid count as having no edge.
     */
    private boolean hasUpEdge(int row,int col) {
        if (row < 0 || row >= rows || col < 0 || col >= cols)
            return false;
        if (cells[row][col].upEdge)
            return true;
        return false;
    }

    private boolean hasDownEdge(int row,int col) {
        if (row < 0 || row >= rows || col < 0 || col >= cols)
            return false;
        if (cells[row][col].downEdge)
            return true;
        return false;
    }

    /**
     * Returns true when every cell gets an accepted pattern.
     */
    public boolean solve() {
        return search(0, 0);
    }
}
