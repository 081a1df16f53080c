/*
 * Drives the Settings preference screen the way a user does, by tapping list rows and dialog
 * entries, and checks both the stored preferences and the static Settings fields the wallpaper
 * reads. defaults() is public because MelodyServiceTest calls it to reset those static fields. The
 * tests show that stored values are copied only on a change, and that all five are copied then.
 */
package com.renmerix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Settings settings;
	private PreferenceFragment fragment;

	@Before
	public void defaults() {
		Settings.checkRandomNotes = true;
		Settings.touch = true;
		Settings.noteDirection = "2";
		Settings.noteSpeed = "2";
		Settings.noteQuantity = "normal";
	}

	private void open() {
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Idling the main looper lets the fragment transaction run, so the PreferenceFragment is
		// in place under android.R.id.content.
		shadowOf(Looper.getMainLooper()).idle();
		fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Taps the entry of the settings list as a user does; returns the activity it starts. */
	private Intent click(String key) {
		ListView list = fragment.getView().findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		// The adapter holds Preference objects. A key that matches no row clicks nothing.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				list.performItemClick(null, i, adapter.getItemId(i));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the tap started no activity, which the disabled note entry relies on.
		return shadowOf(settings).getNextStartedActivity();
	}

	private void pick(String key, String name) {
		click(key);
		// A list preference opens an AlertDialog, whose rows are matched by the shown name, not
		// the stored value.
		ListView names = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < names.getCount(); i++) {
			if (name.equals(names.getItemAtPosition(i).toString())) {
				names.performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void choicesAreStoredAndCopiedForTheWallpaper() {
		open();
		pick("notequantity", "Low");
		pick("notespeed", "Slow");
		pick("notedirection", "From the top, down");
		click("touch");
		click("randomnotes");

		// Shown names map to stored values: "Low" to "low", "Slow" to "1.0", and "From the top,
		// down" to "1". The two checkbox taps turn touch and random notes off.
		assertEquals("low", Settings.noteQuantity);
		assertEquals("1.0", Settings.noteSpeed);
		assertEquals("1", Settings.noteDirection);
		assertFalse(Settings.touch);
		assertFalse(Settings.checkRandomNotes);
		assertEquals("low", PreferenceManager.getDefaultSharedPreferences(settings).getString("notequantity", null));

		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void anyChangeReadsAllFiveStoredValues() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("randomnotes", false).putString("notedirection", "1")
				.putString("notespeed", "2.20").putString("notequantity", "more").commit();
		open();
		// Opening the screen copies no stored values, so the field keeps its default until a
		// change. One change, to touch, then copies all five.
		assertEquals("normal", Settings.noteQuantity);

		click("touch");
		assertFalse(Settings.touch);
		assertFalse(Settings.checkRandomNotes);
		assertEquals("1", Settings.noteDirection);
		assertEquals("2.20", Settings.noteSpeed);
		assertEquals("more", Settings.noteQuantity);
	}

	@Test
	public void randomNotesOnDisablesTheNoteEntry() {
		open();
		click("randomnotes");
		assertEquals(NotesType.class.getName(), click("note").getComponent().getClassName());

		// The first tap turned random notes off, which enabled the note entry. The second tap
		// turns it back on and disables the entry, so tapping it starts nothing.
		click("randomnotes");
		assertFalse(fragment.findPreference("note").isEnabled());
		assertNull(click("note"));
	}

	@Test
	public void entriesShareRateAndOpenTheBackgroundPicker() {
		open();
		Intent share = click("share").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.parse("market://details?id=com.draverel.melody.music"), click("ratethisapp").getData());
		assertEquals(GalleryView.class.getName(), click("background").getComponent().getClassName());
	}
}
