package us.kp.slitherlink.puzzle.dialog;

import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;

// Button panel dialog. Optimized for cell sized buttons. Always shows text above them.
// - Keeps the panel inside the screen edges.
//
public class ButtonPanel extends GroupWidget {
    // Properties.
    public String text = "";

    // Local content.
    GroupWidget panel;
    GradientPanel frame;
    CanvasView title;
    GroupWidget buttons;

    /**
     * Title, buttons and frame start at zero size. layoutButtons sizes and places them each time
     * the panel is shown.
     */
    public ButtonPanel(Screen parent, float width, float height) {
        super(parent, width, height);

        // Never enabled to start.
        setEnabled(false);

        // Create touch trapping background, add dialog content  panel.
        CanvasView bg = new ButtonPanelBackground(this, screen, width, height);
        bg.setTapListener(new ButtonPanelListener(this)); // Single click handler to prevent further selection in the underlying screen.
        bg.enableTouch();  // Trap important touch events to avoid selecting the screen.
        addChild(bg);

        // To be sized and centered later.
        panel = new GroupWidget(screen, 0, 0);
        addChild(panel);

        title = new ButtonPanelTitle(this, screen,0, 0);
        buttons = new GroupWidget(screen, 0, 0);
        frame = new GradientPanel(screen, 0, 0);
    }

    // Layout dialog content. Apply constraints.
    public void layoutButtons(Cell[] cells, float bx, float by) {
        // Both groups are emptied first so repeated calls do not pile up old cells or an old
        // frame.
        buttons.clearChildren(false);
        panel.clearChildren(false);

        // Cells sit in one row, spaced by 1% of the screen width.
        buttons.layoutRow(cells, 0, 0, screen.getWidth() / 100f, 0, false);
        // The title is as wide as the button row and half as tall.
        title.setSize(buttons.getWidth(), buttons.getHeight() / 2f);
        panel.layoutColumn(new CanvasView[]{ title, buttons }, 0, 0, buttons.getHeight() / 10f, 0, false);
        frame.setSize(panel.getWidth(), panel.getHeight());
        // The frame goes in at index 0, ahead of the title and buttons.
        panel.addChildAt(frame, 0);

        float x = bx;
        float y = by;
        // A margin of half the panel height is kept on the right. Example: screen 1000, panel
        // 300x100, bx 700 gives 1050 > 1000, so x = 650.
        if (bx + panel.getWidth() + panel.getHeight() / 2 > screen.getWidth())
            x = screen.getWidth() - panel.getWidth() - panel.getHeight() / 2;
        // If the panel would reach the bottom edge, it is placed above by.
        if (by + panel.getHeight() >= screen.getHeight())
            y = by - panel.getHeight();
        panel.setPosition(x, y);

        setEnabled(true); // Show the panel.
    }

    // Back key hides the panel.
    @Override
    public boolean isActive() {
        hide(); // Always hidden on back key.
        return true;
    }

    public void hide() {
        setEnabled(false);
    }
}
