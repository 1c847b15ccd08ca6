/*
 * Handles the rating prompt's Later button by saving a wait state due reminderStep launches after
 * the current launch count.
 */
package app.support;

import android.content.Context;
import android.content.DialogInterface;

class LaterListener implements DialogInterface.OnClickListener  {
	final RatePrompt owner;
	private final Context context;

	LaterListener(RatePrompt owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.saveState(context, "wait", owner.launchCount + owner.reminderStep);
		return;
	}
}
