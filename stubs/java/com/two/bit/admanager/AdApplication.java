/*
 * Stand-in for the ad library's application class (com.two.bit.admanager), which no registry
 * serves. It only hands the screens their Admanager.
 */
package com.two.bit.admanager;

import android.app.Application;

public class AdApplication extends Application {

	private final Admanager admanager = new Admanager();

	public Admanager getAdmanager() {
		return admanager;
	}
}
