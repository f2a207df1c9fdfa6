/*
 * Wraps the Deezer part of a product's content interface: it builds request paths for artists,
 * albums, genres, tracks, stations, playlists and friends, sends each as a GET through the
 * product's HTTP client on the concurrent queue, and returns parsed lists through a
 * BCCompletionBlock. The constructor resolves the base paths once from the "_links" relations.
 * Each query method then extends one of those base paths, or a path carried by an item fetched
 * earlier (artist, genre, album, playlist or friend), with offset/count, search and sort parts via
 * BCToolbox. An anonymous callback parses the JSON with the matching BCDeezerJsonInterpreter
 * method only when no error came back, and forwards the list with the error. So a drill-down call
 * such as topAlbumsFromGenre needs a genre obtained from an earlier genre query, and a null item
 * is reported synchronously as a BCCustomError without any request being sent.
 */
package org.braranix.beonetremoteclient.product.content;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerAlbum;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerArtist;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerFriend;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerGenre;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerPlaylist;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeezerJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built from a content profile's link map; mProduct, inherited from the base profile, supplies the
 * HTTP client that every query in this class uses.
 */
public final class BCContentDeezerProfile extends BCContentBaseProfile {
	/**
	 * Package and class tags passed to every JLogger call so that log lines can be traced to this
	 * profile.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.content";
	private String CLASS_NAME = "BCContentDeezerProfile";
	private URI baseUrl;
	/**
	 * The base paths set in the constructor get the "/BeoContent" prefix, so they can be requested
	 * directly and can have item-relative sub-paths appended to them.
	 */
	private String artistsPath;
	private String albumsPath;
	private String genresPath;
	private String tracksPath;
	private String themedStationsPath;
	private String artistStationsPath;
	private String playlistsPath;
	private String friendsPath;
	private String selfPath;

	public BCContentDeezerProfile(BCProduct product, int version, int rank,
			int revision, HashMap<Object, JSONObject> links)
			throws JSONException, MalformedURLException {
		// The base class must be set up first, because later requests reach the HTTP client
		// through its product.
		super(product, version, rank, revision);

		// Each relation name is looked up in the JSON stored under the "_links" key, and the
		// resolved path is prefixed with "/BeoContent"; for example, a relation resolving to
		// "/deezer/artists" yields "/BeoContent/deezer/artists".
		artistsPath = "/BeoContent"
				+ BCToolbox.pathForRelation("/relation/artist",
						links.get("_links"));
		albumsPath = "/BeoContent"
				+ BCToolbox.pathForRelation("/relation/album",
						links.get("_links"));
		genresPath = "/BeoContent"
				+ BCToolbox.pathForRelation("/relation/genre",
						links.get("_links"));
		tracksPath = "/BeoContent"
				+ BCToolbox.pathForRelation("/relation/track",
						links.get("_links"));
		themedStationsPath = "/BeoContent"
				+ BCToolbox.pathForRelation(
						"/relation/station/themed",
						links.get("_links"));
		playlistsPath = "/BeoContent"
				+ BCToolbox.pathForRelation(
						"/relation/playlist",
						links.get("_links"));
		friendsPath = "/BeoContent"
				+ BCToolbox.pathForRelation(
						"/relation/friend", 
						links.get("_links"));
		// Unlike the other paths, the "self" relation is stored without the "/BeoContent" prefix.
		selfPath = BCToolbox.pathForRelation(
				"self", 
				links.get("_links"));
	}

	/**
	 * Convenience overload that sends no search or sort criteria and otherwise behaves like the
	 * full artist query.
	 */
	public void artistsWithOffsetCount(BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		artistsWithOffsetCount(offsetCount, null, null, completionBlock,
				threadId);
	}

	/**
	 * Builds the artist path, fires one concurrent GET and delivers a list of artists, or the
	 * error, to the caller's completion block.
	 */
	public void artistsWithOffsetCount(BCContentListOffsetCount offsetCount,
			String searchCriteria, String sortCriteria,
			BCCompletionBlock completionBlock, final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer artists with offset and count:" + offsetCount);

		// The request path is built in a fixed order: offset/count first, then search, then sort.
		String path = artistsPath;

		if (offsetCount != null)
			path = BCToolbox.path(path, offsetCount);
		if (searchCriteria != null)
			path = BCToolbox.path(path, searchCriteria);
		if (sortCriteria != null) {
			// Sort criteria are trimmed and every '+' is turned into a space before being handed
			// to pathForSort; for example, " name+asc " becomes "name asc".
			String c = sortCriteria.trim();
			if (c.contains("+"))
				c = c.replace("+", " ");
			path = BCToolbox.pathForSort(path, c);
		}

		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					// Called with the HTTP response; the payload is parsed only when error is
					// null, so the caller receives either a parsed list with a null error or a
					// null list with the error.
					public void onCompletionBlock(String requestString,
							int statusCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							IOException, URISyntaxException {
						BCContentList list = null;
						if (error == null) {
							list = BCDeezerJsonInterpreter.contentListWithDeezerArtistsFromPayload(jsonObject);
						}

						if (completionBlock != null) {
							completionBlock
									.onCompletionBlock(list, error);
						}
					}

					// Error-only path from the HTTP client; it is passed through unchanged, and a
					// null caller block is ignored.
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);
	}

	/**
	 * Shared by every album query: it appends offset/count to a ready-made path and parses the
	 * response as Deezer albums, so callers only decide which path to fetch.
	 */
	private void albumsWithPath(String path,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		if (offsetCount != null)
			path = BCToolbox.path(path, offsetCount);

		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					public void onCompletionBlock(String requestString,
							int statusCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							MalformedURLException {

						BCContentList list = null;
						if (error == null)
							list = BCDeezerJsonInterpreter.contentListWithDeezerAlbumsFromPayload(jsonObject);

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(
									list, error);
						}
					}

					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);
	}

	/**
	 * Lists the user's albums from the albums base path resolved in the constructor.
	 */
	public void albumsWithOffsetCount(BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer albums with offset and count:" + offsetCount);

		albumsWithPath(albumsPath, offsetCount, completionBlock, threadId);
	}

	/**
	 * Fetches the favourite albums of an artist obtained from an earlier artist query, using the
	 * artist's own favourites path relative to the artists base path.
	 */
	public void favoriteAlbumsFromArtist(BCContentDeezerArtist artist,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer favorite albums from artist: " + artist
						+ "with offset and count: " + offsetCount);

		BCCustomError error = null;
		if (artist != null) {
			String favoritePath = artist.getAlbumsfavouritesPath();
			// The first character of the artist's path is dropped before it is appended to
			// artistsPath; for example, "/42/albums" becomes artistsPath + "42/albums".
			String artistAlbumsPath = favoritePath.substring(1,
					favoritePath.length());

			String path = artistsPath + artistAlbumsPath;

			albumsWithPath(path, offsetCount, completionBlock, threadId);
		} else {
			error = new BCCustomError("Artist is nil");
		}

		// Reached only when artist is null; the error is logged and sent synchronously through the
		// caller's block, and no request is made, so the block must be non-null here.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer favorite albums from artist:"
					+ error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Convenience overload that passes no search criteria.
	 */
	public void genresWithOffsetCount(BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		genresWithOffsetCount(offsetCount, null, completionBlock,
				threadId);
	}

	public void genresWithOffsetCount(BCContentListOffsetCount offsetCount,
			String searchCriteria, BCCompletionBlock completionBlock,
			final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer genres with offset and count: " + offsetCount);

		// Only offset/count is added to the genres base path before the request.
		String path = genresPath;

		if (offsetCount != null)
			path = BCToolbox.path(path, offsetCount);

		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					public void onCompletionBlock(String requestString,
							int statusCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							MalformedURLException {
						BCContentList list = null;
						if (error == null) {
							// A successful response is parsed as Deezer genres; those genre items
							// carry the paths used later by topAlbumsFromGenre,
							// recommendedAlbumsFromGenre and topTracksOnGenre.
							list = BCDeezerJsonInterpreter.contentListWithDeezerGenresFromPayload(jsonObject);
						}

						if (completionBlock != null) {
							completionBlock
									.onCompletionBlock(list, error);
						}
					}

					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);
	}

	/**
	 * Fetches a genre's top albums: the genre's top-albums path, minus its first character, is
	 * appended to genresPath and handed to albumsWithPath.
	 */
	public void topAlbumsFromGenre(BCContentDeezerGenre genre,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer top albums from genre: " + genre
						+ "with offset and count: " + offsetCount);

		BCCustomError error = null;
		if (genre != null) {
			String path = genre.getalbumsTopPath();
			// A genre without a top-albums path produces its own error instead of a request, which
			// keeps it separate from the null-genre case.
			if (path != null) {
				String topAlbumsPath = path.substring(1, path.length());
				String albumsPath = genresPath + topAlbumsPath;
				albumsWithPath(albumsPath, offsetCount, completionBlock,
						threadId);
			} else {
				error = new BCCustomError("Album path for genre is null");
			}
		} else {
			error = new BCCustomError("Genre is nil");
		}

		// Either error is logged and delivered synchronously; a request has already been queued
		// only when no error was set.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer top albums from genre:" + error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Same approach as topAlbumsFromGenre, using the genre's recommended-albums path relative to
	 * genresPath.
	 */
	public void recommendedAlbumsFromGenre(BCContentDeezerGenre genre,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer recommended albums from genre: " + genre
						+ "with offset and count: " + offsetCount);

		BCCustomError error = null;
		if (genre != null) {
			String path = genre.getalbumsRecommendedPath();
			String recommendedAlbumPath = path.substring(1, path.length());
			String albumPath = genresPath + recommendedAlbumPath;
			albumsWithPath(albumPath, offsetCount, completionBlock, threadId);
		} else {
			error = new BCCustomError("Genre is nil");
		}

		// The null-genre error is logged and returned at once through the caller's block.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer recommended albums from genre:"
					+ error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Convenience overload that sends no search or sort criteria.
	 */
	public void playlistsWithOffsetCount(BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		playlistsWithOffsetCount(offsetCount, null, null, completionBlock,
				threadId);
	}

	public void playlistsWithOffsetCount(BCContentListOffsetCount offsetCount,
			String searchCriteria, String sortCriteria,
			BCCompletionBlock completionBlock, final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer playlists with offset and count: " + offsetCount);

		// Path order is the same as for artists (offset/count, then search, then sort), but the
		// sort text is only trimmed here and any '+' is left in place.
		String path = playlistsPath;

		if (offsetCount != null)
			path = BCToolbox.path(path, offsetCount);
		if (searchCriteria != null)
			path = BCToolbox.path(path, searchCriteria);
		if (sortCriteria != null)
			path = BCToolbox.pathForSort(path, sortCriteria.trim());

		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					public void onCompletionBlock(String requestString,
							int statusCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							IOException, URISyntaxException {
						BCContentList list = null;
						if (error == null) {
							// A successful response is parsed as Deezer playlists, whose items
							// give the sub-items path used by playlistItemsInPlaylist.
							list = BCDeezerJsonInterpreter.contentListWithDeezerPlaylistsFromPayload(jsonObject);
						}

						if (completionBlock != null) {
							completionBlock
									.onCompletionBlock(list, error);
						}
					}

					// The error is passed on directly to the caller's block.
					public void onCompletionBlock(BCCustomError error) {
						completionBlock.onCompletionBlock(error);
					}
				}, threadId);
	}

	/**
	 * Convenience overload with no sort criteria.
	 */
	public void playlistItemsInPlaylist(BCContentDeezerPlaylist playlist,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadid) {
		playlistItemsInPlaylist(playlist, offsetCount, null, completionBlock,
				threadid);
	}

	/**
	 * Fetches the items of a playlist from an earlier playlist query; the playlist's sub-items
	 * path decides whether the request is absolute or relative to playlistsPath.
	 */
	public void playlistItemsInPlaylist(BCContentDeezerPlaylist playlist,
			BCContentListOffsetCount offsetCount, String sortCriteria,
			BCCompletionBlock completionBlock, final String threadid) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer playlist items in playlist:" + playlist
						+ "with offset and count:" + offsetCount);

		BCCustomError error = null;
		if (playlist != null) {
			final String sortCriteriaPlaylist = sortCriteria;
			String subItemsPath = playlist.getSubItemsPath();
			String path = null;
			// A sub-items path that already begins with "/BeoContent" is used unchanged; any other
			// non-null path has its first character dropped and is appended to playlistsPath, so
			// "/7/items" becomes playlistsPath + "7/items".
			if (subItemsPath != null
					&& subItemsPath.startsWith("/BeoContent")) {
				path = subItemsPath;
			} else if (subItemsPath != null) {
				String playlistItemsPath = subItemsPath.substring(1,
						subItemsPath.length());
				path = playlistsPath + playlistItemsPath;
			}

			// Sort is applied only for non-empty criteria and gets a leading space before
			// pathForSort; unlike the artist and playlist list queries, sort here is applied
			// before offset/count.
			if (sortCriteriaPlaylist != null
					&& sortCriteriaPlaylist.length() > 0) {
				path = BCToolbox.pathForSort(path, " " + sortCriteriaPlaylist);
			}
			if (offsetCount != null) {
				path = BCToolbox.path(path, offsetCount);
			}

			mProduct.getHttpClient().getRequestWithPath(path,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {
						public void onCompletionBlock(String requestString,
								int statusCode, JSONObject jsonObject,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							BCContentList list = null;
							if (error == null) {
								// A successful response is parsed as playlist items rather than
								// playlists.
								list = BCDeezerJsonInterpreter.contentListWithDeezerPlaylistItemsFromPayload(jsonObject);
							}

							if (completionBlock != null) {
								completionBlock.onCompletionBlock(
										list, error);
							}
						}

						public void onCompletionBlock(BCCustomError error) {
							if (completionBlock != null) {
								completionBlock.onCompletionBlock(error);
							}
						}
					}, threadid);
		} else {
			error = new BCCustomError("Playlist is null");
		}

		// Only a null playlist reaches this point; the error is logged at info level and delivered
		// synchronously.
		if (error != null) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer playlist items in playlist: "
					+ error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Shared by every track query: it appends offset/count to a ready-made path and parses the
	 * response as Deezer tracks.
	 */
	private void tracksWithPath(String path,
			final BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, final String threadId) {
		if (offsetCount != null) {
			path = BCToolbox.path(path, offsetCount);
		}

		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					public void onCompletionBlock(String requestString,
							int statusCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							MalformedURLException {

						BCContentList list = null;
						if (error == null) {
							list = BCDeezerJsonInterpreter.contentListWithDeezerTracksFromPayload(jsonObject);
						}

						if (completionBlock != null) {
							completionBlock
									.onCompletionBlock(list, error);
						}
					}

					// The error is handed straight to the caller's block.
					public void onCompletionBlock(BCCustomError error) {
						completionBlock.onCompletionBlock(error);
					}
				}, threadId);
	}

	/**
	 * Lists the user's tracks from the tracks base path resolved in the constructor.
	 */
	public void tracksWithOffsetCount(BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer tracks with offset and count: " + offsetCount);

		tracksWithPath(tracksPath, offsetCount, completionBlock, threadId);
	}

	/**
	 * Uses the album's track path exactly as the album item carries it, with no base path
	 * prepended, unlike the genre- and artist-relative queries.
	 */
	public void tracksOnAlbum(BCContentDeezerAlbum album,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer tracks on album: " + album + "with offset and count:"
						+ offsetCount);

		BCCustomError error = null;
		if (album != null) {
			String path = album.getTrackPath();
			tracksWithPath(path, offsetCount, completionBlock, threadId);
		} else {
			error = new BCCustomError("Album is nil");
		}

		// A null album is reported synchronously through the caller's block after logging, and no
		// request is made.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer tracks on album: " + error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Same flow as tracksOnAlbum for an album from the favourites list; its track path is used as
	 * carried, without a prefix.
	 */
	public void tracksOnFavoriteAlbum(
			BCContentDeezerAlbum favouriteAlbum,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer tracks on favorite album: " + favouriteAlbum
						+ "with offset and count:" + offsetCount);

		BCCustomError error = null;
		if (favouriteAlbum != null) {
			String favoriteTrackPath = favouriteAlbum.getTrackPath();
			tracksWithPath(favoriteTrackPath, offsetCount, completionBlock,
					threadId);
		} else {
			error = new BCCustomError("favorite Album is nil");
		}

		// A null favourite album is logged and returned as an error without a request.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer tracks on favorite album: "
					+ error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Same flow as tracksOnAlbum for an album from a genre's top list.
	 */
	public void tracksOnTopAlbum(BCContentDeezerAlbum topAlbum,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer tracks on top album: " + topAlbum
						+ "with offset and count:" + offsetCount);

		BCCustomError error = null;
		if (topAlbum != null) {
			// This local variable hides the tracksPath field; the album's own track path is used,
			// not the tracks base path.
			String tracksPath = topAlbum.getTrackPath();
			tracksWithPath(tracksPath, offsetCount, completionBlock, threadId);
		} else {
			error = new BCCustomError("Top Album is nil");
		}

		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer tracks on top album: " + error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Same flow as tracksOnAlbum for an album from a genre's recommended list.
	 */
	public void tracksOnRecommendedAlbum(
			BCContentDeezerAlbum recommendedAlbum,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer tracks on recommended album: " + recommendedAlbum
						+ "with offset and count:" + offsetCount);

		BCCustomError error = null;
		if (recommendedAlbum != null) {
			String path = recommendedAlbum.getTrackPath();
			tracksWithPath(path, offsetCount, completionBlock, threadId);
		} else {
			error = new BCCustomError("Recommended Album is nil");
		}
		// A null recommended album is logged and returned as an error without a request.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer tracks on Recommended Album: "
					+ error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Fetches a genre's top tracks: the genre's top-tracks path, minus its first character, is
	 * appended to genresPath; unlike the other queries, nothing is logged before the request.
	 */
	public void topTracksOnGenre(BCContentDeezerGenre genre,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		BCCustomError error = null;
		if (genre != null) {
			String path = genre.getTracksTopPath();
			String topTracksPath = path.substring(1, path.length());
			path = genresPath + topTracksPath;
			tracksWithPath(path, offsetCount, completionBlock, threadId);
		} else {
			error = new BCCustomError("Genre is nil");
		}

		// A null genre is logged and reported synchronously through the caller's block.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer top tracks on genre: " + error);
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Shared by both station queries: it appends offset/count and parses the response as Deezer
	 * stations.
	 */
	private void stationsWithPath(String path,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		if (offsetCount != null)
			path = BCToolbox.path(path, offsetCount);

		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					public void onCompletionBlock(String requestString,
							int statusCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							MalformedURLException {
						BCContentList list = null;
						if (error == null) {
							list = BCDeezerJsonInterpreter.contentListWithDeezerStationsFromPayload(jsonObject);
						}

						if (completionBlock != null) {
							completionBlock
									.onCompletionBlock(list, error);
						}
					}

					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);
	}

	/**
	 * Lists themed stations from the themedStationsPath base path resolved in the constructor.
	 */
	public void themedStationsFromDeezer(
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer themed stations with offset and count: "
						+ offsetCount);

		stationsWithPath(themedStationsPath, offsetCount, completionBlock,
				threadId);
	}

	/**
	 * Fetches the stations of an artist: the artist's station path, minus its first character, is
	 * appended to artistsPath, so "/42/stations" becomes artistsPath + "42/stations".
	 */
	public void artistStationsFromArtist(
			BCContentDeezerArtist artist,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {

		BCCustomError error = null;
		if (artist != null) {
			String path = artist.getStationPath();
			// An artist without a station path gets its own error instead of a request.
			if (path != null) {
				path = path.substring(1, path.length());
				path = artistsPath + path;
				stationsWithPath(path, offsetCount, completionBlock, threadId);
			} else {
				error = new BCCustomError("Artist Station path is null");
			}
		} else {
			error = new BCCustomError("Artist is nil");
		}

		// Either error is logged and delivered synchronously through the caller's block.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer artist stations: " + error);
			completionBlock.onCompletionBlock(error);
		}
	}

	// FRIENDS
	public void friendsListWithOffsetCount(
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, final String threadId) {
		// Lists the user's friends from friendsPath, adding only offset/count; the parsed friend
		// items supply the paths used by playlistsFromFriend.
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get friends with offset and count: " + offsetCount);

		String path = friendsPath;

		if (offsetCount != null)
			path = BCToolbox.path(path, offsetCount);

		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					public void onCompletionBlock(String requestString,
							int statusCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							IOException, URISyntaxException {
						BCContentList list = null;
						if (error == null) {
							list = BCDeezerJsonInterpreter.contentListWithDeezerFriendsFromPayload(jsonObject);
						}

						if (completionBlock != null) {
							completionBlock
									.onCompletionBlock(list, error);
						}
					}

					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);

	}
	
	/**
	 * The friend is declared final so the anonymous callback can capture it and pass it to the
	 * interpreter along with the parsed playlists.
	 */
	public void playlistsFromFriend(final BCContentDeezerFriend friend,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer playlist from friends:" + friend
						+ "with offset and count:" + offsetCount);

		BCCustomError error = null;
		if (friend != null) {
			String friendsPlaylisPath = friend.getFriendsPlaylistPath();
			// The friend's playlist path, minus its first character, is appended to friendsPath,
			// so "/9/playlists" becomes friendsPath + "9/playlists".
			String play = friendsPlaylisPath.substring(1,
					friendsPlaylisPath.length());
			String path = friendsPath + play;

			if (offsetCount != null)
				path = BCToolbox.path(path, offsetCount);

			mProduct.getHttpClient().getRequestWithPath(path,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {
						public void onCompletionBlock(String requestString,
								int statusCode, JSONObject jsonObject,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							BCContentList list = null;
							if (error == null) {
								// Parsing passes the friend-playlist content type and the friend
								// itself, so the resulting playlists are marked as a friend's and
								// tied to that friend instead of being parsed as the user's own.
								list = BCDeezerJsonInterpreter.contentListWithDeezerPlaylistsFromPayload(jsonObject, BCContentBase.ContentType.CONTENTTYPE_DEEZERFRIENDPLAYLIST,friend);
							}

							if (completionBlock != null) {
								completionBlock.onCompletionBlock(list,
										error);
							}
						}

						public void onCompletionBlock(BCCustomError error) {
							if (completionBlock != null) {
								completionBlock.onCompletionBlock(error);
							}
						}
					}, threadId);
		} else {
			error = new BCCustomError("Friend is null");
		}

		// A null friend is logged at info level and reported synchronously, and no request is
		// sent.
		if (error != null) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer playlist from friend: " + error);
			completionBlock.onCompletionBlock(error);
		}

	}
	
	/**
	 * Convenience overload with no sort criteria.
	 */
	public void playlistItemsInPlaylistFromFriend(
			BCContentDeezerPlaylist friendsPlaylist,
			BCContentListOffsetCount offsetCount,
			BCCompletionBlock completionBlock, String threadId) {
		playlistItemsInPlaylistFromFriend(friendsPlaylist, offsetCount, null,
				completionBlock, threadId);
	}

	/**
	 * Fetches the items of a friend's playlist, using its sub-items path exactly as the playlist
	 * carries it, with no base path prepended.
	 */
	public void playlistItemsInPlaylistFromFriend(
			BCContentDeezerPlaylist friendsPlaylist,
			BCContentListOffsetCount offsetCount, String sortCriteria,
			BCCompletionBlock completionBlock, final String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Get Deezer playlist items in playlist from friend:"
						+ friendsPlaylist + "with offset and count:"
						+ offsetCount);

		BCCustomError error = null;
		if (friendsPlaylist != null) {
			String path = friendsPlaylist.getSubItemsPath();

			// Here offset/count is applied before sort, the reverse of playlistItemsInPlaylist;
			// sort again needs non-empty criteria and gets a leading space.
			if (offsetCount != null) {
				path = BCToolbox.path(path, offsetCount);
			}
			if (sortCriteria != null && sortCriteria.length() > 0) {
				path = BCToolbox.pathForSort(path, " " + sortCriteria);
			}

			mProduct.getHttpClient().getRequestWithPath(path,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {
						public void onCompletionBlock(String requestString,
								int statusCode, JSONObject jsonObject,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							BCContentList list = null;
							if (error == null) {
								// Items are parsed with the same interpreter as the user's own
								// playlist items.
								list = BCDeezerJsonInterpreter.contentListWithDeezerPlaylistItemsFromPayload(jsonObject);
							}

							if (completionBlock != null) {
								completionBlock.onCompletionBlock(list,
										error);
							}
						}

						public void onCompletionBlock(BCCustomError error) {
							if (completionBlock != null) {
								completionBlock.onCompletionBlock(error);
							}
						}
					}, threadId);
		} else {
			error = new BCCustomError("Friends Playlist is null");
		}

		// A null friend's playlist is logged at info level and returned at once through the
		// caller's block.
		if (error != null) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, mProduct
					+ " Unable to get Deezer playlist items in playlist from friend: "
					+ error);
			completionBlock.onCompletionBlock(error);
		}

	}
}
