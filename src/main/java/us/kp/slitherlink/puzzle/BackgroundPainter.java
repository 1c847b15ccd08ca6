package us.kp.slitherlink.puzzle;

import android.content.Context;
import android.graphics.Canvas;

// Backdrop of the menus, records and tutorial. Its picture is missing art: a plain placeholder colour.
public class BackgroundPainter {
    public BackgroundPainter(Context context, int width, int height) {
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(0xFF6FA8C8);
    }
}
