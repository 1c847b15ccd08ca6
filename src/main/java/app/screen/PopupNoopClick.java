package app.screen;

import android.view.View;

class PopupNoopClick implements View.OnClickListener {
    final ScreenActivity popup;

    PopupNoopClick(ScreenActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
    }
}
