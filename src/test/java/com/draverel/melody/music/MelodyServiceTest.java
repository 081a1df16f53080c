/*
 * Runs the live wallpaper engine under Robolectric and steps its frames by hand: frame() calls the
 * update and draw halves that the engine's ViewThread runs, drawing into a bitmap the size of the
 * screen. Settings, Update and Assets hold static fields, so setup resets them, and tests set
 * Update.elapsedTime to control spawning. The tests cover drawing, the tap push and its end, the
 * spawn interval, start edges, removal past an edge and the thread restart.
 */
package com.draverel.melody.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.renmerix.utils.Assets;
import com.renmerix.utils.Notes;
import com.renmerix.utils.Settings;
import com.renmerix.utils.SettingsTest;
import com.renmerix.utils.Update;
import com.renmerix.utils.ViewThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MelodyServiceTest {

	private MelodyService.MelodyEngine engine;
	private SurfaceHolder holder;
	private Bitmap screen;

	@Before
	public void startWallpaper() {
		// Settings fields are static and outlive a test, so they are put back to SettingsTest's
		// defaults before every engine starts.
		new SettingsTest().defaults();
		Assets.picid = R.drawable.bg1;
		engine = (MelodyService.MelodyEngine) Robolectric.setupService(MelodyService.class).onCreateEngine();
		holder = engine.getSurfaceHolder();
		// The engine calls follow the system's order: create, surface created, then visible.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onVisibilityChanged(true);
		screen = Bitmap.createBitmap(MelodyService.screenWidth, MelodyService.screenHeight, Bitmap.Config.ARGB_8888);
	}

	@After
	public void stopWallpaper() {
		engine.onSurfaceDestroyed(holder);
	}

	/** A frame's body, as ViewThread runs it once the surface gives a canvas. */
	private List<Notes> frame() {
		engine.thread.update.updateNotes();
		engine.thread.draw.draw(new Canvas(screen));
		// The returned list is the one Update keeps, so notes a test adds to it are moved, drawn
		// and culled by the next frame.
		return engine.thread.update.notesArrayList;
	}

	private static Notes note(float x, float y) {
		Notes note = new Notes(0);
		note.positionX = x;
		note.positionY = y;
		return note;
	}

	@Test
	public void framesShowThePickedBackgroundAndMovingNotes() throws InterruptedException {
		assertTrue(MelodyService.screenWidth > 0 && MelodyService.screenHeight > 0);
		Assets.picid = R.drawable.bg2;
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// After the visibility toggle the interval is 200 ms, with the default normal quantity and
		// speed "2".
		assertEquals(200, Update.elapsedTime);

		// Waiting one interval plus 20 ms lets the first frame spawn one note. The second frame
		// follows at once, before another interval passes, so the list still holds one note.
		Thread.sleep(Update.elapsedTime + 20);
		Notes note = frame().get(0);
		assertEquals(1, frame().size());
		assertEquals(Color.rgb(10, 80, 40), screen.getPixel(0, 0));

		float y = note.positionY;
		note.positionX = note.positionY = 100;
		frame();
		assertNotEquals(Color.rgb(10, 80, 40), screen.getPixel(110, 110));
		assertTrue(note.positionY < 100);
		assertTrue(y > MelodyService.screenHeight);
	}

	@Test
	public void tapPushesNearNotesAwayFor500Ms() throws InterruptedException {
		// The largest interval stops frames from spawning, so only the hand-made notes are in
		// play.
		Update.elapsedTime = Long.MAX_VALUE;
		Notes near = note(100, 100), far = note(MelodyService.screenWidth - 10, 10);
		frame().add(near);
		frame().add(far);
		float speed = near.velocityY;
		MotionEvent tap = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 110, 120, 0);
		MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 110, 120, 0);

		// A clear FLAG_NOT_TOUCHABLE bit means the wallpaper window receives touch events.
		assertEquals(0, (int) ReflectionHelpers.getField(engine, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		Settings.touch = false;
		engine.onTouchEvent(tap);
		engine.onTouchEvent(up);
		assertFalse(Update.touch);

		Settings.touch = true;
		engine.onTouchEvent(tap);
		// The tap at (110, 120) lies right of and below the near note at (100, 100), so pushing it
		// away lowers both x and y. The far note near the top right corner is out of reach.
		float x = near.positionX, y = near.positionY;
		frame();
		frame();
		assertTrue(near.positionX < x && near.positionY < y);
		// After two frames the near note's vertical speed is 0.8 above its start, while the far
		// note's speed is unchanged.
		assertEquals(speed + 0.8f, near.velocityY, 0.001f);
		assertEquals(speed, far.velocityY, 0.001f);

		// Past 500 ms the next frame restores the normal speed, but the note keeps the ground it
		// was pushed.
		Thread.sleep(510);
		frame();
		assertEquals(speed, near.velocityY, 0.001f);
		assertTrue(near.positionY < y);
	}

	@Test
	public void spawnIntervalFollowsQuantityAndSpeed() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("notequantity", "low").putString("notespeed", "2.20").commit();
		Robolectric.setupService(MelodyService.class).onCreateEngine();
		assertEquals(340, Update.elapsedTime);
		assertEquals("low", Settings.noteQuantity);

		Settings.noteQuantity = "more";
		Settings.noteSpeed = "1.0";
		// updateElapsedTime recomputes from the Settings fields, not from storage: "more" with
		// "1.0" gives 160 ms, and "low" with "2.20" gives 340 ms again.
		engine.updateElapsedTime();
		assertEquals(160, Update.elapsedTime);
		Settings.noteQuantity = "low";
		Settings.noteSpeed = "2.20";
		engine.updateElapsedTime();
		assertEquals(340, Update.elapsedTime);
	}

	@Test
	public void notesStartAtTheEdgeTheDirectionNames() {
		Settings.noteDirection = "1";
		Notes down = new Notes(0);
		assertTrue(down.positionY < 0);
		down.updateNotes();
		assertTrue(down.positionY > -Assets.noteBitmap.getHeight());

		Settings.noteDirection = "2";
		Notes up = new Notes(0);
		assertEquals(MelodyService.screenHeight + Assets.noteBitmap.getHeight(), up.positionY, 0);
		up.updateNotes();
		assertTrue(up.positionY < MelodyService.screenHeight + Assets.noteBitmap.getHeight());
	}

	@Test
	public void notesPastAnEdgeAreRemoved() {
		Update.elapsedTime = Long.MAX_VALUE;
		List<Notes> notes = frame();
		notes.add(note(100, 100));
		notes.add(note(100, -1000));
		notes.add(note(MelodyService.screenWidth + 1000, 100));
		// Of the on-screen note, the one 1000 px above the top and the one 1000 px past the right
		// edge, only the first survives the frame.
		assertEquals(1, frame().size());
	}

	@Test
	public void aNewSurfaceStartsANewThreadAfterTheOldOneStops() {
		ViewThread old = engine.thread;
		engine.onSurfaceCreated(holder);
		assertSame(old, engine.thread);
		assertTrue(old.isAlive());
		// onSurfaceDestroyed returns only after the thread has ended. While the old thread runs, a
		// new surface reuses it.
		engine.onSurfaceDestroyed(holder);
		assertFalse(old.isAlive());
		engine.onSurfaceCreated(holder);
		assertNotSame(old, engine.thread);
		assertTrue(engine.thread.isAlive());
	}
}
