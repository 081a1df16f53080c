/*
 * Drives the launcher screen in Robolectric. Each test clicks one button and checks the intent the
 * launcher starts, read back from the shadow activity; one test checks instead that all four
 * buttons show and that back finishes the screen.
 */
package com.draverel.melody.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.renmerix.utils.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Built and taken through setup when the field is created. JUnit makes a new instance for each
	 * test, so each test gets a fresh launcher.
	 */
	private final ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
	private final Launcher launcher = controller.get();

	/**
	 * Returns the next intent the launcher started after the click, or null when the click started
	 * none.
	 */
	private Intent click(int id) {
		launcher.findViewById(id).performClick();
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void opensWithFourButtonsAndBackLeaves() {
		for (int id : new int[] { R.id.setwallpaper, R.id.rate, R.id.settings, R.id.share }) {
			assertTrue(launcher.findViewById(id).isShown());
		}
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void setWallpaperOpensLiveWallpaperPickerNamingTheService() {
		Intent intent = click(R.id.setwallpaper);
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		// The extra is compared with a ComponentName for MelodyService built from the launcher's
		// own package.
		assertEquals(new ComponentName(launcher, MelodyService.class), intent.getParcelableExtra(
				"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
	}

	@Test
	public void shareSendsTheAppName() {
		Intent chooser = click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent sits inside the chooser under EXTRA_INTENT, and its text only has to
		// contain the app name.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(launcher.getString(R.string.app_name)));
	}

	@Test
	public void rateOpensTheStorePage() {
		assertEquals(Uri.parse("market://details?id=com.draverel.melody.music"), click(R.id.rate).getData());
	}

	@Test
	public void settingsButtonOpensSettings() {
		assertEquals(Settings.class.getName(), click(R.id.settings).getComponent().getClassName());
	}
}
