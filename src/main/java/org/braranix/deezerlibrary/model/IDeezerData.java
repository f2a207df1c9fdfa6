package org.braranix.deezerlibrary.model;

/**
 * Has no methods; implementing it only groups types as Deezer data.
 */
public interface IDeezerData {
	// Marker interface for the different Deezer data containers
}
