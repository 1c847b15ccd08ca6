/*
 * Builds a request object and hands it to the banner's adView; run assumes loadAd has already set
 * adView.
 */
package app.ads;

import com.google.ads.d_2;

class AdRequestTask implements Runnable {
	final AdBanner banner;

	AdRequestTask(AdBanner banner) {
		this.banner = banner;
	}

	public void run() {
		d_2 request = new d_2();

		if (banner.includeExtraInfo) {
			request.a(d_2.a);
			// An empty extraInfo is skipped.
			if (!AdBanner.extraInfo.equals(""))
				request.a(AdBanner.extraInfo);
		}

		banner.adView.a(request);
	}
}
