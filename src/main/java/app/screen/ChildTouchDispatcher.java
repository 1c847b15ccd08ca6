/*
 * Routes a touch that reaches a group to the group's children, starting with the last child (the
 * one drawn on top) and working back to the first. Before each child it shifts the event into that
 * child's coordinates. The first child that reports the touch handled ends the search.
 */
package app.screen;

class ChildTouchDispatcher implements TouchHandler
{
    final GroupWidget group;

    Node child;
    int index;
    float savedX;
    float savedY;

    ChildTouchDispatcher(GroupWidget group)
    {
        this.group = group;
        child = null;
    }

    @Override
    public boolean onTouch(Node node, TouchEvent event)
    {
        child = null;
        index = group.children.size() - 1;

        while (index >= 0)
        {
            child = null;
            boolean handled = false;

            try
            {
                child = (Node) group.children.get(index);
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                index--;
                continue;
            }
            catch (NullPointerException e)
            {
                return handled;
            }

            savedX = child.posX;
            savedY = child.posY;
            // Example: a child at (40, 10) and a touch at (50, 15) in group coordinates means the
            // child sees (10, 5).
            event.offset(-savedX, -savedY);

            if (child.handleTouch(child, event))
            {
                // The offset is undone on both outcomes, so the next child and the caller see the
                // event in the group's own coordinates again.
                event.offset(savedX, savedY);
                return true;
            }
            else
            {
                event.offset(savedX, savedY);
            }

            index--;
        }

        return false;
    }
}
