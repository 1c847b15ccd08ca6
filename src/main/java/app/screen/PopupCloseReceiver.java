package app.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PopupCloseReceiver extends BroadcastReceiver {
    final ScreenActivity popup;

    PopupCloseReceiver(ScreenActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.popup.screenView != null) {
            this.popup.screenView.resumeGame();
        }
    }
}
