/*
 * Animated counterpart of the layout task. It sets the same top or bottom margin for the current
 * viewState, then builds a vertical TranslateAnimation in animations[0], a slot the caller holds.
 * It makes the view visible and starts the animation when duration is positive. The top states
 * slide by the view's height; the bottom states slide by getTopOffset. The hide states attach a
 * listener that sets the view to GONE once the slide finishes.
 */
package app.screen;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

class PanelSlideTask implements Runnable
{
    final ScreenActivity activity;
    private final View view;
    private final TranslateAnimation[] animations;
    private final DisplayMetrics metrics;
    private final long duration;

    PanelSlideTask(ScreenActivity activity, View view, TranslateAnimation[] animations, DisplayMetrics metrics, long duration)
    {
        this.activity = activity;
        this.view = view;
        this.animations = animations;
        this.metrics = metrics;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        RelativeLayout.LayoutParams params;

        if (activity.viewState == PanelState.ShowTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = activity.barMargin;
            view.setLayoutParams(params);
            // From -height to 0, so the panel starts fully above its resting place and slides down
            // into it.
            animations[0] = new TranslateAnimation(0.0F, 0.0F, -view.getHeight(), 0.0F);
        }
        else if (activity.viewState == PanelState.HideTop)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = activity.barMargin;
            view.setLayoutParams(params);
            // Slides up by its own height, ending just out of its resting place.
            animations[0] = new TranslateAnimation(0.0F, 0.0F, 0.0F, -view.getHeight());
            animations[0].setAnimationListener(new HideTopListener(this, view));
        }
        else if (activity.viewState == PanelState.ShowBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = metrics.heightPixels - activity.getTopOffset() - activity.barMargin;
            view.setLayoutParams(params);
            // Starts getTopOffset pixels below its resting place and slides up to it.
            animations[0] = new TranslateAnimation(0.0F, 0.0F, activity.getTopOffset(), 0.0F);
        }
        else if (activity.viewState == PanelState.HideBottom)
        {
            params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            params.topMargin = metrics.heightPixels - activity.getTopOffset() - activity.barMargin;
            view.setLayoutParams(params);
            animations[0] = new TranslateAnimation(0.0F, 0.0F, 0.0F, activity.getTopOffset());
            animations[0].setAnimationListener(new HideBottomListener(this, view));
        }

        animations[0].setDuration(duration);
        // Visibility is set even for hide states, so the view stays shown while it slides out; the
        // listener hides it at the end.
        view.setVisibility(View.VISIBLE);

        // With a duration of zero or less nothing animates and no listener fires; the view is left
        // at its new margin.
        if (duration > 0)
        {
            view.startAnimation(animations[0]);
        }
    }
}
