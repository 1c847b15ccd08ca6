package us.kp.slitherlink.puzzle;

// The saved game, as MenuScreen reads it back from "last_play".
public class LastPlay {
    public boolean available = false;
    public int version;
    public int difficulty;
    public int boardSize;
    public int puzzleSet;
    public int puzzleIndex;
    public int markedCount;
    public int selectedColors;
    public long elapsedMillis;
    public String values = "";
    public String marked = "";
    public byte[] state;
}
