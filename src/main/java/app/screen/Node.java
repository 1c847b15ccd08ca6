/*
 * Base for every element in the screen tree. It holds a position relative to its parent group,
 * enabled, listening and paused flags, and touch logic that tracks one active pointer. handleTouch
 * sends an event to a custom TouchHandler when one is set; otherwise it uses a built-in tap
 * recognizer that fires the TapListener when a pointer goes down and up inside the node's bounds
 * without leaving them. Subclasses supply size through the abstract getters and setters. Absolute
 * positions are found by walking parent links up to a given ancestor.
 */
package app.screen;

import android.util.Log;
import android.view.MotionEvent;

public abstract class Node
{
    /**
     * Set by GroupWidget when this node is added; null for a root or a node never added.
     */
    protected GroupWidget parent;

    private TapListener tapListener;
    private TouchHandler touchHandler;
    private ActiveCheck activeCheck;

    /**
     * Position in the parent's coordinate space; ChildTouchDispatcher subtracts it to make events
     * local before calling handleTouch.
     */
    float posX = 0;
    float posY = 0;

    private boolean listening = false;
    /**
     * Id of the tracked pointer, or -1 when none. Only a down event can start tracking.
     */
    private int activePointer = -1;
    boolean enabled = true;
    boolean highlighted = false;
    private boolean logEvents = false;
    private boolean pointerDown = false;
    private boolean pinned = false;
    boolean destroyed = false;
    private boolean paused = false;

    /**
     * Working values of the current handleTouch call, held in fields.
     */
    int action = 0;
    boolean handled = false;
    int pointerIndex = 0;

    public float getAbsoluteX(GroupWidget ancestor)
    {
        return getAbsoluteX(ancestor, 0);
    }

    /**
     * Adds each node's position while climbing parents until the parent is ancestor. Example: a
     * node at x 5 in group G at x 20, where G's parent is R, gives getAbsoluteX(R) = 25. Returns
     * -1 when the chain ends without meeting ancestor. Because parent is compared first, a null
     * ancestor yields the offset up to the top node.
     */
    public float getAbsoluteX(GroupWidget ancestor, float relativeX)
    {
        if (ancestor == this.parent) {
            return this.posX + relativeX;
        } else if (this.parent != null) {
            return this.parent.getAbsoluteX(ancestor, this.posX + relativeX);
        } else {
            return -1.0F;
        }
    }

    public void setX(float x)
    {
        posX = x;
    }

    public void setCenter(float x, float y)
    {
        // Example: with width 40, setCenter(100, y) puts x at 80.
        setX(x - (getWidth() / 2.0F));
        setY(y - (getHeight() / 2.0F));
    }

    public void logAction(int action)
    {
        Log.v("avery", this.toString() + " (" + action + ")");
    }

    public void notifyTap(Node node)
    {
        if (tapListener != null)
        {
            tapListener.onTap(node);
        }
    }

    public boolean handleTouch(Node node, TouchEvent event)
    {
        if ((!listening) || (!enabled))
            return false;

        // ACTION_MASK strips the pointer-index bits, leaving the action type.
        action = (event.getAction() & MotionEvent.ACTION_MASK);

        // With no tracked pointer, only down events get through, so moves and ups from gestures
        // that began elsewhere are refused.
        if ((action != MotionEvent.ACTION_DOWN) && (action != MotionEvent.ACTION_POINTER_DOWN) && (activePointer == -1))
        {
            return false;
        }

        if (touchHandler != null)
        {
            // The handler decides the result; the code below only updates pointer tracking from
            // it.
            handled = touchHandler.onTouch(node, event);

            if ((handled) && (logEvents))
            {
                logAction(action);
            }

            // A handled primary down starts tracking the id of pointer 0, unless a pointer is
            // already tracked.
            if (action == MotionEvent.ACTION_DOWN)
            {
                if ((handled) && (activePointer == -1))
                {
                    activePointer = event.getPointerId(0);
                    pointerDown = true;
                }
            }
            else if (action == MotionEvent.ACTION_POINTER_DOWN)
            {
                if ((handled) && (activePointer == -1))
                {
                    // For a secondary pointer, its index is packed in the action bits and is
                    // converted to a stable pointer id.
                    pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
                    activePointer = event.getPointerId(pointerIndex);
                    pointerDown = true;
                }
            }
            else if (action == MotionEvent.ACTION_MOVE)
            {
                // A move the handler declines ends tracking.
                if ((!handled) && (activePointer != -1))
                {
                    resetPointer(true);
                    pointerDown = false;
                }
            }
            else if (action == MotionEvent.ACTION_UP)
            {
                resetPointer(true);
                pointerDown = false;
            }
            else if (action == MotionEvent.ACTION_POINTER_UP)
            {
                pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);

                if (activePointer == event.getPointerId(pointerIndex))
                {
                    resetPointer(false);
                    pointerDown = true;
                }
            }
            else if (action == MotionEvent.ACTION_CANCEL)
            {
                resetPointer(true);
                pointerDown = false;
            }

            return handled;
        }

        // The tap path runs only when no touch handler is set, and a paused node ignores taps.
        if ((tapListener != null) && (!paused))
        {
            // Event coordinates are local here because the dispatcher has offset them. A down
            // inside the bounds starts tracking and claims the event.
            if ((action == MotionEvent.ACTION_DOWN) && (containsPoint(event.getX(), event.getY())))
            {
                activePointer = event.getPointerId(0);
                pointerDown = true;
                return true;
            }

            if (action == MotionEvent.ACTION_MOVE)
            {
                // Leaving the bounds ends tracking, so the matching up is later refused at the
                // tracked-pointer check and no tap fires.
                if (!containsPoint(event.getX(), event.getY()))
                {
                    resetPointer(true);
                    pointerDown = false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                // Reaching an up with a tracked pointer means the pointer never left the bounds,
                // so the tap fires.
                if (action == MotionEvent.ACTION_UP)
                {
                    resetPointer(true);
                    tapListener.onTap(node);
                    pointerDown = false;
                    return true;
                }

                if (action == MotionEvent.ACTION_CANCEL)
                {
                    resetPointer(true);
                    pointerDown = false;
                    return false;
                }
            }
        }

        return false;
    }

    public abstract float getIntrinsicHeight();

    public abstract float getIntrinsicWidth();

    public float getAbsoluteY(GroupWidget ancestor)
    {
        return getAbsoluteY(ancestor, 0.0F);
    }

    public float getAbsoluteY(GroupWidget ancestor, float relativeY)
    {
        if (ancestor == this.parent) {
            return this.posY + relativeY;
        } else if (this.parent != null) {
            return this.parent.getAbsoluteY(ancestor, this.posY + relativeY);
        } else {
            return -1.0F;
        }
    }

    public void setY(float y)
    {
        posY = y;
    }

    public void translate(float x, float y)
    {
        posX += x;
        posY += y;
    }

    public void setEnabled(boolean flag)
    {
        enabled = flag;
    }

    public float getX()
    {
        return posX;
    }

    public abstract void setWidth(float width);

    public void setHighlighted(boolean flag)
    {
        highlighted = flag;
    }

    public void setPosition(float x, float y)
    {
        setX(x);
        setY(y);
    }

    public float getY()
    {
        return posY;
    }

    public void resetPointer(boolean force)
    {
        if (force)
        {
            activePointer = -1;
        }
    }

    public abstract void setHeight(float height);

    public boolean containsPoint(float x, float y)
    {
        // Half-open bounds in local coordinates. Example: with width 50, x 49.9 is inside and 50
        // is outside.
        return (x >= 0.0F) && (x < getWidth()) && (y >= 0.0F) && (y < getHeight());
    }

    public abstract float getWidth();

    public abstract float getHeight();

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isActive()
    {
        // Without an ActiveCheck a node is never active.
        return activeCheck != null && activeCheck.check();
    }

    /**
     * If a pointer is down, a synthetic ACTION_CANCEL at (0, 0) is fed through handleTouch, so the
     * handler or tap path clears its own state. The node argument is null, so handlers see no node
     * for this event.
     */
    public void cancelPointer()
    {
        if (pointerDown)
        {
            MotionEvent event = MotionEvent.obtain(1L, 1L, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0.0F, 0.0F, 0, 0);
            handleTouch(null, new TouchEvent(event));
        }
        else
        {
            resetPointer(true);
            pointerDown = false;
        }
    }

    public void enableTouch()
    {
        // Listening is turned on, and if no listener exists a no-op one is installed, so the tap
        // path claims touches inside the bounds even with nothing to run.
        setListening(true);

        if (tapListener == null)
        {
            tapListener = new NoOpTapListener(this);
        }
    }

    public boolean isPointerDown()
    {
        return pointerDown;
    }

    public void destroy()
    {
        // Marks the node for removal. GroupWidget.draw removes destroyed children on its next pass
        // and calls onRemoved; meanwhile the node takes no touches.
        destroyed = true;
        enabled = false;
        listening = false;
    }

    public boolean isPinned()
    {
        return pinned;
    }

    public void onRemoved()
    {
    }

    public ActiveCheck getActiveCheck()
    {
        return activeCheck;
    }

    public void pause()
    {
        paused = true;
    }

    public void resume()
    {
        paused = false;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    public void setTapListener(TapListener listener)
    {
        tapListener = listener;
        listening = true;
    }

    public void setTouchHandler(TouchHandler handler)
    {
        // Both setters also turn listening on. A set touch handler takes priority over any tap
        // listener in handleTouch.
        touchHandler = handler;
        listening = true;
    }
}
