package com.dorralin.waterforbody;

/**
 * One row of the weight table. The weight is text, as stored.
 */
public class Weight_GetSet {

	private int _weight_id;
	private String _weight_value;

	public Weight_GetSet(String _weight_value) {
		this._weight_value = _weight_value;
	}

	public Weight_GetSet(int _weight_id, String _weight_value) {
		this._weight_id = _weight_id;
		this._weight_value = _weight_value;
	}

	public int get_weight_id() {
		return _weight_id;
	}

	public String get_weight_value() {
		return _weight_value;
	}
}
