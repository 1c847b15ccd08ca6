package us.kp.slitherlink.puzzle;

import android.graphics.Canvas;

import app.screen.CanvasView;
import app.screen.Node;
import app.screen.Screen;
import app.screen.TapListener;

// The button of every menu, dialog, toolbar and palette. Icons are missing art: only the label is drawn.
public class Cell extends CanvasView implements TapListener {
    public String label = "";
    public int icon = -1;
    public int id = 0;
    public int style = 0;
    public int weight = 0;
    public int order = 0;
    public int duration = 0;
    public float scale = 1.0f;
    public float textScale = 1.0f;
    // false draws it dimmed and takes a tap as enabled false does
    public boolean active = true;
    // false sends a tap to the select listener instead of the tap listener
    public boolean enabled = true;

    private TapListener tapListener;
    private TapListener selectListener;

    public Cell(Screen parent, float width, float height) {
        super(parent, width, height);
    }

    /**
     * The cell registers itself rather than the listener, so every tap passes through onTap and
     * its enabled/active choice.
     */
    @Override
    public void setTapListener(TapListener listener) {
        tapListener = listener;
        super.setTapListener(this);
    }

    public void setSelectListener(TapListener listener) {
        selectListener = listener;
    }

    @Override
    public void onTap(Node node) {
        // A dimmed cell goes to the select listener. With none set, a tap on it does nothing.
        TapListener listener = enabled && active ? tapListener : selectListener;
        if (listener != null) {
            listener.onTap(node);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        boolean dimmed = !active || !enabled;
        fillRect(canvas, dimmed ? 0xFFB8C4CC : 0xFF2F6F9F);
        strokeRect(canvas, 0xFFFFFFFF, 2.0f);
        // Text height follows the cell height: a 50 px cell at scale 1 and textScale 1 gets 20 px
        // text.
        drawCenteredText(canvas, label, getHeight() * 0.4f * scale * textScale, dimmed ? 0xFF4A5560 : 0xFFFFFFFF);
    }
}
