/*
 * Multi-line text view whose height follows its text. setText wraps the text to the view width
 * with AppUtil.wrapText and sets the height to n lines plus (n - 1) gaps of lineSpacing times the
 * text size. draw then places each line by alignment, advancing by the same amounts. setText must
 * run before the first draw, because lines is only assigned there.
 */
package app.screen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import app.support.AppUtil;

public class TextBlock extends CanvasView {
	private String[] lines;
	private float textSize;
	private float lineSpacing;
	private Paint paint;
    int alignment;

    public TextBlock(Screen parent, float width, float lineSpacing, int alignment) {
        super(parent, width, 0.0f);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.lineSpacing = lineSpacing;
        this.alignment = alignment;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Puts the first baseline five-sixths of the text size below the top.
        canvas.translate(0.0f, this.textSize / 2.0f + this.textSize / 3.0f);

        for(int i = 0; i < this.lines.length; ++i) {
            this.drawLine(canvas, this.lines[i], i, this.paint);
            // Advances by textSize times (1 + lineSpacing), matching the height computed in
            // setText.
            canvas.translate(0.0f, this.textSize + this.lineSpacing * this.textSize);
        }

        canvas.restore();
    }

    public void drawLine(Canvas canvas, String line, int lineIndex, Paint paint) {
        // Alignment 0 is left, 1 centred and 2 right; any other value draws nothing.
        if (this.alignment == 0) {
            canvas.drawText(line, 0.0f, 0.0f, paint);
        } else if (this.alignment == 1) {
            canvas.drawText(line, this.getWidth() / 2.0f - paint.measureText(line) / 2.0f, 0.0f, paint);
        } else if (this.alignment == 2) {
            canvas.drawText(line, this.getWidth() - paint.measureText(line), 0.0f, paint);
        }
    }

    public void setText(String text, float textSize, int color) {
        this.textSize = textSize;
        this.paint.setTextSize(this.textSize);
        this.lines = AppUtil.wrapText(text, this.paint, this.getWidth());
        // Three lines at size 20 with spacing 0.5 give 60 + 2 × 10 = 80.
        float height = (float)this.lines.length * this.textSize + (float)(this.lines.length - 1) * this.lineSpacing * this.textSize;
        this.setSize(this.getWidth(), height);
        this.paint.setColor(color);
    }
}
