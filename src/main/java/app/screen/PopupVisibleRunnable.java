package app.screen;

import android.view.View;

class PopupVisibleRunnable implements Runnable {
    private final View view;
    final ScreenActivity popup;

    PopupVisibleRunnable(ScreenActivity popup, View view) {
        this.popup = popup;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view != null) {
            this.view.setVisibility(0);
        }
    }
}
