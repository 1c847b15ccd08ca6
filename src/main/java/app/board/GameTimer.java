/*
 * Keeps a game clock on top of the screen's elapsedTime: accumulated holds the start timestamp, so
 * the reading is the current or frozen time minus it, and penalties push it back to add time. A
 * nonzero pauseStart freezes the reading; refreshPauseStamp sets it while running and resumeTiming
 * shifts the start by the paused span, whereas after stop running is false and resumeTiming does
 * nothing.
 */
package app.board;

import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;

public class GameTimer extends GroupWidget {
	// start timestamp, moved back by penalties
	long accumulated = 0;
	boolean running = false;
	long pauseStart = 0;
	CanvasView label;

	public GameTimer(Screen _root, float _width, float _height) {
		super(_root, _width, _height);
		label = new TimerLabel(this, screen,_width, _height, _height);
		addChild(label);
	}

	private String formatTime(long time) {
		// Milliseconds are cut to whole seconds; e.g. 125000 gives 02:05', and 65 minutes gives
		// 65:00' because minutes are padded only below ten.
		time = time / 1000;
		String output = "";
		int seconds = (int) (time % 60);
		int minutes = (int) (time / 60);

		String secondsStr = (seconds < 10 ? "0" + seconds : "" + seconds);
		output += (minutes < 10 ? "0" + minutes + ":" + secondsStr : minutes
				+ ":" + secondsStr);

		output += "'";
		return output;
	}

	public void stop() {
		if (running) {
			pauseStart = screen.elapsedTime;
			running = false;
		}
	}

	public void refreshPauseStamp() {
		if (running) {
			pauseStart = screen.elapsedTime;
		}
	}

	public void resumeTiming() {
		if (running) {
			if (pauseStart > 0) {
				accumulated += (screen.elapsedTime - pauseStart);
				pauseStart = 0;
			}
		}
	}

	public String getTimeText() {
		String message = "";
		// A pauseStart of zero means not paused; an accumulated of zero means never started and
		// shows 00:00'.
		if (pauseStart > 0) {
			if (accumulated == 0) {
				message = formatTime(0);
			} else {
				message = formatTime(pauseStart - accumulated);
			}
		} else {
			if (accumulated == 0) {
				message = formatTime(0);
			} else {
				message = formatTime(screen.elapsedTime
						- accumulated);
			}
		}
		return message;
	}
	
	public long getElapsedMillis() {
		long timeSinceStart = 0;
		if (pauseStart > 0) {
			if (accumulated != 0) {
				timeSinceStart = pauseStart - accumulated;
			}
		} else {
			if (accumulated != 0) {
				timeSinceStart = screen.elapsedTime
						- accumulated;
			}
		}
		return timeSinceStart;
	}

	public void penalizeMinutesSeconds(int minutes, int seconds) {
		// E.g. (2, 30) moves the start back by 150000 ms, adding two and a half minutes to the
		// reading.
		accumulated -= (minutes * 60 * 1000 + seconds * 1000);
	}

	public void penalize(long delta) {
		accumulated -= delta;
	}

	public void start() {
		if(!running){
			accumulated = screen.elapsedTime;
			pauseStart = 0;
			running = true;
		}
	}
	public void restart() {
		accumulated = screen.elapsedTime;
		pauseStart = 0;
		running = true;
	}

}
