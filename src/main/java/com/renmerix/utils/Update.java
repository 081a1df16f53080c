/*
 * Advances the notes by one step. A note is spawned once elapsedTime ms have passed since the last
 * spawn, every note is moved, and notes marked dead are removed. Any pending touch is then applied
 * to all notes and its flag is cleared.
 */
package com.renmerix.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class Update {
	Notes notesOb;
	public final String TAG = getClass().getName();
	protected static int noteid;
	Random random = new Random();
	public ArrayList<Notes> notesArrayList = new ArrayList<Notes>();
	long startTime = System.currentTimeMillis();
	public static long elapsedTime;
	public static boolean touch = false;
	public static float touchX, touchY;

	public void updateNotes() {
		if (System.currentTimeMillis() - startTime > elapsedTime) {

			if (Settings.checkRandomNotes) {
				// Random ids run from 0 to 4; otherwise every spawned note uses the shared noteid.
				notesArrayList.add(new Notes(random.nextInt(5)));
			} else {
				notesArrayList.add(new Notes(noteid));
			}

			startTime = System.currentTimeMillis();
		}
		Debug.log(TAG, "ArrayList-- " + notesArrayList.size(), false);
		Iterator<Notes> iterator = notesArrayList.iterator();
		while (iterator.hasNext()) {
			notesOb = iterator.next();
			notesOb.updateNotes();
			if (notesOb.life == LIFE.LIFE_DEAD) {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// list is being walked.
				iterator.remove();
			}
		}
		if (touch) {
			synchronized (notesArrayList) {

				for (Notes notes : notesArrayList) {

					notes.touchAnimate(touchX, touchY);

				}
				touch = false;
			}
		}

	}

}
