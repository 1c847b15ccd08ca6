package us.kp.slitherlink.puzzle;

import android.media.SoundPool;
import android.view.ViewGroup;

import app.menu.MenuScreen;
import app.screen.GameView;
import app.screen.PanelState;
import app.screen.ScreenActivity;
import us.kp.slitherlink.puzzle.maniac.R;

// The start of the program: the ad bar on top, the game view below it.
public class Activity_Main extends ScreenActivity {

    public BackgroundPainter background;
    public BackgroundPainter banner;

    SoundPool sounds;
    int tapSound;
    int solvedSound;

    @Override
    public void setupLayout() {
        layoutId = R.layout.activity_main;
        containerId = R.id.layout_ad_container;
        contentId = R.id.layout_ad_bar;
        toggleViewId = R.id.button_ad_toggle;
        adUnitId = "slitherlink-banner";
        hasTopBar = true;
        defaultState = PanelState.Show;
    }

    @Override
    public void onGameReady(GameView view) {
        ((ViewGroup) findViewById(R.id.layout_relative_page_main_main_content)).addView(view);

        // Two streams let the tap sound and the solved sound play over each other.
        sounds = new SoundPool.Builder().setMaxStreams(2).build();
        tapSound = sounds.load(this, R.raw.snd_tap, 1);
        solvedSound = sounds.load(this, R.raw.snd_solved, 1);

        // Stats load before the menu is pushed, so the menu's locks and the Continue button read
        // the saved clears.
        GameState.stats = PlayStats.load(this);

        view.pushScreen(new MenuScreen());
    }

    public void onCellTapped() {
        playSound(tapSound);
    }

    public void onPuzzleSolved() {
        playSound(solvedSound);
    }

    /**
     * Plays at full volume on both channels, without looping, at normal rate. It does nothing
     * while sound is off.
     */
    private void playSound(int sound) {
        if (GameState.soundOn) {
            sounds.play(sound, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
