/*
 * Paints the game screen's backdrop by filling its area with white and then filling it again with
 * a second fixed color, holding only a reference to the owning screen.
 */
package app.menu;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;
import android.graphics.Color;

class BoardBackgroundLayer extends CanvasView {

    final GameScreen owner;

    BoardBackgroundLayer(GameScreen screen, Screen root, float width, float height) {
        super(root, width, height);
        this.owner = screen;

    }

    @Override
    public void draw(Canvas g) {
        fillRect(g, Color.WHITE);
        fillRect(g, 0x8800BFA5);
    }
}
