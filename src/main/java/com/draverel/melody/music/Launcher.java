/*
 * Shows the launcher screen: four buttons share one click handler, a banner ad is loaded, and an
 * interstitial is shown after the wallpaper picker or the settings screen is opened. The ad
 * manager comes from the application object and is reused in onResume to reload the interstitial
 * and in the back handler. Setting the wallpaper sends the system an intent that names
 * MelodyService, or opens the general live wallpaper chooser on older releases.
 */
package com.draverel.melody.music;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renmerix.utils.Settings;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Launcher extends Activity implements View.OnClickListener {

	View gameView;
	Button setWallpaper, rateApp, settings, share, featured, moreFree;
	Admanager admanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_launcher);
		setWallpaper = initButton(R.id.setwallpaper);
		rateApp = initButton(R.id.rate);
		settings = initButton(R.id.settings);
		share = initButton(R.id.share);

		// The cast requires the application class to be an AdApplication; the banner is then
		// loaded with a null view argument.
		admanager = ((AdApplication) getApplication()).getAdmanager();
	
		String key = getResources().getString(R.string.banner_id);
		admanager.loadBanner(this, null, key);
		
	}

	private Button initButton(int id) {
		Button btn = findViewById(id);
		btn.setOnClickListener(this);
		return btn;
	}

	@Override
	public void onClick(View v) {

		// Share and rate show no interstitial, while wallpaper and settings start their screen
		// first and then ask for one.
		switch (v.getId()) {
		case R.id.setwallpaper:
			setWallpaper(this);
			admanager.showInterstitial(this);
			break;
		case R.id.share:
			Utils.share(this, getResources().getString(R.string.app_name));
			break;

		case R.id.settings:
			Intent prefs = new Intent(this, Settings.class);
			startActivity(prefs);
			admanager.showInterstitial(this);
			break;
		case R.id.rate:
			Utils.rateThisApp(this);
			break;
		default:
			break;
		}
	}

	public void setWallpaper(Activity activity) {

		final Intent intent = new Intent();
		// From Jelly Bean on, the component extra preselects this app's wallpaper service; its
		// package is taken from the class's Java package, which here equals the application id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String packageName = MelodyService.class.getPackage().getName();
			String className = MelodyService.class.getCanonicalName();

			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(packageName, className));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(
					activity,
					"Set " + activity.getResources().getString(R.string.app_name) + " Wallpaper",
					Toast.LENGTH_LONG).show();
		}
		activity.startActivityForResult(intent, 0);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		admanager.reloadInterstitial(this, getString(R.string.fullpage_id));
	}
	
	@Override
    public void onBackPressed() {        
		// super is not called, so this method does not itself finish the activity.
		admanager.onBackPressedAds(this);
    }
}
