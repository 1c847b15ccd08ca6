package app.records;

import app.screen.CanvasView;
import app.screen.Screen;
import app.screen.SwipePanel;
import app.support.AppUtil;

import android.graphics.Canvas;

class LabelView extends SwipePanel {

    final RecordDialog root;

    
    LabelView(RecordDialog root, Screen screen, float w, float h,
                                    CanvasView target, int orientation,
                                    float panelSize, float edgeRatio) {
        super(screen, w, h, target, orientation, panelSize, edgeRatio);        
        this.root = root;
    }
    

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        strokeRect(canvas, 0xFFFFFFFF, AppUtil.dpToPx(getContext(), 4.0f));
    }

}
