/*
 * Main menu screen. onSizeChanged stacks five buttons in a column inside a prompt dialog, each
 * wired to MenuClickListener with its index. On each resume, loadLastPlay reads the saved-game
 * file into GameState.lastPlay, which enables or disables Continue, and the sound button is
 * relabelled from GameState.soundOn. onResume uses buttons, so onSizeChanged must have filled it
 * first.
 */
package app.menu;

import app.store.ByteReader;
import app.store.ByteStream;
import app.support.FileUtil;
import app.screen.GroupWidget;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.GameState;
import us.kp.slitherlink.puzzle.LastPlay;
import us.kp.slitherlink.puzzle.dialog.PromptDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class MenuScreen extends Screen {

    /**
     * Index order matters: MenuClickListener treats 1 as Continue and 4 as Sound, and
     * updateSoundButton edits entry 4.
     */
    Cell[] buttons;

    public MenuScreen() {
        super();

    }

    final void updateSoundButton() {
        if (GameState.soundOn) {

            buttons[4].label = "Sound : On";
            buttons[4].icon = 18;
        }
        else {

            buttons[4].label = "Sound : Off";
            buttons[4].icon = 19;
        }
    }
    /**
     * The available flag is cleared first, so a missing or unreadable file leaves no game from an
     * earlier load. Only a successful read sets it and returns true.
     */
    public boolean loadLastPlay() {
        boolean answer = false;

        LastPlay lp = GameState.lastPlay;
        lp.available = false;


        ByteStream ms = new ByteStream();

        if (FileUtil.readRecord(this.getContext(), "", "last_play", ms)) {

            // Field order mirrors GameScreen.saveGame, so a change on either side must be made on
            // both.
            ByteReader dis = new ByteReader(ms, 0);

            int version = dis.readInt();
            lp.version = version;

            int mode = dis.readInt();
            lp.difficulty = mode;

            lp.boardSize = dis.readInt();
            lp.puzzleSet = dis.readInt();
            lp.puzzleIndex = dis.readInt();

            lp.markedCount = dis.readInt();

            lp.selectedColors = dis.readInt();

            lp.elapsedMillis = dis.readLong();

            // Each block is read by the length stored in front of it.
            int len = dis.readInt();
            lp.values = dis.readString(len);

            len = dis.readInt();
            lp.marked = dis.readString(len);

            len = dis.readInt();
            byte[] bytes = dis.readBytes(len);
            lp.state = bytes;

            // The saved sound setting is applied globally as soon as the file loads, before
            // updateSoundButton runs in onResume.
            GameState.soundOn = dis.readBoolean();


            lp.available = true;

            answer = true;
        }


        return answer;
    }

    @Override
    protected void onSizeChanged(int w, int h) {

        this.addElement(new MenuBackdropLayer(this, this, w, h, w, h));

        int btnWidth = getResources().getDimensionPixelSize(R.dimen.menu_button_width);
        int btnHeight = getResources().getDimensionPixelSize(R.dimen.menu_button_height);

        int pad = getResources().getDimensionPixelSize(R.dimen.menu_button_space);



        String[] labels = {"New Game", "Continue", "Records", "How to play", "Sound"};
        buttons = new Cell[labels.length];


        for(int i=0; i<buttons.length; i++) {
            buttons[i] = new MenuItemButton(this, this, btnWidth, btnHeight);
            buttons[i].setTapListener(new MenuClickListener(this, i));

            buttons[i].label = labels[i];

            buttons[i].style = 1;
        }

        buttons[0].icon = 3;
        buttons[1].icon = 8;
        buttons[2].icon = 4;
        buttons[3].icon = 1;
        buttons[3].scale = 0.9f;


        GroupWidget column = GroupWidget.createColumn(this, buttons, 0, 0, pad, 0);

        PromptDialog dialog = new PromptDialog(this, false);
        // Cleared so the menu's dialog is not closed by the back action.
        dialog.hideOnBack = false;
        dialog.setTarget(column);
        this.addElement(dialog);
        dialog.show();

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

    @Override
    public void onUpdate() {
    }

    @Override
    protected void onResume() {
        // Created on demand, because loadLastPlay writes straight into it.
        if (GameState.lastPlay == null) {
            GameState.lastPlay = new LastPlay();
        }

        loadLastPlay();

        if (GameState.lastPlay.available) {
            buttons[1].enabled = true;
        }
        else {
            buttons[1].enabled = false;
        }
        updateSoundButton();
    }

    @Override
    protected void onPause() {

    }

    @Override
    public void onDispose() {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onRender() {

    }
}
