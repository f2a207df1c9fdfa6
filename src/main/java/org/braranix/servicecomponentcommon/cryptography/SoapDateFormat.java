/*
 * Writes dates in UTC with a trailing Z, whatever format number is passed. Parses timestamps by
 * first normalizing them so that one of two fixed patterns applies.
 */
package org.braranix.servicecomponentcommon.cryptography;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text of SOAP messages. Format 3 is xsd:dateTime in UTC ("2007-05-28T04:06:09Z"), the form
 * of the WS-Security Created and Expires values; reading also takes fractions of a second and a
 * zone offset, and a time without zone as UTC.
 */
public class SoapDateFormat {
	public static String dateToString(Date date, int format) {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
		// format argument is not read.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(date);
	}

	/** The date moved by amount units of calendarField (a Calendar field), as text. */
	public static String dateToString(Date date, int format, int calendarField, int amount) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTime(date);
		c.add(calendarField, amount);
		return dateToString(c.getTime(), format);
	}

	/** Null when the text is no xsd:dateTime. */
	public static Date stringToDate(String text, int format) {
		// The text must not be null. Fractions longer than three digits are cut to milliseconds:
		// 04:06:09.1234567Z becomes 04:06:09.123+00:00, which is then parsed with the SSS pattern.
		String s = text.trim().replaceFirst("(\\.\\d{3})\\d+", "$1");
		if (s.endsWith("Z")) {
			s = s.substring(0, s.length() - 1) + "+00:00";
		} else if (!s.matches(".*[+-]\\d\\d:\\d\\d$")) {
			s += "+00:00";
		}
		// Choosing the pattern only after normalizing lets just two fixed patterns cover every
		// accepted form.
		String pattern = s.matches(".*T\\d\\d:\\d\\d:\\d\\d\\.\\d+.*") ? "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" : "yyyy-MM-dd'T'HH:mm:ssXXX";
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
}
