package com.google.littleDog;

import android.app.Activity;

/**
 * Stand-in for an outside SDK that no registry serves, not the real one: the title screen calls
 * it on create and resume, and it does nothing.
 */
public class LittleDog {

	public static void onCreate(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}
