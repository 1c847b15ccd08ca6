package us.kp.slitherlink.puzzle;

// The game being played: level, board size, puzzle, and the player's settings and progress.
public class GameState {

    // 200 Beginner, 201 Easy, 202 Normal, 203 Hard, 204 Very Hard
    public static int difficulty = 200;

    // 300 = 5x5, 301 = 10x10, 303 = 15x15
    public static int boardSize = 300;

    public static int puzzleSet = 0;
    public static int puzzleIndex = 0;

    public static String levelTitle = "";

    public static boolean soundOn = true;

    public static LastPlay lastPlay = new LastPlay();
    public static PlayStats stats = new PlayStats();

    // board updates and drawing synchronise on it
    public static final Object lock = new Object();

    public static void setDifficulty(int mode) {
        difficulty = mode;
    }

    // a new game must not restore the saved one
    public static void setBoardSize(int size, boolean newGame) {
        boardSize = size;
        if (newGame) {
            lastPlay.available = false;
        }
    }
}
