/*
 * Life states for notes; Update removes any note marked LIFE_DEAD.
 */
package com.renmerix.utils;

public class LIFE {
	public static final int LIFE_ALIVE = 0;
	public static final int LIFE_DEAD = 1;

}
