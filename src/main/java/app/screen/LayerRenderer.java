/*
 * Routes touches on a screen to its root layer. Coordinates are shifted into the layer's space,
 * and the one event that arrives while clearPending is set is rewritten as a press before the flag
 * is reset.
 */
package app.screen;

import android.view.MotionEvent;

class LayerRenderer implements TouchHandler  {
	final Screen screen;
	
	LayerRenderer(Screen screen) {
		this.screen = screen;
	}
	@Override
	public boolean onTouch(Node sender, TouchEvent e) {
		if (screen.layer != null) {
			// translate cursor to screen offset
			e.offset(-screen.layer.posX, -screen.layer.posY);
			
			if (screen.layer != null) {
				if (screen.clearPending) {
					e.setAction(MotionEvent.ACTION_DOWN);
					screen.clearPending = false;
				} 
				return screen.layer.handleTouch(sender, e);	
			}
		}
		return false;
	}
}
