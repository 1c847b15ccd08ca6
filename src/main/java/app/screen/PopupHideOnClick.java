package app.screen;

import android.view.View;

class PopupHideOnClick implements View.OnClickListener {
    private final View clickedView;
    final ScreenActivity popup;
    private final Runnable autoHideTask;

    PopupHideOnClick(ScreenActivity popup, View clickedView, Runnable autoHideTask) {
        this.popup = popup;
        this.clickedView = clickedView;
        this.autoHideTask = autoHideTask;
    }

    @Override
    public void onClick(View view) {
        this.clickedView.setVisibility(View.GONE);
        this.popup.handler.postDelayed(this.autoHideTask, 10000L);
    }
}
