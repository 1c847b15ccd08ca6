package app.screen;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

class PanelLayoutTask implements Runnable
{
    final ScreenActivity panel;
    private final View view;
    private final DisplayMetrics metrics;

    PanelLayoutTask(ScreenActivity panel, View view, DisplayMetrics metrics)
    {
        this.panel = panel;
        this.view = view;
        this.metrics = metrics;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params;

        if (panel.viewState == PanelState.ShowTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = panel.pendingCount;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }
        else if (panel.viewState == PanelState.HideTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = panel.pendingCount;
            view.setLayoutParams(params);
            view.setVisibility(View.GONE);
        }
        else if (panel.viewState == PanelState.ShowBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = metrics.heightPixels - panel.getTopOffset() - panel.pendingCount;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }
        else if (panel.viewState == PanelState.HideBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = metrics.heightPixels - panel.getTopOffset() - panel.pendingCount;
            view.setLayoutParams(params);
            view.setVisibility(View.GONE);
        }
    }
}
