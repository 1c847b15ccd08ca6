package us.kp.slitherlink.puzzle;

import android.graphics.Canvas;

public class GameSettings {

    public static class Limits {
        // colours a game can unlock, six at most
        public static int colorCount = 5;
        public static int colorCostMinutes = 2;
        public static int hintCostMinutes = 1;
        // -1 means no limit
        public static int hintCount = 3;
    }

    public static class Marks {
        // The selection marks are missing art: a blank placeholder that draws nothing.
        public static void drawSelected(Canvas canvas, int mark, float width, float height, float scale) {
        }
    }
}
