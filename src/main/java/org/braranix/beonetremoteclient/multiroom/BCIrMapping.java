/*
 * Holds three integers, format, unit and command, fixed at construction with no range checks.
 */
package org.braranix.beonetremoteclient.multiroom;

public class BCIrMapping {

	private int format;
	private int unit;
	private int command;
	public int getFormat() {
		return format;
	}
	public int getUnit() {
		return unit;
	}
	public int getCommand() {
		return command;
	}
	public BCIrMapping(int format, int unit, int command) {
		super();
		this.format = format;
		this.unit = unit;
		this.command = command;
	}
	
	

}
