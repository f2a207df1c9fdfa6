/*
 * Marker for zone controls that handle speaker groups; it adds no methods.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public interface IBCZoneControlSpeakerGroupProtocol extends IBCZoneControlProtocol{

}
