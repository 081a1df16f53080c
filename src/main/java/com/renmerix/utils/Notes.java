/*
 * Models one moving note. The constructor picks a size index, a random x, a start just past the
 * top or bottom edge and random speeds. updateNotes moves the note one step and marks it dead once
 * it is more than one note bitmap off screen. touchAnimate pushes notes near a touch away with
 * extra speed, which is taken back 500 ms after the latest touch.
 */
package com.renmerix.utils;

import com.draverel.melody.music.MelodyService;

import java.util.Random;

public class Notes {

	public float positionX, positionY;

	public int notesId, life;

	int velocityCounterX;
	Random random;

	public int noteSize;
	private int directionCounterX;
	private float directionX = 1;
	private float directionY = 1;

	/**
	 * The field is static, so it holds the latest touch on any note, and each boosted note ends
	 * its boost 500 ms after that touch.
	 */
	private static long touchTime = System.currentTimeMillis();
	private float screenfactor = 1f;

	public float velocityX, velocityY;
	public final String TAG = getClass().getName();
	private boolean touchBoosted = false;

	public Notes(int id) {
		random = new Random();
		notesId = id;
		noteSize = random.nextInt(4);
		// The position code reads Assets.noteBitmap, so Assets must be built first, and
		// checkScreensize must run before velocity because velocity scales by screenfactor.
		initPositionAndDirection();
		checkScreensize();
		velocity();
		life = LIFE.LIFE_ALIVE;

	}

	private void checkScreensize() {

		// Screens of exactly 240x320 or 320x480 get slower notes; every other size uses a factor
		// of 1.
		if (MelodyService.screenWidth == 240
				&& MelodyService.screenHeight == 320) {
			screenfactor = 0.55f;
		} else if (MelodyService.screenWidth == 320
				&& MelodyService.screenHeight == 480) {
			screenfactor = 0.8f;
		} else {
			screenfactor = 1f;
		}

	}

	private void initPositionAndDirection() {

		positionX = random.nextInt(MelodyService.screenWidth);
		directionCounterX = random.nextInt(5);

		// Counter values 0, 2 and 4 move right and 1 and 3 move left, so a note goes right three
		// times in five.
		if (directionCounterX == 0 || directionCounterX == 2
				|| directionCounterX == 4) {

			directionX = 1;

		} else {
			directionX = -1;

		}

		// Direction "1" starts a note above the top edge moving down; any other value starts it
		// below the bottom edge moving up.
		if (Settings.noteDirection.equals("1")) {
			Debug.log(TAG, "noteDirection " + Settings.noteDirection, false);
			positionY = (0- Assets.noteBitmap.getHeight());
			directionY = 1;

		} else {
			positionY = MelodyService.screenHeight + Assets.noteBitmap.getHeight();
			directionY = -1;

		}

	}

	private void velocity() {
		velocityCounterX = random.nextInt(5);
		switch (velocityCounterX) {

		case 0:
			velocityX = 0f;
			break;

		case 1:
			velocityX = (screenfactor) * 0.35f;
			break;

		case 2:
			velocityX = (screenfactor) * 0.45f;
			break;

		case 3:
			velocityX = (screenfactor) * 0.55f;
			break;

		case 4:
			velocityX = (screenfactor) * 0.65f;
			break;

		case 5:
			velocityX = (screenfactor) * 0.8f;
			break;
		}
		// Vertical speed is in pixels per update; for example, speed "2" on a 320x480 screen gives
		// (2 - 0.2) * 0.8 = 1.44. A non-numeric value throws NumberFormatException.
		velocityY = ((Float.parseFloat(Settings.noteSpeed) - 0.2f) * screenfactor);

	}

	public void updateNotes() {
		if (touchBoosted) {
			if (System.currentTimeMillis() - touchTime >= 500) {
				velocityY -= 0.8f;
				velocityX -= 1.5f;

				if (Settings.noteDirection.equals("1")) {

					directionY = 1;
				} else {
					directionY = -1;
				}

				touchBoosted = false;
			}
		}
		positionX += (velocityX * directionX);
		positionY += (velocityY * directionY);

		if (positionX > MelodyService.screenWidth + Assets.noteBitmap.getWidth()
				|| positionX < 0 - Assets.noteBitmap.getWidth()
				|| positionY < 0 - Assets.noteBitmap.getHeight()
				|| positionY > MelodyService.screenHeight + Assets.noteBitmap.getHeight()) {
			life = LIFE.LIFE_DEAD;
		}

	}

	public int getNotesId() {
		return notesId;
	}

	public void touchAnimate(float touchX, float touchY) {

		// The zone reaches a sixth of the screen each way from the touch, using integer division;
		// on a screen 1080 pixels wide, x must lie within 180 px.
		if (positionX <= MelodyService.screenWidth / 6 + touchX
				&& positionX >= touchX - MelodyService.screenWidth / 6
				&& positionY <= MelodyService.screenHeight / 6 + touchY
				&& positionY > touchY - MelodyService.screenHeight / 6) {
			// The boost pushes the note away from the touch point on both axes. A note already
			// pushed keeps its one boost, as updateNotes takes it off once.
			if (!touchBoosted) {
				velocityY += 0.8f;
				velocityX += 1.5f;
			}
			if (positionX <= touchX) {
				directionX = -1;

			} else {
				directionX = 1;

			}

			if (positionY <= touchY) {

				directionY = -1;
			} else {
				directionY = 1;

			}
			touchBoosted = true;
			touchTime = System.currentTimeMillis();
		}
	}
}
