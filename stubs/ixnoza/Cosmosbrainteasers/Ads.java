package ixnoza.Cosmosbrainteasers;

import android.graphics.Bitmap;

/**
 * STAND-IN for the ad client, which is an outside ad service and is not rebuilt here. It holds
 * no banner, so the screens show their bundled placeholders and a banner click opens
 * Defaultdata.defaultUrl. Only the members that the app calls are here.
 */
public class Ads {
	public static String AppUserAgent;
	public static String IMEI;
	public static Bitmap topImage;
	public static Bitmap bottomImage;
	public static String topadsClickUrl;
	public static String bottomAdsClickUrl;
	private static final Ads instance = new Ads();

	public static Ads getInstance() {
		return instance;
	}

	/** The real client fetched banners on a timer; this one has none to fetch. */
	public void startTimer() {
	}

	public void stopTimer() {
	}
}
