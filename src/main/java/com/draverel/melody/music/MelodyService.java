/*
 * Runs the live wallpaper. Each engine records the real screen size in static fields that the note
 * and asset code read, copies stored settings into Settings, and drives a ViewThread that holds
 * the Update and Draw objects. Visibility changes pause or resume that thread, surface creation
 * starts a fresh thread when the old one is dead, and surface destruction stops and joins it.
 * Touches reach Update through its static fields, and the quantity and speed settings become the
 * spawn interval Update.elapsedTime.
 */
package com.draverel.melody.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.renmerix.utils.Debug;
import com.renmerix.utils.Settings;
import com.renmerix.utils.Update;
import com.renmerix.utils.ViewThread;

public class MelodyService extends WallpaperService {
	/**
	 * The engine constructor sets these from the display's real metrics, which count the full
	 * display. Assets and Notes read them, so they must be set before either is built.
	 */
	public static int screenWidth, screenHeight;
	@Override
	public Engine onCreateEngine() {
		return new MelodyEngine();
	}

	public class MelodyEngine extends Engine {

		ViewThread thread;
		public final String TAG = getClass().getName();
		private boolean isTouch = false;

		public MelodyEngine() {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getRealMetrics(metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			// The stored settings are copied here too, so they hold before any preference changes.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			Settings.checkRandomNotes = prefs.getBoolean("randomnotes", true);
			Settings.touch = prefs.getBoolean("touch", true);
			Settings.noteDirection = prefs.getString("notedirection", "2");
			Settings.noteSpeed = prefs.getString("notespeed", "2");
			Settings.noteQuantity = prefs.getString("notequantity", "normal");
			thread = ViewThread.getInstance(getApplicationContext(), this);
			updateElapsedTime();

		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// The system delivers onTouchEvent only once touch events are enabled.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			Debug.log(TAG, "onvisible", true);
			if (visible) {
				// Notes spawned before the wallpaper was hidden are dropped, so none resume
				// mid-flight.
				thread.update.notesArrayList.clear();
				thread.resumeThread();
			} else {

				thread.pauseThread();
			}
			// The background is reloaded on every change so that a background picked in the
			// gallery (Assets.picid) takes effect, and the interval is recomputed so that changed
			// settings apply.
			thread.draw.assets.loadBackground();
			updateElapsedTime();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// A Thread can be started only once, so a dead thread is replaced with a new
			// ViewThread and started; a thread that is alive keeps running.
			if (!thread.isAlive()) {
				thread = new ViewThread(getApplicationContext(), this);
				thread.setRunning(true);
				thread.start();
			}
			Debug.log(TAG, "oncreate", true);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			Debug.log(TAG, "ondestroy", true);
			if (thread.isAlive()) {
				thread.setRunning(false);
				thread.stopThread();
				// The surface must not be drawn on once this returns, and a new surface may
				// come at once, so the thread is waited for.
				try {
					thread.join();
				} catch (InterruptedException e) {

				}
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		public void updateElapsedTime() {
			// The interval in ms comes from the quantity and is then adjusted by speed; for
			// example, "low" with "2.20" gives 380 - 40 = 340. A quantity outside the three values
			// keeps the previous interval, and any other speed, such as the default "2", adds
			// nothing.
			if (Settings.noteQuantity.equals("more")) {
				Update.elapsedTime = 110;
			} else if (Settings.noteQuantity.equals("normal")) {
				Update.elapsedTime = 200;
			} else if (Settings.noteQuantity.equals("low")) {
				Update.elapsedTime = 380;
			}

			if (Settings.noteSpeed.equals("1.0")) {
				Update.elapsedTime += 50;
			} else if (Settings.noteSpeed.equals("2.20")) {
				Update.elapsedTime -= 40;
			}

		}

		@Override
		public void onTouchEvent(MotionEvent event) {

			if (Settings.touch) {
				// Only the first ACTION_DOWN of a gesture is recorded; Update applies it on its
				// next step and then clears Update.touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouch) {
					isTouch = true;
					Update.touch = true;
					Update.touchX = event.getX();
					Update.touchY = event.getY();

				}
			}
			// This reset runs whether or not touch is enabled, so a gesture that began while touch
			// was off cannot block the next one.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				isTouch = false;
			}

		}

	}

}
