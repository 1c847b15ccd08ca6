/*
 * Base activity that hosts a GameView together with a sliding content panel, an ad banner, a usage
 * tracker and screen on/off receivers. Subclasses fill in the layout and id fields in setupLayout
 * before onCreate inflates them, then receive the new GameView in onGameReady. Lifecycle calls are
 * forwarded to the tracker and to GameView pause and resume. The first window focus measures the
 * panel and sets initialized, which the render thread waits for before attaching screens.
 * onDestroy clears the screens, releases the banner and receivers, and ends the process.
 */
package app.screen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import app.ads.AdBanner;
import app.ads.AdType;
import app.ads.UsageTracker;
import us.kp.slitherlink.puzzle.maniac.R;

public abstract class ScreenActivity extends Activity {

  public UsageTracker helper;
  protected String adUnitId = null;

  protected Handler handler;
  protected View contentLayout;

  BroadcastReceiver screenOnReceiver;
  BroadcastReceiver screenOffReceiver;
  AdBanner overlay;
  GameView screenView;

  /**
   * Read by RenderThread; set once in onWindowFocusChanged.
   */
  boolean initialized = false;

  protected int layoutId = -1;
  protected int containerId = -1;
  protected int contentId = -1;
  protected int toggleViewId = -1;
  protected boolean showToggle = true;
  protected boolean hasTopBar = false;
  protected boolean animate = true;
  protected AdType displayMode = AdType.Normal;

  /**
   * After a Show or Hide request, this holds the resolved top or bottom variant.
   */
  PanelState viewState = PanelState.DoNothing;
  public PanelState defaultState = PanelState.DoNothing;

  private int viewWidth = 0;
  private int viewHeight = 0;

  int barMargin = 0;

  public abstract void setupLayout();

  public abstract void onGameReady(GameView view);

  public void setViewState(PanelState state) {
    animateViewState(state, 0);
  }

  public void animateViewState(PanelState state, long duration) {
    // Without an ad unit id nothing happens, and the state is not changed either.
    if (adUnitId == null) {
      return;
    }

    if (state == PanelState.DoNothing) {
      return;
    }

    // Show and Hide keep the current side. Show after HideBottom gives ShowBottom, while Show from
    // any state other than a bottom one gives ShowTop. Hide resolves the same way.
    if (state == PanelState.Show) {
      if (viewState == PanelState.HideTop) {
        state = PanelState.ShowTop;
      } else if (viewState == PanelState.HideBottom) {
        state = PanelState.ShowBottom;
      } else if (viewState == PanelState.ShowBottom) {
        state = PanelState.ShowBottom;
      } else {
        state = PanelState.ShowTop;
      }
    } else if (state == PanelState.Hide) {
      if (viewState == PanelState.ShowTop) {
        state = PanelState.HideTop;
      } else if (viewState == PanelState.ShowBottom) {
        state = PanelState.HideBottom;
      } else if (viewState == PanelState.HideBottom) {
        state = PanelState.HideBottom;
      } else {
        state = PanelState.HideTop;
      }
    }

    // The state is stored before the visibility check, so a skipped hide still records it.
    viewState = state;

    View pageMain = this.findViewById(this.contentId);

    if ((this.viewState == PanelState.HideTop || this.viewState == PanelState.HideBottom)
        && pageMain.getVisibility() != View.VISIBLE) {
      return;
    }

    DisplayMetrics metrics = this.getResources().getDisplayMetrics();

    // A zero or negative duration places the panel at once; otherwise PanelSlideTask animates it.
    // Both run on the UI thread.
    if (duration <= 0) {
      this.runOnUiThread(new PanelLayoutTask(this, pageMain, metrics));
      return;
    }

    TranslateAnimation anim[] = new TranslateAnimation[1];
    Runnable runnable = new PanelSlideTask(this, pageMain, anim, metrics, duration);
    this.runOnUiThread(runnable);
  }

  public void setHelperEnabled(boolean on) {
    helper.enabled = on;
  }

  public PanelState getViewState() {
    return viewState;
  }

  public int getTopOffset() {
    if (hasTopBar) {
      // The height is measured from the content view on first focus, so this is 0 before then.
      return viewHeight;
    } else {
      return 0;
    }
  }

  @Override
  public void onBackPressed() {
    boolean done = screenView.flushInput();
    if (!done) {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    helper = new UsageTracker(this);

    // setupLayout must set layoutId before setContentView uses it.
    setupLayout();

    this.setContentView(this.layoutId);

    handler = new Handler();

    // Screen on and off broadcasts are registered here and unregistered in onDestroy.
    screenOnReceiver = new PopupCloseReceiver(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    this.registerReceiver(screenOnReceiver, filter);

    screenOffReceiver = new PopupOpenReceiver(this);
    filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    this.registerReceiver(screenOffReceiver, filter);

    screenView = new GameView(this, handler);

    // Subclasses push their first screen here; drawing waits until surfaceChanged starts the
    // render thread.
    this.onGameReady(screenView);

    helper.onStart(this);

    contentLayout = this.findViewById(R.id.layout_relative_page_main_main_content);

    View viewToggle;
    // The toggle view gets a click handler when shown and is hidden otherwise.
    if (showToggle) {
      viewToggle = this.findViewById(toggleViewId);

      PopupVisibleRunnable runnable = new PopupVisibleRunnable(this, viewToggle);

      if (viewToggle != null) {
        viewToggle.setOnClickListener(new PopupHideOnClick(this, viewToggle, runnable));
      }
    } else {
      viewToggle = this.findViewById(toggleViewId);

      if (viewToggle != null) {
        viewToggle.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (screenView != null) {
      // finished is set first so clearScreens does not ask the render thread for a finish.
      screenView.finished = true;
      screenView.clearScreens();
      screenView = null;
    }

    if (overlay != null) {
      overlay.clear();
      overlay.destroyAd();
      overlay = null;
    }
    helper.onStop(this);

    this.unregisterReceiver(screenOnReceiver);
    this.unregisterReceiver(screenOffReceiver);

    System.gc();
    // The process is ended after cleanup, so no state outlives the activity.
    Process.killProcess(Process.myPid());
    System.exit(0);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_MENU) && !screenView.isCurrentDone()) {
      return super.onKeyUp(keyCode, event);
    }

    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onPause() {
    helper.onPause();

    // pauseGame ignores repeat calls, so this can run on every pause.
    if (screenView != null) {
      screenView.pauseGame();
    }
    super.onPause();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    helper.onResume(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (screenView != null) {
      screenView.resumeGame();
    }

    // The banner and the debug view are built only on a resume that finds no banner yet.
    if (overlay == null) {
      ViewGroup outerLayout = (ViewGroup) this.findViewById(this.containerId);

      if (outerLayout != null) {
        overlay = new AdBanner(outerLayout, adUnitId, hasTopBar, animate, displayMode);
      }

      if (GameView.debugOverlay) {
        View view = new View(this);
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        view.setOnClickListener(new PopupNoopClick(this));

        outerLayout.addView(view);
      }

      if (showToggle) {
        View pullClick = this.findViewById(this.toggleViewId);
        if (pullClick != null) {
          pullClick.setVisibility(View.VISIBLE);
        }
      }
    }

    // Each resume with a non-empty ad unit id starts a fresh background thread running
    // PopupDelayTask.
    if (overlay != null && adUnitId != null && !adUnitId.equals("")) {
      Thread thread = new Thread(new PopupDelayTask(this));
      thread.start();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    // Sizes are read on first focus because the views have been laid out by then; the default
    // panel state is then applied without animation.
    if (!initialized) {
      View v = this.findViewById(this.contentId);
      if (v != null) {
        viewHeight = v.getHeight();
        viewWidth = v.getWidth();
      }
      this.animateViewState(this.defaultState, 0);
      this.initialized = true;
    }
  }
}
