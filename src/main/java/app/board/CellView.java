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
	float width2, height2;
	public int clue = -1;
	// Indexed by side (0 top, 1 bottom, 2 left, 3 right); state 0 empty, 1 line, 2 cross.
	int[] edgeState, edgeTurn;
	public boolean highlighted2 = false;
	public boolean clueHidden = false;
	public float insetLeft = 0, insetRight = 0, insetTop = 0, insetBottom = 0;
	boolean clueMatched = false;
	public float lineWidth = 1f;
	public float markStrokeWidth = 1f, dotRadius = 1f;

	public CellView(Screen screen, float width, float height, int cellRow,
			int cellCol) {
		super(screen, width, height);
		game = (GameScreen) screen;
		touchSlop = AppUtil.dpToPx(getContext(), 10);
		this.cellRow = cellRow;
		this.cellCol = cellCol;
		width2 = width;
		height2 = height;
		edgeState = new int[4];
		edgeTurn = new int[4];
		setTouchHandler(new CellTouchListener(this));
	}

	public int countDrawnEdges() {
		int edgesDrawn = 0;

		for (int edgeIndex = 0; edgeIndex < edgeState.length; edgeIndex++) {
			if (edgeState[edgeIndex] == 1) {
				edgesDrawn++;
			}
		}
		return edgesDrawn;
	}

	public void replaceEdgeTurn(int turn1, int turn2) {

		for (int edgeIndex = 0; edgeIndex < edgeState.length; edgeIndex++) {
			if (edgeTurn[edgeIndex] == turn1) {
				if (turn2 != -1) {
					edgeTurn[edgeIndex] = turn2;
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
		canvas.drawRect(0, 0, width2, height2, defaultPaint);
		defaultPaint.setStyle(Style.STROKE);
		defaultPaint.setColor(0xCCAAF0FF);
		defaultPaint.setStrokeWidth(width2 / 60);
		canvas.drawRect(0, 0, width2, height2, defaultPaint);

		if (clue >= 0 && !clueHidden) {
			if (countDrawnEdges() <= clue) {
				if (clueMatched) {
					drawCenteredText(canvas, clue + "", height2 * 4 / 8, 0xFFAAAAAA);
				} else {
					drawCenteredText(canvas, clue + "", height2 * 4 / 8, 0xFF000000);
				}
			} else {
				drawCenteredTextStyled(canvas, clue + "", height2 * 4 / 7,
						0xFFFF0000, true);
			}

			if (highlighted2) {
				defaultPaint.setStyle(Style.STROKE);
				defaultPaint.setColor(0xFFFFBB66);
				defaultPaint.setStrokeWidth(width2 / 16);
				canvas.drawCircle(width2 / 2, height2 / 2, width2 * 0.35f,
						defaultPaint);
			}
		}

		for (int side = 0; side < 4; side++) {
			if (edgeState[side] == 1) {
				drawEdge(canvas, side, edgeTurn[side], 1, false, 255);
			} else if (edgeState[side] == 2) {
				drawCross(canvas, side, edgeTurn[side], 1, 255);
			}
		}

		defaultPaint.setStyle(Style.FILL);
		defaultPaint.setColor(0xFF000000);
		canvas.drawCircle(0, 0, dotRadius, defaultPaint);
		canvas.drawCircle(width2, 0, dotRadius, defaultPaint);
		canvas.drawCircle(0, height2, dotRadius, defaultPaint);
		canvas.drawCircle(width2, height2, dotRadius, defaultPaint);
	}

	public void drawCross(Canvas canvas, int side, int color, float scale,
			int alpha) {
		defaultPaint.setStyle(Style.STROKE);
		defaultPaint.setColor(color);
		defaultPaint.setStrokeWidth(markStrokeWidth * scale);
		defaultPaint.setStrokeCap(Cap.ROUND);
		defaultPaint.setAlpha(alpha);
		float cx = 0, cy = 0;
		float crossSize = width2 / 6;

		if (side == 0) {
			cx = width2 / 2;
			cy = 0;
		} else if (side == 1) {
			cx = width2 / 2;
			cy = height2;
		} else if (side == 2) {
			cx = 0;
			cy = height2 / 2;
		} else if (side == 3) {
			cx = width2;
			cy = height2 / 2;
		}
		canvas.drawLine(cx - crossSize / 2, cy - crossSize / 2, cx + crossSize
				/ 2, cy + crossSize / 2, defaultPaint);
		canvas.drawLine(cx - crossSize / 2, cy + crossSize / 2, cx + crossSize
				/ 2, cy - crossSize / 2, defaultPaint);
		defaultPaint.setStrokeCap(Cap.BUTT);
	}

	public void drawEdge(Canvas canvas, int side, int color, float scale,
			boolean dots, int alpha) {
		defaultPaint.setStyle(Style.STROKE);
		defaultPaint.setStrokeWidth(lineWidth * scale);
		defaultPaint.setColor(color);
		defaultPaint.setStrokeCap(Cap.ROUND);
		defaultPaint.setAlpha(alpha);

		if (side == 0) {
			canvas.drawLine(0, 0, width2, 0, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(0, 0, dotRadius, defaultPaint);
				canvas.drawCircle(width2, 0, dotRadius, defaultPaint);
			}
		} else if (side == 1) {
			canvas.drawLine(0, height2, width2, height2, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(0, height2, dotRadius, defaultPaint);
				canvas.drawCircle(width2, height2, dotRadius, defaultPaint);
			}
		} else if (side == 2) {
			canvas.drawLine(0, 0, 0, height2, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(0, 0, dotRadius, defaultPaint);
				canvas.drawCircle(0, height2, dotRadius, defaultPaint);
			}
		} else if (side == 3) {
			canvas.drawLine(width2, 0, width2, height2, defaultPaint);
			if (dots) {
				defaultPaint.setStyle(Style.FILL);
				defaultPaint.setColor(0xFF000000);
				canvas.drawCircle(width2, 0, dotRadius, defaultPaint);
				canvas.drawCircle(width2, height2, dotRadius, defaultPaint);
			}
		}
		defaultPaint.setStrokeCap(Cap.BUTT);
	}

	public void drawEdgeDot(Canvas canvas, int side, int color, int alpha) {
		defaultPaint.setStyle(Style.FILL);
		defaultPaint.setColor(color);
		defaultPaint.setAlpha(alpha);
		float cx = 0, cy = 0;

		if (side == 0) {
			cx = width2 / 2;
			cy = 0;
		} else if (side == 1) {
			cx = width2 / 2;
			cy = height2;
		} else if (side == 2) {
			cx = 0;
			cy = height2 / 2;
		} else if (side == 3) {
			cx = width2;
			cy = height2 / 2;
		}
		canvas.drawCircle(cx, cy, width2 / 8, defaultPaint);
	}

	public boolean toggleEdge(int side) {
		boolean changed = false;
		int color = game.currentColor();

		if (edgeState[side] == 0 || edgeTurn[side] == color) {
			edgeState[side]++;
			edgeTurn[side] = color;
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
		width2 = width;
		lineWidth = width2 / 16;
		markStrokeWidth = lineWidth / 2;
		dotRadius = lineWidth / 2;
	}

	public boolean hasEdgeTurn(int turn) {
		boolean has = false;

		for (int i = 0; i < edgeState.length; i++) {
			if (edgeState[i] != 0) {
				if (edgeTurn[i] == turn) {
					has = true;
					break;
				}
			}
		}

		return has;
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		height2 = height;
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		width2 = width;
		height2 = height;
		lineWidth = width2 / 16;
		markStrokeWidth = lineWidth / 2;
		dotRadius = lineWidth / 2;
	}

	public void reset() {

		for (int i = 0; i < edgeState.length; i++) {
			edgeState[i] = 0;
		}
		highlighted2 = false;
		clue = -1;
		clueMatched = false;
	}

	public void updateClueMatch() {
		if (countDrawnEdges() == clue) {
			clueMatched = true;
		} else {
			clueMatched = false;
		}
	}
}
