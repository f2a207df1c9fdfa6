/*
 * Holds one DLNA server entry, with a getter and a setter for each field.
 * BCDeviceDlnaSettingsProfile checks editableArray for the strings "selected" and "action", and
 * checks actionArray for the requested action, before it sends a change. The profile also drops
 * the first character of modifyPath and appends the rest to its own path.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;

public class BCDeviceDlnaSettingsServer
{
	String id;
	String udn;
	/**
	 * Defaults to an empty string, so toString and hashCode show an empty name rather than "null"
	 * for a server built with the no-argument constructor.
	 */
	String friendlyName = "";
	String status;
	String lastUpdated;
	String action;

	boolean selected;
	String modifyPath;
	/**
	 * Both lists start empty, so a server built with no arguments passes neither the editable
	 * check nor the action check in the profile.
	 */
	ArrayList<Object> editableArray = new ArrayList<Object>();
	ArrayList<Object> actionArray = new ArrayList<Object>();

	public BCDeviceDlnaSettingsServer()
	{

	}

	public BCDeviceDlnaSettingsServer(String id, String udn, String friendlyName, boolean selected, String status, String lastUpdated, String action, ArrayList<Object> editableArray,
			ArrayList<Object> actionArray, String modifyPath)
	{
		this.id = id;
		this.udn = udn;
		this.friendlyName = friendlyName;
		this.selected = selected;
		this.status = status;
		this.lastUpdated = lastUpdated;
		this.action = action;
		this.editableArray = editableArray;
		this.actionArray = actionArray;
		this.modifyPath = modifyPath;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getUdn()
	{
		return udn;
	}

	public void setUdn(String udn)
	{
		this.udn = udn;
	}

	public String getFriendlyName()
	{
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName)
	{
		this.friendlyName = friendlyName;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getLastUpdated()
	{
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated)
	{
		this.lastUpdated = lastUpdated;
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public ArrayList<Object> getEditableArray()
	{
		return editableArray;
	}

	public void setEditableArray(ArrayList<Object> editableArray)
	{
		this.editableArray = editableArray;
	}

	public ArrayList<Object> getActionArray()
	{
		return actionArray;
	}

	public void setActionArray(ArrayList<Object> actionArray)
	{
		this.actionArray = actionArray;
	}

	public String getModifyPath()
	{
		return modifyPath;
	}

	public void setModifyPath(String modifyPath)
	{
		this.modifyPath = modifyPath;
	}

	@Override
	public String toString()
	{
		// Joins the labelled fields with no separator before most labels; modifyPath and the two
		// lists are left out.
		String s = "Id : " + this.id + "Udn : " + this.udn + "Friendly Name : " + this.friendlyName + "Selected  : " + this.selected + "Status : " + this.status + " Last Updated : " + this.lastUpdated
				+ "Action : " + this.action;

		return s;
	}

	@Override
	public int hashCode()
	{
		// Formats id, udn, friendlyName, status, lastUpdated and action joined by dots and hashes
		// the result. A null field appears as "null", and selected, modifyPath and the two lists
		// do not affect the hash.
		return String.format("%s.%s.%s.%s.%s.%s", id, udn, friendlyName, status, lastUpdated, action).hashCode();
	}

	@Override
	public boolean equals(Object o)
	{
		// Two servers compare equal when their hash codes match, which depends only on the six
		// string fields used in hashCode.
		return o instanceof BCDeviceDlnaSettingsServer && this.hashCode() == o.hashCode();

	}

}
