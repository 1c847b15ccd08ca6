/*
 * Full-screen backdrop for the size menu: it draws the activity's shared banner and covers it with
 * a translucent overlay.
 */
package app.menu;

import android.graphics.Canvas;

import app.screen.CanvasView;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Activity_Main;
import us.kp.slitherlink.puzzle.BackgroundPainter;

class BoardPreviewButton extends CanvasView {
	final GameSizeMenu owner;
	Activity_Main activity;
	private final int w0;
	private final int h0;
	
	BoardPreviewButton(GameSizeMenu owner, Screen screen, float w, float h, int w0, int h0) {
		super(screen, w, h);
		this.owner = owner;
		this.w0 = w0;
		this.h0 = h0;
	}
	@Override public void draw(Canvas c) {
		// The activity is looked up once and then cached.
		if (activity == null) activity = (Activity_Main)getHostActivity();
		// The banner is built lazily at the size given at construction and kept on the activity,
		// so LevelPreviewButton reuses the same one. It is not rebuilt when the size changes.
		if (activity.banner == null) activity.banner = new BackgroundPainter(getContext(), w0, h0);
		activity.banner.draw(c);
		
		fillRect(c, 0x8800BFA5);
	}
}
