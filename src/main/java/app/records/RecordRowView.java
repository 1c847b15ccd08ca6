package app.records;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class RecordRowView extends CanvasView {
    
    final RecordDialog          root;
    private final int           index;
    private final int           rowHeight;

    
    RecordRowView(RecordDialog root, Screen screen, float w, float h,
            int index, int rowHeight) {
        super(screen, w, h);
        this.root = root;
        this.index = index;
        this.rowHeight = rowHeight;
    }


    @Override
    public void draw(Canvas canvas) {
        if (index % 2 == 1) {
            fillRect(canvas, 0xFFDDEEFF);
        } else {
            fillRect(canvas, 0xFFFFFFFF);
        }

        if (index == root.selectedRow) {
            fillRect(canvas, 0xFFFFCC88);
        }

        drawText(canvas, "   " + (index + 1) + ".",
                                    rowHeight / 2, 0xFF000000, -3);
        
        Record record = (Record) root.records.getEntry(index);
        if (record != null) {
            drawCenteredText(canvas, record.formatTime(),
                    rowHeight / 2, 0xFF000000);
        }
    }

}
