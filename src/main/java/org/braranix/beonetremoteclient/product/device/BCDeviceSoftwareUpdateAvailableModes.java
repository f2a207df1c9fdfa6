/*
 * Lists the software update modes a device can be set to.
 */
package org.braranix.beonetremoteclient.product.device;

public enum BCDeviceSoftwareUpdateAvailableModes {
	manual,
	automatic,
	syncronisedManual,
	syncronisedAutomatic;
}
