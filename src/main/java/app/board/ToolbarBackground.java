/*
 * Paints the toolbar's backdrop: a mostly opaque white fill with a one-pixel black outline of the
 * frame size, which ToolbarView passes equal to its own size.
 */
package app.board;

import app.screen.CanvasView;
import app.screen.Screen;

import android.graphics.Canvas;

class ToolbarBackground extends CanvasView {
	final ToolbarView toolbar;
	private final float frameWidth;
	private final float frameHeight;

	ToolbarBackground(ToolbarView _toolbar, Screen _root, float _width,
			float _height, float _frameWidth, float _frameHeight) {

		super(_root, _width, _height);

		toolbar = _toolbar;
		frameWidth = _frameWidth;
		frameHeight = _frameHeight;
	}

	@Override
	public void draw(Canvas canvas) {
		fillRect(canvas, 0xccffffff);
		strokeRectCoords(canvas, 0xff000000, 0, 0, frameWidth, frameHeight, 1.0f);
	}
}
