/*
 * Keeps a reusable bitmap and a canvas that draws into it. The bitmap is sized to a target's width
 * and height plus padding, divided by an integer scale factor. prepareBuffer compares the existing
 * bitmap with the padded size, allocates a new one when either dimension differs, then clears it
 * to transparent on every call. release recycles the bitmap and drops the canvas, so the next
 * prepareBuffer allocates afresh.
 */
package app.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

public class OffscreenBuffer
{
    protected Bitmap buffer = null;
    protected Canvas canvas = null;
    protected int frameCount = 0;
    // 1 drawing, 2 to be redrawn, 3 ready
    protected int state = 0;

    protected int paddingLeft = 0;
    protected int paddingTop = 0;
    protected int paddingRight = 0;
    protected int paddingBottom = 0;

    protected Rect clipRect;
    protected RectF scaledRect;
    protected Paint paint;
    protected Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public void release()
    {
        if (buffer != null)
        {
            buffer.recycle();
        }

        buffer = null;
        canvas = null;
        frameCount = 0;
    }

    public void prepareBuffer(Node target, int width, int height, RenderOptions renderOptions)
    {
        if ((buffer == null) ||
                (buffer.getWidth() != paddingLeft + width + paddingRight) ||
                (buffer.getHeight() != paddingTop + height + paddingBottom))
        {
            if (buffer != null)
            {
                buffer.recycle();
            }

            // Integer division: a padded width of 101 at scale 2 gives a 50-pixel bitmap. The
            // scale must not be zero.
            buffer = Bitmap.createBitmap((paddingLeft + width + paddingRight) / renderOptions.scale, (paddingTop + height + paddingBottom) / renderOptions.scale, bitmapConfig);
            canvas = new Canvas(buffer);

            // Above scale 1, clipRect covers the small bitmap and scaledRect covers its size
            // multiplied back up (50 becomes 100 at scale 2). The paint takes its filtering and
            // anti-aliasing from the options.
            if (renderOptions.scale > 1) {
                clipRect = new Rect(0, 0, buffer.getWidth(), buffer.getHeight());
                scaledRect = new RectF(0.0F, 0.0F, buffer.getWidth() * renderOptions.scale, buffer.getHeight() * renderOptions.scale);
                paint = new Paint();
                paint.setFilterBitmap(renderOptions.filterBitmap);
                paint.setAntiAlias(renderOptions.antiAlias);
            }
        }

        // CLEAR mode wipes every pixel to transparent, whether the bitmap was reused or just
        // created.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }
}
