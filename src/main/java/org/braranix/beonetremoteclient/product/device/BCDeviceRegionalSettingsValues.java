/*
 * Holds static two-way lookup tables between a device's regional settings and their text forms.
 * Date/time mode and daylight saving constants map to fixed strings, and display names of
 * languages and countries map to locale or two-letter codes. Static initializers fill all four
 * HashMaps when the class loads, so every map exists before any method runs. Enum lookups go
 * forward by a direct get and backward by a scan over entries. Language and country lookups only
 * go backward, from code to name, through keyFromValue. Each lookup locks the map it reads, and
 * the language and country maps can be replaced whole through their setters.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.HashMap;
import java.util.Map;

public class BCDeviceRegionalSettingsValues {

	/**
	 * Text forms live in dateTimeModeValues: "Manually" for the manual constant and "Automatic"
	 * for the automatic one.
	 */
	public enum BCDeviceDateTimeMode {
		BCDeviceDateTimeModeManually,
		BCDeviceDateTimeModeAutomatic
	}

	/**
	 * Text forms live in daylightSavingValues: "Automatic", "Yes" and "No".
	 */
	public enum BCDeviceDaylightSaving {
		BCDeviceDaylightSavingAutomatic,
		BCDeviceDaylightSavingYes,
		BCDeviceDaylightSavingNo
	}

	/**
	 * Forward table from date/time mode to its text; reverse lookups scan it, so each text must
	 * stay unique within this map.
	 */
	private static HashMap<BCDeviceDateTimeMode, String> dateTimeModeValues;

	/**
	 * Static blocks run once, in source order, when the class is first used, so the maps are
	 * filled before any lookup method can reach them.
	 */
	static
	{
		dateTimeModeValues = new HashMap<BCDeviceDateTimeMode, String>();
		dateTimeModeValues.put(BCDeviceDateTimeMode.BCDeviceDateTimeModeManually, "Manually");
		dateTimeModeValues.put(BCDeviceDateTimeMode.BCDeviceDateTimeModeAutomatic, "Automatic");
	}

	/**
	 * Shares the text "Automatic" with dateTimeModeValues, which causes no clash because each
	 * conversion method reads only its own map.
	 */
	private static HashMap<BCDeviceDaylightSaving, String> daylightSavingValues;

	static {
		daylightSavingValues = new HashMap<BCDeviceDaylightSaving, String>();
		daylightSavingValues.put(BCDeviceDaylightSaving.BCDeviceDaylightSavingAutomatic, "Automatic");
		daylightSavingValues.put(BCDeviceDaylightSaving.BCDeviceDaylightSavingYes, "Yes");
		daylightSavingValues.put(BCDeviceDaylightSaving.BCDeviceDaylightSavingNo, "No");
	}

	/**
	 * Keys are display names and values are language_COUNTRY codes; lookups go from code to name,
	 * and the 18 codes below all differ, so each code names exactly one language.
	 */
	private static HashMap<String, String> languageValues;

	static {
		languageValues = new HashMap<String, String>();

		languageValues.put("Danish", "da_DK");
		languageValues.put("German", "de_DE");
		// English is stored only as en_GB, so languageFromLanguageCode("en_US") finds no entry and
		// returns null.
		languageValues.put("English", "en_GB");
		languageValues.put("Spanish", "es_ES");
		languageValues.put("French", "fr_FR");
		languageValues.put("Italian", "it_IT");
		languageValues.put("Dutch", "nl_NL");
		// Norwegian is stored as nb_NO, so a code of no_NO finds no entry.
		languageValues.put("Norwegian", "nb_NO");
		languageValues.put("Finnish", "fi_FI");
		languageValues.put("Swedish", "sv_SE");
		languageValues.put("Japanese", "ja_JP");
		languageValues.put("Korean", "ko_KR");
		languageValues.put("Hungarian", "hu_HU");
		languageValues.put("Polish", "pl_PL");
		languageValues.put("Romanian", "ro_RO");
		languageValues.put("Russian", "ru_RU");
		languageValues.put("Simplified Chinese", "zh_CN");
		languageValues.put("Traditional Chinese", "zh_TW");
	}

	/**
	 * Keys are uppercase country names and values are two-letter codes; countryFromCountryCode
	 * scans the entries one by one, so its cost grows with the size of this table.
	 */
	private static HashMap<String, String> countryValues;

	static {
		countryValues = new HashMap<String, String>();
		countryValues.put("ANDORRA", "AD");
		countryValues.put("UNITED ARAB EMIRATES", "AE");
		countryValues.put("AFGHANISTAN", "AF");
		countryValues.put("ANTIGUA AND BARBUDA", "AG");
		countryValues.put("ANGUILLA", "AI");
		countryValues.put("ALBANIA", "AL");
		countryValues.put("ARMENIA", "AM");
		countryValues.put("ANGOLA", "AO");
		countryValues.put("ANTARCTICA", "AQ");
		countryValues.put("ARGENTINA", "AR");
		countryValues.put("AMERICAN SAMOA", "AS");
		countryValues.put("AUSTRIA", "AT");
		countryValues.put("AUSTRALIA", "AU");
		countryValues.put("ARUBA", "AW");
		// Accented letters are written as Unicode escapes, so the source file's encoding does not
		// matter; the name returned by a lookup contains the real character.
		countryValues.put("\u00c5LAND ISLANDS", "AX");
		countryValues.put("AZERBAIJAN", "AZ");
		countryValues.put("BOSNIA AND HERZEGOVINA", "BA");
		countryValues.put("BARBADOS", "BB");
		countryValues.put("BANGLADESH", "BD");
		countryValues.put("BELGIUM", "BE");
		countryValues.put("BURKINA FASO", "BF");
		countryValues.put("BULGARIA", "BG");
		countryValues.put("BAHRAIN", "BH");
		countryValues.put("BURUNDI", "BI");
		countryValues.put("BENIN", "BJ");
		countryValues.put("SAINT BARTH\u00c9LEMY", "BL");
		countryValues.put("BERMUDA", "BM");
		countryValues.put("BRUNEI DARUSSALAM", "BN");
		countryValues.put("BOLIVIA, PLURINATIONAL STATE OF", "BO");
		countryValues.put("BONAIRE, SINT EUSTATIUS AND SABA", "BQ");
		countryValues.put("BRAZIL", "BR");
		countryValues.put("BAHAMAS", "BS");
		countryValues.put("BHUTAN", "BT");
		countryValues.put("BOUVET ISLAND", "BV");
		countryValues.put("BOTSWANA", "BW");
		countryValues.put("BELARUS", "BY");
		countryValues.put("BELIZE", "BZ");
		countryValues.put("CANADA", "CA");
		countryValues.put("COCOS (KEELING) ISLANDS", "CC");
		countryValues.put("CONGO, THE DEMOCRATIC REPUBLIC OF THE", "CD");
		countryValues.put("CENTRAL AFRICAN REPUBLIC", "CF");
		countryValues.put("CONGO", "CG");
		countryValues.put("SWITZERLAND", "CH");
		countryValues.put("C\u00f4TE D'IVOIRE", "CI");
		countryValues.put("COOK ISLANDS", "CK");
		countryValues.put("CHILE", "CL");
		countryValues.put("CAMEROON", "CM");
		countryValues.put("CHINA", "CN");
		countryValues.put("COLOMBIA", "CO");
		countryValues.put("COSTA RICA", "CR");
		countryValues.put("CUBA", "CU");
		countryValues.put("CAPE VERDE", "CV");
		countryValues.put("CURA\u00c7AO", "CW");
		countryValues.put("CHRISTMAS ISLAND", "CX");
		countryValues.put("CYPRUS", "CY");
		countryValues.put("CZECH REPUBLIC", "CZ");
		countryValues.put("GERMANY", "DE");
		countryValues.put("DJIBOUTI", "DJ");
		countryValues.put("DENMARK", "DK");
		countryValues.put("DOMINICA", "DM");
		countryValues.put("DOMINICAN REPUBLIC", "DO");
		countryValues.put("ALGERIA", "DZ");
		countryValues.put("ECUADOR", "EC");
		countryValues.put("ESTONIA", "EE");
		countryValues.put("EGYPT", "EG");
		countryValues.put("WESTERN SAHARA", "EH");
		countryValues.put("ERITREA", "ER");
		countryValues.put("SPAIN", "ES");
		countryValues.put("ETHIOPIA", "ET");
		countryValues.put("FINLAND", "FI");
		countryValues.put("FIJI", "FJ");
		countryValues.put("FALKLAND ISLANDS (MALVINAS)", "FK");
		countryValues.put("MICRONESIA, FEDERATED STATES OF", "FM");
		countryValues.put("FAROE ISLANDS", "FO");
		countryValues.put("FRANCE", "FR");
		countryValues.put("GABON", "GA");
		countryValues.put("UNITED KINGDOM", "GB");
		countryValues.put("GRENADA", "GD");
		countryValues.put("GEORGIA", "GE");
		countryValues.put("FRENCH GUIANA", "GF");
		countryValues.put("GUERNSEY", "GG");
		countryValues.put("GHANA", "GH");
		countryValues.put("GIBRALTAR", "GI");
		countryValues.put("GREENLAND", "GL");
		countryValues.put("GAMBIA", "GM");
		countryValues.put("GUINEA", "GN");
		countryValues.put("GUADELOUPE", "GP");
		countryValues.put("EQUATORIAL GUINEA", "GQ");
		countryValues.put("GREECE", "GR");
		countryValues.put("SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS", "GS");
		countryValues.put("GUATEMALA", "GT");
		countryValues.put("GUAM", "GU");
		countryValues.put("GUINEA-BISSAU", "GW");
		countryValues.put("GUYANA", "GY");
		countryValues.put("HONG KONG", "HK");
		countryValues.put("HEARD ISLAND AND MCDONALD ISLANDS", "HM");
		countryValues.put("HONDURAS", "HN");
		countryValues.put("CROATIA", "HR");
		countryValues.put("HAITI", "HT");
		countryValues.put("HUNGARY", "HU");
		countryValues.put("INDONESIA", "ID");
		countryValues.put("IRELAND", "IE");
		countryValues.put("ISRAEL", "IL");
		countryValues.put("ISLE OF MAN", "IM");
		countryValues.put("INDIA", "IN");
		countryValues.put("BRITISH INDIAN OCEAN TERRITORY", "IO");
		countryValues.put("IRAQ", "IQ");
		countryValues.put("IRAN, ISLAMIC REPUBLIC OF", "IR");
		countryValues.put("ICELAND", "IS");
		countryValues.put("ITALY", "IT");
		countryValues.put("JERSEY", "JE");
		countryValues.put("JAMAICA", "JM");
		countryValues.put("JORDAN", "JO");
		countryValues.put("JAPAN", "JP");
		countryValues.put("KENYA", "KE");
		countryValues.put("KYRGYZSTAN", "KG");
		countryValues.put("CAMBODIA", "KH");
		countryValues.put("KIRIBATI", "KI");
		countryValues.put("COMOROS", "KM");
		countryValues.put("SAINT KITTS AND NEVIS", "KN");
		countryValues.put("KOREA, DEMOCRATIC PEOPLE'S REPUBLIC OF", "KP");
		countryValues.put("KOREA, REPUBLIC OF", "KR");
		countryValues.put("KUWAIT", "KW");
		countryValues.put("CAYMAN ISLANDS", "KY");
		countryValues.put("KAZAKHSTAN", "KZ");
		countryValues.put("LAO PEOPLE'S DEMOCRATIC REPUBLIC", "LA");
		countryValues.put("LEBANON", "LB");
		countryValues.put("SAINT LUCIA", "LC");
		countryValues.put("LIECHTENSTEIN", "LI");
		countryValues.put("SRI LANKA", "LK");
		countryValues.put("LIBERIA", "LR");
		countryValues.put("LESOTHO", "LS");
		countryValues.put("LITHUANIA", "LT");
		countryValues.put("LUXEMBOURG", "LU");
		countryValues.put("LATVIA", "LV");
		countryValues.put("LIBYA", "LY");
		countryValues.put("MOROCCO", "MA");
		countryValues.put("MONACO", "MC");
		countryValues.put("MOLDOVA, REPUBLIC OF", "MD");
		countryValues.put("MONTENEGRO", "ME");
		countryValues.put("SAINT MARTIN (FRENCH PART)", "MF");
		countryValues.put("MADAGASCAR", "MG");
		countryValues.put("MARSHALL ISLANDS", "MH");
		countryValues.put("MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF", "MK");
		countryValues.put("MALI", "ML");
		countryValues.put("MYANMAR", "MM");
		countryValues.put("MONGOLIA", "MN");
		countryValues.put("MACAO", "MO");
		countryValues.put("NORTHERN MARIANA ISLANDS", "MP");
		countryValues.put("MARTINIQUE", "MQ");
		countryValues.put("MAURITANIA", "MR");
		countryValues.put("MONTSERRAT", "MS");
		countryValues.put("MALTA", "MT");
		countryValues.put("MAURITIUS", "MU");
		countryValues.put("MALDIVES", "MV");
		countryValues.put("MALAWI", "MW");
		countryValues.put("MEXICO", "MX");
		countryValues.put("MALAYSIA", "MY");
		countryValues.put("MOZAMBIQUE", "MZ");
		countryValues.put("NAMIBIA", "NA");
		countryValues.put("NEW CALEDONIA", "NC");
		countryValues.put("NIGER", "NE");
		countryValues.put("NORFOLK ISLAND", "NF");
		countryValues.put("NIGERIA", "NG");
		countryValues.put("NICARAGUA", "NI");
		countryValues.put("NETHERLANDS", "NL");
		countryValues.put("NORWAY", "NO");
		countryValues.put("NEPAL", "NP");
		countryValues.put("NAURU", "NR");
		countryValues.put("NIUE", "NU");
		countryValues.put("NEW ZEALAND", "NZ");
		countryValues.put("OMAN", "OM");
		countryValues.put("PANAMA", "PA");
		countryValues.put("PERU", "PE");
		countryValues.put("FRENCH POLYNESIA", "PF");
		countryValues.put("PAPUA NEW GUINEA", "PG");
		countryValues.put("PHILIPPINES", "PH");
		countryValues.put("PAKISTAN", "PK");
		countryValues.put("POLAND", "PL");
		countryValues.put("SAINT PIERRE AND MIQUELON", "PM");
		countryValues.put("PITCAIRN", "PN");
		countryValues.put("PUERTO RICO", "PR");
		countryValues.put("PALESTINE, STATE OF", "PS");
		countryValues.put("PORTUGAL", "PT");
		countryValues.put("PALAU", "PW");
		countryValues.put("PARAGUAY", "PY");
		countryValues.put("QATAR", "QA");
		countryValues.put("R\u00c9UNION", "RE");
		countryValues.put("ROMANIA", "RO");
		countryValues.put("SERBIA", "RS");
		countryValues.put("RUSSIAN FEDERATION", "RU");
		countryValues.put("RWANDA", "RW");
		countryValues.put("SAUDI ARABIA", "SA");
		countryValues.put("SOLOMON ISLANDS", "SB");
		countryValues.put("SEYCHELLES", "SC");
		countryValues.put("SUDAN", "SD");
		countryValues.put("SWEDEN", "SE");
		countryValues.put("SINGAPORE", "SG");
		countryValues.put("SAINT HELENA, ASCENSION AND TRISTAN DA CUNHA", "SH");
		countryValues.put("SLOVENIA", "SI");
		countryValues.put("SVALBARD AND JAN MAYEN", "SJ");
		countryValues.put("SLOVAKIA", "SK");
		countryValues.put("SIERRA LEONE", "SL");
		countryValues.put("SAN MARINO", "SM");
		countryValues.put("SENEGAL", "SN");
		countryValues.put("SOMALIA", "SO");
		countryValues.put("SURINAME", "SR");
		countryValues.put("SOUTH SUDAN", "SS");
		countryValues.put("SAO TOME AND PRINCIPE", "ST");
		countryValues.put("EL SALVADOR", "SV");
		countryValues.put("SINT MAARTEN (DUTCH PART)", "SX");
		countryValues.put("SYRIAN ARAB REPUBLIC", "SY");
		countryValues.put("SWAZILAND", "SZ");
		countryValues.put("TURKS AND CAICOS ISLANDS", "TC");
		countryValues.put("CHAD", "TD");
		countryValues.put("FRENCH SOUTHERN TERRITORIES", "TF");
		countryValues.put("TOGO", "TG");
		countryValues.put("THAILAND", "TH");
		countryValues.put("TAJIKISTAN", "TJ");
		countryValues.put("TOKELAU", "TK");
		countryValues.put("TIMOR-LESTE", "TL");
		countryValues.put("TURKMENISTAN", "TM");
		countryValues.put("TUNISIA", "TN");
		countryValues.put("TONGA", "TO");
		countryValues.put("TURKEY", "TR");
		countryValues.put("TRINIDAD AND TOBAGO", "TT");
		countryValues.put("TUVALU", "TV");
		countryValues.put("TAIWAN", "TW");
		countryValues.put("TANZANIA, UNITED REPUBLIC OF", "TZ");
		countryValues.put("UKRAINE", "UA");
		countryValues.put("UGANDA", "UG");
		countryValues.put("UNITED STATES MINOR OUTLYING ISLANDS", "UM");
		countryValues.put("UNITED STATES", "US");
		countryValues.put("URUGUAY", "UY");
		countryValues.put("UZBEKISTAN", "UZ");
		countryValues.put("HOLY SEE (VATICAN CITY STATE)", "VA");
		countryValues.put("SAINT VINCENT AND THE GRENADINES", "VC");
		countryValues.put("VENEZUELA, BOLIVARIAN REPUBLIC OF", "VE");
		countryValues.put("VIRGIN ISLANDS, BRITISH", "VG");
		countryValues.put("VIRGIN ISLANDS, U.S.", "VI");
		countryValues.put("VIET NAM", "VN");
		countryValues.put("VANUATU", "VU");
		countryValues.put("WALLIS AND FUTUNA", "WF");
		countryValues.put("SAMOA", "WS");
		countryValues.put("YEMEN", "YE");
		countryValues.put("MAYOTTE", "YT");
		countryValues.put("SOUTH AFRICA", "ZA");
		countryValues.put("ZAMBIA", "ZM");
		countryValues.put("ZIMBABWE", "ZW");
	}

	/**
	 * Returns the live map rather than a copy, so changes a caller makes are seen by later calls
	 * to countryFromCountryCode. A caller changing it while lookups may run should lock on the
	 * map, because keyFromValue locks on that same object.
	 */
	public static HashMap<String, String> getCountryValues() {
		return countryValues;
	}

	/**
	 * Replaces the reference that later lookups lock and scan. Passing null makes
	 * countryFromCountryCode throw NullPointerException when it tries to synchronize on the map.
	 */
	public static void setCountryValues(HashMap<String, String> countryValues) {
		BCDeviceRegionalSettingsValues.countryValues = countryValues;
	}

	public static HashMap<String, String> getLanguageValues() {
		return languageValues;
	}

	/**
	 * Same as setCountryValues, but for the map read by languageFromLanguageCode; a null map makes
	 * that method throw NullPointerException.
	 */
	public static void setLanguageValues(HashMap<String, String> languageValues) {
		BCDeviceRegionalSettingsValues.languageValues = languageValues;
	}

	/**
	 * Direct hash lookup; a null mode returns null because no entry has a null key.
	 */
	public static String stringFromdateTimeMode(BCDeviceDateTimeMode dateTimeMode)
	{
		synchronized (dateTimeModeValues) {
			String text = dateTimeModeValues.get(dateTimeMode);
			return text;
		}
	}

	/**
	 * Reverse lookup by scanning the entries with an exact, case-sensitive match. "Automatic"
	 * gives the automatic constant, while "automatic", unknown text or null give null. The stored
	 * values are never null, so equals cannot throw here.
	 */
	public static BCDeviceDateTimeMode dateTimeModeFromString(String text)
	{
		BCDeviceDateTimeMode dateTimeMode = null;
		synchronized (dateTimeModeValues) {
			for (Map.Entry<BCDeviceDateTimeMode, String> entry : dateTimeModeValues.entrySet()) {
				if (entry.getValue().equals(text)) {
					dateTimeMode = entry.getKey();
					break;
				}
			}
		}
		return dateTimeMode;
	}

	/**
	 * Direct hash lookup, as for date/time mode; a null or unmapped constant gives null.
	 */
	public static String stringFromDaylightSaving(BCDeviceDaylightSaving daylightSaving)
	{
		synchronized (daylightSavingValues) {
			String text = daylightSavingValues.get(daylightSaving);
			return text;
		}
	}

	/**
	 * Reverse scan like dateTimeModeFromString: "Yes" gives BCDeviceDaylightSavingYes, and
	 * anything without an exact match gives null.
	 */
	public static BCDeviceDaylightSaving daylightSavingFromString(String text)
	{
		BCDeviceDaylightSaving daylightSaving = null;
		synchronized (daylightSavingValues) {
			for (Map.Entry<BCDeviceDaylightSaving, String> entry : daylightSavingValues.entrySet()) {
				if (entry.getValue().equals(text)) {
					daylightSaving = entry.getKey();
					break;
				}
			}
		}
		return daylightSaving;
	}

	/**
	 * Maps a code back to its display name, e.g. "de_DE" gives "German"; an unknown code or null
	 * gives null.
	 */
	public static String languageFromLanguageCode(String languageCode)
	{
		return keyFromValue(languageValues, languageCode);
	}

	/**
	 * Maps a code back to its name, e.g. "DK" gives "DENMARK". Matching is case-sensitive, so "dk"
	 * gives null.
	 */
	public static String countryFromCountryCode(String countryCode)
	{
		return keyFromValue(countryValues, countryCode);
	}

	/**
	 * Linear reverse search that returns the first key whose value equals the given one, or null
	 * if none does. HashMap iteration order is unspecified, so the map's values must be unique for
	 * the result to be fixed. Every value must also be non-null, since equals is called on the
	 * stored value.
	 */
	private static String keyFromValue(HashMap<String, String> map, String value)
	{
		String key = null;

		// The lock is held for the whole scan, so a writer that also locks on this map cannot
		// change it mid-iteration, which could otherwise throw ConcurrentModificationException.
		synchronized (map) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (entry.getValue().equals(value)) {
					key = entry.getKey();
					break;
				}
			}
		}

		return key;
	}
}
