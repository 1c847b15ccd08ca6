package app.screen;

class PopupPostTask implements Runnable {
    final PopupDelayTask owner;

    PopupPostTask(PopupDelayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.popup.overlay.loadAd(this.owner.popup, this.owner.popup.handler, true);
    }
}
