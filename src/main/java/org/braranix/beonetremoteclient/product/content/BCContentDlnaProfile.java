/*
 * Builds request paths for a product's DLNA content (artists, albums, tracks, genres, playlists
 * and playlist items) and fetches them asynchronously through the product's HTTP client. The
 * constructor resolves each collection path once from the "_links" relations. The public query
 * methods then append optional offset/count, search and sort segments, in that order, and pass the
 * path to a private or inline request routine. Each response callback turns a successful JSON
 * payload into a BCContentList through BCDlnaJsonInterpreter and forwards it, with any error, to
 * the caller's completion block. Methods that browse from a model object (artist, album, genre,
 * playlist, track) build the path from that object and report a null object as an error without
 * sending a request.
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
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaAlbum;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaArtist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaGenre;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaPlaylist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaTrack;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDlnaJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public final class BCContentDlnaProfile extends BCContentBaseProfile {
	/**
	 * Logging tags passed to every JLogger call in this class.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.content";
	private String CLASS_NAME   = "BCContentDlnaProfile";
	/**
	 * Built in the constructor and exposed only through its getter and setter; the request methods
	 * here send relative paths and never read it.
	 */
	private URI baseUrl;

	/**
	 * Each collection path is the relation path from "_links" with "/BeoContent" in front. Request
	 * methods read these fields at call time, so a setter change affects every later request.
	 */
	private String artistsPath;
	private String albumsPath;
	private String tracksPath;
	private String genresPath;
	private String playlistsPath;

	/**
	 * Unlike the collection paths, the self path gets no "/BeoContent" prefix.
	 */
	private String selfPath;
	/**
	 * Written by parentAlbumFromTrack, so it holds the self path of the most recent track passed
	 * there.
	 */
	private String trackSelfPath;	
	
	/**
	 * The links map must hold a "_links" entry, because every path lookup below reads it. A
	 * JSONException or MalformedURLException from these steps leaves no profile constructed.
	 */
	public BCContentDlnaProfile(BCProduct product, int version, int rank, int revision, HashMap<Object, JSONObject> links) throws JSONException, MalformedURLException {
		super(product, version, rank, revision);
		
		
		// Joins only the path part of the product's base URL with the BeoContent service path;
		// URI.create throws IllegalArgumentException if the result is not valid URI syntax.
		baseUrl = URI.create(mProduct.getHttpClient().baseUrlFromProduct(product).getPath()  
									+ product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent));
		
		// If the artist relation resolves to "/x/artists/", for example, artistsPath becomes
		// "/BeoContent/x/artists/".
		artistsPath = "/BeoContent" + BCToolbox.pathForRelation("/relation/artist", links.get("_links"));
		albumsPath = "/BeoContent" + BCToolbox.pathForRelation("/relation/album", links.get("_links"));
		tracksPath = "/BeoContent" + BCToolbox.pathForRelation("/relation/track", links.get("_links"));
		genresPath = "/BeoContent" + BCToolbox.pathForRelation("/relation/genre", links.get("_links"));
		playlistsPath = "/BeoContent" + BCToolbox.pathForRelation("/relation/playlist", links.get("_links"));
		
		selfPath = BCToolbox.pathForRelation("self", links.get("_links"));	
	}

	/**
	 * The getters and setters below expose the resolved paths. Replacing one redirects every later
	 * query that builds on it; albumsFromArtist and tracksOnAlbum also use artistsPath and
	 * albumsPath.
	 */
	public String getArtistsPath() {
		return artistsPath;
	}

	public void setArtistsPath(String artistsPath) {
		this.artistsPath = artistsPath;
	}

	public String getAlbumsPath() {
		return albumsPath;
	}

	public void setAlbumsPath(String albumsPath) {
		this.albumsPath = albumsPath;
	}

	public String getTracksPath() {
		return tracksPath;
	}

	public void setTracksPath(String tracksPath) {
		this.tracksPath = tracksPath;
	}

	public String getGenresPath() {
		return genresPath;
	}

	public void setGenresPath(String genresPath) {
		this.genresPath = genresPath;
	}

	public String getPlaylistsPath() {
		return playlistsPath;
	}

	public void setPlaylistsPath(String playlistsPath) {
		this.playlistsPath = playlistsPath;
	}

	public String getSelfPath() {
		return selfPath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}

	public URI getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(URI baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Each null argument simply leaves its segment out. With all three null the request goes to
	 * artistsPath unchanged.
	 */
	public void artistsWithOffsetCount(BCContentListOffsetCount offsetCount, String searchCriteria, String sortCriteria, 
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA artists with offset and count:" + offsetCount);
		
		String path = artistsPath;
		
		if (offsetCount != null) {
			path = BCToolbox.path(path, offsetCount);
		}
		
		if (searchCriteria != null) {
			path = BCToolbox.path(path, searchCriteria);
		}
		
		if (sortCriteria != null) {
			// Sort criteria containing "+" are trimmed and every "+" becomes a space. For example,
			// "name+" becomes "name ", and " +name" trims to "+name" and then becomes " name".
			// Criteria without "+" are passed on untrimmed.
			if(sortCriteria.contains("+")){
				sortCriteria = sortCriteria.trim().replace("+", " ");
			}
			path = BCToolbox.pathForSort(path, sortCriteria);
		}
		
		// Queued on the concurrent queue; threadId is handed through to the HTTP client unchanged.
		mProduct.getHttpClient().getRequestWithPath(
				path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String request, int response, JSONObject json,
							BCCustomError error) throws JSONException, IOException, URISyntaxException {
						BCContentList artists = null;
						if (error == null) {
							artists = BCDlnaJsonInterpreter.contentListWithDlnaArtistsFromPayload(json);
						}

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(artists, error);
						}
					}

					// Forwards error-only completions from the HTTP client untouched.
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, 
				threadId);		
	}

	/**
	 * Convenience form with no search and no sort segment.
	 */
	public void artistsWithOffsetCount(BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock, String threadId) {
		artistsWithOffsetCount(offsetCount, null, null, completionBlock, threadId);
	}

	/**
	 * Same flow as artistsWithOffsetCount but with no sort option. Results are parsed as genres.
	 */
	public void genresWithOffsetCount(BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA genres with offset and count: " + offsetCount);
		
		String path = genresPath;
		if (offsetCount != null) {
			path = BCToolbox.path(path, offsetCount);
		}
		
		if (searchCriteria != null) {
			path = BCToolbox.path(path, searchCriteria);
		}		

		mProduct.getHttpClient().getRequestWithPath(
				path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String request, int response, JSONObject json,
							BCCustomError error) throws JSONException, MalformedURLException {
						BCContentList genres = null;

						if (error == null) {
							genres = BCDlnaJsonInterpreter.contentListWithDlnaGenresFromPayload(json);
						}

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(genres, error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, 
				threadId);				
	}

	/**
	 * Convenience form with no search segment.
	 */
	public void genresWithOffsetCount(BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock, String threadId) {
		genresWithOffsetCount(offsetCount, null, completionBlock, threadId);		
	}
	
	/**
	 * Shared request routine for every album query. The path must already be a complete request
	 * path; only the offset/count and search segments are added here.
	 */
	private void albumsWithPath(String path, BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		String requestPath = path;

		// Uses path rather than requestPath, which is the same value at this point because nothing
		// has been appended yet.
		if (offsetCount != null) {
			requestPath = BCToolbox.path(path, offsetCount);
		}
		
		if (searchCriteria != null) {
			requestPath = BCToolbox.path(requestPath, searchCriteria);
		}		
		
		mProduct.getHttpClient().getRequestWithPath(
				requestPath,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String request, int response, JSONObject json,
							BCCustomError error) throws JSONException, MalformedURLException {
						BCContentList albums = null;

						if (error == null) {
							albums = BCDlnaJsonInterpreter.contentListWithDlnaAlbumsFromPayload(json);
						}

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(albums, error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, 
				threadId);			
	}	

	/**
	 * Lists all albums from albumsPath. The overload below is identical except that it passes no
	 * search criteria.
	 */
	public void albumsWithOffsetCount(BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA albums with offset and count:" + offsetCount);
		albumsWithPath(albumsPath, offsetCount, searchCriteria, completionBlock, threadId);
	}
	
	public void albumsWithOffsetCount(BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA albums with offset and count:" + offsetCount);
		albumsWithPath(albumsPath, offsetCount, null, completionBlock, threadId);			
	}

	/**
	 * The parameter order here is search criteria before offset/count, the reverse of
	 * albumsInGenre.
	 */
	public void albumsFromArtist(BCContentDlnaArtist artist, String searchCriteria, BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA albums from artist: " + artist + "with offset and count: " + offsetCount);

		BCCustomError error = null;

		if (artist != null) {
			String albumPath = artist.getAlbumsPath();
			// Drops the first character of the artist's albums path and appends the rest to
			// artistsPath. For example, "/a1/albums" with artistsPath "/BeoContent/x/artists/"
			// gives "/BeoContent/x/artists/a1/albums".
			albumsWithPath(artistsPath + albumPath.substring(1, albumPath.length()), offsetCount, searchCriteria, completionBlock, threadId);
		} else {
			error = new BCCustomError("Artist is nil");
		}

		// A null artist is reported synchronously through the error-only callback, and no request
		// is sent.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to get DLNA albums from artist:" + error);
			completionBlock.onCompletionBlock(error);	
		}
	}
	
	public void albumsFromArtist(BCContentDlnaArtist artist, BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		albumsFromArtist(artist, null, offsetCount, completionBlock, threadId);
	}
	
	/**
	 * The genre's albums path is used exactly as stored, with no prefix or trimming.
	 */
	public void albumsInGenre(BCContentDlnaGenre genre, BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA albums in genre:" + genre + " with offset and count:" + offsetCount);

		BCCustomError error = null;

		if (genre != null) {
			albumsWithPath(genre.getAlbumsPath(), offsetCount, searchCriteria, completionBlock, threadId);
		} else {
			error = new BCCustomError("Genre is nil");
		}

		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to get DLNA albums in genre:" + error);
			completionBlock.onCompletionBlock(error);
		}		
	}
	
	public void albumsInGenre(BCContentDlnaGenre genre, BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		albumsInGenre(genre, offsetCount, null, completionBlock, threadId);
	}	
	
	/**
	 * Shared request routine for every track query; it mirrors albumsWithPath but parses the
	 * payload as tracks.
	 */
	private void tracksWithPath(String path, BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {

		String requestPath = path;
		if (offsetCount != null) {
			requestPath = BCToolbox.path(requestPath, offsetCount);
		}
		
		if (searchCriteria != null) {
			requestPath = BCToolbox.path(requestPath, searchCriteria);
		}			

		mProduct.getHttpClient().getRequestWithPath(
				requestPath,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String request, int response, JSONObject json,
							BCCustomError error) throws JSONException, MalformedURLException {
						BCContentList tracks = null;

						if (error == null) {
							tracks = BCDlnaJsonInterpreter.contentListWithDlnaTracksFromPayload(json);
						}

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(tracks, error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, 
				threadId);		
	}

	/**
	 * Lists all tracks from tracksPath. The overload below passes no search criteria.
	 */
	public void tracksWithOffsetCount(BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA tracks with offset and count: " + offsetCount);
		tracksWithPath(tracksPath, offsetCount, searchCriteria, completionBlock, threadId);		
	}
	
	public void tracksWithOffsetCount(BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA tracks with offset and count: " + offsetCount);
		
		tracksWithPath(tracksPath, offsetCount, null, completionBlock, threadId);		
	}	

	public void tracksOnAlbum(BCContentDlnaAlbum album, BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA tracks on album: " + album + "with offset and count:" + offsetCount);

		BCCustomError error = null;
		if (album != null) {
			// A tracks path that already begins with "/BeoContent" is treated as complete. Any
			// other path loses its first character and is appended to albumsPath, so "/7/tracks"
			// becomes albumsPath + "7/tracks".
			if (album.getTracksPath().startsWith("/BeoContent")) {
				tracksWithPath(album.getTracksPath(), offsetCount, searchCriteria,
						completionBlock, threadId);
			} else {
				String albumTracksPath = album.getTracksPath();
				tracksWithPath(albumsPath + albumTracksPath.substring(1, albumTracksPath.length()), offsetCount,
						searchCriteria, completionBlock, threadId);
			}
		} else {
			error = new BCCustomError("Album is nil");
		}

		// A null album is reported through the error-only callback without a request.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to get DLNA tracks on album: " + error);
			completionBlock.onCompletionBlock(error);
		}
	}
	
	public void tracksOnAlbum(BCContentDlnaAlbum album, BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		tracksOnAlbum(album, offsetCount, null, completionBlock, threadId);
	}

	/**
	 * The genre's tracks path is used as stored, in the same way as albumsInGenre.
	 */
	public void tracksInGenre(BCContentDlnaGenre genre, BCContentListOffsetCount offsetCount, String searchCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,"Get DLNA tracks in genre:" + genre + "with offset and count: "
							+ offsetCount);

		BCCustomError error = null;

		if (genre != null) {
			tracksWithPath(genre.getTracksPath(), offsetCount, searchCriteria,
					completionBlock, threadId);
		} else {
			error = new BCCustomError("Genre is nil");
		}

		if ( error != null ) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to get DLNA tracks in genre: " + error);
			completionBlock.onCompletionBlock(error);
		}
	}

	public void tracksInGenre(BCContentDlnaGenre genre, BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		tracksInGenre(genre, offsetCount, null, completionBlock, threadId);	
	}

	/**
	 * Unlike the artist query, sort criteria are only trimmed here; "+" is left as is.
	 */
	public void playlistsWithOffsetCount(BCContentListOffsetCount offsetCount, String searchCriteria, String sortCriteria,
			final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA playlists with offset and count: " + offsetCount);

		String path = playlistsPath;
		if (offsetCount != null) {
			path = BCToolbox.path(path, offsetCount);
		}
		
		if (searchCriteria != null) {
			path = BCToolbox.path(path, searchCriteria);
		}		
		
		if (sortCriteria != null) {
			path = BCToolbox.pathForSort(path, sortCriteria.trim());
		}			

		mProduct.getHttpClient().getRequestWithPath(
				path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String request, int response, JSONObject json,
							BCCustomError error) throws JSONException, IOException, URISyntaxException {
						// Runs the BCCompletionBlock base handling before parsing; the artist,
						// genre, album and track callbacks skip this step.
						super.onCompletionBlock(request, response, json, error);
						BCContentList playlists = null;

						if (error == null) {
							playlists = BCDlnaJsonInterpreter.contentListWithDlnaPlaylistsFromPayload(json);
						}

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(playlists, error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, 
				threadId);		
	}

	public void playlistsWithOffsetCount(BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock, String threadId) {
		playlistsWithOffsetCount(offsetCount, null, null, completionBlock, threadId);
	}

	/**
	 * Builds its path and sends its request inline instead of through a shared routine, and it
	 * parses the payload as playlist items.
	 */
	public void playlistItemsInPlaylist(BCContentDlnaPlaylist playlist, BCContentListOffsetCount offsetCount, String searchCriteria,
			String sortCriteria, final BCCompletionBlock completionBlock, String threadId) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA playlist items in playlist:" + playlist + "with offset and count:" + offsetCount);

		BCCustomError error = null;
		if (playlist != null) {
			// Drops the last character of playlistsPath before appending the sub-items path. For
			// example, "/BeoContent/pl/" and "/7/items" give "/BeoContent/pl/7/items".
			String path = playlistsPath.substring(0, playlistsPath.length() - 1) + playlist.getSubItemsPath();
			
			if (offsetCount != null) {
				path = BCToolbox.path(path, offsetCount);
			}
			
			if (searchCriteria != null) {
				path = BCToolbox.path(path, searchCriteria);
			}		
			
			if (sortCriteria != null) {
				// The trimmed sort criteria get a single leading space before being added.
				path = BCToolbox.pathForSort(path, " " + sortCriteria.trim());
			}				
	
			mProduct.getHttpClient().getRequestWithPath(
					path,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String request, int response, JSONObject json,
								BCCustomError error) throws JSONException, IOException, URISyntaxException {
							super.onCompletionBlock(request, response, json, error);
							BCContentList playlists = null;
	
							if (error == null) {
								playlists = BCDlnaJsonInterpreter.contentListWithDlnaPlaylistItemsFromPayload(json);
							}
	
							if (completionBlock != null) {
								completionBlock.onCompletionBlock(playlists, error);
							}
						}
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							if (completionBlock != null) {
								completionBlock.onCompletionBlock(error);
							}
						}
					}, 
					threadId);				
		} else {
			error = new BCCustomError("Playlist is nil");
		}

		// A null playlist is reported through the error-only callback. The log entry for this case
		// is written at info level.
		if (error != null) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to get DLNA playlist items in playlist: " + error);
			completionBlock.onCompletionBlock(error);
		}
	}
	
	public void playlistItemsInPlaylist(BCContentDlnaPlaylist playlist, BCContentListOffsetCount offsetCount, 
			                            final BCCompletionBlock completionBlock, String threadId){
		playlistItemsInPlaylist(playlist, offsetCount,null, null, completionBlock, threadId);
	}
	
	/**
	 * Requests the track's parent album path through the album routine, using the paging in
	 * offsetCount and no search criteria.
	 */
	public void parentAlbumFromTrack(BCContentDlnaTrack track, BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DLNA parent album from track: " + track + "with offset and count: "
				+ offsetCount);
		BCCustomError error = null;

		if (track != null) {
			// Recorded on the profile before the request is queued, so a later call replaces it.
			trackSelfPath = track.getSelfPath();
			albumsWithPath(track.getParentAlbumPath(), offsetCount, null, completionBlock, threadId);
		} else {
			error = new BCCustomError("Track is nil");
		}

		// A null track is reported through the error-only callback without a request.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to get DLNA parent album from track:" + error);			
			completionBlock.onCompletionBlock(error);
		}		
	}

}
