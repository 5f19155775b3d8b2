/*
 * Holds a source's id and its headers map, which Gson fills from the remote "sources" array.
 */
package com.valmeria.mr.vo;

import com.google.gson.internal.LinkedTreeMap;

public class Source {

	private int id;
	private LinkedTreeMap<String, Object> headers;

	public int getId() {
		return id;
	}

	public LinkedTreeMap<String, Object> getHeaders() {
		return headers;
	}

}
