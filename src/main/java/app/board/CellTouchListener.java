/*
 * Turns touches on one board cell into either a pan of the board or a toggle of one of the cell's
 * sides. A down event inside the cell plus its insets records the start point. Move events that
 * pass the owner's slop pan the board by the offset from that start. An up event with no movement
 * picks the side nearest the touch, toggles it and notifies the host activity. The fields carry
 * state from the down event across the later events of the same gesture.
 */
package app.board;

import android.view.MotionEvent;

import app.screen.Node;
import app.screen.TouchEvent;
import app.screen.TouchHandler;

import us.kp.slitherlink.puzzle.Activity_Main;

class CellTouchListener implements TouchHandler {

	final CellView owner;
	int touchAction;
	float touchX, touchY;
	float downX, downY;
	float[] distances = new float[4];
	int nearestSide = -1;
	float nearestDistance = 0f;
	boolean moved = false;

	CellTouchListener(CellView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(Node node, TouchEvent event) {
		boolean event_handled = false;
		touchX = event.getX();
		touchY = event.getY();
		touchAction = event.getAction();

		if (touchAction == MotionEvent.ACTION_DOWN) {

			// Insets extend the hit area past the cell's own bounds, so a touch slightly outside
			// the cell still starts a gesture.
			if (touchX > -owner.insetLeft
					&& touchX < owner.cellWidth + owner.insetRight
					&& touchY > -owner.insetTop
					&& touchY < owner.cellHeight + owner.insetBottom) {
				moved = false;
				downX = touchX;
				downY = touchY;
				event_handled = true;
			}

		} else if (touchAction == MotionEvent.ACTION_MOVE) {

			// Once the touch has moved past the slop, pan the board by the
			// drag offset.
			if (!moved && Math.abs(touchX - downX) < owner.touchSlop
					&& Math.abs(touchY - downY) < owner.touchSlop) {
				// Not yet moved.
			} else {
				moved = true;
				owner.game.board.pan((touchX - downX), (touchY - downY));
			}
			event_handled = true;

		} else if (touchAction == MotionEvent.ACTION_UP) {

			if (!moved) {
				// Distances to the top, bottom, left and right edges follow CellView's side
				// indices. A tap at (5, 40) in a 50x50 cell gives 40, 10, 5, 45, so left (2) wins;
				// on a tie the strict < keeps the lower index.
				distances[0] = Math.abs(touchY);
				distances[1] = Math.abs(owner.getHeight() - touchY);
				distances[2] = Math.abs(touchX);
				distances[3] = Math.abs(owner.getWidth() - touchX);
				nearestDistance = Float.MAX_VALUE;
				nearestSide = -1;

				for (int edge = 0; edge < distances.length; edge++) {
					if (distances[edge] < nearestDistance) {
						nearestDistance = distances[edge];
						nearestSide = edge;
					}
				}

				// Only a side whose state changed is sent to the board, but the activity hears of
				// every still tap.
				if (owner.toggleEdge(nearestSide)) {
					owner.game.board.placeEdge(owner.cellRow, owner.cellCol,
							nearestSide, owner.edgeState[nearestSide]);
				}
				((Activity_Main) owner.getHostActivity()).onCellTapped();
			}
			event_handled = true;
		}
		return event_handled;
	}
}
