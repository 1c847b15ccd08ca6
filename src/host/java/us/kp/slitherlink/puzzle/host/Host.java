package us.kp.slitherlink.puzzle.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.screen.CanvasView;
import app.screen.GameView;
import app.screen.Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import us.kp.slitherlink.puzzle.Activity_Main;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.LastPlay;
import us.kp.slitherlink.puzzle.PlayStats;
import us.kp.slitherlink.puzzle.maniac.R;

// Runs Activity_Main as a device would: a new process, window focus, a surface for the GameView,
// taps, drags, the Back key, the screen going off and on, time passing, the Android dialogs,
// and the screen written to a PNG.
public class Host {
    public final ActivityController<Activity_Main> controller;
    public final Activity_Main activity;
    public final GameView view;
    public final ShadowScreenSurface.BitmapHolder surface;
    private boolean screenOff;

    private Host() {
        // a new process starts from the program's initial state
        GameState.difficulty = 200;
        GameState.boardSize = 300;
        GameState.puzzleSet = 0;
        GameState.puzzleIndex = 0;
        GameState.levelTitle = "";
        GameState.soundOn = true;
        GameState.lastPlay = new LastPlay();
        GameState.stats = new PlayStats();

        controller = Robolectric.buildActivity(Activity_Main.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        view = (GameView) ((ViewGroup) activity.findViewById(R.id.layout_relative_page_main_main_content)).getChildAt(0);
        ShadowScreenSurface shadow = Shadow.extract(view);
        surface = shadow.getBitmapHolder();
        surface.create(view.getWidth(), view.getHeight());
    }

    public static Host start() {
        Host host = new Host();
        host.settle();
        return host;
    }

    public Screen screen() {
        return view.getCurrentScreen();
    }

    public void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    // taps the middle of a widget
    public void tap(CanvasView node) {
        tap(node.getAbsoluteX(null) + node.getWidth() / 2, node.getAbsoluteY(null) + node.getHeight() / 2);
    }

    public void drag(float x, float y, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 5, y + (toY - y) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    public void back() {
        activity.onBackPressed();
        settle();
    }

    // the screen goes off or on: the broadcast a device sends
    public void screen(boolean on) {
        screenOff = !on;
        activity.sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        settle();
    }

    // the time passes, for the program and for the main thread's clock
    public void pass(long millis) {
        for (long left = millis; left > 0; left -= 50) {
            try {
                Thread.sleep(Math.min(left, 50));
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 50)));
        }
        settle();
    }

    // the Android dialog that is showing, or null
    public AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    // the buttons shown on a dialog
    public static List<Button> buttons(AlertDialog dialog) {
        List<Button> buttons = new ArrayList<>();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                buttons.add(button);
            }
        }
        return buttons;
    }

    // presses the button with that label on the showing dialog
    public void press(String label) {
        AlertDialog dialog = dialog();
        for (Button button : dialog == null ? List.<Button>of() : buttons(dialog)) {
            if (button.getText().toString().equals(label)) {
                button.performClick();
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no dialog button " + label);
    }

    // waits until the current screen is attached, resumed and drawn a few times, or the program ended;
    // with the screen off, only the main thread's work
    public void settle() {
        long deadline = System.currentTimeMillis() + 20000;
        int firstFrame = -1;
        Screen counted = null;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing() || screenOff) {
                return;
            }
            int frames = surface.frames();
            Screen screen = screen();
            if (screen == null || !screen.isInitialized() || screen.isPaused()) {
                firstFrame = -1;
            } else if (firstFrame < 0 || screen != counted) {
                firstFrame = frames;
                counted = screen;
            } else if (frames >= firstFrame + 3) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new IllegalStateException("the screen did not settle: " + screen());
    }

    public void screenshot(File file) throws IOException {
        Bitmap frame = surface.copyFrame();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // the surface goes away, as when the program leaves the screen: the render thread ends
    public void close() {
        surface.destroy();
    }
}
