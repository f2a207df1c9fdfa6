/*
 * Six labels for where a track list comes from: the root, a genre, or one of several album kinds.
 */
package org.braranix.beonetremoteclient;

public enum TrackSource {
    Root, 
    Album, 
    Genre, 
    FavoriteAlbum, 
    TopAlbum, 
    RecommendedAlbum
}
