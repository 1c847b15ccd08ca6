/*
 * Snaps a panel view to its resting place with no animation, based on the activity's current
 * viewState. Top states set the view's top margin to barMargin. Bottom states set it to the screen
 * height minus getTopOffset and barMargin. Show states make the view VISIBLE and hide states make
 * it GONE. DoNothing, Show and Hide leave the view unchanged. The view's layout params must be
 * RelativeLayout.LayoutParams.
 */
package app.screen;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

class PanelLayoutTask implements Runnable
{
    final ScreenActivity activity;
    private final View view;
    private final DisplayMetrics metrics;

    PanelLayoutTask(ScreenActivity activity, View view, DisplayMetrics metrics)
    {
        this.activity = activity;
        this.view = view;
        this.metrics = metrics;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params;

        if (activity.viewState == PanelState.ShowTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = activity.barMargin;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }
        else if (activity.viewState == PanelState.HideTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = activity.barMargin;
            view.setLayoutParams(params);
            view.setVisibility(View.GONE);
        }
        else if (activity.viewState == PanelState.ShowBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            // Example: heightPixels 1920, top offset 200 and barMargin 30 give topMargin 1690.
            params.topMargin = metrics.heightPixels - activity.getTopOffset() - activity.barMargin;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }
        else if (activity.viewState == PanelState.HideBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = metrics.heightPixels - activity.getTopOffset() - activity.barMargin;
            view.setLayoutParams(params);
            view.setVisibility(View.GONE);
        }
    }
}
