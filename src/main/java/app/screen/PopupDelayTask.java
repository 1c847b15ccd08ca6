package app.screen;

class PopupDelayTask implements Runnable {
    final ScreenActivity popup;

    PopupDelayTask(ScreenActivity popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            this.popup.handler.post(new PopupPostTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (this.popup.overlay != null) {
                this.popup.overlay.clear();
                this.popup.overlay.destroyAd();
            }

            this.popup.overlay = null;
        }

    }
}
