/*
 * Marker for zone controls that handle sound mode; it adds no methods.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public interface IBCZoneControlSoundModeProtocol  extends IBCZoneControlProtocol{

}
