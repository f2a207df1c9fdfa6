/*
 * Names four album sources: Root, Artist, Genre and Track, with no behaviour attached.
 */
package org.braranix.beonetremoteclient;

public enum AlbumSource
{
    Root,
    Artist,
    Genre,
    Track
}
