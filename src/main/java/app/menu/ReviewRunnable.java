package app.menu;

import app.support.RatePrompt;

class ReviewRunnable implements Runnable {
    final GameScreen owner;

    private final RatePrompt notice;

    ReviewRunnable(GameScreen screen, RatePrompt fc) {
        this.owner = screen;
        this.notice = fc;
    }

    @Override
    public void run() {
        notice.promptIfDue(owner.getContext());
    }
}
