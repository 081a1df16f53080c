/*
 * Writes msg under tag to the error log only when inDebugMode is true.
 */
package com.renmerix.utils;

import android.util.Log;

public class Debug {
 
	public static void log(String tag , String msg, boolean inDebugMode) {
		if(inDebugMode){
			Log.e(tag, msg);}
	}
}
