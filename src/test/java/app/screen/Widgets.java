package app.screen;

import java.util.List;

import us.kp.slitherlink.puzzle.Cell;

// Finds the widgets a test taps on the current screen.
public class Widgets {

    // the widget added last
    public static CanvasView top(Screen screen) {
        // The last child is the one drawn on top.
        return (CanvasView) screen.layer.children.get(screen.layer.children.size() - 1);
    }

    // the top-most shown button with this label, or null
    public static Cell find(Screen screen, String label) {
        return find(screen.layer, label);
    }

    /**
     * A disabled node hides its whole subtree, even enabled cells inside it.
     */
    private static Cell find(CanvasView node, String label) {
        if (!node.isEnabled()) {
            return null;
        }
        // The label argument must not be null.
        if (node instanceof Cell && label.equals(((Cell) node).label)) {
            return (Cell) node;
        }
        if (node instanceof GroupWidget) {
            // Children are searched last to first, so the top-most match wins.
            for (int i = ((GroupWidget) node).children.size() - 1; i >= 0; i--) {
                Cell cell = find((CanvasView) ((GroupWidget) node).children.get(i), label);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    public static List<?> children(GroupWidget group) {
        return group.children;
    }

    public static Node content(SwipePanel panel) {
        return panel.content;
    }
}
