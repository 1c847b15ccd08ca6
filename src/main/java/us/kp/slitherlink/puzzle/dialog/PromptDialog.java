package us.kp.slitherlink.puzzle.dialog;

import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;
import app.support.AppUtil;

import android.content.Context;
import android.graphics.Color;

import us.kp.slitherlink.puzzle.maniac.R;

// Single response dialog. Similar to ChoiceDialog, with some differences:
// - Does not contain a text message nor buttons. These are defined by the caller, and shown as content.
//
// Supports optional auto hide on back key or dialog click. When no callback is set, simply hides.

public class PromptDialog extends GroupWidget {
    // Default text settings.
    public static int textColor = Color.BLACK;
    public static int textSize = 36;

    // Properties.
    public boolean hideOnBack = true;
    public boolean hideOnTap = true; // Optional click to hide.

    // Local content.
    GroupWidget content;
    GradientPanel shadow;
    PromptDialogCallback listener;

    // Caller supplied content.
    CanvasView target;

    /**
     * manualHide sets hideOnTap, i.e. whether a background tap hides the dialog.
     */
    public PromptDialog(Screen parent, boolean manualHide) {
        super(parent, parent.getWidth(), parent.getHeight());

        // Never enabled to start.
        setEnabled(false);
        hideOnTap = manualHide;

        // Create touch trapping background, add dialog content  panel.
        int w = (int) screen.getWidth();
        int h = (int) screen.getHeight();
        CanvasView bg = new PromptDialogBackground(this, screen, w, h);
        bg.setTapListener(new PromptDialogListener(this));
        bg.enableTouch(); // Trap important touch events to avoid selecting the screen.
        addChild(bg);

        // The width is computed only to derive the frame inset.
        float dialogWidth = computeWidth(getContext(), w);
        // Local content.
        content = new GroupWidget(screen, 0, 0); // To be sized and centered later.
        addChild(content);

        float inset = dialogWidth / 20;
        shadow = new GradientPanel(screen, 0, 0, inset);
        content.addChild(shadow);
    }

    // All dialogs have the same width taking into account screen size.
    public static float computeWidth(Context context, float screenWidth) {
        float dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        // Same clamping as ChoiceDialog.computeWidth: the width never exceeds the screen width
        // minus the margin.
        float inset = AppUtil.dpToPx(context, textSize);
        if (dialogWidth > screenWidth - inset)
            dialogWidth = screenWidth - inset;
        return dialogWidth;
    }

    /**
     * A callback returning false keeps the dialog. With no callback it always hides.
     */
    public void handleResult(String result) {
        if (listener != null) {
            if (listener.onResult(this, result))
                setEnabled(false); // Hide the dialog.
        }
        else
            setEnabled(false);
    }

    // Set new listener and show the dialog.
    public void setListener(PromptDialogCallback listener) {
        // Setting a listener also shows the dialog. Passing null shows it with no callback.
        this.listener = listener;
        setEnabled(true);
    }

    public void setTarget(CanvasView target) {
        this.target = target;

        // Shadow is added before target. target must be non-null and already sized.
        content.clearChildren(false);
        content.addChild(shadow);
        content.addChild(this.target);

        content.setSize(this.target.getWidth(), this.target.getIntrinsicHeight());
        shadow.setSize(content.getWidth(), content.getHeight());
        content.setCenter(screen.getWidth() / 2f, screen.getHeight() / 2f); // Center content.
    }

    // Back key hides the dialog when enabled.
    @Override
    public boolean isActive() {
        // Always returns true, so the back key is consumed even when hideOnBack is false.
        if (hideOnBack)
            hide();
        return true;
    }

    public void show() {
        // Drops any previous callback, so the next result simply hides.
        setListener((PromptDialogCallback) null);
    }

    public void hide() {
        // Sends "Hide" through the callback, which can keep the dialog shown.
        handleResult("Hide");
    }
}
