/*
 * Plain holder for one measure option: an id, a display value and a picture.
 */
package com.dorralin.waterforbody;

import android.graphics.Bitmap;

public class Measure_GetSet {

	private int _item_id;
	private String _item_value;
	private Bitmap _item_photo_bm;

	public Measure_GetSet() {

	}

	/**
	 * Leaves _item_photo_bm null.
	 */
	Measure_GetSet(int _item_id, String _item_value) {
		this._item_id = _item_id;
		this._item_value = _item_value;
	}

	/**
	 * Leaves _item_id at 0; the no-argument constructor leaves all three fields at their defaults.
	 */
	Measure_GetSet(String _item_value, Bitmap _item_photo_bm) {
		this._item_value = _item_value;
		this._item_photo_bm = _item_photo_bm;
	}

	public int get_item_id() {
		return _item_id;
	}

	public void set_item_id(int _item_id) {
		this._item_id = _item_id;
	}

	public String get_item_value() {
		return _item_value;
	}

	public void set_item_value(String _item_value) {
		this._item_value = _item_value;
	}

	public Bitmap get_item_photo_bm() {
		return _item_photo_bm;
	}

	public void set_item_photo_bm(Bitmap _item_photo_bm) {
		this._item_photo_bm = _item_photo_bm;
	}

}
