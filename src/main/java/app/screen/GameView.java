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

  protected ArrayList screenStack;
  Screen currentScreen;

  UpdateTask updateTask;

  long nextUpdateTime = 0;
  long updateInterval = 50;
  long nextDrawTime = 0;
  long frameInterval = -1000;
  long nextInputTime = 0;
  long inputInterval = -1000;
  int maxCatchUpUpdates = 10;
  boolean paused = false;
  ArrayList pendingScreens = null;
  public int dimColor = Color.argb(80, 0, 0, 0);
  public int highlightColor = Color.argb(80, 255, 255, 255);
  boolean needsFinish = false;
  public boolean finished = false;

  public static boolean debugOverlay = false;

  Handler handler;
  public static int instanceCount = 0;
  public static long lastFrameTime = 0;

  int frameCounter = 0;
  int drawCount = 0;

  protected RenderThread renderThread;

  public GameView(Activity activity, Handler handler1) {
    super(activity);

    handler = handler1;
    hostActivity = activity;
    screenStack = new ArrayList();
    SurfaceHolder holder = getHolder();

    holder.addCallback(this);
    setOnTouchListener(new ScreenTouchListener(this));
  }

  final void finishHost() {
    finished = true;
    needsFinish = false;
    clearScreens();
    hostActivity.finish();
  }

  protected void removeScreen(int index) {
    if (screenStack.size() <= index) {
      return;
    }

    Screen obj = (Screen) screenStack.get(index);
    if (index == 0) {
      obj.pause2();
    }
    obj.onRemoved();
    screenStack.remove(index);
    obj.onCreate();
    if (currentScreen == obj) {
      currentScreen = null;
    }
    if (index == 0) {
      if (screenStack.size() > 0) {
        currentScreen = (Screen) screenStack.get(0);
        System.gc();

        if (currentScreen.posX2 == 0) {
          updateInterval = 50;
        } else {
          updateInterval = 1000 / currentScreen.posX2;
        }

        if (currentScreen.posY2 == 0) {
          frameInterval = -1000;
        } else {
          frameInterval = 1000 / currentScreen.posY2;
        }

        if (currentScreen.anchor == 0) {
          inputInterval = -1000;
        } else {
          inputInterval = 1000 / currentScreen.anchor;
        }
      } else {
        currentScreen = null;
        System.gc();

        if (!this.finished) {
          this.requestFinish();
        }
      }
    } else {
      System.gc();
    }
  }

  protected void insertScreen(Screen obj, int index) {
    if (obj != null) {
      if (index > 0) {
        obj.setView(this);
        screenStack.add(index, obj);
      }
    }
  }

  public boolean flushInput() {
    if (currentScreen != null && !currentScreen.isActive()) {
      this.markCurrentDone();
    }
    return true;
  }

  public boolean pushScreen(Screen obj) {
    if (obj == null) {
      return false;
    }

    if (currentScreen != null) {
      String sa = currentScreen.getClass().toString();
      String sb = obj.getClass().toString();
      if (sa.equals(sb)) {
        return false;
      }
      currentScreen.pause2();
    }

    if (screenStack.size() > 0) {
      String sa = ((Screen) screenStack.get(0)).getClass().toString();
      String sb = obj.getClass().toString();
      if (sa.equals(sb)) {
        return false;
      }
    }

    obj.setView(this);
    screenStack.add(0, obj);
    currentScreen = obj;
    if (currentScreen.posX2 == 0) {
      updateInterval = 50;
    } else {
      updateInterval = 1000 / currentScreen.posX2;
    }

    if (currentScreen.posY2 == 0) {
      frameInterval = -1000;
    } else {
      frameInterval = 1000 / currentScreen.posY2;
    }

    if (currentScreen.anchor == 0) {
      inputInterval = -1000;
    } else {
      inputInterval = 1000 / currentScreen.anchor;
    }

    return true;
  }

  public void addScreen(Screen obj) {
    if (screenStack.size() > 0) {
      this.insertScreen(obj, 1);
    } else {
      this.pushScreen(obj);
    }
    markCurrentDone();
  }

  public boolean isCurrentDone() {
    if (currentScreen == null) {
      return true;
    }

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
      currentScreen.startPending = true;
    }
  }

  public void pauseGame() {
    if (paused) {
      return;
    }
    paused = true;
    if (currentScreen != null) {
      currentScreen.pause2();
    }
    for (int i = 0; i < screenStack.size(); i++) {
      Screen obj = (Screen) screenStack.get(i);
      if (obj != null) {
        obj.onBarChanged(i);
      }
    }
  }

  public void resumeGame() {
    if (!paused) {
      return;
    }

    for (int i = 0; i < screenStack.size(); i++) {
      Screen obj = (Screen) screenStack.get(i);
      if (obj != null) {
        obj.onRotate(i);
      }
    }

    GameView.lastFrameTime = System.currentTimeMillis();
    nextUpdateTime = lastFrameTime + updateInterval;
    nextDrawTime = lastFrameTime + frameInterval;
    nextInputTime = lastFrameTime + inputInterval;

    paused = false;
  }

  public Screen getCurrentScreen() {
    if (screenStack.size() > 0) {
      return (Screen) screenStack.get(0);
    }
    return null;
  }

  public long getFrameRate() {
    return (1000 / frameInterval);
  }

  @Override
  public Handler getHandler() {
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
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height1) {
    GameView.lastFrameTime = System.currentTimeMillis();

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
    if (currentScreen != null) {
      currentScreen.pause2();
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
