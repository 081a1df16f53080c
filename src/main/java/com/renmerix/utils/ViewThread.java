/*
 * Runs a render loop on its own thread: each pass locks the engine's surface canvas, advances
 * notes with Update, draws them with Draw and posts the frame. Callers must call setRunning(true)
 * before start.
 */
package com.renmerix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.draverel.melody.music.MelodyService;

public class ViewThread extends Thread {

	boolean running = false;
	private SurfaceHolder holder;
	public Draw draw;
	public Update update;
	MelodyService.MelodyEngine engine;
	boolean wait = false;
	/**
	 * Created once by getInstance, so later calls ignore their arguments.
	 */
	public static ViewThread threadInstance;

	public ViewThread(Context context, MelodyService.MelodyEngine engine) {
		super();
		this.engine = engine;
		this.holder = engine.getSurfaceHolder();
		update = new Update();
		// Draw shares the list Update fills, so each frame shows the latest update.
		draw = new Draw(context, update.notesArrayList, engine);
	}

	public static ViewThread getInstance(Context context,
			MelodyService.MelodyEngine engine) {
		if (threadInstance == null) {
			threadInstance = new ViewThread(context, engine);
		}
		return threadInstance;

	}

	public void run() {
		super.run();
		while (running) {
			// Block here while paused until resumeThread() or stopThread() notifies
			synchronized (this) {
				if (wait) {
					try {
						wait();
					}
					catch (Exception e) {

					}
				}
			}


			Canvas canvas = holder.lockCanvas();

			// lockCanvas returns null while the surface isn't ready; that frame is skipped.
			if (canvas != null) {
				update.updateNotes();
				draw.draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
		}

	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void pauseThread() {
		wait = true;
	}

	public void resumeThread() {
		wait = false;
		synchronized (this) {
			notify();
		}
	}

	public void stopThread() {
		running = false;
		wait = false;
		// Wakes a paused loop so it sees running is false and exits.
		synchronized (this) {
			notify();
		}
	}

	/**
	 * No notify here, so a loop already waiting stays blocked.
	 */
	public void dispose() {
		running = false;
		wait = false;
	}
}
