package app.records;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class DimOverlay extends CanvasView {
    
    final RecordDialog root;
    
    
    DimOverlay(RecordDialog root, Screen parent, float w, float h) {
        super(parent, w, h);
        this.root = root;
    }
    

    @Override
    public void draw(Canvas canvas) {
        fillRect(canvas, 0xAAFFFFFF);
    }
}
