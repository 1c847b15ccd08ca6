/*
 * Reports the first visit of each date, with a running count of distinct days. The record in
 * pri_trk_dou holds "date,count", and a missing record starts the count at 1.
 */
package app.ads;

import android.content.Context;

import app.support.AppUtil;
import app.support.FileUtil;

class DailyVisitTask implements Runnable {
	final UsageTracker tracker;
	private final Context context;

	DailyVisitTask(UsageTracker usageTracker, Context context) {
		super();
		this.tracker = usageTracker;
		this.context = context;
	}

	public void run() {
		String trk_dou_str = FileUtil.loadText(context, "pri_trk_dou", false);
		int dou_count = 1;
		// if i have tracked the visit before today
		String dou_date_str = AppUtil.formatDateStamp("/");
		if (null != trk_dou_str) {
			String trk_dous[] = trk_dou_str.split(",");
			String trk_dou_date_str = trk_dous[0];
			// if already tracked, return
			if (dou_date_str.equals(trk_dou_date_str)) {
				return;
			}
			// Example: a stored "D,4" with today's stamp different from D sends dou=5 and then
			// saves "today,5".
			dou_count = Integer.parseInt(trk_dous[1]) + 1;
		}

		String report_str = "access";

		report_str += "?";
		report_str += tracker.buildCommonParams(context, 3002);
		report_str += tracker.buildIntParam("dou", dou_count);

		AppUtil.fetchLines(context, "http://tracker.example/" + report_str, 3000, 5000);
		// Saved only after fetchLines returns, so an exception there leaves the old record and the
		// visit is reported again on a later start.
		FileUtil.saveText(context, "pri_trk_dou", dou_date_str + "," + dou_count, true, false);

	}

}
