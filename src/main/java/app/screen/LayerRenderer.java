package app.screen;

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
					e.setAction(0);
					screen.clearPending = false;
				} 
				return screen.layer.handleTouch(sender, e);	
			}
		}
		return false;
	}
}
