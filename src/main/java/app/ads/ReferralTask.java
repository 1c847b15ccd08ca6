/*
 * Sends one referral report on a thread started by UsageTracker, made of code 2001, the common
 * parameters, and then adt, nwn and durl as passed to the constructor. buildParam appends values
 * without URL encoding, so commas, ampersands or spaces pass into the query unchanged.
 */
package app.ads;

import android.content.Context;

import app.support.AppUtil;

class ReferralTask implements Runnable {
	final UsageTracker tracker;
	private final Context context;
	private final String adt;
	private final String network;
	private final String durl;

	ReferralTask(UsageTracker usageTracker, Context context, String adt, String network, String durl) {
		super();
		this.tracker = usageTracker;
		this.context = context;
		this.adt = adt;
		this.network = network;
		this.durl = durl;
	}

	public void run() {
		String report_str = "access";

		report_str += "?";
		report_str += tracker.buildCommonParams(context, 2001);
		report_str += tracker.buildParam("adt", adt);
		report_str += tracker.buildParam("nwn", network);
		// From sendPendingReferrals, durl receives the third field of a pending line, which is the
		// same value it checks as a package name.
		report_str += tracker.buildParam("durl", durl);

		AppUtil.fetchLines(context, "http://tracker.example/" + report_str, 3000, 5000);
	}

}
