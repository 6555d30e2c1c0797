/*
 * Stand-in for the ad SDK (com.google.android.gms.ads), which is not rebuilt here: only the
 * members that the app's fragments call, so that their code runs. No ad is ever fetched or shown.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
