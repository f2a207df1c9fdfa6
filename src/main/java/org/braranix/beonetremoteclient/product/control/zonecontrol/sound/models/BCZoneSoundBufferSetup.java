/*
 * Immutable-by-API snapshot of a zone's sound buffer setting: the current buffer time, the allowed
 * ranges, an editable flag and the path used to modify it. All four values are fixed at
 * construction, since the class has getters only.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;

public class BCZoneSoundBufferSetup 
{
	private ArrayList<BCZoneRangeModel> bufferranges;
	private int bufferTime;
	private String modifyPath;
	private boolean bufferEditable;

	public ArrayList<BCZoneRangeModel> getBufferranges() {
		return bufferranges;
	}

	public String getModifyPath() {
		return modifyPath;
	}
	
	public int getBufferTime() {
		return bufferTime;
	}

	/**
	 * The ranges list is kept as the same reference that was passed in, so changes the caller
	 * makes to it afterwards show through getBufferranges.
	 */
	public BCZoneSoundBufferSetup(int bufferTime, String modifyPath, ArrayList<BCZoneRangeModel> ranges, boolean bufferEditable) 
	{
		super();
		this.bufferranges = ranges;
		this.bufferTime = bufferTime;
		this.modifyPath = modifyPath;
		this.bufferEditable = bufferEditable;
	}


}
