/*
 * When a broadcast arrives, resumes the activity's screen view, or does nothing if none is set;
 * PopupOpenReceiver does the matching pause.
 */
package app.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PopupCloseReceiver extends BroadcastReceiver {
    final ScreenActivity activity;

    PopupCloseReceiver(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.screenView != null) {
            this.activity.screenView.resumeGame();
        }
    }
}
