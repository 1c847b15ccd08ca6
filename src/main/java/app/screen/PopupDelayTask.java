/*
 * Sleeps half a second on whichever thread runs it, then posts a PopupPostTask to the activity's
 * handler so the overlay load runs on that handler's thread. If the sleep is interrupted, it
 * clears and destroys any overlay and drops the reference.
 */
package app.screen;

class PopupDelayTask implements Runnable {
    final ScreenActivity activity;

    PopupDelayTask(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            this.activity.handler.post(new PopupPostTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (this.activity.overlay != null) {
                this.activity.overlay.clear();
                this.activity.overlay.destroyAd();
            }

            this.activity.overlay = null;
        }

    }
}
