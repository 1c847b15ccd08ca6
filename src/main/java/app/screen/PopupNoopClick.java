/*
 * Click listener with an empty handler; attaching it gives a view a click response that does
 * nothing.
 */
package app.screen;

import android.view.View;

class PopupNoopClick implements View.OnClickListener {
    final ScreenActivity activity;

    PopupNoopClick(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
