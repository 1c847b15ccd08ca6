/*
 * Click listener that hides the clicked view with GONE and schedules autoHideTask on the
 * activity's handler to run ten seconds later, once per click.
 */
package app.screen;

import android.view.View;

class PopupHideOnClick implements View.OnClickListener {
    private final View clickedView;
    final ScreenActivity activity;
    private final Runnable autoHideTask;

    PopupHideOnClick(ScreenActivity activity, View clickedView, Runnable autoHideTask) {
        this.activity = activity;
        this.clickedView = clickedView;
        this.autoHideTask = autoHideTask;
    }

    @Override
    public void onClick(View view) {
        this.clickedView.setVisibility(View.GONE);
        this.activity.handler.postDelayed(this.autoHideTask, 10000L);
    }
}
