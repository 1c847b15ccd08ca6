/*
 * Base class for a screen shown by a GameView. The first successful attachView creates a root
 * GroupWidget layer; size queries and added children go to that layer, and touches reach it
 * through a LayerRenderer. Pause and resume keep a running total of paused time measured against
 * GameView.lastFrameTime and call the subclass hooks. draw renders the layer, then finishes a
 * requested close by popping the screen from the view.
 */
package app.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;

public abstract class Screen extends Node  {
	private GameView view;
	private String title = "";
	private boolean initialized = false;

	public int updateRate = 0, frameRate = 0, inputRate = 0;

	/**
	 * pauseStart is -1 before the first resume, a frame time while paused, and 0 while running, so
	 * isPaused is also true before the first resume.
	 */
	public long pausedTime = 0, elapsedTime = 0, pauseStart = -1;

	protected boolean closePending = false;
	protected boolean closed = false;
	protected PanelState barMode = PanelState.DoNothing;
	
	public Screen() {
		setListening(true);
		setTouchHandler(new LayerRenderer(this));
	}

	
	GroupWidget layer;
	
	/**
	 * The size getters and setters read the layer, so they need a successful attachView first and
	 * cannot be used after onRemoved clears it.
	 */
	@Override
	public float getHeight() {
		return layer.height;
	}
	
	@Override
	public void setHeight(float height) {
		layer.setHeight(height);
	}
	
	@Override
	public float getWidth() {
		return layer.width;
	}
	
	@Override
	public void setWidth(float width) {
		layer.setWidth(width);
	}
	
	@Override
	public float getIntrinsicHeight() {
		return layer.getIntrinsicHeight();
	}
	
	public void setView(GameView view) {
		this.view = view;
	}
	
	@Override
	public float getIntrinsicWidth() {
		return layer.getIntrinsicWidth();
	}
	
	public GameView getView() {
		return view;
	}
	
	public void dismiss() {
		if (view.currentScreen == this) {
			view.markCurrentDone();
		}
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	public Context getContext() {
		return view.getContext();
	}
	
	public ScreenActivity getHostActivity() {
		return (ScreenActivity)view.getHostActivity();
	}
	
	public Resources getResources() {
		return view.getContext().getResources();
	}
	
	public boolean isPaused() {
		return pauseStart != 0;
	}
	
	protected abstract void onResume();
	protected abstract void onPause();

	public void resumeScreen() {
		if (initialized) {
			getHostActivity().setViewState(barMode);
			
			// Returning from a pause adds its length to pausedTime: paused at frame time 1000 and
			// resumed at 1500 adds 500. A first resume (-1) adds nothing. A resume while already
			// running only refreshes elapsedTime and does not call onResume.
			if (pauseStart > 0) {
				pausedTime += GameView.lastFrameTime - pauseStart;
				elapsedTime = System.currentTimeMillis() - pausedTime;  
				pauseStart = 0;
				onResume();	
			} else if (pauseStart < 0) {
				elapsedTime = System.currentTimeMillis() - pausedTime;  
				pauseStart = 0;
				onResume();	
			} else {
				elapsedTime = System.currentTimeMillis() - pausedTime;  
			}
		}	
	}
	
	
	public void pauseScreen() {
		if (initialized) {
			pauseStart = GameView.lastFrameTime;
			onPause();
		}
	}
	
	boolean clearPending = false;
			
	private Object lock = new Object();

	
	
	public void draw(Canvas c) {
		synchronized (lock) {
			// The lock serialises draw calls. The layer is skipped once the screen is closed or
			// the view has finished.
			if (!closed && !view.finished)	{
				layer.drawContent(c);
			}

			// a pending close is completed after drawing, then the view pops the screen
			if (closePending) {
				closed = true;
				closePending = false;

				view.popScreen();
			}
			
		}
		
	}
	
	
	
	protected abstract void onSizeChanged(int width, int height);

	public boolean consumesBackKey() {
		return false;
	}
	
	// screen bar setting will determine whether we leave room
	// for the screen bar
	
	public boolean attachView(GameView view) {
		this.view = view;
		
		// get size of the view
		int fullw = this.view.getWidth();
		int fullh = this.view.getHeight();
					
		// A view not yet laid out reports zero size. Returning false leaves the screen
		// uninitialized, so a later call can still set it up.
		if (!(fullw > 0 && fullh > 0))	{
			return false;
		}

		elapsedTime = System.currentTimeMillis() - pausedTime;
		
		if (!initialized) {
			ScreenActivity a = getHostActivity();
			
			PanelState mode = barMode;
			// DoNothing falls back to the activity's current bar state. ShowTop and ShowBottom
			// both take the top offset off the height, but only ShowTop moves the layer down by
			// it.
			if (barMode == PanelState.DoNothing) mode = a.getViewState();
			
			if (mode == PanelState.Hide) {
				// do nothing, already have net dimension
			} else if (mode == PanelState.ShowTop) {
				fullh -= a.getTopOffset();
			} else if (mode == PanelState.ShowBottom) {
				fullh -= a.getTopOffset();
			} 
			
			// create a root container
			layer = new GroupWidget(this, fullw, fullh);
			
			// abstract method (called only once)
			onSizeChanged(fullw, fullh);
			initialized = true;

			if (mode == PanelState.Hide) {
			} else if (mode == PanelState.ShowTop) {
				layer.setY(a.getTopOffset());
			} else if (mode == PanelState.ShowBottom) {
			} 

			return true;
		}
		
		return true;
	}
	
	public void addElement(CanvasView child) {
		layer.addChild(child);
	}

	public abstract void onUpdate();
	public abstract void onGamePaused(int index);
	public abstract void onClosed();
	public abstract void onRender();
	public abstract void onDispose();
	public abstract void onGameResumed(int index);
	
	@Override
	public boolean isActive() {
		// Before any layer exists, the screen counts as active.
		return layer == null ? true : layer.isActive();
	}

	@Override
	public final void onRemoved() {
		// Subclass cleanup runs before the layer is removed, so onDispose can still reach it.
		onDispose();
		
		if (layer != null) {
			layer.onRemoved();
			layer = null;
		}
	}


}
