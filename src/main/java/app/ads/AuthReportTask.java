/*
 * Sends a session-length report on a thread started by UsageTracker. It builds an access query
 * from code 3000, the common parameters and an aut value, and fetches that URL through
 * AppUtil.fetchLines, ignoring the returned lines.
 */
package app.ads;

import android.content.Context;

import app.support.AppUtil;

class AuthReportTask implements Runnable {
	final UsageTracker tracker;
	private final Context context;
	private final String time_string;

	AuthReportTask(UsageTracker usageTracker, Context context, String time_string) {
		super();
		this.tracker = usageTracker;
		this.context = context;
		this.time_string = time_string;
	}

	public void run() {
		String report_str = "access";

		report_str += "?";
		report_str += tracker.buildCommonParams(context, 3000);
		report_str += tracker.buildParam("aut", time_string);

		AppUtil.fetchLines(context, "http://tracker.example/" + report_str, 3000, 5000);
	}

}
