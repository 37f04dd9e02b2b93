package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, not the real SDK: only the callbacks the game uses.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
