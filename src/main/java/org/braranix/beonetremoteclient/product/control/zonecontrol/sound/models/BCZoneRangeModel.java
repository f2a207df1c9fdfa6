/*
 * Immutable range of allowed values; toString prints it as min..max step s, so 0, 10 and 2 give
 * "0..10 step 2".
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

/**
 * An allowed range: minimum, maximum and step.
 */
public class BCZoneRangeModel {
	private final int min;
	private final int max;
	private final int step;

	public BCZoneRangeModel(int min, int max, int step) {
		this.min = min;
		this.max = max;
		this.step = step;
	}

	public String toString() {
		return min + ".." + max + " step " + step;
	}
}
