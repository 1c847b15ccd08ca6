/*
 * Places a view from the ads library into a container and schedules a request for it. When
 * enabled, loadAd builds a new view only on first load or when reload is set, destroying the
 * previous one first. It then posts an AdRequestTask to the given handler, which reads
 * includeExtraInfo, the shared static extraInfo and adView from this object.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.ads.h;

public class AdBanner {

	/**
	 * Read by AdRequestTask when it builds the request.
	 */
	boolean includeExtraInfo = true;
	h adView;
	private ViewGroup container;
	private boolean enabled = true;
	private boolean loaded = false;
	private AdType adType = AdType.Normal;
	private String adUnitId = "";
	/**
	 * Static, so one value is shared by every banner; an empty string means nothing extra is added
	 * to requests.
	 */
	public static String extraInfo = "";

	public AdBanner(ViewGroup viewContainer, String adUnitId, boolean enabled, boolean includeExtraInfo, AdType adType) {
		this.container = viewContainer;
		this.adUnitId = adUnitId;
		this.enabled = enabled;
		this.includeExtraInfo = includeExtraInfo;
		this.adType = adType;
	}

	public void clear() {
		if (container != null)
			container.removeAllViews();
	}

	public void loadAd(Activity context, Handler handler, boolean reload) {
		if (enabled) {
			// If i reload the ad manually, make sure
			// i remove the old ad first
			if ((!loaded) || reload) {
				// Cleared before the rebuild, so an exception in the steps below leaves the banner
				// unloaded and the next call rebuilds.
				loaded = false;
				this.destroyAd();
				if (this.adType == AdType.Normal) {
					adView = new h(context, com.google.ads.g.b, adUnitId);
				} else {
					adView = new h(context, com.google.ads.g.d, adUnitId);
				}
				container.removeAllViews();
				container.addView(adView);

				loaded = true;
			}

			// Posted on every enabled call, even when the existing view is kept, so the request
			// runs on the handler's thread after the view is attached.
			handler.post(new AdRequestTask(this));
		}
	}

	public void destroyAd() {
		if (adView != null) {
			adView.c();
			adView.a();
		}
	}

}
