package us.kp.slitherlink.puzzle.dialog;

import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;
import app.screen.TapListener;
import app.screen.TextBlock;
import app.support.AppUtil;

import android.content.Context;
import android.graphics.Color;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.maniac.R;

// Multiple response dialog.
// A content independent panel that blocks normal operations and captures input.
// Buttons can be specified for the dialog response.
// Supports optional auto hide on back key or dialog click. When no callback is set, simply hides.

public class ChoiceDialog extends GroupWidget {
    // Default text settings.
    //
    public static int textColor = Color.BLACK;
    /**
     * Also used by computeWidth as the side margin, in dp.
     */
    public static int textSize = 36;

    // Properties.
    //
    ChoiceDialogCallback listener;

    public boolean hideOnBack = true;
    public boolean hideOnTap = true; // Optional click to hide.

    // Local content.
    GroupWidget content;
    GradientPanel shadow;
    TextBlock label;
    GroupWidget buttonRow;
    Cell[] buttons;

    /**
     * The third argument sets hideOnTap, which decides whether a background tap hides the dialog.
     */
    public ChoiceDialog(Screen parent, int buttonCount, boolean transitionEffect) {
        super(parent, parent.getWidth(), parent.getHeight());

        // Never enabled to start.
        setEnabled(false);
        hideOnTap = transitionEffect;

        // Create touch trapping background, add dialog content  panel.
        int w = (int) screen.getWidth();
        int h = (int) screen.getHeight();
        CanvasView bg = new ChoiceDialogBackground(this, screen, w, h);
        bg.setTapListener(new ChoiceDialogListener(this));
        bg.enableTouch(); // Trap important touch events to avoid selecting the screen.
        addChild(bg);

        // The width is computed before the content, because the inset and the label both depend on
        // it.
        float dialogWidth = computeWidth(getContext(), w);
        // Local content.
        content = new GroupWidget(screen, 0, 0); // To be sized and centered later.
        addChild(content);

        // The frame inset is one twentieth of the dialog width, e.g. 600 gives 30.
        float inset = dialogWidth / 20;
        shadow = new GradientPanel(screen, 0, 0, inset);
        content.addChild(shadow);

        // The label must exist before createButtons, which reads its width.
        label = new TextBlock(screen, dialogWidth, 0.4F, 0);
        content.addChild(label);

        buttonRow = new GroupWidget(screen, 0, 0);
        createButtons(buttonCount);
        content.addChild(buttonRow);
    }

    // All dialogs have the same width taking into account screen size.
    public static float computeWidth(Context context, float screenWidth) {
        // The width is clamped so a margin stays free. Example: resource 800 px, screen 720 and
        // margin 72 px give 648.
        float dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        float inset = AppUtil.dpToPx(context, textSize);
        if (dialogWidth > screenWidth - inset)
            dialogWidth = screenWidth - inset;
        return dialogWidth;
    }

    // Set caller defined options.
    public Cell configureButton(int index, String label, TapListener listener) {
        // index must be in 0..buttonCount-1. The button array is fixed by the constructor.
        buttons[index].label = label;
        buttons[index].setTapListener(listener);
        buttons[index].setEnabled(true);
        // Scale shrinks by 5% per button: 2 buttons give 0.9, 4 give 0.8.
        buttons[index].scale = 1 - 0.050F * buttons.length;
        return buttons[index];
    }

    public void setMessage(String message) {
        int size = getResources().getDimensionPixelSize(R.dimen.dialog_text_size);
        layoutMessage(message, size, textColor);
    }

    // Layout dialog content.
    public void layoutMessage(String message, int textSize, int textColor) {
        label.setText(message, textSize, textColor);
        // The row is repositioned because the label height changes with the message.
        buttonRow.setY(label.getIntrinsicHeight() + buttonRow.getHeight() * 0.3f);
        content.setSize(label.getWidth(), buttonRow.getIntrinsicHeight());
        shadow.setSize(content.getWidth(), content.getHeight());
        // Centering runs after the size is set, since it depends on it.
        content.setCenter(screen.getWidth() / 2f, screen.getHeight() / 2f); // Center content.
    }

    // Add caller specified buttons to dialog.
    // Buttons have a common uniform size. The row is right aligned below the label.
    public void createButtons(int buttonCount) {
        float w = label.getWidth();

        buttons = new Cell[buttonCount];

        float bias;
        // Fewer buttons get a larger share of the width, which is w/(n+bias). For w = 600: 1
        // button gives about 267, 2 give 200, 3 about 171, 4 give 150.
        if (buttons.length >= 4)
            bias = 0.0f;
        else if (buttons.length >= 3)
            bias = 0.5f;
        else if (buttons.length >= 2)
            bias = 1.0f;
        else // fewer than 2 buttons
            bias = 1.25f;

        for (int i = 0; i < buttons.length; i++) {
            // Button height is one seventh of the label width.
            buttons[i] = new Cell(screen,  w / (buttons.length + bias), w / 7f);
            buttons[i].duration = 1000;
        }

        buttonRow.clearChildren(true);
        buttonRow.layoutRow(buttons, 0, 0, 0, 0, false);
        // The row is right-aligned under the label, with a gap of 0.3 of the row height.
        buttonRow.setPosition(w - buttonRow.getWidth(), label.getIntrinsicHeight() + buttonRow.getHeight() * 0.3f);
    }

    /**
     * A callback returning false keeps the dialog shown. With no callback every result hides it.
     */
    public void handleResult(String result) {
        if (listener != null) {
            if (listener.onResult(this, result))
                setEnabled(false); // Hide the dialog.
        }
        else
            setEnabled(false);
    }

    // Back key hides the dialog when enabled.
    @Override
    public boolean isActive() {
        // Always returns true, even when hideOnBack is false, so the key counts as handled either
        // way.
        if (hideOnBack)
            hide();
        return true;
    }

    /**
     * Clears any callback, so results only hide the dialog unless a listener is assigned after
     * this call.
     */
    public void show() {
        listener = null;
        setEnabled(true);
    }

    /**
     * The callback sees "Hide" and can veto hiding by returning false.
     */
    public void hide() {
        if (listener != null) {
            if (listener.onResult(this, "Hide"))
                setEnabled(false); // Hide the dialog.
        }
        else
            setEnabled(false);
    }
}
