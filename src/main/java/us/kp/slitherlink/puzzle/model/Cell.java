/*
 * Holds one grid cell's clue and its four edge flags in U,L,D,R order.
 */
package us.kp.slitherlink.puzzle.model;

public class Cell {
    public int code = 0; // Required number of edges around the cell.
    public boolean upEdge= false;
    public boolean leftEdge = false;
    public boolean downEdge = false;
    public boolean rightEdge = false;

    public Cell(int code) {
        this.code = code;
    }
    /**
     * Reads a four-character edge pattern in U,L,D,R order, where any character other than '0'
     * sets the edge: "1010" sets up and down. code stays 0, and a shorter string throws.
     */
    public Cell(String code) {
        char[] digits = code.toCharArray();
        if (digits[0] == '0')
            upEdge = false;
        else
            upEdge = true;
        if (digits[1] == '0')
            leftEdge = false;
        else
            leftEdge = true;
        if (digits[2] == '0')
            downEdge = false;
        else
            downEdge = true;
        if (digits[3] == '0')
            rightEdge = false;
        else
            rightEdge = true;
    }

    /**
     * Returns 0 to 4; "1101" gives 3.
     */
    public int countEdges() {
        int count = 0;
        if (upEdge)
            count = 1;
        if (leftEdge)
            count++;
        if (downEdge)
            count++;
        if (rightEdge)
            count++;
        return count;
    }

    /**
     * Copies only the edge flags, so the target keeps its clue.
     */
    public void copyTo(Cell to) {
        to.upEdge = upEdge;
        to.leftEdge = leftEdge;
        to.downEdge = downEdge;
        to.rightEdge = rightEdge;
    }
}
