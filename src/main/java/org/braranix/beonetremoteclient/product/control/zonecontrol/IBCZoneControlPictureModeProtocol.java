/*
 * Marker for zone controls that handle picture mode; it adds no methods.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public interface IBCZoneControlPictureModeProtocol extends IBCZoneControlProtocol{

}
