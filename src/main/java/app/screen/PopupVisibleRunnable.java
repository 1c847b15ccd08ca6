/*
 * When run, makes the given view VISIBLE, or does nothing if the view is null; suited to posting
 * on a handler.
 */
package app.screen;

import android.view.View;

class PopupVisibleRunnable implements Runnable {
    private final View view;
    final ScreenActivity activity;

    PopupVisibleRunnable(ScreenActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
        }
    }
}
