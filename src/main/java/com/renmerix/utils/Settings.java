/*
 * Hosts the wallpaper's preference screen and mirrors the stored values into static fields that
 * Notes, Update and MelodyService read. The activity stores itself in a static field and commits
 * MyFragment. MyFragment's onCreate loads the preference XML, wires the share, rate, background
 * and note items, and keeps the ad manager in a static field used by the fragment's view and the
 * activity's resume and back handlers. Each preference change rereads all five mirrored values and
 * enables the note-type item only when random notes are off.
 */
package com.renmerix.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draverel.melody.music.R;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

@SuppressWarnings("deprecation")
public class Settings extends PreferenceActivity {

	public static class MyFragment extends PreferenceFragment implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		PreferenceCategory catPref;
		SharedPreferences preference;
		PreferenceFragment preferenceFragment;
		private PreferenceScreen prefScreen;
		Preference notesType;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.settingmelody);
			// The static fields change in onSharedPreferenceChanged, and the wallpaper engine copies
			// the stored values when it is built.
			getPreferenceManager().getSharedPreferences()
					.registerOnSharedPreferenceChangeListener(this);

			// context is the static field set in the activity's onCreate, which runs before the
			// committed fragment is created.
			preference = PreferenceManager.getDefaultSharedPreferences(context);
			preferenceFragment = this;

			Preference share = findPreference("share");
			share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {

					Utils.share(getActivity(), getResources()
							.getString(R.string.app_name));
					return true;
				}
			});

			Preference ratethisapp = findPreference("ratethisapp");
			ratethisapp
					.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

						@Override
						public boolean onPreferenceClick(Preference preference) {

							Utils.rateThisApp(getActivity());
							return true;
						}
					});

			initOtherPrefs();
			// The ad manager must be stored here, because onCreateView, which the framework calls
			// after onCreate, uses it to load the banner.
			admanager = ((AdApplication) getActivity().getApplication())
					.getAdmanager();
			
			admanager.setPreferenceData(this, "mKey"); 
		}

		private void initOtherPrefs() {

			Preference backgrounds = findPreference("background");
			backgrounds.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {

					Intent gal = new Intent(getActivity(), GalleryView.class);
					startActivity(gal);
					return true;
				}
			});

			Preference notes = findPreference("note");
			notes.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {

					Intent noteintent = new Intent(getActivity(),
							NotesType.class);
					startActivity(noteintent);
					return true;
				}
			});

		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {

			// All five values are reread whichever key changed, with the same defaults the engine
			// constructor uses, so the two sources agree.
			notesType = findPreference("note");

			checkRandomNotes = prefs.getBoolean("randomnotes", true);
			touch = prefs.getBoolean("touch", true);
			noteDirection = prefs.getString("notedirection", "2");
			noteSpeed = prefs.getString("notespeed", "2");
			noteQuantity = prefs.getString("notequantity", "normal");


			if (checkRandomNotes) {
				notesType.setEnabled(false);
			} else {
				notesType.setEnabled(true);
			}

		}

		@Override
		public void onDestroy() {
			// Removes the listener added in onCreate, so changes made after the screen closes no
			// longer reach this fragment.
			getPreferenceManager().getSharedPreferences()
					.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// The layout comes from the ad library's resources, and the banner is loaded against
			// this inflated view.
			View v = inflater.inflate(bit.two.lib.R.layout.settings_layout, container, false);
			String key = getResources().getString(R.string.banner_id);
			admanager.loadBanner(getActivity(), v, key);
			return v;
		}

	}

	/**
	 * These defaults match the ones used when preferences are read, and they hold until a stored
	 * value is first read.
	 */
	public static Boolean checkRandomNotes = true, touch = true;
	public static String noteDirection = "2";
	public static String noteSpeed = "2";
	public static String noteQuantity = "normal";
	private static PreferenceActivity context;
	private static Admanager admanager;

	@Override
	protected boolean isValidFragment(String fragmentName) {

		// Only MyFragment may be loaded by name, and PreferenceActivity checks this before it
		// creates a fragment named in an intent.
		return MyFragment.class.getName().equals(fragmentName);

	}
	
	@Override 
	public void onBackPressed() {
	    // The interstitial is requested after the default back handling has started to finish the
	    // activity.
	    super.onBackPressed();
	    admanager.showInterstitial(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		admanager.reloadInterstitial(this, getString(R.string.fullpage_id)); 
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// replace puts the fragment in place of the window content; the commit runs after this
		// method returns.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new MyFragment()).commit();

	}
	
	 

}
