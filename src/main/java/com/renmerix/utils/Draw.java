/*
 * Paints one frame: the screen-sized background first, then each note in list order, so later
 * notes cover earlier ones. The note list is passed in and read as is, and the bitmaps come from
 * the Assets built here.
 */
package com.renmerix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.draverel.melody.music.MelodyService;

import java.util.ArrayList;

public class Draw {
	
	private ArrayList<Notes> notesArrayList;
	Context context;
	Bitmap temp;
	public Assets assets;
	SurfaceHolder holder;
	MelodyService.MelodyEngine engine;

	public Draw(Context context, ArrayList<Notes> notesArrayList, MelodyService.MelodyEngine engine) {

		// Building Assets decodes every bitmap and needs the engine's screen size already set.
		assets = new Assets(context);
		this.context = context;
		this.engine = engine;
		this.notesArrayList = notesArrayList;
		holder = engine.getSurfaceHolder();
		
	}

	public void draw(Canvas canvas) {
		
		drawBackground(canvas);
		
		drawNotes(canvas);

	}

	private void drawBackground(Canvas canvas) {

		canvas.drawBitmap(assets.backgroundbitmap, 0, 0, null);

	}

	private void drawNotes(Canvas canvas) {
		for (Notes notes : notesArrayList) {

			// notesId picks the row of notesBitmap and noteSize picks the column; an id outside 0
			// to 5 draws nothing.
			switch (notes.getNotesId()) {

			case 0:
				
				canvas.drawBitmap(assets.notesBitmap[0][notes.noteSize], notes.positionX, notes.positionY, null);
				break;
			case 1:

				canvas.drawBitmap(assets.notesBitmap[1][notes.noteSize], notes.positionX, notes.positionY, null);
				break;

			case 2:

				canvas.drawBitmap(assets.notesBitmap[2][notes.noteSize], notes.positionX, notes.positionY, null);
				break;

			case 3:

				canvas.drawBitmap(assets.notesBitmap[3][notes.noteSize], notes.positionX, notes.positionY, null);
				break;

			case 4:

				canvas.drawBitmap(assets.notesBitmap[4][notes.noteSize], notes.positionX, notes.positionY, null);
				break;

			case 5:

				canvas.drawBitmap(assets.notesBitmap[5][notes.noteSize], notes.positionX, notes.positionY, null);
				break;

				

			default:
				break;
			}

		}

	}

}
