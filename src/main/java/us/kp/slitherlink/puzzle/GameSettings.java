package us.kp.slitherlink.puzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.screen.CanvasView;

public class GameSettings {

    public static class Limits {
        // colours a game can unlock, six at most
        public static int colorCount = 5;
        /**
         * Minutes added to the game timer for each colour unlocked.
         */
        public static int colorCostMinutes = 2;
        /**
         * Minutes added to the game timer for each hint used.
         */
        public static int hintCostMinutes = 1;
        // -1 means no limit
        public static int hintCount = 3;
    }

    public static class Marks {
        // The selection marks are missing art: a placeholder white disc in the middle.
        public static void drawSelected(Canvas canvas, int mark, float width, float height, float scale) {
            // The paint is shared, so style and colour are set again on every call.
            CanvasView.defaultPaint.setStyle(Paint.Style.FILL);
            CanvasView.defaultPaint.setColor(Color.WHITE);
            // The mark argument is not used. The radius is 20% of the shorter side times scale: 60
            // x 40 at scale 1 gives 8.
            canvas.drawCircle(width / 2, height / 2, Math.min(width, height) * 0.2f * scale, CanvasView.defaultPaint);
        }
    }
}
