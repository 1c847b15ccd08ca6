package app.board;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class ToolbarBackground extends CanvasView {
	final ToolbarView toolbar;
	private final float width5;
	private final float height5;

	ToolbarBackground(ToolbarView _toolbar, Screen _root, float _width,
			float _height, float _width5, float _height5) {

		super(_root, _width, _height);

		toolbar = _toolbar;
		width5 = _width5;
		height5 = _height5;
	}

	@Override
	public void draw(Canvas canvas) {
		fillRect(canvas, 0xccffffff);
		strokeRectCoords(canvas, 0xff000000, 0, 0, width5, height5, 1.0f);
	}
}
