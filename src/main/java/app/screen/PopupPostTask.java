/*
 * Runnable posted by PopupDelayTask; it calls loadAd on the activity's overlay with the activity,
 * its handler and true.
 */
package app.screen;

class PopupPostTask implements Runnable {
    final PopupDelayTask owner;

    PopupPostTask(PopupDelayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.overlay.loadAd(this.owner.activity, this.owner.activity.handler, true);
    }
}
