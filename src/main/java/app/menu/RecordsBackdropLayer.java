package app.menu;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

import us.kp.slitherlink.puzzle.Activity_Main;
import us.kp.slitherlink.puzzle.BackgroundPainter;

/**
 * Draws the records screen's backdrop like the main menu does: it uses the host activity's
 * BackgroundPainter, creating and storing one on the first draw if none exists yet, and then fills
 * a fixed color over it.
 */
class RecordsBackdropLayer extends CanvasView {

    Activity_Main activity;
    final RecordsScreen owner;
    private final int viewWidth, viewHeight;

    RecordsBackdropLayer(RecordsScreen screen, Screen root, float width, float height, int viewWidth, int viewHeight) {
        super(root, width, height);
        this.owner = screen;

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public void draw(Canvas g) {

        // Cached after the first draw; the cast requires an Activity_Main host.
        if (activity == null) {
            activity = (Activity_Main)this.getHostActivity();
        }

        // Built only when the activity holds none, so a painter made by an earlier screen keeps
        // that screen's size.
        if (activity.background == null) {
            activity.background = new BackgroundPainter(this.getContext(), viewWidth, viewHeight);
        }

        activity.background.draw(g);
        fillRect(g, 0x8800BFA5);
    }
}
