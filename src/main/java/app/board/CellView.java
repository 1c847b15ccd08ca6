/*
 * Draws one puzzle cell and holds the state of its four sides. Each side has a state (0 empty, 1
 * line, 2 cross) and a color; toggleEdge cycles the state when the touch listener reports a tap,
 * and draw paints the background, clue, hint ring, side marks and corner dots from those arrays.
 * The clue turns gray once updateClueMatch finds the line count equal to it, and red when lines
 * exceed it. setWidth and setSize recompute the stroke widths that draw uses.
 */
package app.board;

import app.menu.GameScreen;
import app.screen.CanvasView;
import app.screen.Screen;
import app.support.AppUtil;

import android.graphics.Canvas;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;

public class CellView extends CanvasView {

	public static float scale = 1.0F;

	GameScreen game;
	float touchSlop;
	int cellRow, cellCol;
	float cellWidth, cellHeight;
	/**
	 * A negative clue means none; draw shows only clues of 0 or more.
	 */
	public int clue = -1;
	// Indexed by side (0 top, 1 bottom, 2 left, 3 right); state 0 empty, 1 line, 2 cross.
	int[] edgeState, edgeColor;
	public boolean hinted = false;
	public boolean clueHidden = false;
	/**
	 * Extra hit area around the cell, read by the touch listener's down test.
	 */
	public float insetLeft = 0, insetRight = 0, insetTop = 0, insetBottom = 0;
	boolean clueMatched = false;
	public float lineWidth = 1f;
	public float markStrokeWidth = 1f, dotRadius = 1f;

	public CellView(Screen screen, float width, float height, int cellRow,
			int cellCol) {
		super(screen, width, height);
		game = (GameScreen) screen;
		// Drag distance, 10 dp in pixels, that the touch listener must reach before it treats the
		// gesture as a pan.
		touchSlop = AppUtil.dpToPx(getContext(), 10);
		this.cellRow = cellRow;
		this.cellCol = cellCol;
		cellWidth = width;
		cellHeight = height;
		edgeState = new int[4];
		edgeColor = new int[4];
		setTouchHandler(new CellTouchListener(this));
	}

	/**
	 * Counts only sides in state 1; crosses don't count toward the clue.
	 */
	public int countDrawnEdges() {
		int edgesDrawn = 0;

		for (int edgeIndex = 0; edgeIndex < edgeState.length; edgeIndex++) {
			if (edgeState[edgeIndex] == 1) {
				edgesDrawn++;
			}
		}
		return edgesDrawn;
	}

	/**
	 * Recolors each side whose color is oldColor; a newColor of -1 instead clears those sides to
	 * empty and leaves their stored color as it was.
	 */
	public void replaceEdgeColor(int oldColor, int newColor) {

		for (int edgeIndex = 0; edgeIndex < edgeState.length; edgeIndex++) {
			if (edgeColor[edgeIndex] == oldColor) {
				if (newColor != -1) {
					edgeColor[edgeIndex] = newColor;
				} else {
					edgeState[edgeIndex] = 0;
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		defaultPaint.setStyle(Style.FILL);
		defaultPaint.setColor(0xFFFFF8F0);
		canvas.drawRect(0, 0, cellWidth, cellHeight, defaultPaint);
		defaultPaint.setStyle(Style.STROKE);
		defaultPaint.setColor(0xCCAAF0FF);
		defaultPaint.setStrokeWidth(cellWidth / 60);
		canvas.drawRect(0, 0, cellWidth, cellHeight, defaultPaint);

		if (clue >= 0 && !clueHidden) {
			// At or below the clue the number is gray when matched and black otherwise; above it
			// the number is red, bold and larger (4/7 rather than 4/8 of the height).
			if (countDrawnEdges() <= clue) {
				if (clueMatched) {
					drawCenteredText(canvas, clue + "", cellHeight * 4 / 8, 0xFFAAAAAA);
				} else {
					drawCenteredText(canvas, clue + "", cellHeight * 4 / 8, 0xFF000000);
				}
			} else {
				drawCenteredTextStyled(canvas, clue + "", cellHeight * 4 / 7,
						0xFFFF0000, true);
			}

			// The hint ring is only drawn when the clue itself is shown.
			if (hinted) {
				defaultPaint.setStyle(Style.STROKE);
				defaultPaint.setColor(0xFFFFBB66);
				defaultPaint.setStrokeWidth(cellWidth / 16);
				canvas.drawCircle(cellWidth / 2, cellHeight / 2, cellWidth * 0.35f,
						defaultPaint);
			}
		}

		for (int side = 0; side < 4; side++) {
			if (edgeState[side] == 1) {
				drawEdge(canvas, side, edgeColor[side], 1, false, 255);
			} else if (edgeState[side] == 2) {
				drawCross(canvas, side, edgeColor[side], 1, 255);
			}
		}

		// Corner dots come last so they sit over the line ends.
		defaultPaint.setStyle(Style.FILL);
		defaultPaint.setColor(0xFF000000);
		canvas.drawCircle(0, 0, dotRadius, defaultPaint);
		canvas.drawCircle(cellWidth, 0, dotRadius, defaultPaint);
		canvas.drawCircle(0, cellHeight, dotRadius, defaultPaint);
		canvas.drawCircle(cellWidth, cellHeight, dotRadius, defaultPaint);
	}

	/**
	 * Centers an X a sixth of the cell width across on the side's midpoint; any side outside 0 to
	 * 3 leaves it at the top-left corner. The cap goes back to BUTT because defaultPaint is shared
	 * by all drawing here.
	 */
	public void drawCross(Canvas canvas, int side, int color, float scale,
			int alpha) {
		defaultPaint.setStyle(Style.STROKE);
		defaultPaint.setColor(color);
		defaultPaint.setStrokeWidth(markStrokeWidth * scale);
		defaultPaint.setStrokeCap(Cap.ROUND);
		defaultPaint.setAlpha(alpha);
		float cx = 0, cy = 0;
		float crossSize = cellWidth / 6;

		if (side == 0) {
			cx = cellWidth / 2;
			cy = 0;
		} else if (side == 1) {
			cx = cellWidth / 2;
			cy = cellHeight;
		} else if (side == 2) {
			cx = 0;
			cy = cellHeight / 2;
		} else if (side == 3) {
			cx = cellWidth;
			cy = cellHeight / 2;
		}
		canvas.drawLine(cx - crossSize / 2, cy - crossSize / 2, cx + crossSize
				/ 2, cy + crossSize / 2, defaultPaint);
		canvas.drawLine(cx - crossSize / 2, cy + crossSize / 2, cx + crossSize
				/ 2, cy - crossSize / 2, defaultPaint);
		defaultPaint.setStrokeCap(Cap.BUTT);
	}

	/**
	 * With dots set, the side's two end dots are redrawn in black over the line's round caps. A
	 * side outside 0 to 3 draws nothing but still changes the paint.
	 */
	public void drawEdge(Canvas canvas, int side, int color, float scale,
			boolean dots, int alpha) {
		defaultPaint.setStyle(Style.STROKE);
		defaultPaint.setStrokeWidth(lineWidth * scale);
		defaultPaint.setColor(color);
		defaultPaint.setStrokeCap(Cap.ROUND);
		defaultPaint.setAlpha(alpha);

		if (side == 0) {
			canvas.drawLine(0, 0, cellWidth, 0, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(0, 0, dotRadius, defaultPaint);
				canvas.drawCircle(cellWidth, 0, dotRadius, defaultPaint);
			}
		} else if (side == 1) {
			canvas.drawLine(0, cellHeight, cellWidth, cellHeight, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(0, cellHeight, dotRadius, defaultPaint);
				canvas.drawCircle(cellWidth, cellHeight, dotRadius, defaultPaint);
			}
		} else if (side == 2) {
			canvas.drawLine(0, 0, 0, cellHeight, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(0, 0, dotRadius, defaultPaint);
				canvas.drawCircle(0, cellHeight, dotRadius, defaultPaint);
			}
		} else if (side == 3) {
			canvas.drawLine(cellWidth, 0, cellWidth, cellHeight, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(cellWidth, 0, dotRadius, defaultPaint);
				canvas.drawCircle(cellWidth, cellHeight, dotRadius, defaultPaint);
			}
		}
		defaultPaint.setStrokeCap(Cap.BUTT);
	}

	/**
	 * Fills a circle with a radius of an eighth of the cell width at the side's midpoint.
	 */
	public void drawEdgeDot(Canvas canvas, int side, int color, int alpha) {
		defaultPaint.setStyle(Style.FILL);
		defaultPaint.setColor(color);
		defaultPaint.setAlpha(alpha);
		float cx = 0, cy = 0;

		if (side == 0) {
			cx = cellWidth / 2;
			cy = 0;
		} else if (side == 1) {
			cx = cellWidth / 2;
			cy = cellHeight;
		} else if (side == 2) {
			cx = 0;
			cy = cellHeight / 2;
		} else if (side == 3) {
			cx = cellWidth;
			cy = cellHeight / 2;
		}
		canvas.drawCircle(cx, cy, cellWidth / 8, defaultPaint);
	}

	/**
	 * An empty side, or one already in the current color, steps 0 to 1 to 2 to 0 and takes the
	 * current color. A side in another color is left alone and false is returned, so the caller
	 * skips placeEdge; a red line tapped while blue is current stays a red line.
	 */
	public boolean toggleEdge(int side) {
		boolean changed = false;
		int color = game.currentColor();

		if (edgeState[side] == 0 || edgeColor[side] == color) {
			edgeState[side]++;
			edgeColor[side] = color;
			if (edgeState[side] > 2) {
				edgeState[side] = 0;
			}
			changed = true;
		}
		return changed;
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		cellWidth = width;
		// Strokes follow width: a 64 px cell gives 4 px lines and 2 px crosses and dots.
		lineWidth = cellWidth / 16;
		markStrokeWidth = lineWidth / 2;
		dotRadius = lineWidth / 2;
	}

	public boolean hasEdgeColor(int color) {
		boolean has = false;

		for (int i = 0; i < edgeState.length; i++) {
			if (edgeState[i] != 0) {
				if (edgeColor[i] == color) {
					has = true;
					break;
				}
			}
		}

		return has;
	}

	@Override
	public void setHeight(float height) {
		// Stroke widths follow width only, so changing the height leaves them as they were.
		super.setHeight(height);
		cellHeight = height;
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		cellWidth = width;
		cellHeight = height;
		lineWidth = cellWidth / 16;
		markStrokeWidth = lineWidth / 2;
		dotRadius = lineWidth / 2;
	}

	/**
	 * Empties all sides and clears the clue and hint; colors and clueHidden are kept.
	 */
	public void reset() {

		for (int i = 0; i < edgeState.length; i++) {
			edgeState[i] = 0;
		}
		hinted = false;
		clue = -1;
		clueMatched = false;
	}

	/**
	 * Must run after sides change for the gray matched clue to update; a clue of -1 never matches,
	 * since the count is at least 0.
	 */
	public void updateClueMatch() {
		if (countDrawnEdges() == clue) {
			clueMatched = true;
		} else {
			clueMatched = false;
		}
	}
}
