/*
 * Five constants naming the kinds of DLNA media item a caller can refer to.
 */
package org.braranix.beonetremoteclient;

public enum DlnaMedia {
    Artist,
    Album,
    Track,
    Genre,
    Playlist
}
