/*
 * Holds app-wide static values: a store link, share text built from it, the app name, ad unit IDs,
 * and mutable statics that other screens set and read to pass state between each other.
 */
package com.dorralin.waterforbody;

import android.content.SharedPreferences;

public class Glob {
	public static String package_name="https://play.google.com/store/apps/details?id=com.dorralin.waterforbody";
	/**
	 * Built once when the class loads, so a later change to package_name does not change this
	 * text.
	 */
	public static String selectedText="Hey! Check Out Water For Body, Drink water daily and as evenly as possible through the day and you will be rewarded with healthy lifestyle and your fitness goals!!! By Clicking Here : "
			+ package_name ;

	public static String app_name = "Water For Body";
	public static SharedPreferences splash_weightDialog_sp;
	public static String pass_date_pos;
	/**
	 * Starts at 0; the other int statics also start at 0 and the String and SharedPreferences
	 * statics at null until assigned.
	 */
	public static int pass_drinkgrid_pos = 0;
	public static int pass_toggle_default;
	public static int pass_mesurelist_pos;
	public static int pass_drink_target;
	/*
	 * AdMob ad unit IDs
	 */
	public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
