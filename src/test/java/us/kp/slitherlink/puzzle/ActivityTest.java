package us.kp.slitherlink.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.menu.GameScreen;
import app.screen.Widgets;

import com.google.ads.d_2;
import com.google.ads.h;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.kp.slitherlink.puzzle.host.Host;
import us.kp.slitherlink.puzzle.host.ShadowScreenSurface;
import us.kp.slitherlink.puzzle.maniac.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurface.class, qualifiers = "w360dp-h640dp")
public class ActivityTest {
    Host host;

    @Before
    public void start() {
        // Each test gets a fresh host, which is closed after it.
        host = Host.start();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theAdBarGetsTheAdViewWithItsRequestAfterTheStart() throws Exception {
        ViewGroup container = host.activity.findViewById(R.id.layout_ad_container);
        // Real time passes before settling, so work scheduled after the start is due.
        Thread.sleep(700);
        host.settle();
        assertEquals(1, container.getChildCount());
        h ad = (h) container.getChildAt(0);
        assertTrue(ad.request.extras.contains(d_2.a));
        // The top screen widget must start just below the ad bar, within half a pixel.
        assertEquals(host.activity.findViewById(R.id.layout_ad_bar).getHeight(),
                Widgets.top(host.screen()).getAbsoluteY(null), 0.5f);
    }

    @Test
    public void screenOffPausesTheGameTimerUntilScreenOn() throws Exception {
        GameState.stats.beginnerSolved = 10;
        host.tap(Widgets.find(host.screen(), "New Game"));
        host.tap(Widgets.find(host.screen(), "Easy"));
        GameScreen game = (GameScreen) host.screen();

        long before = game.timer.getElapsedMillis();
        host.activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The main looper is idled so the broadcast is delivered before the pause is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isPaused());
        // The game stays off screen for 1.5 s of real time.
        Thread.sleep(1500);
        host.activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        host.settle();
        // Less than 1000 ms gained shows that the time off screen was not counted.
        assertTrue(game.timer.getElapsedMillis() - before < 1000);
    }

    @Test
    public void backOnTheMainMenuEndsTheProgram() {
        assertFalse(host.activity.isFinishing());
        // Back on the main menu finishes the activity.
        host.back();
        assertTrue(host.activity.isFinishing());
    }
}
