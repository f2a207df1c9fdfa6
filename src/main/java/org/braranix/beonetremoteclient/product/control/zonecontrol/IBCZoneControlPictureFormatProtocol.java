/*
 * Marker for zone controls that handle picture format; it adds no methods.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public interface IBCZoneControlPictureFormatProtocol extends IBCZoneControlProtocol{

}
