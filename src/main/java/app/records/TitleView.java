package app.records;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class TitleView extends CanvasView {

    final RecordDialog root;
    private final int titleHeight;
    
    
    TitleView(RecordDialog root, Screen parent, float w, float h,
            int titleHeight) {
        super(parent, w, h);
        this.root = root;
        this.titleHeight = titleHeight;
    }
    

    @Override
    public void draw(Canvas canvas) {
        fillRect(canvas, 0xFF884444);
        drawCenteredText(canvas, root.difficultyLabel, titleHeight / 2.2f, 0xFFFFFFFF);
    }
}
