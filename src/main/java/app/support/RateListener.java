/*
 * Handles the thank-you dialog's Continue button. It opens the store page for the owner's package,
 * then saves a done state, which promptIfDue no longer acts on.
 */
package app.support;

import android.content.Context;
import android.content.DialogInterface;

class RateListener implements DialogInterface.OnClickListener  {
	final RatePrompt owner;
	private final Context context;

	RateListener(RatePrompt owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtil.openMarket(context, owner.packageName);
		owner.saveState(context, "done", owner.remindAfter);
		return;
	}
}
