/*
 * Static string helpers: turning null into empty text and back, joining arrays and iterables with
 * a separator, printing any array in braces, and parsing durations. toString(Object) and the
 * Object[] and Iterable overloads of separate call each other, so a nested array prints as nested
 * braces. The primitive overloads exist because a primitive array can't be cast to Object[].
 */
package com.pv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TextUtils {

	/** prevents instantiation */
	private TextUtils() { }

	/**
	 * Returns null if the given string is null or empty string, otherwise returns the given string.
	 * Opposite of {@link #toEmptyIfNull}().
	 */
	public static String toNullIfEmpty( String str ) {
		return str == null || str.length() == 0 ? null : str;
	}

	/**
	 * Returns the empty string if the given str is null, otherwise returns the str.
	 */
	public static String toEmptyIfNull( String str ) {
		return str == null ? "" : str;
	}

	/**
	 * Checks for null or length equal to zero.
	 */
	public static boolean isEmpty( String str ) {
		return str == null || str.length() == 0;
	}

	/**
	 * Returns true iff toEmptyIfNull(a).equals(toEmptyIfNull(b)), i.e. null is treated as the empty string.
	 */
	public static boolean areEqual( String a, String b ) {
		return toEmptyIfNull(a).equals(toEmptyIfNull(b));
	}

	/**
	 * Throws an {@link IllegalArgumentException} if the parameter has zero length.
	 */
	public static void checkString( String paramter ) {
		// A null parameter fails here with a NullPointerException from length() rather than an
		// IllegalArgumentException.
		if ( paramter.length() == 0 ) throw new IllegalArgumentException("empty string");
	}

	/**
	 * Computes the hash code of a given (possibly null) string, based on a given multiplier.
	 */
	public static int hashCode( String str, int multiplier ) {
		// Null and empty both hash to 0, which matches the null-as-empty rule of areEqual; the
		// product can wrap around on overflow.
		return (str == null || str.length() == 0) ? 0 : str.hashCode() * multiplier;
	}

	/**
	 * Each element goes through toString(Object), so null elements print as "null" and nested
	 * arrays print in braces. The separator goes only between elements: {"a","b"} with ", " gives
	 * "a, b", and an empty array gives "".
	 */
	public static <T> String separate( T[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( T s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(toString(s));
			first = false;
		}
		return str.toString();
	}

	/**
	 * Works the same as the array overload, in the iterator's order.
	 */
	public static String separate( Iterable<?> strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( Object s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(toString(s));
			first = false;
		}
		return str.toString();
	}

	/**
	 * The primitive overloads use StringBuilder's primitive append, so values are not boxed.
	 */
	public static String separate( boolean[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( boolean s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	public static String separate( byte[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( byte s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	/**
	 * Appends the characters themselves: {'a','b'} with "-" gives "a-b".
	 */
	public static String separate( char[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( char s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	public static String separate( short[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( short s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	public static String separate( int[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( int s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	public static String separate( long[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( long s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	public static String separate( float[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( float s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	public static String separate( double[] strings, String separator ) {
		boolean first = true;
		StringBuilder str = new StringBuilder();
		for ( double s : strings ) {
			if ( !first )
				str.append(separator);
			str.append(s);
			first = false;
		}
		return str.toString();
	}

	/**
	 * Convenience method to display arrays.
	 */
	public static String toString( Object o ) {
		if ( o == null )
			return "null";
		if ( !o.getClass().isArray() )
			return o.toString();

		// Each primitive array type is tested in turn, because casting one to Object[] would
		// throw.
		if ( o instanceof boolean[] ) {
			return "{" + separate((boolean[]) o, ", ") + "}";
		} else if ( o instanceof byte[] ) {
			return "{" + separate((byte[]) o, ", ") + "}";
		} else if ( o instanceof short[] ) {
			return "{" + separate((short[]) o, ", ") + "}";
		} else if ( o instanceof char[] ) {
			return "{" + separate((char[]) o, ", ") + "}";
		} else if ( o instanceof int[] ) {
			return "{" + separate((int[]) o, ", ") + "}";
		} else if ( o instanceof long[] ) {
			return "{" + separate((long[]) o, ", ") + "}";
		} else if ( o instanceof float[] ) {
			return "{" + separate((float[]) o, ", ") + "}";
		} else if ( o instanceof double[] ) {
			return "{" + separate((double[]) o, ", ") + "}";
		}
		// Only reference-typed arrays remain here. int[][]{{1},{2}} gives "{{1}, {2}}" because
		// each inner int[] goes back through toString.
		return "{" + separate((Object[]) o, ", ") + "}";
	}

	public static long parseDuration( String duration ) {
		// Formats are tried from most to least specific. parse(String) accepts a leading match and
		// ignores trailing text, so "mm:ss" tried first would read "01:02:03" as 62000 ms instead
		// of 3723000.
		String[] formats = { "HH:mm:ss.SSS", "HH:mm:ss", "mm:ss.SSS", "mm:ss", };

		Date value = null;
		for ( String format : formats ) {
			SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.US);
			// UTC makes 00:00:00 fall on the epoch, so getTime() is the elapsed time; a local zone
			// would shift it by the zone offset.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				value = sdf.parse(duration);
				// The first format that parses wins: "1:30" fails the first three formats and
				// becomes 90000 under "mm:ss".
				break;
			} catch ( ParseException e ) {
				// try the next format
			}
		}

		// When no format matched, the text is read as a plain count of milliseconds. Anything that
		// is not a whole number becomes an IllegalArgumentException.
		if ( value == null ) {
			try {
				return Long.parseLong(duration);
			} catch ( NumberFormatException e ) {
				throw new IllegalArgumentException("Not a valid duration");
			}
		}

		// Milliseconds since the epoch, which under UTC equals the duration: "01:02:03.500" gives
		// 3723500.
		return value.getTime();
	}

}
