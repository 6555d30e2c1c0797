package com.dorralin.waterforbody;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
