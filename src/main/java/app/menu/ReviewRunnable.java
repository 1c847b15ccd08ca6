/*
 * Runnable that GameScreen.onClosed posts to the UI thread; it calls the rate prompt's promptIfDue
 * with the game screen's context.
 */
package app.menu;

import app.support.RatePrompt;

class ReviewRunnable implements Runnable {
    final GameScreen owner;

    private final RatePrompt notice;

    ReviewRunnable(GameScreen screen, RatePrompt prompt) {
        this.owner = screen;
        this.notice = prompt;
    }

    @Override
    public void run() {
        notice.promptIfDue(owner.getContext());
    }
}
