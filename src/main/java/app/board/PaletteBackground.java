package app.board;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class PaletteBackground extends CanvasView {
	final ColorPalette palette;
	private final float width4;
	private final float height4;

	PaletteBackground(ColorPalette _palette, Screen _root, float _width,
			float _height, float _width4, float _height4) {

		super(_root, _width, _height);

		palette = _palette;
		width4 = _width4;
		height4 = _height4;
	}

	@Override
	public void draw(Canvas canvas) {
		fillRect(canvas, 0xccffffff);
		strokeRectCoords(canvas, 0xff000000, 0, 0, width4, height4, 1.0f);
	}
}
