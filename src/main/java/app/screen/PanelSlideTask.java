package app.screen;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

class PanelSlideTask implements Runnable
{
    final ScreenActivity panel;
    private final View view;
    private final TranslateAnimation[] animations;
    private final DisplayMetrics metrics;
    private final long duration;

    PanelSlideTask(ScreenActivity panel, View view, TranslateAnimation[] animations, DisplayMetrics metrics, long duration)
    {
        this.panel = panel;
        this.view = view;
        this.animations = animations;
        this.metrics = metrics;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        RelativeLayout.LayoutParams params;

        if (panel.viewState == PanelState.ShowTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = panel.pendingCount;
            view.setLayoutParams(params);
            animations[0] = new TranslateAnimation(0.0F, 0.0F, -view.getHeight(), 0.0F);
        }
        else if (panel.viewState == PanelState.HideTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = panel.pendingCount;
            view.setLayoutParams(params);
            animations[0] = new TranslateAnimation(0.0F, 0.0F, 0.0F, -view.getHeight());
            animations[0].setAnimationListener(new HideTopListener(this, view));
        }
        else if (panel.viewState == PanelState.ShowBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = metrics.heightPixels - panel.getTopOffset() - panel.pendingCount;
            view.setLayoutParams(params);
            animations[0] = new TranslateAnimation(0.0F, 0.0F, panel.getTopOffset(), 0.0F);
        }
        else if (panel.viewState == PanelState.HideBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = metrics.heightPixels - panel.getTopOffset() - panel.pendingCount;
            view.setLayoutParams(params);
            animations[0] = new TranslateAnimation(0.0F, 0.0F, 0.0F, panel.getTopOffset());
            animations[0].setAnimationListener(new HideBottomListener(this, view));
        }

        animations[0].setDuration(duration);
        view.setVisibility(View.VISIBLE);

        if (duration > 0)
        {
            view.startAnimation(animations[0]);
        }
    }
}
