/*
 * Stand-in for the ad library's Utils, which no registry serves: it sends the real share and
 * store intents.
 */
package com.two.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {

	public static void share(Activity activity, String appName) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id="
				+ activity.getPackageName());
		activity.startActivity(Intent.createChooser(send, appName));
	}

	public static void rateThisApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
