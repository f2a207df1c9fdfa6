/*
 * Twelve labels for root kinds, from the overall content root to artist, album, favorite, friend
 * and track roots.
 */
package org.braranix.beonetremoteclient;

public enum RootType {
    BeoContent,
    ArtistRoot,
    AlbumRoot,
    GenreRoot,
    PlaylistRoot,
    Favorites,
    FavoriteAlbumRoot,
    TopAlbumRoot,
    RecommendedAlbumRoot,
    FriendRoot,
    FriendsPlaylistRoot,
    TrackRoot
}
