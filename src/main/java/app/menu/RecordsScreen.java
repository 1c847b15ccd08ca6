package app.menu;

import app.screen.Screen;

import app.records.RecordDialog;
import us.kp.slitherlink.puzzle.GameState;

/**
 * Shows records one level at a time. onSizeChanged creates seven RecordDialogs, one for each
 * difficulty/size pair, all sharing one LevelNavigator. refreshLevels hides them all and shows the
 * one at GameState.stats.recordPage. The page is saved with the stats when the screen closes, so
 * the next visit opens on the same level.
 */
public class RecordsScreen extends Screen {

    /**
     * The array index is the page number, running from Easy 300 up to Very Hard 303.
     */
    RecordDialog[] levelGrids;

    public RecordsScreen() {
        super();

        frameRate = 30;
    }


    public void refreshLevels() {
        for (int i = 0; i < levelGrids.length; i++)
        {
            levelGrids[i].hide();
        }

        // recordPage must lie between 0 and 6. LevelNavigator keeps it there, but a stored page
        // outside that range throws here.
        levelGrids[GameState.stats.recordPage].show();
    }

    @Override
    public void onUpdate() {

    }

    @Override
    protected void onResume() {

    }

    @Override
    protected void onPause() {

    }

    @Override
    public void onDispose() {

    }

    @Override
    public void onClosed() {


        if (GameState.stats != null) {
            GameState.stats.save(this.getContext());
        }
    }

    @Override
    public void onRender() {

    }

    @Override
    protected void onSizeChanged(int w, int h) {

        this.addElement(new RecordsBackdropLayer(this, this, w, h, w, h));



        LevelNavigator nav = new LevelNavigator(this);
        levelGrids = new RecordDialog[7];
        // There is no Beginner (200) page; the pairs match the counters finishLevel raises, apart
        // from Beginner.
        levelGrids[0] = new RecordDialog(this, w, h, 201, 300, 0, nav);
        levelGrids[1] = new RecordDialog(this, w, h, 202, 300, 0, nav);
        levelGrids[2] = new RecordDialog(this, w, h, 202, 301, 0, nav);
        levelGrids[3] = new RecordDialog(this, w, h, 203, 301, 0, nav);
        levelGrids[4] = new RecordDialog(this, w, h, 203, 303, 0, nav);
        levelGrids[5] = new RecordDialog(this, w, h, 204, 301, 0, nav);
        levelGrids[6] = new RecordDialog(this, w, h, 204, 303, 0, nav);



        for (int i = 0; i < levelGrids.length; i++) {
            this.addElement(levelGrids[i]);
        }



        // This runs after every dialog has been added, so the first display already hides all
        // pages but the current one.
        refreshLevels();


    }

    @Override
    public void onGamePaused(int index) {

    }

    @Override
    public void onGameResumed(int index) {

    }

    @Override
    public boolean isActive() {
        // Dismisses this screen on every call and reports true.
        dismiss();
        return true;
    }


}
