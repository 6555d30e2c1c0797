/*
 * Holds one row of notification settings: row id, interval, on/off state, vibration and tone
 * flags, all flags as text.
 */
package com.dorralin.waterforbody;

public class Notification_GetSet {

	private int _n_id ;						// Notification Row id
	/**
	 * Repeat interval in milliseconds as text, parsed with Long.parseLong and Integer.parseInt in
	 * NotificationFragment.
	 */
	private String _n_itime;
	/**
	 * "1" for on and "0" for off, as NotificationFragment writes and checks it.
	 */
	private String _n_onoff ;
	private String _vib_onoff ;
	private String _tune_onoff;
	
	/**
	 * Carries only the id and on/off state for updating that flag; the interval and the other
	 * flags stay null.
	 */
	public Notification_GetSet(int _n_id,String _n_onoff) {
		this._n_id = _n_id;
		this._n_onoff = _n_onoff;
	}
	/**
	 * Leaves _n_id at 0.
	 */
	public Notification_GetSet(String _n_itime,String _n_onoff,String _vib_onoff, String _tune_onoff) {
		this._n_itime = _n_itime;
		this._n_onoff = _n_onoff;
		this._vib_onoff = _vib_onoff;
		this._tune_onoff = _tune_onoff;
	}


	public Notification_GetSet(int _n_id,String _n_itime,String _n_onoff,String _vib_onoff, String _tune_onoff) {
		this._n_id = _n_id;
		this._n_itime = _n_itime;
		this._n_onoff = _n_onoff;
		this._vib_onoff = _vib_onoff;
		this._tune_onoff = _tune_onoff;
	}

	public int get_n_id() {
		return _n_id;
	}

	public void set_n_id(int _n_id) {
		this._n_id = _n_id;
	}
	 /// time
	public String get_n_itime() {
		return _n_itime;
	}
	public void set_n_itime(String _n_itime) {
		this._n_itime = _n_itime;
	}

	public String get_n_onoff() {
		return _n_onoff;
	}

	public void set_n_onoff(String _n_onoff) {
		this._n_onoff = _n_onoff;
	}

	public String get_vib_onoff() {
		return _vib_onoff;
	}

	public void set_vib_onoff(String _vib_onoff) {
		this._vib_onoff = _vib_onoff;
	}

	public String get_tune_onoff() {
		return _tune_onoff;
	}

	public void set_tune_onoff(String _tune_onoff) {
		this._tune_onoff = _tune_onoff;
	}

	

}
