/*
 * Runs the game loop for a GameView. On each pass, while holding the surface holder's lock, it
 * handles a pending finish, waits while paused or empty, and attaches the top screen once the host
 * activity is initialized. It then runs fixed-step updates and draws. Updates advance
 * nextUpdateTime by whole intervals, while draws are scheduled from the actual current time.
 */
package app.screen;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

class RenderThread extends Thread {

  final GameView owner;
  private SurfaceHolder surfaceHolder;
  /**
   * volatile so that setRunning called from the UI thread is seen by the loop.
   */
  private volatile boolean running = false;

  public RenderThread(GameView view, SurfaceHolder holder) {
    super();
    owner = view;
    surfaceHolder = holder;
  }

  public void setRunning(boolean run) {
    running = run;
  }

  @Override
  public void run() {
    Canvas c;

    // Counts updates since the last draw, to bound catch-up.
    int n = 0;

    owner.nextUpdateTime = System.currentTimeMillis();
    owner.nextDrawTime = System.currentTimeMillis();
    owner.nextInputTime = System.currentTimeMillis();

    while (running) {
      c = null;
      try {
        synchronized (surfaceHolder) {
          if (owner.needsFinish) {
            owner.finishHost();
            continue;
          }

          Screen screen = owner.currentScreen;
          if (screen == null || owner.paused) {
            sleep(20);
            continue;
          }

          if (!screen.isInitialized()) {
            // Screens are not attached until ScreenActivity.onWindowFocusChanged has run.
            if (!((ScreenActivity) owner.hostActivity).initialized) {
              continue;
            }
            boolean isOk = screen.attachView(owner);

            if (!isOk) {
              continue;
            }
            owner.nextUpdateTime += owner.updateInterval;
            continue;
          }

          if (screen.isPaused()) {
            screen.resumeScreen();
            continue;
          }

          GameView.lastFrameTime = System.currentTimeMillis();
          screen.elapsedTime = GameView.lastFrameTime - screen.pausedTime;

          if (GameView.lastFrameTime > owner.nextUpdateTime) {
            screen.onUpdate();
            if (owner.updateTask != null) {
              owner.updateTask.update();
            }
            // Adding the interval, instead of resetting from now, keeps the update rate fixed.
            // With a 50 ms interval and a 180 ms stall, later passes keep updating without drawing
            // until nextUpdateTime passes the current time or n reaches maxCatchUpUpdates.
            owner.nextUpdateTime += owner.updateInterval;
            n++;
          }

          // catch up on missed updates before drawing, up to a limit
          if (GameView.lastFrameTime > owner.nextUpdateTime && n < owner.maxCatchUpUpdates) {
            continue;
          }

          if (owner.frameInterval < 0 || GameView.lastFrameTime > owner.nextDrawTime) {
            c = surfaceHolder.lockCanvas(null);
            n = 0;

            if (c != null) {
              screen.onRender();
              screen.draw(c);
            }
            // Draw times are based on the current time, so missed frames are dropped rather than
            // replayed.
            owner.nextDrawTime = (GameView.lastFrameTime + owner.frameInterval);
          }
        }
      } catch (InterruptedException ie) {
        ie.printStackTrace();
      } finally {
        // The canvas is posted in finally so the surface is unlocked even if rendering throws.
        if (c != null) {
          surfaceHolder.unlockCanvasAndPost(c);
        }
      }
    }
  }

}
