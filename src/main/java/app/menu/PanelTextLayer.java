package app.menu;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

import us.kp.slitherlink.puzzle.GameState;

/**
 * Draws GameState.levelTitle as text whose size is the panel height divided by 1.5. For example, a
 * 60-pixel panel gives 40-pixel text.
 */
class PanelTextLayer extends CanvasView {

    final GameScreen owner;

    PanelTextLayer(GameScreen screen, Screen root, float width, float height) {
        super(root, width, height);
        this.owner = screen;
    }

    @Override
    public void draw(Canvas g) {
        // Concatenating with an empty string turns any title value into text, so a null title
        // draws as "null".
        drawText(g, GameState.levelTitle+"", getHeight()/1.5f, 0x66000000, -2);
    }
}
