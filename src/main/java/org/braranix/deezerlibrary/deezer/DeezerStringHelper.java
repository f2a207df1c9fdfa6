/*
 * Builds, once per instance, a two-level lookup table of fixed interface texts: an outer map from
 * a language code to an inner map from a logical string key to that language's wording. The
 * constructor calls createDeezerStringMap, which takes the 29 language codes from
 * createListOfLanguageKeys and the 20 string keys from createListOfStringKeys, and has
 * getStringMapForLanguage pick the matching per-language builder for each code. Every builder
 * fills its map by position, pairing key index 0 to 19 with a literal, so the order of the key
 * list is the contract that ties all the tables together. After construction the table is reached
 * through getDeezerStringMap, which returns the field itself.
 */
package org.braranix.deezerlibrary.deezer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.braranix.utilities.Constants;

/**
 * This is a helper class for the strings of the deezer web pages.
 * 
 */
public class DeezerStringHelper implements Constants{

	/** This is the string map for the languages and stings map. */
	private HashMap<String,HashMap<String, String>> deezerStringMap = null;
	/**
	 * Creates the helper and builds the string map for every language.
	 */
	public DeezerStringHelper() {
		// Runs the whole build eagerly, so the map is complete before any caller can reach
		// getDeezerStringMap. A caller holding a constructed instance never sees the field's
		// initial null, because the build either finishes or the constructor throws.
		createDeezerStringMap();
	}
	
	/**
	 * Gets the deezer string map.
	 * @return the deezer string map for every language
	 */
	public HashMap<String,HashMap<String, String>> getDeezerStringMap() {
		// Returns the same HashMap instance on every call, so a caller that puts or removes
		// entries in the outer map or in an inner map changes what every later caller of this
		// helper sees. For example, getDeezerStringMap().get("en").get("Track") yields "Track". An
		// unknown language code yields null from the outer get, so callers must check that result
		// before the inner lookup.
		return deezerStringMap;
	}
	
	/**
	 * Creates the deezer string map.
	 */
	private void createDeezerStringMap() {
		// A fresh outer map replaces the field each time this runs. The constructor is its only
		// caller here, so the build happens once per instance.
		deezerStringMap = new HashMap<String, HashMap<String, String>>();
		// This list decides which outer keys exist. A code that is listed here but has no branch
		// in getStringMapForLanguage still gets an entry, and that entry holds an empty inner map.
		List<String> languageKeyList = createListOfLanguageKeys();
		// The key list is built once and shared by all 29 builders. Each builder reads it only by
		// index, from 0 to 19, and never changes it.
		List<String> stringKeyList = createListOfStringKeys();
		for (String languageKey : languageKeyList) {
			// The listed codes are all distinct, so no put overwrites another; a repeated code
			// would rebuild the same inner map and replace the earlier entry. Example: for "pt_br"
			// the dispatcher calls createStringsForPTBR, and the outer map gains "pt_br" mapped to
			// a map of 20 entries.
			deezerStringMap.put(languageKey, getStringMapForLanguage(languageKey, stringKeyList));
		}
	}
	
	/**
	 * Gets the string map for language.
	 * @param languageKey the key of the language
	 * @param stringKeyList the string key list
	 * @return the string map for language
	 */
	private HashMap<String, String> getStringMapForLanguage(String languageKey, List<String> stringKeyList) {
		// This empty map is the result when no branch matches. An unrecognised code therefore
		// yields an empty inner map rather than null or an exception, and a missing language shows
		// up only when an inner get returns null.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		// Matching ignores case but is otherwise exact, so "FR" still selects the French builder,
		// while "nl" and "nl2", or "pt" and "pt_br", never match each other's branch. Because of
		// this the order of the branches does not change the outcome. A null languageKey would
		// throw NullPointerException here, but the shown caller passes only the fixed entries of
		// the language list.
		if (languageKey.equalsIgnoreCase("fr")) {
			languageStringMap = createStringsForFR(stringKeyList);
		}  else if (languageKey.equalsIgnoreCase("en")) {
			languageStringMap = createStringsForEN(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("nl")) {
			languageStringMap = createStringsForNL(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("nl2")) {
			// "nl2" has its own branch and builder even though its texts are the same as those for
			// "nl", so the two maps can be edited separately.
			languageStringMap = createStringsForNL2(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("it")) {
			languageStringMap = createStringsForIT(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("de")) {
			languageStringMap = createStringsForDE(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("es")) {
			languageStringMap = createStringsForES(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("pt")) {
			languageStringMap = createStringsForPT(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("cn")) {
			languageStringMap = createStringsForCN(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("id")) {
			languageStringMap = createStringsForID(stringKeyList);
		}  else if (languageKey.equalsIgnoreCase("ru")) {
			languageStringMap = createStringsForRU(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("ko")) {
			languageStringMap = createStringsForKO(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("pt_br")) {
			languageStringMap = createStringsForPTBR(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("pl")) {
			languageStringMap = createStringsForPL(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("ro")) {
			languageStringMap = createStringsForRO(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("tr")) {
			languageStringMap = createStringsForTR(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("my")) {
			languageStringMap = createStringsForMY(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("th")) {
			languageStringMap = createStringsForTH(stringKeyList);
		}  else if (languageKey.equalsIgnoreCase("hu")) {
			languageStringMap = createStringsForHU(stringKeyList);
		}else if (languageKey.equalsIgnoreCase("sr")) {
			languageStringMap = createStringsForSR(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("ar")) {
			languageStringMap = createStringsForAR(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("hr")) {
			languageStringMap = createStringsForHR(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("cs")) {
			languageStringMap = createStringsForCS(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("sq")) {
			languageStringMap = createStringsForSQ(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("sk")) {
			languageStringMap = createStringsForSK(stringKeyList);
		}else if (languageKey.equalsIgnoreCase("fi")) {
			languageStringMap = createStringsForFI(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("se")) {
			languageStringMap = createStringsForSE(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("dk")) {
			languageStringMap = createStringsForDK(stringKeyList);
		} else if (languageKey.equalsIgnoreCase("sl")) {
			languageStringMap = createStringsForSL(stringKeyList);
		} 
		// Adding a language takes two edits that must agree: a code in createListOfLanguageKeys
		// and a branch here calling its builder. With only the branch, the builder is never
		// reached. With only the list entry, the language gets an empty map.
		return languageStringMap;
	}

	/**
	 * Creates the strings for sl.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForSL(
			List<String> stringKeyList) {
		// Every createStringsFor builder follows this pattern: a new map, twenty puts keyed by
		// stringKeyList.get(0) through get(19), and the map returned. The list must hold at least
		// 20 keys, or get throws IndexOutOfBoundsException. All 20 shown keys differ, including
		// the case-distinct "album" and "Album", so each builder returns exactly 20 entries. Index
		// 0 is "playlist", so in this table "playlist" maps to "Moji seznami predvajanja".
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Moji seznami predvajanja");
		languageStringMap.put(stringKeyList.get(1), "Moji albumi");
		languageStringMap.put(stringKeyList.get(2), "Priljubljene skladbe");
		languageStringMap.put(stringKeyList.get(3), "RADIJSKE POSTAJE");
		languageStringMap.put(stringKeyList.get(4), "Deezerjev izbor");
		languageStringMap.put(stringKeyList.get(5), "priljubljeni izvajalci");
		// Indices 6, 7 and 9 (FavouriteThemed, Genres, themedRadios) keep the same English wording
		// that the other tables store. These keys resolve to identical text whatever the language
		// code.
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Radijske postaje na podlagi izvajalcev");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Seznami predvajanja prijateljev");
		// The embedded \n splits this text into two lines, and an exact comparison against this
		// value has to include that newline character.
		languageStringMap.put(stringKeyList.get(11), "Dejanja ni mogoče izvesti.\nPonovno se prijavite.");
		languageStringMap.put(stringKeyList.get(12), "Ta skladba ni na voljo v vaši državi.");
		languageStringMap.put(stringKeyList.get(13), "Ta skladba je osebni MP3 drugega uporabnika");
		// Indices 14 and 15, the albumNotAvailable and artistNotAvailable keys, hold the same
		// English sentences in every table, so these keys do not vary by language.
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		// Key "cd" gets "CD " with a trailing space, which is part of the stored string, in this
		// table as in the others.
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Skladba");
		languageStringMap.put(stringKeyList.get(18), "Izvajalec");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for dk.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForDK(
			List<String> stringKeyList) {
		// Same positional layout; here "Titel" sits at index 17, the "Track" key, so
		// get("dk").get("Track") returns "Titel" rather than an English word.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Mine playlister");
		languageStringMap.put(stringKeyList.get(1), "Mine albummer");
		languageStringMap.put(stringKeyList.get(2), "Favoritnumre");
		languageStringMap.put(stringKeyList.get(3), "RADIOKANALER");
		languageStringMap.put(stringKeyList.get(4), "Deezers valg");
		languageStringMap.put(stringKeyList.get(5), "favoritkunstnere");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Kunstnerradiokanaler");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Venners playlister");
		// This UnableToDo text is a single line with no \n, unlike the two-line form that several
		// other tables use for index 11.
		languageStringMap.put(stringKeyList.get(11), "Handlingen kan ikke udføres. Log på igen.");
		languageStringMap.put(stringKeyList.get(12), "Dette nummer er ikke tilgængeligt i dit land.");
		languageStringMap.put(stringKeyList.get(13), "Denne titel er en personlig MP3 fra en anden bruger");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Titel");
		languageStringMap.put(stringKeyList.get(18), "Kunstner");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for se.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForSE(
			List<String> stringKeyList) {
		// Index 2, key "FavoriteTracks", gets "Älsklingslåtarna". Letters such as Ä and å are part
		// of the Java string literals, so the source file has to be compiled with an encoding that
		// reads them correctly, or the stored text differs.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();	
		languageStringMap.put(stringKeyList.get(0), "Mina spellistor");
		languageStringMap.put(stringKeyList.get(1), "Mina album");
		languageStringMap.put(stringKeyList.get(2), "Älsklingslåtarna");
		languageStringMap.put(stringKeyList.get(3), "RADIOKANALER");
		languageStringMap.put(stringKeyList.get(4), "Deezer väljer");
		languageStringMap.put(stringKeyList.get(5), "mina artister");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Radiokanaler artister");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Vännernas spellistor");
		// Two-line message joined by \n; keep the newline when comparing against this value.
		languageStringMap.put(stringKeyList.get(11), "Åtgärden misslyckades.\nLogga in igen.");
		languageStringMap.put(stringKeyList.get(12), "Den här låten är inte tillgänglig i ditt land.");
		languageStringMap.put(stringKeyList.get(13), "Den här låten är en annan användares personliga mp3");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Låt");
		languageStringMap.put(stringKeyList.get(18), "Artist");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for fi.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForFI(
			List<String> stringKeyList) {
		// Index 5, key "FavouriteArtists", is lowercase "suosikkiartistia" here; String.equals and
		// HashMap keys are case-sensitive, so capitalisation must match exactly.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Soittolistani");
		languageStringMap.put(stringKeyList.get(1), "Albumini");
		languageStringMap.put(stringKeyList.get(2), "Suosikkikappaleet");
		languageStringMap.put(stringKeyList.get(3), "RADIOKANAVAT");
		languageStringMap.put(stringKeyList.get(4), "Deezer-valikoima");
		languageStringMap.put(stringKeyList.get(5), "suosikkiartistia");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Artistiin perustuvat radiokanavat");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Kavereiden soittolistat");
		// The \n splits this UnableToDo message across two lines, as in most tables that use a
		// two-line form.
		languageStringMap.put(stringKeyList.get(11), "Toimintoa ei voida tehdä.\nYritä hetken kuluttua uudelleen.");
		languageStringMap.put(stringKeyList.get(12), "Tämä kappale ei ole saatavissa maassasi.");
		languageStringMap.put(stringKeyList.get(13), "Tämä kappale on toisen käyttäjän oma MP3");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Kappale");
		languageStringMap.put(stringKeyList.get(18), "Artisti");
		// Index 19, key "Album", holds lowercase "album" in this table, while most tables store
		// "Album"; a comparison that needs the capitalised form will not match this value.
		languageStringMap.put(stringKeyList.get(19), "album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for sk.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForSK(
			List<String> stringKeyList) {
		// Positional layout again; index 0, "playlist", gets "Moje playlisty", the same text the
		// cs and pl builders store. Each builder creates its own map, so changing one table never
		// touches another.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Moje playlisty");
		languageStringMap.put(stringKeyList.get(1), "Moje albumy");
		languageStringMap.put(stringKeyList.get(2), "Obľúbené skladby");
		languageStringMap.put(stringKeyList.get(3), "ROZHLASOVÉ KANÁLY");
		languageStringMap.put(stringKeyList.get(4), "Výber Deezer");
		languageStringMap.put(stringKeyList.get(5), "obľúbení umelci");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Rádiá interpretov");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlisty priateľov");
		// Two-line UnableToDo text; the \n belongs to the value.
		languageStringMap.put(stringKeyList.get(11), "Nepodarilo sa.\nPrihlás sa prosím znovu.");
		languageStringMap.put(stringKeyList.get(12), "Táto skladba nie je dostupná v tvojej krajine.");
		languageStringMap.put(stringKeyList.get(13), "Táto skladba je osobným súborom MP3 iného používateľa");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Skladba");
		languageStringMap.put(stringKeyList.get(18), "Umelec");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for sq.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForSQ(
			List<String> stringKeyList) {
		// Index 0 gets "Lista e këngëve" and index 10 gets "Listat e këngëve të miqve"; the letter
		// ë appears throughout and relies on the source file's encoding like the other non-ASCII
		// tables.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Lista e këngëve");
		languageStringMap.put(stringKeyList.get(1), "Albumet e mia");
		languageStringMap.put(stringKeyList.get(2), "Këngët e preferuara");
		languageStringMap.put(stringKeyList.get(3), "KANALET E RADIOS");
		languageStringMap.put(stringKeyList.get(4), "Zgjedhjet e Deezer");
		languageStringMap.put(stringKeyList.get(5), "artistë të preferuar");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Kanalet e radios sipas artistëve");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Listat e këngëve të miqve");
		// The \n splits this message into two lines.
		languageStringMap.put(stringKeyList.get(11), "Nuk mund të kryejë veprimin.\nHyr sërish në llogari.");
		languageStringMap.put(stringKeyList.get(12), "Kjo këngë nuk është e disponueshme në shtetin tënd.");
		languageStringMap.put(stringKeyList.get(13), "Kjo këngë është MP3 personale e një përdoruesi tjetër");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Kënga");
		languageStringMap.put(stringKeyList.get(18), "Artisti");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for cs.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForCS(
			List<String> stringKeyList) {
		// Index 3, key "radio", holds the all-capitals "RÁDIA"; the exact case is part of the
		// value.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Moje playlisty");
		languageStringMap.put(stringKeyList.get(1), "Moje alba");
		languageStringMap.put(stringKeyList.get(2), "Oblíbené skladby");
		languageStringMap.put(stringKeyList.get(3), "RÁDIA");
		languageStringMap.put(stringKeyList.get(4), "Výběr Deezeru");
		languageStringMap.put(stringKeyList.get(5), "oblíbení umělci");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Rozhlasové stanice podle umělců");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlisty přátel");
		languageStringMap.put(stringKeyList.get(11), "Akci není možné provést.\nPřihlaste se prosím znovu.");
		languageStringMap.put(stringKeyList.get(12), "Tato skladba není ve vaší zemi k dispozici.");
		languageStringMap.put(stringKeyList.get(13), "Tato skladba je součástí soukromých MP3 jiného uživatele");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Skladba");
		languageStringMap.put(stringKeyList.get(18), "Umělec");
		// Index 19 is lowercase "album" here, the same as in the fi table; most other tables use
		// "Album".
		languageStringMap.put(stringKeyList.get(19), "album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for hr.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForHR(
			List<String> stringKeyList) {
		// Index 0, key "playlist", gets "Moja fonoteka", and index 10 gets a longer phrase; the
		// values do not share a common root with the key names, so only the position ties them
		// together.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Moja fonoteka");
		languageStringMap.put(stringKeyList.get(1), "Moji albumi");
		languageStringMap.put(stringKeyList.get(2), "Omiljene pjesme");
		// This value begins with a newline character before the text, and that newline is part of
		// the stored string.
		languageStringMap.put(stringKeyList.get(3), "\nRadijske postaje");
		languageStringMap.put(stringKeyList.get(4), "Deezer preporučuje");
		// This value ends with a space, which is part of the stored string, so an exact comparison
		// needs it as well.
		languageStringMap.put(stringKeyList.get(5), "Omiljeni izvođači ");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Radijski kanali posvećeni pojedinačnim izvođačima");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Popisi pjesama za reprodukciju prijatelja");
		languageStringMap.put(stringKeyList.get(11), "Neuspješna izvedba tražene radnje.\nPrijavite se ponovno.");
		languageStringMap.put(stringKeyList.get(12), "Ta pjesma nije dostupna u vašoj državi.");
		languageStringMap.put(stringKeyList.get(13), "Ta pjesma u mp3 formatu vlasništvo je drugog korisnika");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Pjesma");
		languageStringMap.put(stringKeyList.get(18), "Izvođač");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for ar.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForAR(
			List<String> stringKeyList) {
		// Arabic text is stored in logical order as ordinary Java characters; its right-to-left
		// display is left to whatever renders it, and lookups compare the characters only.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "قوائم أغانيّ");
		languageStringMap.put(stringKeyList.get(1), "ألبوماتي");
		languageStringMap.put(stringKeyList.get(2), "الأغاني التي تحبها");
		languageStringMap.put(stringKeyList.get(3), "الراديو");
		languageStringMap.put(stringKeyList.get(4), "اخترنا لك");
		// This value contains the two characters %s. The class stores the value as it is and never
		// passes it to a formatter.
		languageStringMap.put(stringKeyList.get(5), "الفنانون الفضلون (%s)");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "محطات الراديو القائمة على الفنانين");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "قوائم أغاني أصدقائي");
		languageStringMap.put(stringKeyList.get(11), "تعذّر تنفيذ هذا الإجراء.\nالرجاء إعادة تسجيل الدخول.");
		languageStringMap.put(stringKeyList.get(12), "لا تتوافر هذه الأغنية في بلدك.");
		languageStringMap.put(stringKeyList.get(13), "هذه الأغنية عبارة عن MP3 شخصي خاص بمستخدم آخر");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "الأغنية");
		languageStringMap.put(stringKeyList.get(18), "الفنان");
		languageStringMap.put(stringKeyList.get(19), "الألبوم");
		return languageStringMap;
	}

	/**
	 * Creates the strings for sr.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForSR(
			List<String> stringKeyList) {
		// The extra spaces after the commas in these calls are only layout; the keys and values
		// are the same as in the other builders.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0),  "Liste pesama");
		languageStringMap.put(stringKeyList.get(1),  "Moji albumi");
		languageStringMap.put(stringKeyList.get(2),  "Pesme koje voliš");
		languageStringMap.put(stringKeyList.get(3),  "Radio stanice");
		languageStringMap.put(stringKeyList.get(4),  "Deezer izbor");
		languageStringMap.put(stringKeyList.get(5),  "Omiljeni izvođači");
		languageStringMap.put(stringKeyList.get(6),  "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7),  "Genres");
		languageStringMap.put(stringKeyList.get(8),  "Radio-stanice posvećene izvođačima");
		languageStringMap.put(stringKeyList.get(9),  "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Liste pesama prijatelja");
		// This UnableToDo text is written on one line without a \n.
		languageStringMap.put(stringKeyList.get(11), "Nije moguće izvršiti traženu radnju. Prijavi se ponovo.");
		languageStringMap.put(stringKeyList.get(12), "Ova numera nije dostupna u tvojoj zemlji.");
		languageStringMap.put(stringKeyList.get(13), "Ova muzička numera je lična mp3 datoteka drugog korisnika");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Naslov");
		languageStringMap.put(stringKeyList.get(18), "Izvođač");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for hu.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForHU(
			List<String> stringKeyList) {
		// Index 2, key "FavoriteTracks", gets "Kedvelt dalok". Index 17, key "Track", gets "Cím",
		// so the Track key does not always hold a word for a track.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0),  "Lejátszási listák");
		languageStringMap.put(stringKeyList.get(1),  "Albumaim");
		languageStringMap.put(stringKeyList.get(2),  "Kedvelt dalok");
		languageStringMap.put(stringKeyList.get(3),  "Rádiók");
		languageStringMap.put(stringKeyList.get(4),  "Deezer ajánló");
		languageStringMap.put(stringKeyList.get(5),  "Kedvenc előadók");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8),  "Előadói rádiók");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Barátok lejátszási listái");
		// Two-line message split by \n.
		languageStringMap.put(stringKeyList.get(11), "Művelet végrehajtása sikertelen.\nKérjük lépj be újra.");
		languageStringMap.put(stringKeyList.get(12), "Ez a dal nem elérhető az országodban.");
		languageStringMap.put(stringKeyList.get(13), "Ez a zeneszám egy másik felhasználó személyes mp3 fájlja");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Cím");
		languageStringMap.put(stringKeyList.get(18), "Előadó");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for th.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForTH(
			List<String> stringKeyList) {
		// Index 0 mixes the English word "Playlist" with Thai text in a single value; the whole
		// literal, including the space between them, is the value.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Playlist ของฉัน");
		languageStringMap.put(stringKeyList.get(1), "อัลบั้มของฉัน");
		// Indices 2 and 4 keep English text in this table ("Tracks you love" and "Deezer picks"),
		// besides the English entries at 6, 7, 9, 14 and 15 that every table shares.
		languageStringMap.put(stringKeyList.get(2), "Tracks you love");
		languageStringMap.put(stringKeyList.get(3), "สถานีเพลง");
		languageStringMap.put(stringKeyList.get(4), "Deezer picks");
		languageStringMap.put(stringKeyList.get(5), "ศิลปินโปรด");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "สถานีเพลงศิลปิน");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "รายการเพลงของเพื่อนของฉัน");
		// Thai text with a \n between the two parts of the message.
		languageStringMap.put(stringKeyList.get(11), "ไม่สามารถดำเนินการได้\nกรุณาลงชื่อเข้าใช้อีกครั้ง");
		languageStringMap.put(stringKeyList.get(12), "เพลงนี้ไม่ได้รับการนำเสนอในประเทศของคุณ");
		languageStringMap.put(stringKeyList.get(13), "เพลงนี้เป็น MP3 ส่วนตัวของผู้ใช้ท่านอื่น");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "เพลง");
		languageStringMap.put(stringKeyList.get(18), "ศิลปิน");
		languageStringMap.put(stringKeyList.get(19), "อัลบั้ม");
		return languageStringMap;
	}

	/**
	 * Creates the strings for my.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForMY(
			List<String> stringKeyList) {
		// Index 0, "playlist", gets "Senarai main", and index 10 reuses that phrase inside
		// "Senarai main rakan".
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Senarai main");
		// This value begins with a newline character before "Album saya"; the newline is stored as
		// part of the string.
		languageStringMap.put(stringKeyList.get(1), "\nAlbum saya");
		languageStringMap.put(stringKeyList.get(2), "Trek yang disukai");
		languageStringMap.put(stringKeyList.get(3), "Radio");
		languageStringMap.put(stringKeyList.get(4), "Pilihan Deezer");
		languageStringMap.put(stringKeyList.get(5), "Artis kegemaran");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Radio berdasarkan artis");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Senarai main rakan");
		// Two-line message split by \n.
		languageStringMap.put(stringKeyList.get(11), "Tidak dapat merealisasikan tindakan ini.\nSila log masuk semula.");
		languageStringMap.put(stringKeyList.get(12), "Trek ini belum terdapat lagi di negara anda.");
		languageStringMap.put(stringKeyList.get(13), "Trek ini adalah MP3 persendirian pengguna lain");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Trek");
		languageStringMap.put(stringKeyList.get(18), "Artis");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for tr.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForTR(
			List<String> stringKeyList) {
		// Index 0 gets "Çalma listelerim"; the Turkish letters such as Ç and ş rely on the source
		// encoding like the other non-ASCII tables.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Çalma listelerim");
		languageStringMap.put(stringKeyList.get(1), "Albümlerim");
		languageStringMap.put(stringKeyList.get(2), "Sevdiğim şarkılar");
		// Indices 3 and 8 (keys "radio" and "smartRadios") hold the same text, "Radyo kanalları",
		// in this table, so a reverse lookup from this text to a key cannot tell these two keys
		// apart.
		languageStringMap.put(stringKeyList.get(3), "Radyo kanalları");
		languageStringMap.put(stringKeyList.get(4), "Deezer'ın seçimi");
		languageStringMap.put(stringKeyList.get(5), "Favori sanatçılar");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Radyo kanalları");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Arkadaşlarımın çalma listeleri");
		languageStringMap.put(stringKeyList.get(11), "Komut gerçekleştirilemiyor.\nLütfen tekrar giriş yap.");
		// This value ends with a space after the final period, and that space is part of the
		// stored string.
		languageStringMap.put(stringKeyList.get(12), "Bu şarkı bulunduğun ülkede erişime açık değil. ");
		languageStringMap.put(stringKeyList.get(13), "Bu şarkı başka bir kullanıcının kişisel MP3'ü");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Şarkı");
		languageStringMap.put(stringKeyList.get(18), "Sanatçı");
		languageStringMap.put(stringKeyList.get(19), "Albüm");
		return languageStringMap;
	}

	/**
	 * Creates the strings for ro.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForRO(
			List<String> stringKeyList) {
		// Index 0 holds the hyphenated "Playlist-uri", and index 10 extends it to "Playlist-uri
		// ale prietenilor"; hyphens and spaces are part of each value.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Playlist-uri");
		languageStringMap.put(stringKeyList.get(1), "Albumele mele");
		languageStringMap.put(stringKeyList.get(2), "Mi-au mers la inimă");
		languageStringMap.put(stringKeyList.get(3), "Posturi de radio");
		languageStringMap.put(stringKeyList.get(4), "Selecția Deezer");
		languageStringMap.put(stringKeyList.get(5), "Artişti favoriţi");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Posturi de radio centrate pe artist");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlist-uri ale prietenilor");
		// Two-line message split by \n.
		languageStringMap.put(stringKeyList.get(11), "Acţiune imposibil de îndeplinit.\nTe rugăm să te conectezi din nou.");
		languageStringMap.put(stringKeyList.get(12), "Acest titlu nu este disponibil în ţara ta.");
		languageStringMap.put(stringKeyList.get(13), "Acest titlu este un MP3 personal al unui alt utilizator");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Titlu");
		languageStringMap.put(stringKeyList.get(18), "Artist");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for pl.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForPL(
			List<String> stringKeyList) {
		// Index 0 gets "Moje playlisty", the same text as the cs and sk tables; each is still a
		// separate literal in a separate map.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		
		languageStringMap.put(stringKeyList.get(0), "Moje playlisty");
		languageStringMap.put(stringKeyList.get(1), "Moje albumy");
		languageStringMap.put(stringKeyList.get(2), "Ukochane piosenki");
		languageStringMap.put(stringKeyList.get(3), "Kanały radiowe");
		languageStringMap.put(stringKeyList.get(4), "Wybór serwisu Deezer");
		languageStringMap.put(stringKeyList.get(5), "Ulubieni wykonawcy");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		// Index 8, key "smartRadios", holds the English "Smart Radios" with a space in this table,
		// while pt_br and nl store other spellings of the same term.
		languageStringMap.put(stringKeyList.get(8), "Smart Radios");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlisty znajomych");
		// Two-line message split by \n.
		languageStringMap.put(stringKeyList.get(11), "Nie można wykonać operacji.\nZaloguj się ponownie.");
		languageStringMap.put(stringKeyList.get(12), "Piosenka aktualnie niedostępna w Twoim kraju.");
		languageStringMap.put(stringKeyList.get(13), "Ten tytuł to prywatne mp3 innego użytkownika");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Piosenka");
		languageStringMap.put(stringKeyList.get(18), "Wykonawca");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for ptbr.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForPTBR(
			List<String> stringKeyList) {
		// Index 8 stores "SmartRadios" without a space, unlike the pl table's "Smart Radios";
		// values are compared as exact strings.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Minhas Playlists");
		languageStringMap.put(stringKeyList.get(1), "Meus Álbuns");
		languageStringMap.put(stringKeyList.get(2), "Mais Queridas");
		languageStringMap.put(stringKeyList.get(3), "Rádios");
		languageStringMap.put(stringKeyList.get(4), "Seleção Deezer");
		languageStringMap.put(stringKeyList.get(5), "Artistas favoritos");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "SmartRadios");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlists de amigos");
		// This UnableToDo text stays on one line with no \n.
		languageStringMap.put(stringKeyList.get(11), "Não foi possível realizar esta ação. Por favor, conecte-se novamente.");
		languageStringMap.put(stringKeyList.get(12), "Esta faixa não está disponível para o seu país.");
		languageStringMap.put(stringKeyList.get(13), "Esta música é um mp3 pessoal de outro usuário");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Música");
		languageStringMap.put(stringKeyList.get(18), "Artista");
		// This value starts with a space before "Álbum", and that space is part of the stored
		// string.
		languageStringMap.put(stringKeyList.get(19), " Álbum");
		return languageStringMap;
	}

	/**
	 * Creates the strings for ko.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForKO(
			List<String> stringKeyList) {
		// Korean values at indices 0 to 5, 8, 10 to 13 and 17 to 19; index 4 mixes the English
		// name with Korean text as one value.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "플레이리스트");
		languageStringMap.put(stringKeyList.get(1), "내 앨범");
		languageStringMap.put(stringKeyList.get(2), "좋아하는 곡");
		languageStringMap.put(stringKeyList.get(3), "라디오");
		languageStringMap.put(stringKeyList.get(4), "Deezer 선정");
		languageStringMap.put(stringKeyList.get(5), "좋아하는 아티스트");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "아티스트 라디오");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "친구들의 플레이리스트");
		// Two-line message split by \n.
		languageStringMap.put(stringKeyList.get(11), "명령을 수행할 수 없습니다.\n다시 로그인해 주십시오.");
		languageStringMap.put(stringKeyList.get(12), "귀하의 국가에서 이용하실 수 없는 곡입니다.");
		languageStringMap.put(stringKeyList.get(13), "이 곡은 다른 사용자의 개인 mp3입니다");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "트랙");
		languageStringMap.put(stringKeyList.get(18), "아티스트");
		languageStringMap.put(stringKeyList.get(19), "앨범");
		return languageStringMap;
	}

	/**
	 * Creates the strings for ru.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForRU(
			List<String> stringKeyList) {
		// The trailing comments in this table give each index's key name. They are only notes; the
		// key actually used is whatever stringKeyList holds at that position, so they must be kept
		// in step by hand if the key list changes.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Мои плейлисты"); //playlist
		languageStringMap.put(stringKeyList.get(1), "Мои альбомы");// album
		languageStringMap.put(stringKeyList.get(2), "Любимые треки");//"FavoriteTracks"
		languageStringMap.put(stringKeyList.get(3), "Радиоканалы"); //"radio"
		languageStringMap.put(stringKeyList.get(4), "Deezer рекомендует");//"picks"
		languageStringMap.put(stringKeyList.get(5), "Любимые исполнители");// "FavouriteArtists"
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");// "FavouriteThemed"
		languageStringMap.put(stringKeyList.get(7), "Genres"); //"Genres"
		languageStringMap.put(stringKeyList.get(8), "Смарт-радио");//"smartRadios"
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");//"themedRadios"
		languageStringMap.put(stringKeyList.get(10), "Плейлисты друзей"); //"FriendsPlaylists"
		// The \n splits this message into two lines.
		languageStringMap.put(stringKeyList.get(11), "Не удалось выполнить действие.\nВойдите в систему повторно.");//"UnableToDo"
		languageStringMap.put(stringKeyList.get(12), "Этот трек не доступен в вашей стране.");// "trackNotAvailable"
		languageStringMap.put(stringKeyList.get(13), "Это личный mp3-файл другого пользователя");// "friendMP3sharedplaylist"
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Название");// "Track"
		languageStringMap.put(stringKeyList.get(18), "Исполнитель");// "Artist"
		languageStringMap.put(stringKeyList.get(19), "Альбом");// "Album"
		return languageStringMap;
	}

	/**
	 * Creates the strings for id.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForID(
			List<String> stringKeyList) {
		// Index 0, "playlist", gets "Daftar putar", and index 10 builds on it as "Daftar putar
		// teman".
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Daftar putar");
		languageStringMap.put(stringKeyList.get(1), "Album saya");
		languageStringMap.put(stringKeyList.get(2), "Lagu yang Anda sukai");
		languageStringMap.put(stringKeyList.get(3), "Radio");
		languageStringMap.put(stringKeyList.get(4), "Rekomendasi Deezer");
		languageStringMap.put(stringKeyList.get(5), "Artis Favorit");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Saluran radio artis");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Daftar putar teman");
		// This UnableToDo text is one line with no \n.
		languageStringMap.put(stringKeyList.get(11), "Tidak dapat melakukan tindakan. Harap login lagi.");
		languageStringMap.put(stringKeyList.get(12), "Lagu ini tidak tersedia di negara Anda.");
		languageStringMap.put(stringKeyList.get(13), "Lagu ini merupakan mp3 pribadi seorang pengguna lain");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Judul lagu");
		languageStringMap.put(stringKeyList.get(18), "Artis");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for cn.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForCN(
			List<String> stringKeyList) {
		// Index 4 mixes the English name with Chinese characters in one value, and index 2 has
		// trailing whitespace after the statement that is outside the literal and not part of the
		// value.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "我的播放列表");
		languageStringMap.put(stringKeyList.get(1), "我的专辑");
		languageStringMap.put(stringKeyList.get(2), "心动歌曲"); 
		languageStringMap.put(stringKeyList.get(3), "广播频道");
		languageStringMap.put(stringKeyList.get(4), "Deezer精选");
		languageStringMap.put(stringKeyList.get(5), "艺人收藏夹");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "艺人广播");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "好友的播放列表");
		// Full-width punctuation and a \n are both part of this stored message.
		languageStringMap.put(stringKeyList.get(11), "无法执行这项操作。\n请重新登录。");
		languageStringMap.put(stringKeyList.get(12), "这首歌曲不在您所在的国家提供。");
		languageStringMap.put(stringKeyList.get(13), "该曲目为其他用户的个人mp3");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "歌曲");
		languageStringMap.put(stringKeyList.get(18), "艺人");
		languageStringMap.put(stringKeyList.get(19), "专辑");
		return languageStringMap;
	}

	/**
	 * Creates the strings for pt.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForPT(
			List<String> stringKeyList) {
		// Index 0 and index 10 differ here: "Playlists" alone, then "Playlists de amigos" for the
		// friends key.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Playlists");
		languageStringMap.put(stringKeyList.get(1), "Os meus álbuns");
		languageStringMap.put(stringKeyList.get(2), "Temas de que gosta");
		languageStringMap.put(stringKeyList.get(3), "Canais de rádio");
		languageStringMap.put(stringKeyList.get(4), "Selecção Deezer");
		languageStringMap.put(stringKeyList.get(5), "Artistas favoritos");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Rádios artistas");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlists de amigos");
		// This UnableToDo text is one line with no \n.
		languageStringMap.put(stringKeyList.get(11), "Não é possível realizar esta acção. Por favor inicie sessão.");
		languageStringMap.put(stringKeyList.get(12), "Este título não está disponível no seu país.");
		languageStringMap.put(stringKeyList.get(13), "Este tema é um mp3 pessoal de outro utilizador");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Título");
		languageStringMap.put(stringKeyList.get(18), "Artista");
		languageStringMap.put(stringKeyList.get(19), "Álbum");
		return languageStringMap;
	}
	
	/**
	 * Creates the strings for es.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForES(
			List<String> stringKeyList) {
		// The trailing comments name each index's purpose. They are notes only and do not affect
		// which key receives the value.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Mis listas");//playlist
		languageStringMap.put(stringKeyList.get(1), "Mis álbumes");//Album
		languageStringMap.put(stringKeyList.get(2), "Mis favoritas");// FavoriteTracks
		languageStringMap.put(stringKeyList.get(3), "Radios");// Radio
		languageStringMap.put(stringKeyList.get(4), "Selección Deezer");//Picks
		// This value ends with a space, which is part of the stored string.
		languageStringMap.put(stringKeyList.get(5), "Artistas favoritos ");//Favorite Artists
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");//Favorite Themed radio
		languageStringMap.put(stringKeyList.get(7), "Genres");//Genres
		languageStringMap.put(stringKeyList.get(8), "Los SmartRadios");//SmartRadios
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");//Themed radio
		languageStringMap.put(stringKeyList.get(10), "Playlists de amigos");//Friends Playlists
		// A space comes before the \n here, so the first line of this value ends in a space.
		languageStringMap.put(stringKeyList.get(11), "No ha sido posible realizar la acción. \nPor favor, vuelve a conectarte.");//Unable to do
		languageStringMap.put(stringKeyList.get(12), "Esta canción no está disponible en tu país.");//Track not available
		languageStringMap.put(stringKeyList.get(13), "Esta canción pertenece a un MP3 personal de otro usuario");//friendMP3sharedplaylist
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Canción");
		languageStringMap.put(stringKeyList.get(18), "Artista");
		languageStringMap.put(stringKeyList.get(19), "Álbum");
		return languageStringMap;
	}
	
	/**
	 * Creates the strings for de.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForDE(
			List<String> stringKeyList) {
		// Index 0 gets "Playlists", the same text as in the pt table, while index 1 is "Meine
		// alben" with a lowercase "alben".
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Playlists");
		languageStringMap.put(stringKeyList.get(1), "Meine alben");
		languageStringMap.put(stringKeyList.get(2), "Lieblingssongs");
		languageStringMap.put(stringKeyList.get(3), "Radios");
		languageStringMap.put(stringKeyList.get(4), "Deezer-Auswahl");
		languageStringMap.put(stringKeyList.get(5), "Lieblingskünstler");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Künstlerradios");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlists von Freunden");
		// This UnableToDo text is one line with no \n; the trailing comments only describe the
		// keys.
		languageStringMap.put(stringKeyList.get(11), "Die Aktion kann nicht durchgeführt werden. Bitte logge dich noch einmal ein.");//Unable to do
		languageStringMap.put(stringKeyList.get(12), "Dieser Song ist in deinem Land nicht verfügbar.");//Track not available
		languageStringMap.put(stringKeyList.get(13), "Dieser Titel ist eine persönliche mp3-Datei eines anderen Nutzers");//friendMP3sharedplaylist
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Titel");
		languageStringMap.put(stringKeyList.get(18), "Künstler");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}
	
	/**
	 * Creates the strings for it.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForIT(
			List<String> stringKeyList) {
		// Index 0 gets "Le mie playlist" and index 10 "Le playlist dei miei amici".
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Le mie playlist");
		languageStringMap.put(stringKeyList.get(1), "I miei album");
		languageStringMap.put(stringKeyList.get(2), "Le canzoni del cuore");
		languageStringMap.put(stringKeyList.get(3), "Radio");
		// This value ends with a newline character after "Selezione Deezer", and the newline is
		// part of the stored string.
		languageStringMap.put(stringKeyList.get(4), "Selezione Deezer\n");
		// This value ends with a space, which is part of the stored string.
		languageStringMap.put(stringKeyList.get(5), "Artisti preferiti ");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Radio Artisti");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Le playlist dei miei amici");
		// The \n splits this message into two lines.
		languageStringMap.put(stringKeyList.get(11), "Impossibile eseguire l'azione.\nEffettua nuovamente il login.");
		languageStringMap.put(stringKeyList.get(12), "Questo brano non è disponibile nel tuo paese.");
		languageStringMap.put(stringKeyList.get(13), "Questo brano è un mp3 personale di un altro utente");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Brano");
		languageStringMap.put(stringKeyList.get(18), "Artista");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}
	
	/**
	 * Creates the strings for nl2.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForNL2(
			List<String> stringKeyList) {
		// Every value here equals the corresponding value in createStringsForNL, yet this is a
		// separate set of literals; a change to Dutch text has to be made in both builders to keep
		// "nl" and "nl2" in step.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Afspeellijsten");
		languageStringMap.put(stringKeyList.get(1), "Albums");
		languageStringMap.put(stringKeyList.get(2), "Favoriete tracks");
		languageStringMap.put(stringKeyList.get(3), "Radio's");
		languageStringMap.put(stringKeyList.get(4), "Selectie Deezer");
		languageStringMap.put(stringKeyList.get(5), "Favoriete artiesten");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "SmartRadio's");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlists van vrienden");
		// Two-line message split by \n.
		languageStringMap.put(stringKeyList.get(11), "Niet mogelijk om deze actie uit te voeren.\nLog alsjeblieft opnieuw in.");
		languageStringMap.put(stringKeyList.get(12), "Dit nummer is niet beschikbaar in jouw land.");
		languageStringMap.put(stringKeyList.get(13), "Deze song is een persoonlijke mp3 van een andere gebruiker");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Song");
		languageStringMap.put(stringKeyList.get(18), "Artiest");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for nl.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForNL(
			List<String> stringKeyList) {
		// Dutch table whose twenty values also appear, one for one, in createStringsForNL2.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Afspeellijsten");
		languageStringMap.put(stringKeyList.get(1), "Albums");
		languageStringMap.put(stringKeyList.get(2), "Favoriete tracks");
		languageStringMap.put(stringKeyList.get(3), "Radio's");
		languageStringMap.put(stringKeyList.get(4), "Selectie Deezer");
		languageStringMap.put(stringKeyList.get(5), "Favoriete artiesten");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "SmartRadio's");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlists van vrienden");
		// Two-line message split by \n.
		languageStringMap.put(stringKeyList.get(11), "Niet mogelijk om deze actie uit te voeren.\nLog alsjeblieft opnieuw in.");
		languageStringMap.put(stringKeyList.get(12), "Dit nummer is niet beschikbaar in jouw land.");
		languageStringMap.put(stringKeyList.get(13), "Deze song is een persoonlijke mp3 van een andere gebruiker");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Song");
		languageStringMap.put(stringKeyList.get(18), "Artiest");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for en.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForEN(
			List<String> stringKeyList) {
		// Because most values here are plain English, this table is the quickest way to see which
		// kind of text each index holds; for example index 11, key "UnableToDo", gets the
		// log-in-again message, and index 13, key "friendMP3sharedplaylist", gets the personal MP3
		// message.
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "My playlists");
		languageStringMap.put(stringKeyList.get(1), "My albums");
		languageStringMap.put(stringKeyList.get(2), "Favorite tracks");
		languageStringMap.put(stringKeyList.get(3), "Radio channels");
		languageStringMap.put(stringKeyList.get(4), "Deezer picks");
		languageStringMap.put(stringKeyList.get(5), "Favorite artists");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Artist radio channels");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		// The apostrophe in "Friend's" is an ordinary character inside a Java string and needs no
		// escaping.
		languageStringMap.put(stringKeyList.get(10), "Friend's Playlists");
		// This UnableToDo text is one line with no \n.
		languageStringMap.put(stringKeyList.get(11), "Unable to perform action. Please log in again.");
		languageStringMap.put(stringKeyList.get(12), "This track is not available in your country.");
		languageStringMap.put(stringKeyList.get(13), "This track is another user's personal MP3");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Track");
		languageStringMap.put(stringKeyList.get(18), "Artist");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the strings for fr.
	 *
	 * @param stringKeyList the string key list
	 * @return the hash map< string, string>
	 */
	@SuppressWarnings("javadoc")
	private HashMap<String, String> createStringsForFR(
			List<String> stringKeyList) {
		// Index 2, key "FavoriteTracks", gets "Coups de coeur", and index 17, key "Track", gets
		// "Titre".
		HashMap<String, String> languageStringMap = new HashMap<String, String>();
		languageStringMap.put(stringKeyList.get(0), "Mes playlists");
		languageStringMap.put(stringKeyList.get(1), "Mes albums");
		languageStringMap.put(stringKeyList.get(2), "Coups de coeur");
		languageStringMap.put(stringKeyList.get(3), "Radios");
		languageStringMap.put(stringKeyList.get(4), "Sélection Deezer");
		languageStringMap.put(stringKeyList.get(5), "Artistes favoris");
		languageStringMap.put(stringKeyList.get(6), "Favorite themed radio");
		languageStringMap.put(stringKeyList.get(7), "Genres");
		languageStringMap.put(stringKeyList.get(8), "Radios artistes");
		languageStringMap.put(stringKeyList.get(9), "Themed radio channels");
		languageStringMap.put(stringKeyList.get(10), "Playlists d'amis");
		// A space comes before the \n, so the first line of this value ends in a space.
		languageStringMap.put(stringKeyList.get(11), "Impossible de réaliser cette action. \nMerci de vous reconnecter.");
		languageStringMap.put(stringKeyList.get(12), "Ce titre n'est pas disponible dans votre pays.");
		// This value ends with a period, as the personal MP3 text does in few other tables; the
		// period is part of the stored string.
		languageStringMap.put(stringKeyList.get(13), "Ce titre est un mp3 perso d'un autre utilisateur.");
		languageStringMap.put(stringKeyList.get(14), "This album is not available in your country.");
		languageStringMap.put(stringKeyList.get(15), "There is no artist radio for this artist.");
		languageStringMap.put(stringKeyList.get(16), "CD ");
		languageStringMap.put(stringKeyList.get(17), "Titre");
		languageStringMap.put(stringKeyList.get(18), "Artiste");
		languageStringMap.put(stringKeyList.get(19), "Album");
		return languageStringMap;
	}

	/**
	 * Creates the list of language keys.
	 *
	 * @return the list
	 */
	private List<String> createListOfLanguageKeys() {
		// The 29 codes here fix which languages the outer map has. Their order affects only the
		// order in which createDeezerStringMap builds them, because HashMap does not keep
		// insertion order. The blank lines only group the codes in the source.
		List<String> languageKeyList = new ArrayList<String>();
		languageKeyList.add("fr");
		languageKeyList.add("en");
		languageKeyList.add("nl");
		// "nl2" is looked up exactly as written, apart from case, and reaches its own builder.
		languageKeyList.add("nl2");
		languageKeyList.add("it");
		languageKeyList.add("de");
		languageKeyList.add("es");
		languageKeyList.add("pt");
		languageKeyList.add("cn");
		languageKeyList.add("id");

		languageKeyList.add("ru");
		languageKeyList.add("ko");
		// The underscore form here must match the branch test in getStringMapForLanguage, which
		// compares against "pt_br".
		languageKeyList.add("pt_br");
		languageKeyList.add("pl");
		languageKeyList.add("ro");
		languageKeyList.add("tr");
		languageKeyList.add("my");
		languageKeyList.add("th");
		languageKeyList.add("hu");
		languageKeyList.add("sr");

		languageKeyList.add("ar");
		languageKeyList.add("hr");
		languageKeyList.add("cs");
		languageKeyList.add("sq");
		languageKeyList.add("sk");
		languageKeyList.add("fi");
		// Codes are used as written; "se" and "dk" select createStringsForSE and
		// createStringsForDK through the dispatcher.
		languageKeyList.add("se");
		languageKeyList.add("dk");
		languageKeyList.add("sl");

		// A new list is returned on each call, so the caller's loop cannot be disturbed by any
		// other use of this method.
		return languageKeyList;
	}
	
	/**
	 * Creates the list of string keys.
	 *
	 * @return the list
	 */
	private List<String> createListOfStringKeys() {
		// The position of each key is the contract shared with every builder: index i here
		// receives the value that each builder puts at stringKeyList.get(i). Inserting or
		// reordering a key shifts every later value onto the wrong key in all 29 tables at once. A
		// key appended at the end appears in no inner map until each builder adds a put for its
		// index.
		List<String> stringKeyList = new ArrayList<String>();
		stringKeyList.add("playlist");
		// "album" here and "Album" at index 19 are distinct keys, because HashMap keys compare
		// with case-sensitive equals, so each inner map holds both.
		stringKeyList.add("album");
		stringKeyList.add("FavoriteTracks");
		stringKeyList.add("radio");
		stringKeyList.add("picks");
		// The keys mix the spellings "Favorite" and "Favourite" (FavoriteTracks, FavouriteArtists,
		// FavouriteThemed); lookups must use each key exactly as written here.
		stringKeyList.add("FavouriteArtists");
		stringKeyList.add("FavouriteThemed");
		stringKeyList.add("Genres");
		stringKeyList.add("smartRadios");		//eigintlijk Artist Radios
		stringKeyList.add("themedRadios");
		stringKeyList.add("FriendsPlaylists");
		stringKeyList.add("UnableToDo");
		stringKeyList.add("trackNotAvailable");	//we testen hier op "niet beschikbaarheid" => negatie
		stringKeyList.add("friendMP3sharedplaylist");
		stringKeyList.add("albumNotAvailable");	// negatief!
		stringKeyList.add("artistNotAvailable");// negatief!
		// Key "cd" receives "CD " with a trailing space in every table.
		stringKeyList.add("cd");
		stringKeyList.add("Track");
		stringKeyList.add("Artist");
		stringKeyList.add("Album");
		// Twenty keys are returned, the minimum every builder needs for its get(0) to get(19)
		// calls.
		return stringKeyList;
	}
	
}
