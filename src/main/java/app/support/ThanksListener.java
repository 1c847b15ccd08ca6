package app.support;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Handles the prompt's OK button by showing the thank-you dialog, whose Continue button opens the
 * store page and records completion.
 */
class ThanksListener implements DialogInterface.OnClickListener  {
	final RatePrompt owner;
	private final Context context;

	ThanksListener(RatePrompt owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showThanks(context);
		return;
	}
}
