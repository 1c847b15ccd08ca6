/*
 * Paints the board's background layer as a white fill with a dark grey outline, using the stroke
 * thickness that BoardView's constructor reads from resources.
 */
package app.board;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;
import android.graphics.Color;

class BorderLayer extends CanvasView
{

    final BoardView board;

    private final int thickness;

    BorderLayer(BoardView board, Screen md, float width, float height, int border)
    {
        super(md,width,height);
        this.board = board;

        this.thickness = border;

    }

    @Override
    public void draw(Canvas canvas)
    {
        fillRect(canvas, Color.WHITE);
       strokeRect(canvas, 0xff444444, thickness);
    }
}
