/*
 * Base for views that paint themselves onto an Android Canvas at a position and size, with shared
 * text and rectangle helpers and an optional offscreen bitmap cache. Subclasses implement draw in
 * local coordinates. Callers use drawContent, which translates to the view's position, clips when
 * highlighted, and then either blits the cached bitmap or calls draw. updateCache renders into the
 * cache by calling drawContent itself, and cache state 1 makes that nested call draw directly. The
 * Paint objects are static and shared by every instance, so each helper sets the properties it
 * depends on before drawing.
 */
package app.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Objects;

public abstract class CanvasView extends Node {
	boolean dirty = false;
	/**
	 * Created lazily by ensureCache, so it is null until updateCache first runs and null again
	 * after onRemoved releases it.
	 */
	private OffscreenBuffer cache;
	/**
	 * Stored size; getIntrinsicWidth and getIntrinsicHeight add it to the position to give the far
	 * edges.
	 */
	float width;
	float height;
	public Screen screen;
	private RenderOptions cacheHolder;
	/**
	 * The static paints are created once, by the first CanvasView constructed, and then reused by
	 * all instances.
	 */
	public static Paint defaultPaint;
	private static Paint textPaint;
	private static Paint strokePaint;
	private static CornerPathEffect cornerEffect;
	private static Paint shapePaint;
	
	/**
	 * Each null check creates a shared paint only if no earlier instance has done so; later
	 * constructors leave existing paints and their current settings untouched.
	 */
	public CanvasView(Screen parent, float width, float height) {
		this.screen = parent;
		this.width = width;
		this.height = height;
		if(defaultPaint == null) {
			defaultPaint = new Paint();
			defaultPaint.setAntiAlias(true);
		}
		if(textPaint == null) {
			textPaint = new Paint();
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setAntiAlias(true);
		}
		if(shapePaint == null) {
			shapePaint = new Paint();
			shapePaint.setAntiAlias(true);
		}
		if(strokePaint == null) {
			strokePaint = new Paint();
		}

		if(cornerEffect == null) {
			cornerEffect = new CornerPathEffect(4.0F);
		}

	}
	
	/**
	 * Creates the buffer and its RenderOptions together, so cacheHolder is set whenever cache is;
	 * drawContent reads cacheHolder.scale only after seeing a non-null cache.
	 */
	private void ensureCache() {
		if (this.cache == null) {
            this.cache = new OffscreenBuffer();
            this.cacheHolder = new RenderOptions(Objects.requireNonNull(this.cache));
        }
	}

	@Override
	public float getIntrinsicWidth() {
		// Right edge in the parent's coordinates, e.g. x 10 and width 100 give 110.
		return this.getX() + this.width;
	}
	
	/**
	 * Single-style shortcut: regular weight and a line advance of 1.4 times the text size.
	 */
	public float drawText(Canvas canvas, String text, float textSize, int color, int align) {
		return this.drawTextLines(canvas, text, textSize, color, align, false, 1.4F);
	}
	
	/**
	 * Draws each newline-separated line and returns the largest right edge reached by any line.
	 * Centred in a 200-wide view, a line measuring 50 starts at 75 and reaches 125. An empty
	 * string still yields one empty line, so the result is then 0 for left alignment.
	 */
	public float drawTextLines(Canvas canvas, String text, float textSize, int color, int align, boolean bold, float lineSpacing) {
		textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        if(bold) {
        	textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
        	textPaint.setTypeface(Typeface.DEFAULT);
        }
        float lowestX = 0.0F;
        // Block height is estimated as 1.5 times the text size per line, regardless of
        // lineSpacing; two lines at size 20 give 60.
        float totalHeight = (float)text.split("\n").length * textSize * 1.5F;
        // Centres that block vertically, pulled slightly down by the 0.9 factor: height 100 gives
        // 50 - 27 = 23, and the first baseline sits at 23 + 20 = 43.
        float centerOffset = this.getHeight() / 2.0F - totalHeight / 2.0F * 0.9F;
        float textY = centerOffset + textSize;
        String[] lines = text.split("\n");
        int i = 0;

        while(true) {
            if (i >= lines.length) {
                break;
            }

			float textWidth = textPaint.measureText(lines[i]);
			// Negative align values select centred (-2), left (-3) or right (-1); others are an x offset
			if (align == -2) {
				float startX = this.getWidth() / 2.0F - textWidth / 2.0F;
				canvas.drawText(lines[i], startX, textY, textPaint);
				if (startX + textWidth > lowestX) {
					lowestX = startX + textWidth;
				}
			} else if (align == -3) {
				canvas.drawText(lines[i], 0.0F, textY, textPaint);
				if (textWidth > lowestX) {
					lowestX = textWidth;
				}
			} else if (align == -1) {
				float startX = this.getWidth() - textWidth;
				canvas.drawText(lines[i], startX, textY, textPaint);
				if (startX + textWidth > lowestX) {
					lowestX = startX + textWidth;
				}
			} else {
				canvas.drawText(lines[i], (float) align, textY, textPaint);
				if ((float) align + textWidth > lowestX) {
					lowestX = (float) align + textWidth;
				}
			}

            // With size 20 and spacing 1.4 the next baseline is 28 lower, so the second line sits
            // at 71.
            textY += lineSpacing * textSize;
            ++i;
        }
        
		return lowestX;
	}

	/**
	 * Paints the view in its own coordinates, with (0,0) at its top-left; drawContent performs the
	 * translation to the view's position.
	 */
	public abstract void draw(Canvas canvas);

    public void fillRect(Canvas canvas, int color) {
    	// Uses the shared strokePaint, so its style and colour are reset on every call.
    	strokePaint.setStyle(Paint.Style.FILL);
    	strokePaint.setColor(color);
    	canvas.drawRect(0.0F, 0.0F, this.getWidth(), this.getHeight(), strokePaint);
    }
    
    public void strokeRect(Canvas canvas, int color, float strokeWidth) {
    	strokePaint.setStyle(Paint.Style.STROKE);
    	strokePaint.setStrokeWidth(strokeWidth);
    	strokePaint.setColor(color);
    	// The right and bottom edges are pulled in by one so a thin stroke stays within the view's
    	// bounds, which drawContent clips to when highlighted.
    	canvas.drawRect(0.0F, 0.0F, this.getWidth() - 1.0F, this.getHeight() - 1.0F, strokePaint);
    }
    
    /**
     * Coordinates are the caller's own and are not limited to the view's size.
     */
    public void strokeRectCoords(Canvas canvas, int color, float left, float top, float right, float bottom, float strokeWidth) {
    	strokePaint.setStyle(Paint.Style.STROKE);
    	strokePaint.setStrokeWidth(strokeWidth);
    	strokePaint.setColor(color);
    	canvas.drawRect(left, top, right, bottom, strokePaint);
    }
    
    public void fillRectF(Canvas canvas, int color, RectF rect) {
    	strokePaint.setStyle(Paint.Style.FILL);
    	strokePaint.setColor(color);
    	canvas.drawRect(rect, strokePaint);
    }
    
    public void strokeRectF(Canvas canvas, int color, RectF rect, float strokeWidth) {
    	strokePaint.setStyle(Paint.Style.STROKE);
    	strokePaint.setStrokeWidth(strokeWidth);
    	strokePaint.setColor(color);
    	canvas.drawRect(rect, strokePaint);
    }

    public void drawCenteredText(Canvas canvas, String text, float textSize, int color) {
    	// Align -2 centres every line horizontally; drawTextLines also centres the block
    	// vertically.
    	this.drawText(canvas, text, textSize, color, -2);
    }
    
    public void drawCenteredTextStyled(Canvas canvas, String text, float textSize, int color, boolean bold) {
    	this.drawTextLines(canvas, text, textSize, color, -2, bold, 1.4F);
    }
    
	@Override
	public float getIntrinsicHeight() {
		return this.getY() + this.height;
	}

	/**
	 * Does nothing when disabled. Highlighted views are drawn inside save, clipRect and restore,
	 * so nothing spills past width by height; other views are only translated and translated back,
	 * with no clipping. With no cache, or with cache state 1 (render in progress), the view draws
	 * directly. State 2 triggers a full re-render into the cache, after which draw still runs on
	 * this canvas. State 3 with a buffer blits it and returns early.
	 */
	public final void drawContent(Canvas canvas) {
        if (this.enabled) {
            if (this.highlighted) {
                canvas.save();
                canvas.translate(this.posX, this.posY);
                canvas.clipRect(0.0F, 0.0F, this.width, this.height);
                if (this.cache != null && this.cache.state != 1) {
                    if (this.cache.state == 2) {
                        this.updateCache(true);
                    } else if (this.cache.state == 3 && this.cache.buffer != null) {
                        // At scale 1 the bitmap is drawn unscaled and shifted up and left by the
                        // padding it was rendered with; otherwise the buffer's clipRect is
                        // stretched into scaledRect, moved to the same offset.
                        if (this.cacheHolder.scale == 1) {
                            canvas.drawBitmap(this.cache.buffer, -this.cache.paddingLeft, -this.cache.paddingTop, null);
                            canvas.restore();
                            return;
                        }

                        this.cache.scaledRect.offsetTo(-this.cache.paddingLeft, -this.cache.paddingTop);
                        canvas.drawBitmap(this.cache.buffer, this.cache.clipRect, this.cache.scaledRect, this.cache.paint);
                        canvas.restore();
                        return;
                    }
                }

                this.draw(canvas);
                canvas.restore();
            } else {
                canvas.translate(this.posX, this.posY);
                if (this.cache != null && this.cache.state != 1) {
                    if (this.cache.state == 2) {
                        this.updateCache(true);
                    } else if (this.cache.state == 3 && this.cache.buffer != null) {
                        if (this.cacheHolder.scale == 1) {
                            canvas.drawBitmap(this.cache.buffer, -this.cache.paddingLeft, -this.cache.paddingTop, null);
                            // Each early return undoes the translation first, because this branch
                            // has no save and restore to do it.
                            canvas.translate(-this.posX, -this.posY);
                            return;
                        }

                        this.cache.scaledRect.offsetTo(-this.cache.paddingLeft, -this.cache.paddingTop);
                        canvas.drawBitmap(this.cache.buffer, this.cache.clipRect, this.cache.scaledRect, this.cache.paint);
                        canvas.translate(-this.posX, -this.posY);
                        return;
                    }
                }

                this.draw(canvas);
                canvas.translate(-this.posX, -this.posY);
            }
        }

	}

	@Override
	public void setWidth(float width) {
		this.width = width;
	}

	@Override
	public void setHeight(float height) {
		this.height = height;
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	/**
	 * Sets both dimensions without touching the cache; a cached bitmap keeps its old size until
	 * updateCache(true) runs.
	 */
	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public float getHeight() {
		return this.height;
	}

	/**
	 * Re-renders when forced or when there is no buffer yet; otherwise it only marks the existing
	 * buffer as usable. Dimensions are truncated to whole pixels, e.g. 120.7 becomes 120.
	 */
	public void updateCache(boolean updateCached) {
		this.ensureCache();
		if (updateCached || this.cache.buffer == null) {
            int newWidth = (int) this.getWidth();
            int newHeight = (int) this.getHeight();
            this.cache.prepareBuffer(this, newWidth, newHeight, this.cacheHolder);
            // State 1 makes the nested drawContent below call draw instead of blitting the stale
            // buffer or re-entering updateCache.
            this.cache.state = 1;
            // The padding shift places the content inside the buffer's padding margin; it is
            // undone after drawing so the buffer canvas is left as it was found.
            this.cache.canvas.translate(this.cache.paddingLeft, this.cache.paddingTop);
            this.drawContent(this.cache.canvas);
            this.cache.canvas.translate(-this.cache.paddingLeft, -this.cache.paddingTop);
        }

		// Reached on both paths, so the cache counts as ready even when nothing was redrawn.
		this.cache.state = 3;
	}
	
	@Override
	public final void onRemoved() {
		super.onRemoved();
		this.onRelease();
		if(this.cache != null) {
			this.cache.release();
			this.cache = null;
		}
		this.screen = null;
		this.parent = null;
	}
	
	/**
	 * Empty hook for subclasses, called from onRemoved.
	 */
	public void onRelease() {}

	public float getCenterX() {
		// Centre in parent coordinates, e.g. x 10 and width 100 give 60.
		return this.getX() + this.width / 2.0F;
	}
	
	public float getCenterY() {
		return this.getY() + this.height / 2.0F;
	}

	public GameView getHostView() {
		// Resolved through screen on each call; nothing is stored.
		return this.screen.getView();
	}

	public Context getContext() {
		return this.screen.getView().getContext();
	}

	public Resources getResources() {
		return this.screen.getView().getContext().getResources();
	}

    public ScreenActivity getHostActivity() {
        return this.screen.getHostActivity();
    }

}
