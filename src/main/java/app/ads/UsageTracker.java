/*
 * Tracks app sessions and sends usage reports, each on a new thread started by runTask. The host
 * calls onStart, onPause, onResume and onStop in lifecycle order. startTime and pauseTime carry
 * the session clock between those calls, and onStop turns it into whole minutes for an
 * AuthReportTask. The session, daily-visit and referral senders all check enabled before starting
 * a thread.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.support.AppUtil;
import app.support.FileUtil;

public class UsageTracker {
	/**
	 * Defaults to false, so nothing is sent until a caller sets it; sessionEnabled and
	 * dailyVisitEnabled are further gates on top of it.
	 */
	public boolean enabled = false;
	public String packageName = "";
	public boolean sessionEnabled = true;
	public boolean dailyVisitEnabled = true;

	public UsageTracker(Context context) {
		packageName = context.getApplicationContext().getApplicationInfo().packageName;
	}

	/**
	 * Produces "cd=<code>&ap=<package>&avr=<version>&"; every parameter ends with &, so the next
	 * one can be appended directly and the query ends with a trailing &.
	 */
	String buildCommonParams(Context context, int code) {
		String x = "";
		x += buildIntParam("cd", code);
		x += buildParam("ap", packageName);
		x += buildParam("avr", getVersionName(context));
		return x;
	}

	String buildIntParam(String name, int value) {
		String value_str = name + "=" + value + "&";
		return value_str;
	}

	/**
	 * The value is concatenated as is, so a null value becomes the text null.
	 */
	String buildParam(String name, String value) {
		String value_str = name + "=" + value + "&";
		return value_str;
	}

	private void sendAuthReport(Context context, String time_string) {
		if (enabled == false)
			return;
		runTask(new AuthReportTask(this, context, time_string));

	}

	private void runTask(Runnable runnable_obj) {
		new Thread(runnable_obj).start();
	}

	private void reportDailyVisit(Context context) {
		if (enabled == false)
			return;
		runTask(new DailyVisitTask(this, context));

	}

	/**
	 * Yields the text "null" when the package lookup throws.
	 */
	private String getVersionName(Context context) {
		String versionName = "null";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	private long startTime = 0;
	private long pauseTime = 0;

	public void onPause() {
		pauseTime = (new java.util.Date()).getTime();
	}

	/**
	 * Starts a fresh clock and clears any pause, so a pause recorded before onStart is discarded.
	 */
	public void onStart(Context context) {
		startTime = (new java.util.Date()).getTime();
		pauseTime = 0;

		if (dailyVisitEnabled)
			reportDailyVisit(context);
	}

	public void reportReferral(Context context, String adt, String network, String durl) {
		if (enabled == false)
			return;
		runTask(new ReferralTask(this, context, adt, network, durl));
	}

	public void onStop(Context context) {
		if (sessionEnabled) {
			// Integer division drops the remainder, so 150000 ms since startTime gives 2 minutes.
			int duration_minutes = (int) ((((new java.util.Date()).getTime()) - startTime) / 60000);
			sendAuthReport(context, String.valueOf(duration_minutes));
			// Reset even when sendAuthReport returns early because enabled is false.
			startTime = 0;
			pauseTime = 0;
		}
	}

	public void onResume(Context context) {
		if (enabled == false)
			return;
		// Runs on the calling thread, including its file read and package checks, before the clock
		// is adjusted.
		sendPendingReferrals(context);
		// continue tracking if user has paused the app
		if (pauseTime > 0) {
			// total time of the program - time it is not used
			startTime = (new java.util.Date()).getTime() - pauseTime + startTime;
			pauseTime = 0;
		}
	}

	/**
	 * Each line of pri_ihad_cad must be "adt,network,package". Lines with a different field count,
	 * or whose package is not installed, are skipped. The file is then emptied, so skipped lines
	 * are dropped, not retried.
	 */
	public void sendPendingReferrals(Context context) {
		// load pending referrals
		String referral_file_content = FileUtil.loadText(context, "pri_ihad_cad", false);
		if (referral_file_content == null)
			return;
		String lines[] = referral_file_content.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String refer_info[] = lines[i].split(",");
			if (3 != refer_info.length)
				continue;
			String package_name = refer_info[2];
			if (!AppUtil.isPackageInstalled(context, package_name))
				continue;
			// The package name is sent as durl.
			reportReferral(context, refer_info[0], refer_info[1], refer_info[2]);
		}
		FileUtil.saveText(context, "pri_ihad_cad", "", true, false);
	}

}
