/*
 * Stand-in for the ad library's Admanager, which no registry serves. Ads are not rebuilt: banner,
 * interstitial and preference calls do nothing. Back still leaves the screen.
 */
package com.two.bit.admanager;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.view.View;

@SuppressWarnings("deprecation")
public class Admanager {

	public void loadBanner(Activity activity, View view, String key) {
	}

	public void showInterstitial(Activity activity) {
	}

	public void reloadInterstitial(Activity activity, String key) {
	}

	public void setPreferenceData(PreferenceFragment fragment, String key) {
	}

	public void onBackPressedAds(Activity activity) {
		activity.finish();
	}
}
