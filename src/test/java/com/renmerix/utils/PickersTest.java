/*
 * Opens the two picture pickers under Robolectric. In the background picker the clicked picture
 * becomes Assets.picid and its preview, and a touch on the preview returns to Settings. In the
 * note picker the clicked position becomes Update.noteid, which is then the id of every note
 * Update spawns while random notes is off.
 */
package com.renmerix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.ImageView;

import com.draverel.melody.music.MelodyService;
import com.draverel.melody.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	private static Gallery gallery(Activity picker) {
		return picker.findViewById(R.id.Gallery01);
	}

	@Test
	public void backgroundPickerPreviewsAndSetsThePictureThenReturnsToSettings() {
		GalleryView picker = Robolectric.setupActivity(GalleryView.class);
		Gallery gallery = gallery(picker);
		assertEquals(3, gallery.getAdapter().getCount());
		assertNotNull(gallery.getAdapter().getView(0, null, gallery).getBackground());

		gallery.performItemClick(null, 2, 2);
		ImageView preview = picker.findViewById(R.id.ImageView01);
		assertEquals(R.drawable.bg3, Assets.picid);
		assertEquals(R.drawable.bg3, shadowOf(preview.getDrawable()).getCreatedFromResId());

		long now = SystemClock.uptimeMillis();
		preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Intent back = shadowOf(picker).getNextStartedActivity();
		assertEquals(Settings.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// picid is static, so it is put back to the value the other tests start from.
		Assets.picid = R.drawable.bg1;
	}

	@Test
	public void pickedNoteSpawnsWhileRandomNotesIsOff() {
		NotesType picker = Robolectric.setupActivity(NotesType.class);
		Gallery gallery = gallery(picker);
		assertEquals(6, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 4, 4);
		assertEquals(4, Update.noteid);
		assertTrue(picker.isFinishing());

		// No engine runs here, so the screen size is set by hand, and Assets is built with the
		// picker as context before Update makes any notes.
		MelodyService.screenWidth = 480;
		MelodyService.screenHeight = 800;
		new Assets(picker);
		Settings.checkRandomNotes = false;
		// A negative interval lets each updateNotes call spawn a note, so two calls give two
		// notes.
		Update.elapsedTime = -1;
		Update update = new Update();
		update.updateNotes();
		update.updateNotes();
		assertEquals(2, update.notesArrayList.size());
		for (Notes note : update.notesArrayList) {
			assertEquals(4, note.getNotesId());
		}
		// Restored for later tests, since the field is static.
		Settings.checkRandomNotes = true;
	}
}
