/*
 * Static helpers for the content client. They convert between Date and a six-digit-fraction UTC
 * timestamp string through one lazily built SimpleDateFormat, reduce absolute URLs to their path,
 * and read hrefs out of JSON relation objects. They also build paged, searched or sorted request
 * paths by appending URL-encoded query keys. initialize must run before either date method,
 * because both lock on the formatter it creates. The paging helpers compute or parse offset/count
 * windows, which path then writes into a URL.
 */
package org.braranix.beonetremoteclient.helpers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for different functions like parsing dates, formating paths etc..
 * 
 * 
 */
public class BCToolbox {
    /**
     * Tag pair passed to every JLogger call in this class.
     */
    private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.content";
    private static String CLASS_NAME = "BCContentDlnaProfile";
    /**
     * Six fractional-second digits on the wire; SimpleDateFormat reads S as milliseconds, so the
     * formatter works with three digits and the fraction is trimmed or padded around it.
     */
    public static final String ISO_8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS";
    /**
     * Pattern actually applied to the formatter; its SSS matches the three fraction digits that
     * toMillisFraction produces.
     */
    private static final String MILLIS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String ISO_8601_LOCALE = "en_US_POSIX";
    public static final String ISO_8601_TIME_ZONE = "UTC";
    /**
     * Created once by initialize and shared by all threads; each use locks on it because
     * SimpleDateFormat keeps mutable state while parsing and formatting.
     */
    private static SimpleDateFormat iso8601DateFormatter;

    public static void initialize() {
        // Locking on the class means concurrent first calls build only one formatter; later calls
        // leave the existing one in place.
        synchronized (BCToolbox.class) {
            if (iso8601DateFormatter == null) {

                // Preparing formatter
                iso8601DateFormatter = new SimpleDateFormat();
                // The UTC calendar makes parsing and formatting independent of the device's
                // default time zone.
                iso8601DateFormatter.setCalendar(Calendar.getInstance(TimeZone.getTimeZone(ISO_8601_TIME_ZONE),
                        Locale.US));
                iso8601DateFormatter.applyPattern(MILLIS_DATE_FORMAT);
            }

        }
    }

    public static Date dateFromIso8601(String str) {
        Date ret = null;
        // Locking on a null formatter throws, so initialize must have run before this.
        synchronized (iso8601DateFormatter) {
            try {
                // An empty string yields null without parsing; a parse failure below is logged and
                // also returns null.
                if (!str.equals("")) {
                    String cleared_string = str;
                    ret = iso8601DateFormatter.parse(toMillisFraction(cleared_string));
                }
            }
            catch (ParseException ex) {
                JLogger.logException(PACKAGE_NAME, CLASS_NAME,
                        " Fail to convert Date from ISO 8601 string ", ex);
            }
            return ret;
        }
    }

    public static String iso8601FromDate(Date date) {
        synchronized (iso8601DateFormatter) {
            // The formatter emits three fraction digits, so three zeros are appended to reach the
            // six-digit wire form, e.g. .123 becomes .123000.
            return iso8601DateFormatter.format(date) + "000";
        }
    }

    /**
     * Rewrites the run of digits after the last dot to exactly three: .123456Z becomes .123Z, .5
     * becomes .500, and text with no dot is returned as is.
     */
    private static String toMillisFraction(String str) {
        int dot = str.lastIndexOf('.');
        if (dot == -1) {
            return str;
        }
        int end = dot + 1;
        while (end < str.length() && Character.isDigit(str.charAt(end))) {
            end++;
        }
        // Appending 000 before cutting to three pads short fractions; longer ones lose digits
        // beyond milliseconds rather than being rounded.
        String digits = (str.substring(dot + 1, end) + "000").substring(0, 3);
        return str.substring(0, dot + 1) + digits + str.substring(end);
    }

    public static String splitHttpUrl(String httpUrl, String code) {
        String ret = null;
        if (httpUrl != null) {

            // Remove scheme
            ret = httpUrl;
            int offset = 0;
            int location = httpUrl.indexOf("://");
            if (location != -1) {
                offset = location + "://".length();
                String noscheme = httpUrl.substring(offset);

                // Remove host port
                offset = 0;
                location = noscheme.indexOf("/");
                if (location != -1) {
                    offset = location;
                    String path = noscheme.substring(offset);
                    ret = path;
                } else {
                    ret = "/";
                }
            }
            // Only a non-null code strips the query; pathForRelation passes null, so relation
            // paths keep theirs.
            if (code != null) {
                // Remove query
                offset = 0;
                location = ret.indexOf("?");
                if (location != -1) {
                    offset = location + 1;
                    String queryString = ret.substring(offset);
                    ret = ret.substring(0, location);
                }
            }
        }
        return ret;
    }

    /**
     * Splits on & and then on a literal plus sign, keeping only pieces that produce exactly two
     * parts; a null query throws.
     */
    public static HashMap<String, Object> splitHttpQuery(String query) {
        HashMap<String, Object> queriesDict = new HashMap<String, Object>();
        String[] queries = query.split("&");
        for (int i = 0; i < queries.length; i++) {
            String theQuery = queries[i];
            String[] subQueries = theQuery.split("\\+");
            if (subQueries.length == 2) {
                queriesDict.put(subQueries[0], subQueries[1]);
            }
        }
        return queriesDict;
    }

    public static String pathForRelation(String relationName, JSONObject representation) {
        String ret = null;
        if (relationName != null && representation != null) {
            String httpUrl = getUrlFromJsonObject(relationName, representation);
            if (httpUrl != null) {
                ret = splitHttpUrl(httpUrl, null);
            }
        }
        return ret;
    }

    /**
     * Reads name.href. An href starting with a dot loses everything before the slash of its first
     * ./, so ./a/b becomes /a/b. A missing key or href is logged and yields null.
     */
    private static String getUrlFromJsonObject(String name, JSONObject jsonObject) {
        JSONObject json;
        String url = null;
        try {
            json = jsonObject.getJSONObject(name);
            url = json.getString("href");
            if (url.startsWith(".")) {
                // Remove the .
                int location = url.indexOf("./");
                url = url.substring(location + 1);
            }
        }
        catch (JSONException ex) {
            JLogger.logException(PACKAGE_NAME, CLASS_NAME,
                    " Fail to prepare URL ", ex);
        }
        return url;
    }

    /**
     * Offset is appended before count, so on a bare path offset gets the ? and count gets the &.
     */
    public static String path(String basePath, BCContentListOffsetCount offsetCount) {
        basePath = addHttpQueryKey("offset", String.format("%d", offsetCount.getOffset()), basePath);
        basePath = addHttpQueryKey("count", String.format("%d", offsetCount.getCount()), basePath);
        return basePath;
    }

    /**
     * Fills the windows on either side of current, clamped to base_offset through base_offset +
     * total_count. With base 0, total 100, offset 40 and count 25, next is 65/25 and previous is
     * 15/25; with offset 70, next shrinks to 95/5. An output is left untouched when nothing lies
     * on that side, and a negative current count changes neither.
     */
    public static void nextOffsetCount(BCContentListOffsetCount nextOffsetCount,
            BCContentListOffsetCount previousOffsetCount, BCContentListOffsetCount currentOffsetCount, int base_offset,
            int total_count) {
        if (currentOffsetCount.getCount() >= 0) {
            int max_offset = total_count + base_offset;
            int next_offset = currentOffsetCount.getOffset() + currentOffsetCount.getCount();
            int next_remaining = max_offset - (currentOffsetCount.getOffset() + currentOffsetCount.getCount());
            int next_count = Math.min(currentOffsetCount.getCount(), next_remaining);
            int previous_offset = Math.max(currentOffsetCount.getOffset() - currentOffsetCount.getCount(), base_offset);
            int previous_remaining = currentOffsetCount.getOffset() - base_offset;
            int previous_count = Math.min(currentOffsetCount.getCount(), previous_remaining);
            if (next_remaining > 0) {
                nextOffsetCount.setOffset(next_offset);
                nextOffsetCount.setCount(next_count);
            }
            if (previous_remaining > 0) {
                previousOffsetCount.setOffset(previous_offset);
                previousOffsetCount.setCount(previous_count);
            }
        }
    }

    /**
     * Expects an href whose first &-separated piece ends in =offset and whose second ends in
     * =count; for example /list?offset=20&count=10 gives 20 and 10. Fewer than two pieces or
     * non-digit values throw.
     */
    public static void nextOffsetCount(String relationName, BCContentListOffsetCount offsetCount, JSONObject representation) {
        String url = getUrlFromJsonObject(relationName, representation);
        String[] offsetcount = url.split("&");
        int offsetLocation = offsetcount[0].indexOf("=");
        int countLocation = offsetcount[1].indexOf("=");
        int offset = Integer.parseInt(offsetcount[0].substring(offsetLocation + 1));
        int count = Integer.parseInt(offsetcount[1].substring(countLocation + 1));
        offsetCount.setOffset(offset);
        offsetCount.setCount(count);
    }

    public static String searchPath(String filterType, String filterCriteria) {
        String result = null;
        if (filterType != null && filterCriteria != null) {
            // %22 is the URL-encoded double quote, giving ?search=type=%22criteria%22 with the
            // type and criteria left unencoded.
            result = "?search=" + filterType + "=%22" + filterCriteria + "%22";
        }
        return result;
    }

    public static String path(String basePath, String filter) {
        if (filter != null && filter.length() > 0) {
            basePath = addHttpQueryKey("search", filter, basePath);
        }
        return basePath;
    }

    public static String pathForSort(String basePath, String sort) {
        if (sort != null && sort.length() > 0) {
            basePath = addHttpQueryKey("sort", sort, basePath);
        }
        return basePath;
    }

    /**
     * Uses & when the URL already holds a ? and ? otherwise. The value is URL-encoded as UTF-8,
     * and a null value appends the bare key. For example, count=10 added to /a?offset=0 gives
     * /a?offset=0&count=10.
     */
    public static String addHttpQueryKey(String key, String value,
            String httpUrl) {
        String ret = null;
        String separator = "?";
        if (httpUrl.indexOf("?") != -1) {
            separator = "&";
        }
        String encodedValue = null;
        if (value != null) {
            try {
                encodedValue = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                JLogger.error(PACKAGE_NAME, CLASS_NAME, "UnsupportedEncodingException occured: " + e);
            }
        }
        if (value == null) {
            ret = String.format("%s%s%s", httpUrl, separator, key);
        } else {
            ret = String.format("%s%s%s=%s", httpUrl, separator, key, encodedValue);
        }
        return ret;
    }
}
