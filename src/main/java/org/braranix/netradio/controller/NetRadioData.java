/*
 * Holds one directory entry as a name-to-value map of its attributes plus a container flag. The
 * map is stored and returned by reference, so edits made through getAttributeMap() change the
 * entry itself. The class is Serializable, so an entry can be written out whole.
 */
package org.braranix.netradio.controller;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One entry of a net radio directory answer: every attribute of its outline or station (text, URL,
 * guide_id, type, image, ...) by name, and whether it had children.
 */
public class NetRadioData implements Serializable {

	private static final long serialVersionUID = 1L;

	private HashMap<String, String> attributeMap;
	private boolean container;
	private String errorCode;

	public HashMap<String, String> getAttributeMap() {
		return attributeMap;
	}

	public void setAttributeMap(HashMap<String, String> attributeMap) {
		this.attributeMap = attributeMap;
	}

	public void setContainer(boolean container) {
		this.container = container;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
