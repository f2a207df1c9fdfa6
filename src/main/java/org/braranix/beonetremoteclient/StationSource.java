/*
 * Two labels for whether a station comes from the root or an artist.
 */
package org.braranix.beonetremoteclient;

public enum StationSource {
    Root,
    Artist
}
