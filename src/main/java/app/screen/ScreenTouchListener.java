/*
 * Forwards touches to the GameView's top screen, dropping those that arrive before nextInputTime
 * when input is throttled.
 */
package app.screen;

import android.view.MotionEvent;
import android.view.View;

class ScreenTouchListener implements View.OnTouchListener {
  final GameView gameView;
  boolean touchActive;

  ScreenTouchListener(GameView obj) {
    gameView = obj;
    touchActive = false;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {

    if (gameView.currentScreen == null) {
      touchActive = false;
      return touchActive;
    }

    // a negative interval means input is not throttled
    if (gameView.inputInterval < 0 || System.currentTimeMillis() > gameView.nextInputTime) {
      touchActive = gameView.currentScreen.handleTouch(null, new TouchEvent(event));
      gameView.nextInputTime = System.currentTimeMillis() + gameView.inputInterval;
    }

    // Dropped events still return the last handled result.
    return touchActive;
  }
}
