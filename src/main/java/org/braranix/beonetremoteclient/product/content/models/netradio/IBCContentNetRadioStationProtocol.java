/*
 * Net-radio stations implement this: a dictionary key and value that describe the station, an
 * identifier and a name, and the ability to be added to a play queue.
 */
package org.braranix.beonetremoteclient.product.content.models.netradio;

import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public interface IBCContentNetRadioStationProtocol extends IBCPlayQueueAddableItemProtocol {

	String identifier = null;
	String name = null;
	
	String dictionaryKey();
	Object dictionaryValue();
	
	String getIdentifier();
	String getName();
}
