/*
 * Maps an image rectangle onto a view rectangle with zoom and pan. fitScale is the largest scale
 * at which the whole image fits the view, and zoomPercent is relative to that fit. panX and panY
 * are offsets in image pixels, kept in bounds by the clamp methods after every zoom or pan change.
 * getDisplayRect turns these values into the on-screen rectangle.
 */
package app.zoom;

import android.graphics.Rect;
import android.graphics.RectF;

public class ZoomPanState {
  Rect imageRect;
  RectF viewRect;
  Rect visibleRect;
  RectF scaledImageRect;
  RectF displayRect;
  float fitScale = 1;
  float zoomPercent = 100;
  float fitZoomPercent = 0;
  private int minZoomPercent = 0;
  private int maxZoomPercent = 0;
  public float panX = 0;
  public float panY = 0;
  public boolean panEnabled = true;
  private int paddingX = 0;
  private int paddingY = 0;

  public float touchOffsetX = 0;
  public float touchOffsetY = 0;

  /**
   * Leaves fitScale at 1 until updateFitScale is called.
   */
  public ZoomPanState() {
    imageRect = new Rect();
    viewRect = new RectF();
    visibleRect = new Rect();
    scaledImageRect = new RectF();
    displayRect = new RectF();
  }

  public ZoomPanState(Rect imageRect, RectF canvasRect, int minZoomPercent, int maxZoomPercent) {
    this.imageRect = imageRect;
    this.viewRect = canvasRect;
    this.minZoomPercent = minZoomPercent;
    this.maxZoomPercent = maxZoomPercent;

    updateFitScale();
  }

  private Rect computeVisibleRect() {
    // Example: a view of 800x600 and an image of 400x400 with fitScale 1.5 give half-extents of
    // 266 and 200 around the image centre.
    int rw = (int) (viewRect.width() / fitScale / 2);
    int rh = (int) (viewRect.height() / fitScale / 2);

    Rect rect = new Rect(imageRect.centerX() - rw, imageRect.centerY() - rh,
        rw + imageRect.centerX(), rh + imageRect.centerY());
    return rect;
  }

  private RectF computeScaledImageRect() {
    int hw = (int) (imageRect.width() * fitScale / 2);
    int hh = (int) (imageRect.height() * fitScale / 2);

    // Same example: the half width is 300, so the rect spans centreX-300 to centreX+299; the -1
    // trims one pixel from the right and bottom.
    RectF rect = new RectF(viewRect.centerX() - hw, viewRect.centerY() - hh, hw
        + viewRect.centerX() - 1, hh + viewRect.centerY() - 1);
    return rect;
  }

  public void updateFitScale() {
    float sx = (viewRect.width()) / imageRect.width();
    float sy = (viewRect.height()) / imageRect.height();
    // The smaller ratio wins so both dimensions fit: 800/400=2 and 600/400=1.5 give 1.5.
    if (sx < sy) {
      fitScale = sx;
    } else {
      fitScale = sy;
    }

    visibleRect = computeVisibleRect();
    scaledImageRect = computeScaledImageRect();
  }

  public void applyHeightReserve(float h) {
    RectF rect = computeScaledImageRect();

    // Shrinks only when the fitted image is taller than the view minus h. For example, a 599-high
    // rect in a 600 view with h of 100 scales by 500/599, about 0.835, so fitZoomPercent is about
    // 83.5.
    if (viewRect.height() - h < rect.height()) {
      float scale = ((viewRect.height() - h) / rect.height());
      rect.set(0, 0, rect.width() * scale, rect.height() * scale);
      float dx = viewRect.centerX() - rect.width() / 2;
      float dy = viewRect.centerY() - rect.height() / 2;
      rect.offsetTo(dx, dy);
      fitZoomPercent = scale * 100;
    }

    displayRect = rect;
  }

  public void setPadding(int x, int y) {
    paddingX = x;
    paddingY = y;
  }

  public RectF getDisplayRect() {
    RectF rect;
    // At 100% the stored displayRect itself is returned, not a copy.
    if (zoomPercent == 100 && displayRect != null && panEnabled) {
      rect = displayRect;
    } else {
      float scale = zoomPercent / 100;
      rect = new RectF(imageRect);
      float dx = viewRect.centerX() - rect.width() / 2;
      float dy = viewRect.centerY() - rect.height() / 2;
      rect.offsetTo(dx, dy);
      // Pan is in image pixels, so it is scaled to screen pixels: panX of 10 at zoom 200 and
      // fitScale 1.5 moves the rect 30.
      rect.offset(panX * scale * fitScale, panY * scale * fitScale);

      // The rect is then resized around its centre; a 400-wide image at zoom 200 and fitScale 1.5
      // becomes 1200 wide.
      float hw = scale * rect.width() / 2 * fitScale;
      float hh = scale * rect.height() / 2 * fitScale;
      rect.set(rect.centerX() - hw, rect.centerY() - hh, rect.centerX() + hw, rect.centerY() + hh);
    }
    return rect;
  }

  public void zoomBy(float f) {
    if (f != 100) {
      // f is a percentage factor, so 150 multiplies the zoom by 1.5.
      zoomPercent = zoomPercent * f / 100;
      if (zoomPercent < minZoomPercent) {
        zoomPercent = minZoomPercent;
      } else if (zoomPercent > maxZoomPercent) {
        zoomPercent = maxZoomPercent;
      }

      clampPanX();
      clampPanY();
    }
  }

  public void clampPanX() {
    if (!panEnabled) {
      return;
    }

    if (zoomPercent == 100) {
      panX = 0;
    } else {
      // mw is how many image pixels fit across the view at this zoom; an 800-wide view at zoom 200
      // and fitScale 1.5 gives about 266.7.
      float mw = (viewRect.width() / (zoomPercent / 100)) / fitScale;

      if (imageRect.width() <= mw) {
        panX = 0;
      } else {
        float hvw = mw / 2;
        // The limits keep the view edge within the image plus padding. For a 400-wide image and mw
        // of 266.7 with no padding, panX stays within about ±66.7.
        if (panX < hvw - imageRect.width() / 2 - paddingX) {
          panX = hvw - imageRect.width() / 2 - paddingX;
        } else if (panX > imageRect.width() / 2 - hvw + paddingX) {
          panX = imageRect.width() / 2 - hvw + paddingX;
        }
      }
    }
  }

  public void setZoom(float z) {
    zoomPercent = z;
    if (zoomPercent < minZoomPercent) {
      zoomPercent = minZoomPercent;
    } else if (zoomPercent > maxZoomPercent) {
      zoomPercent = maxZoomPercent;
    }
    clampPanX();
    clampPanY();
  }

  public void clampPanY() {
    if (!panEnabled) {
      return;
    }

    if (zoomPercent == 100) {
      panY = 0;
    } else {
      float mh = (viewRect.height() / (zoomPercent / 100)) / fitScale;
      if (imageRect.height() <= mh) {
        panY = 0;
      } else {
        float hvh = mh / 2;
        if (panY < hvh - imageRect.height() / 2 - paddingY) {
          panY = hvh - imageRect.height() / 2 - paddingY;
        } else if (panY > imageRect.height() / 2 - hvh + paddingY) {
          panY = imageRect.height() / 2 - hvh + paddingY;
        }
      }
    }
  }

  public void panXBy(float dx) {
    float z = zoomPercent;
    // At 100%, a reduced fit from applyHeightReserve is used as the effective zoom.
    if (zoomPercent == 100 && fitZoomPercent > 0) {
      z = fitZoomPercent;
    }
    // The screen delta becomes image pixels: dx of 30 at fitScale 1.5 and zoom 200 adds 10.
    panX += (dx / fitScale) / (z / 100);
    clampPanX();
  }

  public float getZoom() {
    return zoomPercent;
  }

  public void panYBy(float dy) {
    float z = zoomPercent;
    if (zoomPercent == 100 && fitZoomPercent > 0) {
      z = fitZoomPercent;
    }
    panY += (dy / fitScale) / (z / 100);
    clampPanY();
  }
}
