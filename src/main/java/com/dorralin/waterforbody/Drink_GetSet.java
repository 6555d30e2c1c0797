/*
 * Holds one drink record: its id, date, time, value text and photo bitmap. The constructors fill
 * different subsets of these fields, and any field they skip keeps its default of 0 or null until
 * a setter sets it.
 */
package com.dorralin.waterforbody;

import android.graphics.Bitmap;

public class Drink_GetSet {
	private int _drink_id;
	private String _drink_date;
	private String _drink_time;
	private String _item_value;
	private Bitmap _item_photo_bm;

	public Drink_GetSet(){
		// Constructor with no parameter. 
	}
	
	/**
	 * The argument named dt is stored as the time, not the date; the date and photo stay null,
	 * which is the form the edit dialog passes to Update_Drink.
	 */
	public Drink_GetSet(int id,String dt,String qty)
	{
		this._drink_id=id;
		this._drink_time=dt;
		this._item_value=qty;
	}

	public Drink_GetSet(int id,String dt,String time,String qty,Bitmap icon)
	{
		this._drink_id=id;
		this._drink_date=dt;
		this._drink_time=time;
		this._item_value=qty;
		this._item_photo_bm=icon;
	}

	/**
	 * The id is not set and stays 0.
	 */
	public Drink_GetSet(String dt,String time,String qty,Bitmap icon)
	{
		this._drink_date=dt;
		this._drink_time=time;
		this._item_value=qty;
		this._item_photo_bm=icon;
	}

	public int get_drink_id() {
		return _drink_id;
	}
	public void set_drink_id(int _drink_id) {
		this._drink_id = _drink_id;
	}
	
	public String get_drink_date() {
		return _drink_date;
	}
	public void set_drink_date(String _drink_date) {
		this._drink_date = _drink_date;
	}
	
	public String get_drink_time() {
		return _drink_time;
	}
	public void set_drink_time(String _drink_time) {
		this._drink_time = _drink_time;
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
