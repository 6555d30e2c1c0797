/*
 * Stand-in for the ad SDK (com.google.android.gms.ads), which is not rebuilt here: only the
 * members that the app's fragments call, so that their code runs. No ad is ever fetched or shown.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
