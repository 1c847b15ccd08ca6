/*
 * Draws a whole bitmap stretched into a destination rectangle the size of the widget, with bitmap
 * filtering on for smoother scaling. The source rectangle covers the full bitmap and is fixed at
 * construction. The size setters move only the destination's right and bottom edges, keeping its
 * top-left where it is. Releasing recycles the bitmap.
 */
package app.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageWidget extends CanvasView
{
    public Bitmap bitmap;
    Rect srcRect;
    RectF destRect;
    Paint paint;

    public ImageWidget(Screen screen, float width, float height, Bitmap bitmap)
    {
        super(screen, width, height);
        this.bitmap = bitmap;
        // The bitmap must be non-null here, because its size is read to build the source
        // rectangle.
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        destRect = new RectF(0.0F, 0.0F, width, height);
        paint = new Paint();
        paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas)
    {
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
    }

    public void setWidth(float width)
    {
        super.setWidth(width);
        destRect.set(destRect.left, destRect.top, destRect.left + width, destRect.bottom);
    }

    public void setHeight(float height)
    {
        super.setHeight(height);
        destRect.set(destRect.left, destRect.top, destRect.right, destRect.top + height);
    }

    public void setSize(float width, float height)
    {
        super.setSize(width, height);
        destRect.set(destRect.left, destRect.top, destRect.left + width, destRect.top + height);
    }

    public void onRelease()
    {
        super.onRelease();

        if (bitmap != null)
        {
            // Recycling frees the pixel memory. Nulling the field makes a second release skip it;
            // draw cannot run after this, since drawBitmap rejects a recycled or null bitmap.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
