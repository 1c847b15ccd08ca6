package us.kp.slitherlink.puzzle.dialog;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

// Has a typical gradient color style, that simulates a 3D panel.
public class GradientPanel extends CanvasView {
    // Properties
    private float inset = 0;
    /**
     * Applied to the gradient, the fill and the border line alike.
     */
    public int alpha = 255; // 0 transparent, 255 opaque
    int shadowOffset = 0;
    public int fillColor = 0xFFDDDDDD;

    // Private members.
    LinearGradient gradient;
    RectF bounds;
    RectF innerBounds;

    public GradientPanel(Screen parent, float w, float h) {
        super(parent, w, h);
        // The default inset is 1/60 of the screen height.
        inset = parent.getHeight() / 60;
        // bounds, innerBounds and gradient are null until setSize runs. draw needs a prior
        // setSize.
        if (w > 0 && h > 0) // Sized only when dimensions are given.
            setSize(w, h);

        enableTouch(); // Trap important touch events to avoid selecting the underlying screen.
    }

    public GradientPanel(Screen parent, float w, float h, float inset) {
        super(parent, w, h);
        this.inset = inset;
        if (w > 0 && h > 0) // Sized only when dimensions are given.
            setSize(w, h);

        enableTouch(); // Trap important touch events to avoid selecting the underlying screen.
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = 20;

        // The offset is undone right after, so later draws use the original bounds.
        if (shadowOffset > 0) {
            // Draw border shadow.
            defaultPaint.setStyle(Paint.Style.FILL);
            defaultPaint.setColor(0x44000000);

            bounds.offset(shadowOffset, shadowOffset);
            canvas.drawRoundRect(bounds, radius, radius, defaultPaint);
            bounds.offset(-shadowOffset, -shadowOffset);
        }

        // Draw border gradient.
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setShader(gradient);
        defaultPaint.setAlpha(alpha);
        canvas.drawRoundRect(bounds, radius, radius, defaultPaint);

        // Draw center fill.
        defaultPaint.setShader(null);
        defaultPaint.setColor(fillColor);
        defaultPaint.setAlpha(alpha);
        // The radius is 6 smaller so inner corners follow the outer ones.
        canvas.drawRoundRect(innerBounds, radius - 6, radius - 6, defaultPaint);

        // Draw border line.
        defaultPaint.setShader(null);
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setStrokeWidth(2);
        defaultPaint.setColor(Color.WHITE);
        defaultPaint.setAlpha(alpha);
        canvas.drawRoundRect(bounds, radius, radius, defaultPaint);
        // Restores full alpha on defaultPaint for later users.
        defaultPaint.setAlpha(255);
    }

    // Total size is the content plus the frame inset.
    @Override
    public void setSize(float w, float h) {
        // Content plus an inset on each side. Example: 100x50 with inset 10 gives 120x70.
        float imgW = w + 2 * inset;
        float imgH = h + 2 * inset;
        super.setSize(imgW, imgH);

        // Bounds follow the new size.
        bounds = new RectF(0, 0, getWidth(), getHeight());
        // The inner fill sits inside the border by 1/160 of the screen height.
        float dx = screen.getHeight() / 160;
        innerBounds = new RectF(bounds.left + dx, bounds.top + dx, bounds.right - dx, bounds.bottom - dx);

        // Main vertical gradient, from top to bottom.
        gradient = new LinearGradient(0, 0, 0, getHeight(), new int[] {0xFF999999,0xFF444444,0xFF222222},
              new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);

        // Offset so the frame surrounds the content.
        setPosition(-inset, -inset);
    }
}
