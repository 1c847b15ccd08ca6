package app.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PopupOpenReceiver extends BroadcastReceiver {
    final ScreenActivity popup;

    PopupOpenReceiver(ScreenActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.popup.screenView != null) {
            this.popup.screenView.pauseGame();
        }
    }
}
