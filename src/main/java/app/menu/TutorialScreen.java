/*
 * Rules screen. onSizeChanged reads the rules text from a raw resource and stacks a title, the
 * text, two headed example images and a Start Game button in a column. The column sits in a swipe
 * panel inside a prompt dialog. mode 0, used by the main menu, hides the start button; mode 1,
 * used by the first Beginner game, keeps it.
 */
package app.menu;

import app.support.FileUtil;
import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.ImageWidget;
import app.screen.Screen;
import app.screen.SwipePanel;
import app.screen.TextBlock;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.dialog.PromptDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class TutorialScreen extends Screen {

    int mode = 0;
    public TutorialScreen(int mode) {
        super();

        this.mode = mode;
    }

    @Override
    protected void onSizeChanged(int w, int h) {

        this.addElement(new TutorialBackdropLayer(this, this, w, h, w, h));


        // The title height sets the scale for everything else: text size is height/2.4, the two
        // headers are 0.4 of it, and so is the column spacing.
        CanvasView titleBtn = new RulesButton(this, this, w*0.8f, getResources().getDimensionPixelSize(R.dimen.view_record_title_height));

        String txt = FileUtil.readRawText(getResources(), R.raw.txt_rules);

        TextBlock txtView = new TextBlock(this, w*0.8f, 0.3f, 0);
        txtView.setText(txt, (int)(titleBtn.getHeight()/2.4f), Color.BLACK);

        ImageWidget pic1 = new ImageWidget(this, w*0.5f, w*0.5f, BitmapFactory.decodeResource(getResources(), R.drawable.example1));
        ImageWidget pic2 = new ImageWidget(this, w*0.5f, w*0.5f, BitmapFactory.decodeResource(getResources(), R.drawable.example2));



        InitialButton initialBtn = new InitialButton(this, this, w*0.8f, titleBtn.getHeight()*0.4f);
        GoalButton goalBtn = new GoalButton(this, this, w*0.8f, titleBtn.getHeight()*0.4f);


        Cell startBtn = new Cell(this, w*0.35f, getResources().getDimensionPixelSize(R.dimen.menu_button_height));
        startBtn.setTapListener(new RulesClickListener(this));

        startBtn.label = "Start Game";

        // opened from the main menu: no start button
        if (mode == 0) {
            // Zero size together with disabling keeps the button in the column while it neither
            // shows nor takes taps.
            startBtn.setSize(0, 0);
            startBtn.setEnabled(false);
        }


        GroupWidget column = GroupWidget.createColumn(this, new CanvasView[]{titleBtn, txtView, initialBtn, pic1, goalBtn, pic2, startBtn}, 0, 0, titleBtn.getHeight()*0.4f, 0);

        // The visible area is 85% of the screen height, and taller content scrolls inside it.
        SwipePanel scroller = new SwipePanel(this, column.getWidth(), h*0.85f, column, 1, 10, 0.1f);

        PromptDialog dialog = new PromptDialog(this, false);
        dialog.setTarget(scroller);
        this.addElement(dialog);
        dialog.show();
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

    }

    @Override
    public void onRender() {

    }


    @Override
    public void onGamePaused(int index) {

    }

    @Override
    public void onGameResumed(int index) {

    }

    @Override
    public boolean isActive() {

        // Only in mode 0 is the current screen marked done on the view; mode 1 just returns true.
        if (mode == 0) {
            this.getView().markCurrentDone();
        }
        return true;
    }

}
