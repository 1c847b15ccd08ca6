/*
 * Counts app launches in a small key=value text file and shows a rate dialog once the count
 * reaches a stored reminder threshold. promptIfDue loads the state, raises the count, and either
 * shows the prompt or saves the state again. The dialog listeners then write the next state: wait
 * with a later threshold, never, or done after opening the store page.
 */
package app.support;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a rate-me dialog once the app has been launched a given number of times.
 */
public class RatePrompt {
	String 		status;
	long		startTime = 0;

	int			remindAfter = 0;		// the next iteration count to remind after
	int			iconResId = 0;
	
	int			initialDelay = 0;		// the delay before showing first prompt
	int			reminderStep = 0;		// the step of next prompt
	int			launchCount = 0;		// counter to determine when to prompt
	
	String 		packageName = "";
	boolean		showNeverButton = false;
	
	String 		message;

	// Constructor
	public RatePrompt(String packageName, int delay, int step, int iconResId, String message) {
		this(packageName, delay, step, iconResId, message, false);
	}
	
	public RatePrompt(String packageName, int delay, int step, int iconResId, String message, boolean showNeverButton) {
		this.packageName= packageName;
		
		initialDelay = delay;
		reminderStep = step;
		this.showNeverButton = showNeverButton;
		
		this.iconResId = iconResId;
		this.message = message;
	}

	// ---------------------------------------------------------------------------------------
	final void saveState(Context context, String status, int next) {
		String s = "";
		s += "status=" + status;
		s += "\nbegin=" + startTime;
		s += "\nremind=" + next;
		s += "\ncurrent=" + launchCount;
		FileUtil.saveText(context, "rateme_c", s, true, false);
	}
	
	// ---------------------------------------------------------------------------------------
	private boolean loadState(Context context) {
		boolean r = false;
		
		String text = FileUtil.loadText(context, "rateme_c", false);
		
		if (text != null && !text.equals("")) {
			String[] lines = text.split("\n");
			
			for (int i = 0; i < lines.length; i++) {
				// A line that splits on = into exactly two parts sets the matching field; other
				// lines are skipped. Any non-empty file counts as loaded.
				String[] t = lines[i].split("=");
				
				if (t.length == 2 && t[0].equals("status")) status = t[1];
				else if (t.length == 2 && t[0].equals("begin"))	startTime = Long.parseLong(t[1]);
				else if (t.length == 2 && t[0].equals("remind")) remindAfter = Integer.parseInt(t[1]);
				else if (t.length == 2 && t[0].equals("current")) launchCount = Integer.parseInt(t[1]);
			}
			
			r = true;
		}
		
		return r;
	}
	
	final void showThanks(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Thank you very much!");
		builder.setPositiveButton("Continue", new RateListener(this, context));
		if (iconResId > 0) builder.setIcon(iconResId);	
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		
	}
	
	public boolean promptIfDue(Context context) {
		boolean r = false;
			
		if (packageName != null && !packageName.equals("")) {
			// Example with delay 5 and step 3. The first launch saves remind=5, and launches 2 to
			// 4 save only the higher count. Launch 5 shows the prompt without saving, and pressing
			// Later then saves remind=8. Statuses other than wait do nothing here.
			if (loadState(context)) {
				launchCount++;
				
				if (status.equals("wait")) {
					if (launchCount >= remindAfter) {
						showPrompt(context);
						r = true;
					} else {
						saveState(context, "wait", remindAfter);
					}
				}
			} else {
				launchCount = 1;
				startTime = System.currentTimeMillis();
				saveState(context, "wait", initialDelay);
			}
		}
			
		return r;
	}

	public void showPrompt(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog cannot be cancelled, so it closes only through a button. Later and Never save
		// a state, and OK leads to the thank-you dialog.
		builder.setCancelable(false);
		builder.setTitle("Please Support Me");
		builder.setMessage(message);
		builder.setPositiveButton("OK", new ThanksListener(this, context));

		if (showNeverButton) {
			builder.setNeutralButton("Never", new NeverListener(this, context));
		}
		
		builder.setNegativeButton("Later", new LaterListener(this, context));
		if (iconResId > 0) builder.setIcon(iconResId);	
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
