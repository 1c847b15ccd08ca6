/*
 * Runs one puzzle session. onSizeChanged builds the board, panel, palette, toolbar, timer and
 * dialogs, and restores a saved game from GameState.lastPlay when one is available. pausePlay and
 * resumePlay change the board's dimming under GameState.lock while the volatile updating flag
 * holds draw back until the change ends. onPause either saves the session through saveGame or
 * deletes the saved file once the board is solved. finishLevel stops the timer, stores a record,
 * shows the completion menu and counts the solve in the stats. The puzzle choice, difficulty and
 * stats come from GameState statics shared with the menu screens.
 */
package app.menu;

import app.random.RandomUtil;
import app.store.ByteStream;
import app.support.FileUtil;
import app.support.RatePrompt;
import app.screen.LogSink;
import app.screen.Screen;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Calendar;

import app.board.BoardView;
import app.board.ColorPalette;
import app.board.CompletionMenu;
import app.board.GameTimer;
import app.board.PauseMenu;
import app.board.ToolbarView;
import app.records.Record;
import app.records.RecordDialog;
import us.kp.slitherlink.puzzle.Activity_Main;
import us.kp.slitherlink.puzzle.GameSettings;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.LastPlay;
import us.kp.slitherlink.puzzle.PlayStats;
import us.kp.slitherlink.puzzle.dialog.ChoiceDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class GameScreen extends Screen {

    /**
     * Index into colors for the current pen color; refreshViews resets it to 0.
     */
    public int colorIndex = 0;
    /**
     * Created in onSizeChanged with GameSettings.Limits.colorCount slots; only the first six
     * receive set colors, so any later slots stay 0.
     */
    public int[] colors;

    public BoardView board;
    public ToolbarView toolbar;
    public ColorPalette palette;
    public GameTimer timer;
    public RecordDialog recordDialog;
    public PauseMenu pauseMenu;
    public CompletionMenu completionMenu;
    /**
     * Two-button dialog reused by showConfirm; OkListener and CancelListener close it through this
     * field.
     */
    public ChoiceDialog dialog;

    // set once the level has been completed
    public boolean completed = false;



    /**
     * Needs onSizeChanged to have run first, because timer, recordDialog and completionMenu are
     * created there.
     */
    public void finishLevel() {
        completed = true;

        timer.stop();

        Record rec = new Record();
        rec.puzzleSet = GameState.puzzleSet;
        rec.puzzleIndex = GameState.puzzleIndex;
        rec.assisted = false;
        rec.cancelled = false;
        rec.elapsedMillis = timer.getElapsedMillis();
        rec.moves = 0;
        rec.hints = 0;
        // insertSorted returns the new record's position, which becomes the selected row before
        // the list is saved.
        int index = recordDialog.records.insertSorted(rec);
        recordDialog.selectedRow = index;
        recordDialog.records.save(this.getContext());

        completionMenu.show();

        // The cast requires the host activity to be Activity_Main; any other host throws
        // ClassCastException.
        Activity_Main ma = (Activity_Main)this.getHostActivity();
        ma.onPuzzleSolved();


        PlayStats stats = GameState.stats;

        // Only the difficulty/size pairs listed here raise a counter. For example, difficulty 203
        // with size 300 changes nothing, although the stats are still saved afterwards.
        if (GameState.difficulty == 200) {
            if (GameState.boardSize == 300) {
                stats.beginnerSolved++;
            }

        }
        else
        if (GameState.difficulty == 201) {
            if (GameState.boardSize == 300) {
                stats.easySolved++;
            }
        }
        else
        if (GameState.difficulty == 202) {
            if (GameState.boardSize == 300) {
                stats.normalSolved300++;
            }
            else if (GameState.boardSize == 301) {
                stats.normalSolved301++;
            }
        }
        else
        if (GameState.difficulty == 203) {
            if (GameState.boardSize == 301) {
                stats.hardSolved301++;
            }
            else if (GameState.boardSize == 303) {
                stats.hardSolved303++;
            }
        }
        else
        if (GameState.difficulty == 204) {
            if (GameState.boardSize == 301) {
                stats.veryHardSolved301++;
            }
            else if (GameState.boardSize == 303) {
                stats.veryHardSolved303++;
            }
        }

        stats.save(this.getContext());
    }

    public int currentColor() {
        // Throws if colorIndex falls outside colors, for example when colorCount is 0.
        return colors[colorIndex];
    }

    /**
     * Set while the board's dimming changes; draw spins on it, and volatile makes each write
     * visible to the drawing thread.
     */
    public volatile boolean updating = false;

    public void pausePlay() {
        // The flag is raised before the lock is taken, so draw waits instead of competing for
        // GameState.lock, and the timer is touched only after both are released.
        updating = true;
        synchronized (GameState.lock) {
            board.setDimmed(true);
        }
        updating = false;
        timer.refreshPauseStamp();
    }

    /*
    Save progress to a local file
    * */
    public void saveGame() {
        // Field order must match MenuScreen.loadLastPlay exactly, because the reader has no tags.
        // The order is version, difficulty, size, set, index, marked count, selected colors and
        // elapsed time, then three length-prefixed blocks and the sound flag.
        ByteStream ms = new ByteStream();

        ms.reset();

        // loadLastPlay keeps this value in lastPlay.version.
        ms.writeInt(100); // version
        ms.writeInt(GameState.difficulty);
        ms.writeInt(GameState.boardSize);
        ms.writeInt(GameState.puzzleSet);
        ms.writeInt(GameState.puzzleIndex);
        ms.writeInt(board.markedCount);
        // On restore, the palette is advanced this many times minus one, so the same colors end up
        // selected.
        ms.writeInt(palette.countLeadingSelected());
        ms.writeLong(timer.getElapsedMillis());


        String serializedString = board.serializeValues();
        // Each block is preceded by its length so the reader knows how much to consume.
        ms.writeInt(serializedString.length());
        ms.writeString(serializedString);

        String pieceString = board.serializeMarked();
        ms.writeInt(pieceString.length());
        ms.writeString(pieceString);

        byte[] bytes = board.saveState();
        ms.writeInt(bytes.length);
        ms.writeBytes(bytes);

        // The sound setting is stored with the game, so loading the file overwrites
        // GameState.soundOn.
        ms.writeBoolean(GameState.soundOn);


        // The same name is read by loadLastPlay and deleted by onPause.
        FileUtil.writeRecord(this.getContext(), "", "last_play", ms);
    }

    /**
     * Mirror of pausePlay: the board is undimmed under the lock with updating raised, then the
     * timer resumes.
     */
    public void resumePlay() {
        updating = true;

        synchronized (GameState.lock) {
            board.setDimmed(false);
        }

        updating = false;

        timer.resumeTiming();
    }
    /**
     * Restarts the current puzzle blank; as in onSizeChanged, Beginner (200) boards get their
     * candidates filled again.
     */
    public void refreshViews() {
        colorIndex = 0;
        toolbar.reset();
        palette.reset();
        timer.restart();
        board.reset();
        if (GameState.difficulty == 200) {
            board.fillCandidates();
        }
    }


    @Override
    public void onUpdate() {

    }

    @Override
    protected void onResume() {

    }

    @Override
    protected void onPause() {
        // An unsolved board is saved for Continue. A solved one deletes the file, so MenuScreen
        // disables Continue on its next resume.
        if (!board.solved) {
            saveGame();
        }
        else {
            FileUtil.deleteFile(this.getContext(), "last_play");
        }
    }

    @Override
    public void onDispose() {

    }

    @Override
    public void onClosed() {

        PlayStats stats = GameState.stats;
        // Beginner and Easy solves are left out, and veryHardSolved303 is added below. A prompt
        // needs more than 5 in total, for example 4 normal plus 2 very hard 303.
        int sum = stats.normalSolved300+stats.normalSolved301+stats.hardSolved301+stats.hardSolved303+stats.veryHardSolved301;

        if (stats.veryHardSolved303+sum > 5) {
            final RatePrompt prompt = new RatePrompt("market://details?id=YOUR_APP_ID", 1, 10, R.drawable.app_icon,
                    "If you like Slitherlink Puzzle Maniac, please review it and give +1 on the Play Store.");
            // The prompt runs on the UI thread through ReviewRunnable, which calls promptIfDue.
            this.getHostActivity().runOnUiThread(new ReviewRunnable(this, prompt));
        }
    }

    @Override
    public void onRender() {

    }

    @Override
    protected void onSizeChanged(int w, int h) {

        // When a saved game is available, the set and index already in GameState are kept, because
        // MenuClickListener copies them from lastPlay.
        if (!GameState.lastPlay.available) {
            GameState.puzzleSet = RandomUtil.randomUpTo(1);
            GameState.puzzleIndex = RandomUtil.randomUpTo(49);
        }


        colors = new int[GameSettings.Limits.colorCount];
        if (colors.length > 0) {
            colors[0] = Color.BLACK;
        }
        if (colors.length > 1) {
            colors[1] = 0xFF0066FF;
        }
        if (colors.length > 2) {
            colors[2] = 0xFFFF00CC;
        }
        if (colors.length > 3) {
            colors[3] = 0xFF00AA00;
        }
        if (colors.length > 4) {
            colors[4] = 0xFFFFAA44;
        }
        if (colors.length > 5) {
            colors[5] = Color.RED;
        }


        this.addElement(new BoardBackgroundLayer(this, this, w, h));


        // The board is square, w by w, and centred on the screen.
        board = new BoardView(this, w, w);
        board.setCenter(w/2, h/2);
        this.addElement(board);

        // The text panel takes half of this height, while the palette, toolbar and timer take all
        // of it.
        int avail = getResources().getDimensionPixelOffset(R.dimen.item_panel_height);

        PanelTextLayer panel = new PanelTextLayer(this, this, w, avail/2);
        this.addElement(panel);

        palette = new ColorPalette(this, w, avail);

        // The palette is anchored to the bottom edge by its own height.
        palette.setPosition(0, h - palette.getHeight());
        this.addElement(palette);


        toolbar = new ToolbarView(this, w, avail);
        this.addElement(toolbar);

        // The panel is moved to the toolbar's y, so the toolbar must exist before this line.
        panel.setY(toolbar.getY());

        timer = new GameTimer(this, w, avail);
        this.addElement(timer);


        pauseMenu = new PauseMenu(this, true);
        this.addElement(pauseMenu);

        dialog = new ChoiceDialog(this, 2, true);
        this.addElement(dialog);

        completionMenu = new CompletionMenu(this, true);
        this.addElement(completionMenu);

        recordDialog = new RecordDialog(this, w, h, GameState.difficulty, GameState.boardSize, 1, null);
        this.addElement(recordDialog);



        // Layout and timer start come before the restore, so loaded cells and saved time apply to
        // a running timer.
        board.layout();
        timer.start();

        /*
        * restore values from last play, if any
        * */
        LastPlay lp = GameState.lastPlay;
        if (lp.available) {
            board.loadState(lp.state);
            board.loadPieces(lp.values);
            board.loadMarked(lp.marked);
            board.markedCount = lp.markedCount;
            // Each marked cell used one hint, and each selected color beyond the first used one
            // color; for example, 3 selected colors take 2 from colorsLeft.
            toolbar.hintsLeft -= lp.markedCount;
            toolbar.colorsLeft -= lp.selectedColors-1;
            toolbar.updateColorState();
            toolbar.updateHintState();
            toolbar.updateFillState();



            // The loop starts at 1 because the first color is already selected; with
            // selectedColors 3, selectNext runs twice.
            for (int i = 1; i < lp.selectedColors; i++) {
                palette.selectNext();
            }

            // The saved elapsed time is passed to penalize so that it counts toward this session's
            // time.
            timer.penalize(lp.elapsedMillis);
        }

        // Beginner candidates are filled after any restore, so they apply to the loaded board.
        if (GameState.difficulty == 200) {
            board.fillCandidates();
        }


        Calendar mydate = java.util.Calendar.getInstance();
        mydate.set(2015, Calendar.JULY, 0, 0, 0, 0);

        mydate.getTimeInMillis();
        System.currentTimeMillis();
    }




    @Override
    public void onGamePaused(int index) {

    }

    @Override
    public void onGameResumed(int index) {



    }

    /**
     * Spins while updating is set, then draws under GameState.lock so a frame never overlaps a
     * dimming change.
     */
    @Override
    public void draw(Canvas g) {

        // wait until a running board update has finished
        while (updating) {

        }

        synchronized (GameState.lock) {
            super.draw(g);
        }

    }

    /**
     * Installs fresh listeners on every call: the callback receives "OK" or "Cancel" from
     * whichever button is tapped, and both buttons hide the dialog.
     */
    public void showConfirm(String msg, final LogSink listener) {
        dialog.setMessage(msg);


        dialog.configureButton(0, "Yes", new OkListener(this, listener));

        dialog.configureButton(1, "No", new CancelListener(this, listener));

        dialog.show();
    }

    /**
     * Returns the first matching index, or -1 if none matches; unset slots hold 0, so a color
     * value of 0 matches them.
     */
    public int indexOfColor(int color) {
        int answer = -1;

        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                answer = i;
                break;
            }
        }
        return answer;
    }

    public GameScreen() {
        super();

        frameRate = 16;
    }

    /**
     * When the base screen reports inactive, the first call shows the pause menu and still returns
     * true; false is returned only while the pause menu is already enabled.
     */
    @Override
    public boolean isActive() {
        boolean active = true;
        if (!super.isActive()) {

            if (!pauseMenu.isEnabled()) {
                pauseMenu.show();
            }
            else {
                active = false;
            }
        }

        return active;
    }
}
