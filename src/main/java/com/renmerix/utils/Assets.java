/*
 * Decodes and scales the wallpaper's bitmaps: one background fitted to the screen and five sizes
 * of each of the six note images. Decoding uses inSampleSize 2, so each source is read at half its
 * width and height before it is scaled.
 */
package com.renmerix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draverel.melody.music.MelodyService;
import com.draverel.melody.music.R;

public class Assets {
	private Context context;
	public static int picid = R.drawable.bg1;
	BitmapFactory.Options option;
	public Bitmap backgroundbitmap = null;
	Bitmap[][] notesBitmap = new Bitmap[6][5];
	float mSize = 0.4f;
	public static int noteid = R.drawable.note1;
	public static Bitmap noteBitmap;
	public int counterNotes;
	public Integer[] notes = { R.drawable.note1, R.drawable.note2,
		 R.drawable.note3, R.drawable.note4,
		 R.drawable.note5, R.drawable.note6,
			};
	public static float size = 0.2f;

	public Assets(Context context) {
		this.context = context;
		option = new BitmapFactory.Options();
		option.inSampleSize = 2;
		loadBackground();
		loadNoteBitmaps();
	}

	private void loadNoteBitmaps() {

		// Row i holds image notes[i] and column j is the size index that Draw reads; mSize runs
		// 0.4, 0.55, 0.7, 0.85, 1.0 and is reset for each row.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 5; j++) {
				// The static noteBitmap ends up holding the last decoded image, and Notes uses its
				// size for its edge checks.
				Bitmap decoded = noteBitmap = Bitmap.createBitmap(BitmapFactory
						.decodeResource(context.getResources(), notes[i],
								option));
				int width = (int) (decoded.getWidth() * mSize);

				int height = (int) (decoded.getHeight() * mSize);
				// Each size step of a note grows by 0.15 of the decoded bitmap
				notesBitmap[i][j] = Bitmap.createScaledBitmap(
						decoded, width, height, false);
				mSize+=0.15f;
			}
			mSize=0.4f;

		}

	}

	public void loadBackground() {
		// Scaled with filtering to MelodyService's screen size, so the engine must set that size
		// first; picid chooses the image.
		backgroundbitmap = Bitmap.createScaledBitmap(Bitmap
				.createBitmap(BitmapFactory.decodeResource(
						context.getResources(), picid, option)),
				MelodyService.screenWidth, MelodyService.screenHeight, true);

	}

}
