/*
 * Thin wrapper over an Android MotionEvent that adds running totals of the offsets applied to it.
 * Most methods read straight through to the wrapped event, and setAction and offset change that
 * event in place.
 */
package app.screen;

import android.view.MotionEvent;

public class TouchEvent {
    private MotionEvent event;
	private float totalDx;
	private float totalDy;

    private TouchEvent() {
        this.totalDy = 0.0f;
    }

    public TouchEvent(MotionEvent event) {
        this.totalDy = 0.0f;
        this.event = event;
    }

    public int getPointerId(int index) {
        return this.event.getPointerId(index);
    }

    /**
     * MotionEvent.obtain gives the copy its own event, so offsetting it leaves the original alone;
     * the copy's offset totals start at zero.
     */
    public TouchEvent copy() {
        TouchEvent copy = new TouchEvent();
        copy.event = MotionEvent.obtain(this.event);
        return copy;
    }

    /**
     * Shifts the reported coordinates and adds to the running totals, so repeated offsets
     * accumulate.
     */
    public void offset(float offsetX, float offsetY) {
        this.totalDx += offsetX;
        this.totalDy += offsetY;
        this.event.offsetLocation(offsetX, offsetY);
    }

    public int getAction() {
        return this.event.getAction();
    }

    /**
     * Changes the wrapped MotionEvent itself, so every holder of this TouchEvent sees the new
     * action; ForwardingTouchListener uses this to replay a release as a tap.
     */
    public void setAction(int action) {
        this.event.setAction(action);
    }

    public float getX() {
        return this.event.getX();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public float getY() {
        return this.event.getY();
    }

    @Override
    public String toString() {
        return this.event.toString();
    }
}
