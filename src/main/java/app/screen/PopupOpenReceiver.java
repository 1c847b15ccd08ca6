/*
 * When a broadcast arrives, pauses the activity's screen view, or does nothing if none is set;
 * PopupCloseReceiver does the matching resume.
 */
package app.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PopupOpenReceiver extends BroadcastReceiver {
    final ScreenActivity activity;

    PopupOpenReceiver(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.screenView != null) {
            this.activity.screenView.pauseGame();
        }
    }
}
