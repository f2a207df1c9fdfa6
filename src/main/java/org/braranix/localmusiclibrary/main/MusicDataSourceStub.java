/*
 * Serves a fixed in-memory catalogue of songs through the data-source interface, so every call
 * gives the same answer with no storage behind it. getListOfSongs builds eleven fresh Song objects
 * on each call, and the artist and album lists are derived from it with one entry per song. The
 * fetch and search methods therefore remove repeated names themselves, keeping the first entry
 * seen. Playlists and genres are separate generated lists, and songs are tied to them by building
 * a name from the song id. No state is kept between calls, and offset and limit never change a
 * result.
 */
package org.braranix.localmusiclibrary.main;

import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.localmusiclibrary.controller.IMusicDataSource;

public class MusicDataSourceStub implements IMusicDataSource {

	/**
	 * Tag values passed to JLogger so that the line logged by setType names its source.
	 */
	private static final String PACKAGE_NAME = "org.braranix.localmusiclibrary.main";
	private static final String CLASS_NAME = "MusicDataSourceStub";

	/**
	 * Names used to fill the song catalogue; every album, artist and genre in the derived lists
	 * comes from these values.
	 */
	public static final String PRITAM = "Pritam";
	public static final String SHREYA_GOSHAL = "Shreya Goshal";
	public static final String MAMTA_SHARMA = "Mamta Sharma";
	public static final String BESHARAM = "Besharam";
	public static final String BOLLYWOOD = "Bollywood";
	public static final String ROCK = "Rock";
	public static final String ABCD = "ABCD";
	public static final String INDIAN = "Indian";
	public static final String COCKTAIL = "Cocktail";
	public static final String MOHIT_CHAUHAN = "Mohit chauhan";
	public static final String K_K = "K.k";
	public static final String ARJIT_SINGH = "Arjit Singh";
	public static final String PALAK_MUCHAL = "palak muchal";
	public static final String ASHIQUI = "Ashiqui2";
	public static final String InValid ="InValid";

	@Override
	public ArrayList<Song> fetchAllSongs(final int offset, final int limit) {
		ArrayList<Song> listSongs = getListOfSongs();
		return listSongs;
	}

	@Override
	public ArrayList<Artist> fetchArtistList(final int offset, final int limit) {
		ArrayList<Artist> listArtist = getListOfArtist();
		ArrayList<Artist> returnList = new ArrayList<Artist>();
		// Keeps the first Artist for each distinct name by scanning what has already been kept, so
		// the result is in first-seen order. The eleven per-song entries reduce to seven names,
		// and each kept Artist carries the index of its first song as its id.
		for (int i = 0; i < listArtist.size(); i++) {
			boolean isFound = false;
			Artist artist = listArtist.get(i);
			for (int j = 0; j < returnList.size(); j++) {
				if (returnList.get(j).getArtistName()
						.equals(artist.getArtistName())) {
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				returnList.add(artist);
			}

		}

		return returnList;
	}

	@Override
	public ArrayList<Album> fetchAlbumList(final int offset, final int limit) {
		ArrayList<Album> listAlbum = getListOfAlbum();
		ArrayList<Album> returnList = new ArrayList<Album>();
		// Same first-seen rule as for artists: the eleven per-song albums reduce to four names,
		// Ashiqui2, ABCD, Besharam and Cocktail, each keeping the artist and genre of its first
		// song.
		for (int i = 0; i < listAlbum.size(); i++) {
			boolean isFound = false;
			Album album = listAlbum.get(i);
			for (int j = 0; j < returnList.size(); j++) {
				if (returnList.get(j).getAlbumName()
						.equals(album.getAlbumName())) {
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				returnList.add(album);
			}
		}
		return returnList;
	}

	@Override
	public ArrayList<Album> fetchAlbumListByArtist(String artistName,
			final int offset, final int limit) {
		ArrayList<Album> listAlbum = getListOfAlbum();
		ArrayList<Album> returnList = new ArrayList<Album>();
		for (int i = 0; i < listAlbum.size(); i++) {
			boolean isFound = false;
			Album album = listAlbum.get(i);
			// The duplicate check only looks at albums already accepted for this artist, so an
			// album first seen under another artist is still added later. For SHREYA_GOSHAL the
			// result is Ashiqui2, taken from the seventh song rather than the first, then
			// Besharam.
			for (int j = 0; j < returnList.size(); j++) {
				if (returnList.get(j).getAlbumName()
						.equals(album.getAlbumName())) {
					isFound = true;
					break;
				}
			}
			if (!isFound && album.getArtist().equals(artistName)) {
				returnList.add(album);
			}
		}
		return returnList;
	}

	@Override
	public ArrayList<Genre> fetchSongGenreList(final int offset, final int limit) {
		ArrayList<Genre> genreList = getGenreList();
		return genreList;
	}

	@Override
	public ArrayList<Playlist> fetchPlayList(final int offset, final int limit) {
		ArrayList<Playlist> playlists = getPlayList();
		return playlists;
	}

	@Override
	public void setType(String string) {
		// Only logs the value; no result in this class depends on it.
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"Set Type :- "+string);
		
	}


	@Override
	public int getCount() {
		// Counts a freshly built catalogue, so the answer is always 11 whatever was searched or
		// set before.
		return getListOfSongs().size();
	}

	@Override
	public ArrayList<Artist> searchArtists(String searchQuery,
			final int offset, final int limit) {
		ArrayList<Artist> listArtist = getListOfArtist();
		ArrayList<Artist> returnList = new ArrayList<Artist>();
		for (int i = 0; i < listArtist.size(); i++) {
			boolean isFound = false;
			Artist artist = listArtist.get(i);
			for (int j = 0; j < returnList.size(); j++) {
				if (returnList.get(j).getArtistName()
						.equals(artist.getArtistName())) {

					isFound = true;
					break;
				}
			}
			// The substring match is case-sensitive, so a query that differs only in letter case
			// matches nothing. A null query makes contains throw NullPointerException once the
			// first entry is reached.
			if (!isFound && artist.getArtistName().contains(searchQuery)) {
				returnList.add(artist);
			}

		}

		return returnList;
	}

	@Override
	public ArrayList<Album> searchAlbums(String searchQuery, final int offset,
			final int limit) {
		ArrayList<Album> listAlbum = getListOfAlbum();
		ArrayList<Album> returnList = new ArrayList<Album>();
		for (int i = 0; i < listAlbum.size(); i++) {
			boolean isFound = false;
			Album album = listAlbum.get(i);
			for (int j = 0; j < returnList.size(); j++) {
				if (returnList.get(j).getAlbumName()
						.equals(album.getAlbumName())) {
					isFound = true;
					break;
				}
			}
			// Duplicates are dropped before matching, so "Ash" returns Ashiqui2 once although
			// seven songs belong to it.
			if (!isFound && album.getAlbumName().contains(searchQuery)) {
				returnList.add(album);
			}
		}
		return returnList;
	}

	@Override
	public ArrayList<Song> searchSongs(final String searchQuery,
			final int offset, final int limit) {
		ArrayList<Song> songList = getListOfSongs();
		ArrayList<Song> returnList = new ArrayList<Song>();
		for (int i = 0; i < songList.size(); i++) {
			Song song = songList.get(i);
			// Each entry is a separate song, so nothing is deduplicated here; "Meri ashiqui"
			// matches both "Meri ashiqui-Male" and "Meri ashiqui".
			if (song.getSongName().contains(searchQuery)) {
				returnList.add(song);
			}
		}
		return returnList;
	}

	@Override
	public ArrayList<Song> fetchSongListByPlaylist(final String playlistValue,
			final int offset, final int limit) {
		ArrayList<Song> songs = getListOfSongs();
		ArrayList<Song> returnList = new ArrayList<Song>();
		for (int i = 0; i < songs.size(); i++) {
			Song song = songs.get(i);
			// A song belongs to the playlist named "PlayList" plus its id. Ids repeat, so
			// "PlayList1" returns three songs and "PlayList2" returns only "Love ki ghanti".
			// "PlayList0", which getPlayList produces, matches nothing because no song has id 0.
			String currentPlaylist = "PlayList" + song.getSongId();
			if (currentPlaylist.equals(playlistValue)) {
				returnList.add(song);
			}
		}
		return returnList;
	}

	@Override
	public ArrayList<Song> fetchSongListByGenre(final String genreValue,
			final int offset, final int limit) {
		ArrayList<Song> songs = getListOfSongs();
		ArrayList<Song> returnList = new ArrayList<Song>();
		for (int i = 0; i < songs.size(); i++) {
			Song song = songs.get(i);
			// The same id-based rule with a "Genre" prefix, so the song's own genre field is not
			// consulted here; "Genre4" returns "Meri ashiqui-Male" and "Main sharabi".
			String currentGenre = "Genre" + song.getSongId();
			if (currentGenre.equals(genreValue)) {
				returnList.add(song);
			}
		}
		return returnList;
	}

	@Override
	public ArrayList<Song> fetchSongListByArtist(final String artistValue,
			final int offset, final int limit) {
		ArrayList<Song> songsList = getListOfSongs();
		ArrayList<Song> returnList = new ArrayList<Song>();
		for (int i = 0; i < songsList.size(); i++) {
			Song song = songsList.get(i);
			// Exact, case-sensitive comparison with the song's single artist; matches come back in
			// catalogue order.
			if (song.getSongArtist().equals(artistValue)) {
				returnList.add(song);
			}

		}
		return returnList;
	}

	@Override
	public ArrayList<Song> fetchSongListByAlbum(final String albumValue,
			final int offset, final int limit) {
		ArrayList<Song> songsList = getListOfSongs();
		ArrayList<Song> returnList = new ArrayList<Song>();
		for (int i = 0; i < songsList.size(); i++) {
			Song song = songsList.get(i);
			// Exact album comparison: "ABCD" gives one song and Ashiqui2 gives seven.
			if (song.getSongAlbum().equals(albumValue)) {
				returnList.add(song);
			}
		}
		return returnList;
	}

	/**
	 * Builds new Song objects on every call, so a caller may change the returned songs without
	 * affecting later calls. Song ids are not unique: ids 1 and 5 each occur three times.
	 */
	private ArrayList<Song> getListOfSongs() {
		ArrayList<Song> listSongs = new ArrayList<Song>();

		Song song = new Song();
		song.setSongId(1);
		song.setSongAlbum(ASHIQUI);
		song.setSongArtist(ARJIT_SINGH);
		song.setSongName("Tum hi ho");
		song.setGenre(BOLLYWOOD);
		song.setSongDuration(36500);
		listSongs.add(song);

		Song song1 = new Song();
		song1.setSongId(5);
		song1.setSongAlbum(ASHIQUI);
		song1.setSongArtist(ARJIT_SINGH);
		song1.setSongName("Assan nhi yeha");
		song1.setGenre(BOLLYWOOD);
		song1.setSongDuration(36500);
		listSongs.add(song1);

		Song song2 = new Song();
		song2.setSongId(3);
		song2.setSongAlbum(ASHIQUI);
		song2.setSongArtist(PALAK_MUCHAL);
		song2.setSongName("Chahun me ya na");
		song2.setGenre(BOLLYWOOD);
		song2.setSongDuration(36500);
		listSongs.add(song2);

		Song song3 = new Song();
		song3.setSongId(4);
		song3.setSongAlbum(ASHIQUI);
		song3.setSongArtist(PALAK_MUCHAL);
		song3.setSongName("Meri ashiqui-Male");
		song3.setGenre(BOLLYWOOD);
		song3.setSongDuration(36500);
		listSongs.add(song3);

		Song song4 = new Song();
		song4.setSongId(5);
		song4.setSongAlbum(ASHIQUI);
		song4.setSongArtist(PALAK_MUCHAL);
		song4.setSongName("Meri ashiqui");
		song4.setGenre(BOLLYWOOD);
		song4.setSongDuration(36500);
		listSongs.add(song4);

		Song song5 = new Song();
		song5.setSongId(1);
		song5.setSongAlbum(ASHIQUI);
		song5.setSongArtist(K_K);
		song5.setSongName("Piya aaye na");
		song5.setGenre(BOLLYWOOD);
		song5.setSongDuration(36500);
		listSongs.add(song5);

		Song song6 = new Song();
		song6.setSongId(3);
		song6.setSongAlbum(ASHIQUI);
		song6.setSongArtist(SHREYA_GOSHAL);
		song6.setSongName("Sun raha he");
		song6.setGenre(BOLLYWOOD);
		song6.setSongDuration(36500);
		listSongs.add(song6);

		Song song7 = new Song();
		song7.setSongId(5);
		song7.setSongAlbum(ABCD);
		song7.setSongArtist(MOHIT_CHAUHAN);
		song7.setSongName("Bezuban");
		song7.setGenre(INDIAN);
		song7.setSongDuration(36500);
		listSongs.add(song7);

		Song song8 = new Song();
		song8.setSongId(1);
		song8.setSongAlbum(BESHARAM);
		song8.setSongArtist(MAMTA_SHARMA);
		song8.setSongName("Tere mohalle");
		song8.setGenre(ROCK);
		song8.setSongDuration(36500);
		listSongs.add(song8);

		Song song9 = new Song();
		song9.setSongId(2);
		song9.setSongAlbum(BESHARAM);
		song9.setSongArtist(SHREYA_GOSHAL);
		song9.setSongName("Love ki ghanti");
		song9.setGenre(ROCK);
		song9.setSongDuration(36500);
		listSongs.add(song9);

		Song song10 = new Song();
		song10.setSongId(4);
		song10.setSongAlbum(COCKTAIL);
		song10.setSongArtist(PRITAM);
		song10.setSongName("Main sharabi");
		song10.setGenre(INDIAN);
		song10.setSongDuration(36500);
		listSongs.add(song10);

		return listSongs;
	}

	/**
	 * One Artist per song, with the song's index as id, so repeated names are expected here and
	 * are removed by the callers.
	 */
	private ArrayList<Artist> getListOfArtist() {
		ArrayList<Artist> listArtist = new ArrayList<Artist>();
		ArrayList<Song> songList = getListOfSongs();
		for (int i = 0; i < songList.size(); i++) {
			Song song = songList.get(i);
			Artist artist = new Artist();
			artist.setArtistId(i);
			artist.setArtistName(song.getSongArtist());
			listArtist.add(artist);
		}
		return listArtist;
	}

	/**
	 * One Album per song, copying that song's artist and genre. An album with several songs
	 * therefore appears several times, possibly with different artists.
	 */
	private ArrayList<Album> getListOfAlbum() {
		ArrayList<Album> listAlbum = new ArrayList<Album>();
		ArrayList<Song> songList = getListOfSongs();
		for (int i = 0; i < songList.size(); i++) {
			Song song = songList.get(i);
			Album album = new Album();
			album.setAlbumId(i);
			album.setAlbumName(song.getSongAlbum());
			album.setArtist(song.getSongArtist());
			album.setGenre(song.getGenre());
			listAlbum.add(album);
		}
		return listAlbum;
	}

	private ArrayList<Playlist> getPlayList() {
		ArrayList<Playlist> playlists = new ArrayList<Playlist>();
		// Five playlists, PlayList0 to PlayList4, whose ids equal their name suffix.
		for (int i = 0; i < 5; i++) {
			Playlist playlist = new Playlist();
			playlist.setPlaylistId(i);
			playlist.setPlaylistName("PlayList" + i);
			playlists.add(playlist);
		}
		return playlists;
	}

	private ArrayList<Genre> getGenreList() {
		ArrayList<Genre> genreList = new ArrayList<Genre>();
		// Five genres, Genre0 to Genre4, built the same way; they do not use the BOLLYWOOD, INDIAN
		// or ROCK values that songs carry.
		for (int i = 0; i < 5; i++) {
			Genre genre = new Genre();
			genre.setGenreId(i);
			genre.setGenreName("Genre" + i);
			genreList.add(genre);
		}
		return genreList;
	}

	@Override
	public ArrayList<Album> fetchAlbumListByGenre(String genre, int offset,
			int limit) {
		ArrayList<Album> listAlbum = getListOfAlbum();
		ArrayList<Album> returnList = new ArrayList<Album>();
		for (int i = 0; i < listAlbum.size(); i++) {
			boolean isFound = false;
			Album album = listAlbum.get(i);
			for (int j = 0; j < returnList.size(); j++) {
				if (returnList.get(j).getAlbumName()
						.equals(album.getAlbumName())) {
					isFound = true;
					break;
				}
			}
			// Compares against the genre copied from the album's first song: BOLLYWOOD gives
			// Ashiqui2, INDIAN gives ABCD then Cocktail, and ROCK gives Besharam.
			if (!isFound && album.getGenre().equals(genre)) {
				returnList.add(album);
			}
		}
		return returnList;
	}

	@Override
	public int getCurrentSearchCategoryCount() {
		// A fixed 0 that no search in this class updates.
		return 0;
	}
}
