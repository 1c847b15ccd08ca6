/*
 * Hosts a stack of Screen objects on a SurfaceView, with index 0 as the active one, and keeps the
 * update, draw and input timing for it. Pushing or removing the top screen recomputes the three
 * intervals from that screen's rates. A RenderThread started in surfaceChanged reads those
 * intervals and next-due times, and ScreenTouchListener reads the input pair. When the stack
 * empties, a finish is only requested; the render thread then carries it out through finishHost,
 * which clears any remaining screens and finishes the host activity.
 */
package app.screen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.zoom.UpdateTask;

import java.util.ArrayList;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

  protected Activity hostActivity;

  public boolean ready = false;

  /**
   * Index 0 is the top, active screen; currentScreen normally refers to that same object.
   */
  protected ArrayList screenStack;
  Screen currentScreen;

  UpdateTask updateTask;

  /**
   * Next-due times are absolute System.currentTimeMillis values and intervals are milliseconds. A
   * negative frame or input interval means draw or accept input on every pass.
   */
  long nextUpdateTime = 0;
  long updateInterval = 50;
  long nextDrawTime = 0;
  long frameInterval = -1000;
  long nextInputTime = 0;
  long inputInterval = -1000;
  /**
   * Most updates the render thread runs back to back before it forces a draw.
   */
  int maxCatchUpUpdates = 10;
  boolean paused = false;
  ArrayList pendingScreens = null;
  public int dimColor = Color.argb(80, 0, 0, 0);
  public int highlightColor = Color.argb(80, 255, 255, 255);
  /**
   * Set by requestFinish from any thread and acted on by the render thread.
   */
  boolean needsFinish = false;
  public boolean finished = false;

  public static boolean debugOverlay = false;

  Handler handler;
  public static int instanceCount = 0;
  /**
   * Shared by every instance; written by the render thread on each timed pass and by resume and
   * surface changes.
   */
  public static long lastFrameTime = 0;

  int frameCounter = 0;
  int drawCount = 0;

  protected RenderThread renderThread;

  public GameView(Activity activity, Handler handler) {
    super(activity);

    this.handler = handler;
    hostActivity = activity;
    screenStack = new ArrayList();
    SurfaceHolder holder = getHolder();

    holder.addCallback(this);
    setOnTouchListener(new ScreenTouchListener(this));
  }

  final void finishHost() {
    // finished is set before clearScreens so that emptying the stack does not request another
    // finish.
    finished = true;
    needsFinish = false;
    clearScreens();
    hostActivity.finish();
  }

  protected void removeScreen(int index) {
    if (screenStack.size() <= index) {
      return;
    }

    Screen screen = (Screen) screenStack.get(index);
    // Only the top screen is running, so only it needs pausing before removal.
    if (index == 0) {
      screen.pauseScreen();
    }
    screen.onRemoved();
    screenStack.remove(index);
    screen.onClosed();
    if (currentScreen == screen) {
      currentScreen = null;
    }
    if (index == 0) {
      if (screenStack.size() > 0) {
        currentScreen = (Screen) screenStack.get(0);
        System.gc();

        // Rates are per second and divided with integer math, so an updateRate of 30 gives 33 ms;
        // 0 falls back to 50 ms, about 20 updates per second.
        if (currentScreen.updateRate == 0) {
          updateInterval = 50;
        } else {
          updateInterval = 1000 / currentScreen.updateRate;
        }

        if (currentScreen.frameRate == 0) {
          frameInterval = -1000;
        } else {
          frameInterval = 1000 / currentScreen.frameRate;
        }

        if (currentScreen.inputRate == 0) {
          inputInterval = -1000;
        } else {
          inputInterval = 1000 / currentScreen.inputRate;
        }
      } else {
        currentScreen = null;
        System.gc();

        // The last screen is gone, so the host is asked to close unless it is already closing.
        if (!this.finished) {
          this.requestFinish();
        }
      }
    } else {
      System.gc();
    }
  }

  protected void insertScreen(Screen screen, int index) {
    if (screen != null) {
      // Index 0 is ignored here; a new top screen must go through pushScreen, which also resets
      // the timing.
      if (index > 0) {
        screen.setView(this);
        screenStack.add(index, screen);
      }
    }
  }

  public boolean flushInput() {
    // Flags the active screen to close once it is no longer active. The result is always true, so
    // ScreenActivity.onBackPressed never falls through to the default back handling.
    if (currentScreen != null && !currentScreen.isActive()) {
      this.markCurrentDone();
    }
    return true;
  }

  public boolean pushScreen(Screen screen) {
    if (screen == null) {
      return false;
    }

    // Screens are compared by class, so a second instance of the top screen's class is refused.
    if (currentScreen != null) {
      String sa = currentScreen.getClass().toString();
      String sb = screen.getClass().toString();
      if (sa.equals(sb)) {
        return false;
      }
      currentScreen.pauseScreen();
    }

    if (screenStack.size() > 0) {
      String sa = ((Screen) screenStack.get(0)).getClass().toString();
      String sb = screen.getClass().toString();
      if (sa.equals(sb)) {
        return false;
      }
    }

    screen.setView(this);
    screenStack.add(0, screen);
    currentScreen = screen;
    if (currentScreen.updateRate == 0) {
      updateInterval = 50;
    } else {
      updateInterval = 1000 / currentScreen.updateRate;
    }

    if (currentScreen.frameRate == 0) {
      frameInterval = -1000;
    } else {
      frameInterval = 1000 / currentScreen.frameRate;
    }

    if (currentScreen.inputRate == 0) {
      inputInterval = -1000;
    } else {
      inputInterval = 1000 / currentScreen.inputRate;
    }

    return true;
  }

  public void addScreen(Screen screen) {
    // When a screen is already on top, the new one is placed just under it instead of being shown.
    if (screenStack.size() > 0) {
      this.insertScreen(screen, 1);
    } else {
      this.pushScreen(screen);
    }
    markCurrentDone();
  }

  public boolean isCurrentDone() {
    if (currentScreen == null) {
      return true;
    }

    // True when there is no screen or when the top screen reports consumesBackKey.
    if (currentScreen.consumesBackKey()) {
      return true;
    }

    return false;
  }

  protected void popScreen() {
    removeScreen(0);
  }

  protected void clearScreens() {
    if (screenStack.size() == 0) {
      return;
    }

    // Each pop promotes the next screen and recomputes its timing before that screen is removed in
    // turn.
    while (screenStack.size() > 0) {
      popScreen();
    }

    currentScreen = null;

    if (screenStack.size() <= 0 && !this.finished) {
      this.requestFinish();
    }
  }

  public void markCurrentDone() {
    if (currentScreen != null) {
      currentScreen.closePending = true;
    }
  }

  public void pauseGame() {
    // The paused guard makes repeated lifecycle calls notify screens only once; each screen
    // receives its stack index.
    if (paused) {
      return;
    }
    paused = true;
    if (currentScreen != null) {
      currentScreen.pauseScreen();
    }
    for (int i = 0; i < screenStack.size(); i++) {
      Screen screen = (Screen) screenStack.get(i);
      if (screen != null) {
        screen.onGamePaused(i);
      }
    }
  }

  public void resumeGame() {
    if (!paused) {
      return;
    }

    for (int i = 0; i < screenStack.size(); i++) {
      Screen screen = (Screen) screenStack.get(i);
      if (screen != null) {
        screen.onGameResumed(i);
      }
    }

    // Due times restart from now so the render thread does not try to catch up on the time spent
    // paused.
    GameView.lastFrameTime = System.currentTimeMillis();
    nextUpdateTime = lastFrameTime + updateInterval;
    nextDrawTime = lastFrameTime + frameInterval;
    nextInputTime = lastFrameTime + inputInterval;

    paused = false;
  }

  public Screen getCurrentScreen() {
    // Reads the stack top rather than the currentScreen field.
    if (screenStack.size() > 0) {
      return (Screen) screenStack.get(0);
    }
    return null;
  }

  public long getFrameRate() {
    // With the default interval of -1000 this returns -1.
    return (1000 / frameInterval);
  }

  @Override
  public Handler getHandler() {
    // Uses the host ScreenActivity's handler, not the one passed to the constructor; the host must
    // be a ScreenActivity or the cast fails.
    return ((ScreenActivity) hostActivity).handler;
  }

  public Activity getHostActivity() {
    return hostActivity;
  }

  public long getInputRate() {
    return (1000 / inputInterval);
  }

  public int getScreenAmount() {
    return screenStack.size();
  }

  public long getUpdateRate() {
    return (1000 / updateInterval);
  }

  public void requestFinish() {
    needsFinish = true;
  }

  public void setInstanceUpdateTask(UpdateTask task) {
    updateTask = task;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    GameView.lastFrameTime = System.currentTimeMillis();

    // A new thread is created once the old one has exited, since a finished Thread cannot be
    // started again.
    if (renderThread == null || renderThread.isAlive() == false) {
      renderThread = new RenderThread(this, this.getHolder());
      renderThread.setRunning(true);
      renderThread.start();
    }
    return;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Pauses the top screen, then stops the render thread and blocks until it exits so nothing
    // draws to the destroyed surface; interrupted joins are retried.
    if (currentScreen != null) {
      currentScreen.pauseScreen();
    }
    boolean retry = true;
    renderThread.setRunning(false);
    while (retry) {
      try {
        renderThread.join();
        retry = false;
      } catch (InterruptedException e) {
        // we will try it again and again...
      }
    }
  }
}
