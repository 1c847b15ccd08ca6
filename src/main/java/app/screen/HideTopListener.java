/*
 * Listens to the hide-top slide animation; when it ends, the panel view is set to GONE, so it
 * takes no layout space and no touches. Start and repeat are ignored.
 */
package app.screen;

import android.view.View;
import android.view.animation.Animation;

class HideTopListener implements Animation.AnimationListener
{
    private final View view;
    final PanelSlideTask owner;

    HideTopListener(PanelSlideTask owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation anim)
    {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
