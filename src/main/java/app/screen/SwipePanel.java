/*
 * Scrollable container that slides one content node along a single axis (orientation 0 horizontal,
 * 1 vertical), with a scroll track along the far edge. A drag goes through
 * ForwardingTouchListener, which wraps any handler set on the panel, to the backdrop's
 * PanelDragListener; that listener updates the shared touch, velocity and moved fields and calls
 * scrollBy. Touches on the track go to ThumbTouchListener, which sets targetPosition. Each draw
 * applies a pending targetPosition through setProgress or else advances and decays the fling, and
 * updateShadow keeps the indicator in step with the content.
 */
package app.screen;

import android.graphics.Canvas;
import android.graphics.Color;

public class SwipePanel extends GroupWidget {
    
    /**
     * Pending progress fraction from ThumbTouchListener, applied by the next draw; -1 means
     * nothing is pending.
     */
    float targetPosition;
	/**
	 * 0 scrolls horizontally and 1 vertically.
	 */
	int orientation;
	public float touchSlop;
	float lastX;
	float lastY;
	float downX;
	float downY;
	/**
	 * Per-frame scroll step that draw applies while no pointer is down; set by PanelDragListener
	 * and zeroed when scrollBy hits an edge.
	 */
	float velocityX;
	float velocityY;
	long lastTouchTime;
	private float flingOffsetX;
	private float flingOffsetY;
	private long lastFrameTime;
	/**
	 * Scroll track holding the thumb background and the shadow indicator; it carries
	 * ThumbTouchListener.
	 */
	public GroupWidget track;
	/**
	 * Never added as a child; it only holds the drag handler that ForwardingTouchListener calls.
	 */
	CanvasView backdrop;
	private CanvasView thumb;
	CanvasView shadow;
	/**
	 * Fraction of the track length taken by the indicator, e.g. 0.25 of a 400-long track gives
	 * 100.
	 */
	private float edgeRatio;
	/**
	 * Track thickness; updateLayout enlarges the panel by 1.25 times this to fit the track and a
	 * gap.
	 */
	private float panelSize;
	public float velocityScale;
	boolean shadowEnabled;
	/**
	 * Set by PanelDragListener once a gesture drags past the slop; ForwardingTouchListener reads
	 * it to decide whether a release is a tap.
	 */
	boolean moved;
	Node content;

    /**
     * Fields get defaults first; orientation and edgeRatio are then overwritten from the
     * arguments.
     */
    public SwipePanel(Screen parent, float x, float y, CanvasView content, int orientation, float panelSize, float edgeRatio) {
        super(parent, x, y);
        this.targetPosition = -1;
        this.orientation = 0;
        this.lastX = -1.0f;
        this.lastY = -1.0f;
        this.downX = -1.0f;
        this.downY = -1.0f;
        this.lastTouchTime = 0L;
        this.flingOffsetX = 0.0f;
        this.flingOffsetY = 0.0f;
        this.lastFrameTime = 0L;
        this.velocityScale = 1.0f;
        this.edgeRatio = 0.25f;
        this.shadowEnabled = true;
        this.moved = false;

        // Slop is an eightieth of the smaller screen side, so a 1080 by 1920 screen gives 13.5.
        if (this.screen.getWidth() < this.screen.getHeight()) {
            this.touchSlop = this.screen.getWidth() / 80.0f;
        } else {
            this.touchSlop = this.screen.getHeight() / 80.0f;
        }

        this.content = content;
        this.orientation = orientation;
        this.edgeRatio = edgeRatio;
        this.panelSize = panelSize;
        // A zero or negative track size or ratio turns off indicator painting, though the track is
        // still laid out.
        if (panelSize <= 0.0f || edgeRatio <= 0.0f) {
            this.shadowEnabled = false;
        }
        this.setHighlighted(true);
        this.addChild(content);

        // The backdrop takes the panel's size before updateLayout enlarges it.
        this.backdrop = new PanelBackdrop(this, parent, this.getWidth(), this.getHeight());
        this.backdrop.setTouchHandler(new PanelDragListener(this));

        this.track = new GroupWidget(this.screen, 0.0f, 0.0f);
        this.shadow = new PanelShadow(this, this.screen, 0.0f, 0.0f);
        this.track.setTouchHandler(new ThumbTouchListener(this));
        this.thumb = new PanelThumb(this, this.screen, 0.0f, 0.0f);
        this.track.addChild(this.thumb);
        this.track.addChild(this.shadow);

        this.addChild(this.track);
        // Runs last, once the track, shadow and thumb exist, because it sizes all of them.
        this.updateLayout();
    }

    @Override
    public void setTouchHandler(TouchHandler touchHandler) {
        super.setTouchHandler(new ForwardingTouchListener(this, touchHandler));
    }

	@Override
	public void draw(Canvas canvas) {
		// updateShadow runs after the children are drawn, so the indicator position it sets shows
		// on the following frame.
		super.draw(canvas);
		this.updateShadow();
		// A pending jump from the track takes priority over any fling for this frame.
		if (this.targetPosition == -1.0f) {
            if (!this.isPointerDown()) {
                if (this.velocityX != 0.0f || this.velocityY != 0.0f) {
                    // While a pointer is down the fling is not applied; the drag listener moves
                    // the content instead.
                    this.scrollBy(this.velocityX, this.velocityY);
                    // Decay the fling velocity at most every 50 ms, snapping tiny values to zero
                    if (this.screen.elapsedTime - this.lastFrameTime > 50L) {
                        // Each decay multiplies by 0.95 and truncates toward zero: 30 becomes 28,
                        // then 26, then 24, so slow flings lose at least one pixel per step.
                        this.velocityX = (float) ((int) (this.velocityX * 0.95f));
                        if (this.velocityX > 0.0f && this.velocityX < 1.0f) {
                            this.velocityX = 0.0f;
                        } else if (this.velocityX < 0.0f && this.velocityX > -1.0f) {
                            this.velocityX = 0.0f;
                        }
                        this.velocityY = (float) ((int) (this.velocityY * 0.95f));
                        if (this.velocityY > 0.0f && this.velocityY < 1.0f) {
                            this.velocityY = 0.0f;
                        } else if (this.velocityY < 0.0f && this.velocityY > -1.0f) {
                            this.velocityY = 0.0f;
                        }
                        this.lastFrameTime = this.screen.elapsedTime;
                    }
                }
            }
        } else {
            this.setProgress(this.targetPosition);
            this.targetPosition = -1.0f;
        }
	}

    public void drawHighlight(Canvas canvas, CanvasView view) {
        // White at alpha 100 of 255, laid over whatever is behind the track.
        view.fillRect(canvas, Color.argb(100, 255, 255, 255));
    }

    public void drawShadow(Canvas canvas, CanvasView view) {
        // Grey fill with a one-pixel white outline from strokeRect.
        view.fillRect(canvas, Color.GRAY);
        view.strokeRect(canvas, Color.WHITE, 1.0f);
    }

	/**
	 * Positions the content and the indicator for a progress fraction clamped to 0..1. With a
	 * 400-wide panel, 1000-wide content and a 400-long track with a 100-wide indicator, 0.5 puts
	 * the content at x -300 and the indicator at 150.5.
	 */
	public void setProgress(float progress) {
		if (progress < 0.0f) {
            progress = 0.0f;
        } else if (progress > 1.0f) {
            progress = 1.0f;
        }

		if (this.orientation == 0) {
            this.content.setX((this.getWidth() - this.content.getWidth()) * progress);
            // The indicator ranges from 1 to trackWidth - indicatorWidth, keeping a one-pixel
            // margin at the start.
            this.shadow.setX((this.track.getWidth() - this.shadow.getWidth() - 1.0f) * progress + 1.0f);
        } else if (this.orientation == 1) {
            this.content.setY((this.getHeight() - this.content.getHeight()) * progress);
            this.shadow.setY((this.track.getHeight() - this.shadow.getHeight() - 1.0f) * progress + 1.0f);
        }
	}

	/**
	 * Moves the content by the deltas and then clamps it to the panel; does nothing when the
	 * content fits along the scroll axis.
	 */
	public void scrollBy(float deltaX, float deltaY) {
		if (deltaX != 0.0f || deltaY != 0.0f) {
            if (this.orientation != 0 || !(this.content.getWidth() <= this.getWidth())) {
                if (this.orientation != 1 || !(this.content.getHeight() <= this.getHeight())) {
                    this.content.translate(deltaX, deltaY);
                    // Clamp the content to the panel bounds and stop the fling on hitting an edge
                    if (this.orientation == 0) {
                        if (this.content.getX() > 0.0f) {
                            this.content.translate(-this.content.getX(), 0.0f);
                            if (this.velocityX != 0.0f) {
                                this.velocityX = 0.0f;
                            }
                        } else if (this.content.getIntrinsicWidth() < this.getWidth()) {
                            // The right edge is x plus width: 1000-wide content at x -650 in a
                            // 400-wide panel ends at 350, so it moves 50 right to x -600.
                            this.content.translate(this.getWidth() - this.content.getIntrinsicWidth(), 0.0f);
                            if (this.velocityX != 0.0f) {
                                this.velocityX = 0.0f;
                            }
                        }
                    } else if (this.orientation == 1) {
                        if (this.content.getY() > 0.0f) {
                            this.content.translate(0.0f, -this.content.getY());
                            if (this.velocityY != 0.0f) {
                                this.velocityY = 0.0f;
                            }
                        } else if (this.content.getIntrinsicHeight() < this.getHeight()) {
                            this.content.translate(0.0f, this.getHeight() - this.content.getIntrinsicHeight());
                            if (this.velocityY != 0.0f) {
                                this.velocityY = 0.0f;
                            }
                        }
                    }
                }
            }
        }
	}

	/**
	 * Horizontal case: content 300 high with panelSize 20 gives a 325-high panel, the track at y
	 * 305 and a 5-pixel gap above it.
	 */
	public void updateLayout() {
		if (this.orientation == 0) {
            this.setHeight(this.content.getHeight() + this.panelSize * 1.25f);
        } else if (this.orientation == 1) {
            this.setWidth(this.content.getWidth() + this.panelSize * 1.25f);
        }

		if (this.orientation == 0) {
            this.track.setSize(this.getWidth(), this.panelSize);
            this.shadow.setSize(this.track.getWidth() * this.edgeRatio, this.track.getHeight());
            // Here the track spans the full panel width, so centring gives x 0.
            this.track.setPosition(this.getWidth() / 2.0f - this.track.getWidth() / 2.0f, this.getHeight() - this.track.getHeight());
        } else if (this.orientation == 1) {
            this.track.setSize(this.panelSize, this.getHeight());
            this.shadow.setSize(this.track.getWidth(), this.track.getHeight() * this.edgeRatio);
            this.track.setPosition(this.getWidth() - this.track.getWidth(), this.getHeight() / 2.0f - this.track.getHeight() / 2.0f);
        }

		// The thumb background covers the whole track.
		this.thumb.setSize(this.track.getWidth(), this.track.getHeight());
	}

	/**
	 * Inverse of setProgress, deriving the indicator position from the content's current position.
	 * Content at x -300, 1000 wide in a 400-wide panel, maps to 0.5 and an indicator x of 150.5.
	 */
	public void updateShadow() {
		// Content that fits is pinned to the start, undoing any earlier scroll, and the indicator
		// sits at its first position.
		if (this.orientation == 0 && this.content.getWidth() <= this.getWidth()) {
            this.content.setX(0.0f);
            this.shadow.setX(1.0f);
        } else if (this.orientation == 1 && this.content.getHeight() <= this.getHeight()) {
            this.content.setY(0.0f);
            this.shadow.setY(1.0f);
        } else if (this.orientation == 0) {
            this.shadow.setX(this.content.getX() / -(this.content.getWidth() - this.getWidth()) * (this.track.getWidth() - this.shadow.getWidth() - 1.0f) + 1.0f);
        } else if (this.orientation == 1) {
            this.shadow.setY(this.content.getY() / -(this.content.getHeight() - this.getHeight()) * (this.track.getHeight() - this.shadow.getHeight() - 1.0f) + 1.0f);
        }
	}
}
