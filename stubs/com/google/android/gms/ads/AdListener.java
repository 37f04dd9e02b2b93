package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, not the real SDK: only the callback the game uses.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
