/*
 * Container node that keeps an ordered list of child views and draws them in list order. Touches
 * go through a dispatcher that walks the same list from the end, so later children are drawn on
 * top and are also hit first. Children can be placed by hand or stacked into a column or row with
 * an alignment, and the group then sizes itself to fit. When autoResize is set, changing the
 * group's width or height scales every child's size and position by the same ratio. Destroyed
 * children are dropped while drawing, and releasing the group notifies and removes each remaining
 * child.
 */
package app.screen;

import android.graphics.Canvas;

import java.util.ArrayList;

public class GroupWidget extends CanvasView
{
    /**
     * When true, setWidth and setHeight rescale each child's size and position by the ratio of the
     * new dimension to the old one.
     */
    public boolean autoResize = false;
    private boolean layoutLocked = false;

    float offsetX = 0.0f;
    float offsetY = 0.0f;

    /**
     * currentChild, childCount and drawIndex are the draw loop's working state; they are held in
     * fields and reset at the start of every draw.
     */
    CanvasView currentChild = null;
    int childCount = 0;
    private int drawIndex;

    /**
     * This is the draw order; touch dispatch reads it back to front. It is a raw list, so entries
     * are cast to CanvasView or Node when read.
     */
    ArrayList children = new ArrayList();

    public GroupWidget(Screen screen, float width, float height)
    {
        super(screen, width, height);
        setListening(true);
        // Setting the dispatcher also turns listening on, so touches on the group are offered to
        // its children.
        setTouchHandler(new ChildTouchDispatcher(this));
    }

//region Static Helpers

    public static GroupWidget createColumn(Screen screen, CanvasView[] children, float startX, float startY, float alignmentOffset, int align)
    {
        // The group starts at zero size so that the final setSize in layoutColumn assigns the
        // computed size directly instead of taking the rescaling branch of setWidth/setHeight.
        GroupWidget group = new GroupWidget(screen, 0.0F, 0.0F);
        group.layoutColumn(children, startX, startY, alignmentOffset, align, false);
        return group;
    }

    public static GroupWidget createRow(Screen screen, CanvasView[] children, float startX, float startY, float alignmentOffset, int align)
    {
        GroupWidget group = new GroupWidget(screen, 0.0F, 0.0F);
        group.layoutRow(children, startX, startY, alignmentOffset, align, false);
        return group;
    }

//endregion

//region Children

    public void addChild(CanvasView child)
    {
        // A pinned last child stays last: a new child is inserted just before it, so the pinned
        // one keeps drawing on top and receiving touches first. Example: with [A, P] and P pinned,
        // adding B gives [A, B, P]. Only the last entry is checked.
        child.parent = this;

        if ((children.size() > 0) && (((CanvasView)children.get(children.size() - 1)).isPinned()))
        {
            children.add(children.size() - 1, child);
        }
        else
        {
            children.add(child);
        }
    }

    public void addChildAt(CanvasView child, int index)
    {
        child.parent = this;

        // An index at or past the end goes through addChild, so the pinned rule still applies. A
        // negative index inserts at the front. An in-range index always lands before the current
        // last entry, so a pinned last child stays last here too.
        if (index >= children.size())
        {
            addChild(child);
        }
        else if (index < 0)
        {
            children.add(0, child);
        }
        else
        {
            children.add(index, child);
        }
    }

    @Override
    public void setTapListener(TapListener listener)
    {
        // Removing the dispatcher means the group's own tap path handles touches from now on
        // (Node.handleTouch uses the tap path only when no touch handler is set), and touches no
        // longer reach the children.
        setTouchHandler(null);
        super.setTapListener(listener);
    }

//endregion

//region Drawing

    public void draw(Canvas canvas)
    {
        if (children.size() == 0) return;
        // The save is matched by the restore after the loop, so canvas changes made while drawing
        // children are undone.
        canvas.save();
        offsetX = 0.0f;
        offsetY = 0.0f;
        currentChild = null;
        // childCount is read once, so removals inside the loop can push later indexes past the
        // end; the IndexOutOfBounds catch skips those. Trace with [A (destroyed), B]: index 0
        // removes A and steps back to -1 then on to 0. Index 0 then draws B. Index 1 throws and is
        // skipped, and the loop ends.
        childCount = children.size();
        drawIndex = 0;

        while (drawIndex < childCount)
        {
            currentChild = null;

            try
            {
                currentChild = (CanvasView)children.get(drawIndex);
            }
            catch (IndexOutOfBoundsException e)
            {
                drawIndex++;
                continue;
            }
            catch (NullPointerException e)
            {
                return;
            }

            if (currentChild != null)
            {
                if (currentChild.destroyed)
                {
                    // Destroyed children are removed here. Stepping the index back makes the next
                    // pass look at the element that slid into this slot. onRemoved is called
                    // whether or not the removal found the child.
                    if (children.remove(currentChild))
                    {
                        drawIndex--;
                    }

                    currentChild.onRemoved();
                }
                else
                {
                    // Only children whose dirty flag is clear are drawn on this pass.
                    if (!currentChild.dirty)
                    {
                        currentChild.drawContent(canvas);
                    }
                }
            }

            drawIndex++;
        }

        canvas.restore();
    }

//endregion

//region Layout

    public GroupWidget[] layoutColumn(CanvasView[] children, float startX, float startY, float alignmentOffset, int align, boolean wrap)
    {
        // Returns null without adding anything for a null or empty array, or when no child has
        // positive width.
        if ((children == null) || (children.length <= 0)) return null;
        // -1 = left, 1 = right, anything else = centered
        if ((align != -1) && (align != 1)) align = 0;
        float width = 0.0F;
        float posY = startY;
        float posX = 0.0F;

        // Column width becomes the widest non-null child; alignment places each child within that
        // width.
        for (int i = 0; i < children.length; i++)
        {
            if ((children[i] == null) || (children[i].getWidth() <= width)) continue;
            width = children[i].getWidth();
        }

        if (width == 0.0F) return null;
        GroupWidget[] wrappedChildren = null;
        CanvasView[] arrayToUse = children;

        // Each non-null child is placed inside its own group of the child's size, and those
        // wrappers are laid out and returned instead of the children. The returned array keeps
        // null wherever the input had null.
        if (wrap)
        {
            wrappedChildren = new GroupWidget[children.length];

            for (int i = 0; i < children.length; i++)
            {
                if (children[i] == null) continue;
                wrappedChildren[i] = new GroupWidget(screen, children[i].getWidth(), children[i].getHeight());
                wrappedChildren[i].addChild(children[i]);
            }

            arrayToUse = wrappedChildren;
        }

        for (int i = 0; i < arrayToUse.length; i++)
        {
            if (arrayToUse[i] == null) continue;
            // The gap is added only once posY has moved past startY, that is, after a child of
            // positive height has been placed, so no gap goes before the first child.
            if (posY > startY) posY += alignmentOffset;

            if (align == 0)
            {
                // Centred example: startX 10, column width 100 and child width 40 give posX 10 +
                // 50 - 20 = 40.
                posX = startX + (width / 2.0F) - (arrayToUse[i].getWidth() / 2.0F);
            }
            else if (align == -1)
            {
                posX = startX;
            }
            else if (align == 1)
            {
                // Right-aligned example with the same numbers: 10 + 100 - 40 = 70.
                posX = startX + width - arrayToUse[i].getWidth();
            }

            arrayToUse[i].setPosition(posX, posY);
            addChild(arrayToUse[i]);
            posY += arrayToUse[i].getHeight();
        }

        // startX acts as equal left and right margins; for example, width 100 with startX 10 gives
        // a group width of 120. The height is the bottom of the last child plus startY.
        setSize(width + (2.0F * startX), posY + startY);

        if (wrap)
        {
            return wrappedChildren;
        }
        else
        {
            return null;
        }
    }

    /**
     * Mirror of layoutColumn on the other axis: children go left to right, each aligned vertically
     * within the tallest child's height, with the same null and wrap rules.
     */
    public GroupWidget[] layoutRow(CanvasView[] children, float startX, float startY, float alignmentOffset, int align, boolean wrap)
    {
        if ((children == null) || (children.length <= 0)) return null;
        // -1 = top, 1 = bottom, anything else = centered
        if ((align != -1) && (align != 1)) align = 0;
        float height = 0.0F;
        float posY = startY;
        float posX = startX;

        for (int i = 0; i < children.length; i++)
        {
            if ((children[i] == null) || (children[i].getHeight() <= height)) continue;
            height = children[i].getHeight();
        }

        if (height == 0.0F) return null;
        GroupWidget[] wrappedChildren = null;
        CanvasView[] arrayToUse = children;

        if (wrap)
        {
            wrappedChildren = new GroupWidget[children.length];

            for (int i = 0; i < children.length; i++)
            {
                if (children[i] == null) continue;
                wrappedChildren[i] = new GroupWidget(screen, children[i].getWidth(), children[i].getHeight());
                wrappedChildren[i].addChild(children[i]);
            }

            arrayToUse = wrappedChildren;
        }

        for (int i = 0; i < arrayToUse.length; i++)
        {
            if (arrayToUse[i] == null) continue;
            // As in the column layout, no gap goes before the first placed child.
            if (posX > startX) posX += alignmentOffset;

            if (align == 0)
            {
                posY = startY + (height / 2.0F) - (arrayToUse[i].getHeight() / 2.0F);
            }
            else if (align == -1)
            {
                posY = startY;
            }
            else if (align == 1)
            {
                posY = startY + height - arrayToUse[i].getHeight();
            }

            arrayToUse[i].setPosition(posX, posY);
            addChild(arrayToUse[i]);
            posX += arrayToUse[i].getWidth();
        }

        // Example: startX 5, child widths 30 and 20, and gap 4 make posX run 5 → 35 → 39 → 59,
        // giving a group width of 64.
        setSize(posX + startX, height + (startY * 2.0F));

        if (wrap)
        {
            return wrappedChildren;
        }
        else
        {
            return null;
        }
    }

//endregion

//region Dimensions

    @Override
    public void setWidth(float width)
    {
        // A zero current width is simply replaced, with no ratio computed. Otherwise the ratio is
        // taken before the field is overwritten.
        if (getWidth() == 0.0F)
        {
            this.width = width;
        }
        else
        {
            // Example: 200 → 100 gives scale 0.5, so a child at x 40 with width 60 becomes x 20
            // with width 30.
            float scale = width / this.width;
            this.width = width;

            if (autoResize)
            {
                // A child that is itself a GroupWidget with autoResize set scales its own children
                // in turn through its setWidth.
                int count = children.size();

                for (int i = 0; i < count; i++)
                {
                    Node child = (Node)children.get(i);
                    child.setWidth(child.getWidth() * scale);
                    child.setX(child.getX() * scale);
                }
            }
        }
    }

    @Override
    public void setHeight(float height)
    {
        // Same rule as setWidth, applied to height and y positions.
        if (getHeight() == 0.0F)
        {
            this.height = height;
        }
        else
        {
            float scale = height / this.height;
            this.height = height;
            int count;

            if (autoResize)
            {
                count = children.size();

                for (int i = 0; i < count; i++)
                {
                    Node child = (Node)children.get(i);
                    child.setHeight(child.getHeight() * scale);
                    child.setY(child.getY() * scale);
                }
            }
        }
    }

    @Override
    public void setSize(float width, float height)
    {
        // Width is set first, then height; each follows the zero-or-scale rule on its own.
        setWidth(width);
        setHeight(height);
    }

//endregion

//region Misc

    public void clearChildren(boolean notifyRemoved)
    {
        // The count is fixed up front and the front element is removed that many times, which
        // empties the list. Removed children keep their parent field.
        int count = children.size();

        for (int i = 0; i < count; i++)
        {
            Node child = (Node)children.remove(0);

            if (notifyRemoved)
            {
                child.onRemoved();
            }
        }
    }

    @Override
    public boolean isActive()
    {
        // Without an ActiveCheck, the group is active when any child is both enabled and active,
        // checked from the last child back. A set ActiveCheck decides on its own and ignores the
        // children.
        if (getActiveCheck() == null)
        {
            for (int i = children.size() - 1; i >= 0; i--)
            {
                if ((((CanvasView)children.get(i)).isEnabled()) && ((((CanvasView)children.get(i)).isActive())))
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return getActiveCheck().check();
        }
    }

    @Override
    public void pause()
    {
        // Children are paused before the group itself; resume uses the same order.
        for (int i = 0; i < children.size(); i++)
        {
            ((CanvasView)children.get(i)).pause();
        }

        super.pause();
    }

    @Override
    public void resume()
    {
        for (int i = 0; i < children.size(); i++)
        {
            ((CanvasView)children.get(i)).resume();
        }

        super.resume();
    }

//endregion

//region Cleanup

    @Override
    public void onRelease()
    {
        // Each child gets onRemoved before it is taken off the front of the list.
        super.onRelease();

        if (children != null)
        {
            int count = children.size();

            while (children.size() > 0)
            {
                ((Node)children.get(0)).onRemoved();
                children.remove(0);
            }

            // Nulling the list makes the null check above skip the child loop on any further
            // release.
            children = null;
        }
    }

//endregion
}
