/*
 * Handles the Never button by saving a never state, which promptIfDue ignores, keeping the stored
 * reminder threshold unchanged.
 */
package app.support;

import android.content.Context;
import android.content.DialogInterface;

class NeverListener implements DialogInterface.OnClickListener  {
	final RatePrompt owner;
	private final Context context;

	NeverListener(RatePrompt owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.saveState(context, "never", owner.remindAfter);
		return;
	}
}
