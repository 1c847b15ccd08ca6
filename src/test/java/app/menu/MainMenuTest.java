package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.host.Host;
import us.kp.slitherlink.puzzle.host.ShadowScreenSurface;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurface.class, qualifiers = "w360dp-h640dp")
public class MainMenuTest {
    Host host;

    @Before
    public void start() {
        host = Host.start();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void startShowsTheMainMenuWithContinueOffWithoutASavedGame() {
        MenuScreen menu = (MenuScreen) host.screen();
        String[] labels = new String[menu.buttons.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = menu.buttons[i].label;
        }
        assertEquals("[New Game, Continue, Records, How to play, Sound : On]", java.util.Arrays.toString(labels));
        assertFalse(menu.buttons[1].enabled);

        host.tap(menu.buttons[1]);
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void soundButtonSwitchesSoundOffAndOn() {
        MenuScreen menu = (MenuScreen) host.screen();
        host.tap(menu.buttons[4]);
        assertEquals("Sound : Off", menu.buttons[4].label);
        assertFalse(GameState.soundOn);
        host.tap(menu.buttons[4]);
        assertEquals("Sound : On", menu.buttons[4].label);
        assertTrue(GameState.soundOn);
    }
}
