package com.pv.twonky.mediacontrol;

import com.pv.util.TextUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the configuration object passed in as a parameter to
 * {@link MediaControl#start(Object, MediaControlSettings)}. It contains the
 * parameters to control the engine's behavior.
 */
public class MediaControlSettings implements Serializable{	
    private static final String TAG = "MediaControlSettings";
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so extras are shared by every settings instance and are not part of serialized
	 * state.
	 */
	private static final Map<String, String> mExtras = new HashMap<String, String>();

    /**
     * Each instance owns its set; getLogSources returns it directly, so callers can change it in
     * place.
     */
    private EnumSet<LogSource> mLogSources = EnumSet.of(LogSource.SYSTEM);
    private LogLevel mLogLevel = LogLevel.DEBUG;
    private String mUserAgent = null;
    private MediaFusionReporting mReporting = null;

	/**
	 * Creates a settings object with default values.
	 */
	public MediaControlSettings() {
	}

	/**
	 * Creates a settings object. The <code>logLevel</code> applies to all
	 * sources in <code>LogSources</code>.
	 * 
	 * @see #MediaControlSettings(LogLevel, LogSource...)
	 */
	public MediaControlSettings(LogLevel logLevel, Collection<LogSource> logSources) {
		setLogLevel(logLevel);
		setLogSources(logSources);
	}

	/**
	 * Creates a settings object. The <code>logLevel</code> applies to all
	 * sources in <code>LogSources</code>.
	 * 
	 * @see #MediaControlSettings(LogLevel, Collection)
	 */
	public MediaControlSettings(LogLevel logLevel, LogSource... logSources) {
		setLogLevel(logLevel);
		setLogSources(logSources);
	}

    /**
     * Controls the current global {@link LogLevel}. By default the log level
     * is set to <code>DEBUG</code>. A <code>null</code> parameter defaults to
     * <code>CRITICAL</code>
     */
    public void setLogLevel(LogLevel value) {
        // A null level maps to CRITICAL, the highest level, not to the DEBUG default.
        mLogLevel = value == null ? LogLevel.CRITICAL : value;
    }

	/**
	 * Replaces the sources to log (see {@link LogSource}'s).
	 * The default is {@link LogSource#SYSTEM} only. A <code>null</code> array
	 * clears the sources.
	 */
	public void setLogSources(LogSource... value) {
		// Cleared before adding, so these setters replace rather than extend the sources.
		mLogSources.clear();
		if (value != null)
			Collections.addAll(mLogSources, value);
	}

	/**
	 * Replaces the sources to log (see {@link LogSource}'s).
	 * The default is {@link LogSource#SYSTEM} only. A <code>null</code>
	 * collection clears the sources.
	 */
	public void setLogSources(Collection<LogSource> value) {
		mLogSources.clear();
		if (value != null)
			mLogSources.addAll(value);
	}

	/**
	 * Sets the User-Agent used by MediaControl.
	 * 
	 * @param value
	 *            the User-Agent string
	 */
	public void setUserAgent(String value) {
		mUserAgent = value;
	}

	/**
	 * Sets the MediaFusion reporting mode for this instance
	 * 
	 * @param value
	 *            to set accordingly
	 */
	public void setMediaFusionReporting(MediaFusionReporting value) {
		mReporting = value;
	}

    /**
     * A combination of the possible sources to log (see {@link LogSource}'s).
     * The default is {@link LogSource#SYSTEM} only.
     */
    public EnumSet<LogSource> getLogSources() {
        return mLogSources;
    }

	/**
	 * The current log level.
	 */
	public LogLevel getLogLevel() {
		return mLogLevel;
	}

	/**
	 * @return the userAgent
	 */
	public String getUserAgent() {
		return mUserAgent;
	}

	/**
	 * @return the reportingMode for MediaFusion
	 */
	public MediaFusionReporting getMediaFusionReporting() {
		return mReporting;
	}

	/**
	 * Package-private view of the shared extras map, not a copy.
	 */
	Map<String, String> extraProperties() {
		return mExtras;
	}

	/**
	 * Adds an extra configuration entry. A <code>null</code> value removes
	 * the setting.
	 */
	public void addSetting(String key, String value) {
		// Validates the key before any change to the shared map.
		TextUtils.checkString(key);

		if (value == null) {
			mExtras.remove(key);
		} else {
			mExtras.put(key, value);
		}
	} // addSetting()

	/** Type of details for MediaFusion reporting */
	public enum MediaFusionReporting {
		/** All MediaFusion reporting elements */
		ALL(15),
		/** No MediaFusion reporting */
		NONE(0);
	
		/** Settings key with which option is used */
		public final static String KEY = "enablereporting";
	
		private final int mCode;
	
		private MediaFusionReporting(int code) {
			mCode = code;
		}
	
		public int getCode() {
			return mCode;
		}
	}

	/** Specifies the sources of logging events */
	public enum LogSource {
		/**
		 * Each constant's number is a bit position: TUNER(13) gives the mask 1 << 13 = 8192.
		 */
		SYSTEM(0), SSDP(1), DB(2), HTTP(3), CLIENT(4), EVENTING(5), XML(6), PLUGIN(7), SCAN(8), RMEDIA(9), MEDIAFUSION(
			10), CGI(11), LINKPROT(12), TUNER(13), PROXY(14), RESERVED_32768(15), RESERVED_65536(16), RESERVED_131072(17);

		private int mSource;

		private LogSource(int bitNum) {
			// Bit positions go up to 17, so every mask fits within an int.
			mSource = 1 << bitNum;
		}

		/**
		 * Combines the given sources into one bit mask.
		 * Duplicates and <code>null</code> values are ignored.
		 */
		public static int getCode(LogSource... sources) {
			int result = 0;
			if (sources != null) {
				for (LogSource level : sources) {
					if (level != null) {
						result = result | level.mSource;
					}
				}
			}
			return result;
		}

		/**
		 * Combines the given sources into one bit mask.
		 * Duplicates and <code>null</code> values are ignored.
		 */
		public static int getCode(Collection<LogSource> sources) {
			int result = 0;
			if (sources != null) {
				for (LogSource level : sources) {
					if (level != null) {
						result = result | level.mSource;
					}
				}
			}
			return result;
		}

		/**
		 * Maps an incoming integer to a set of log sources. Unknown bits are
		 * ignored.
		 *
		 * @param sources
		 *            the source to be mapped to log source components
		 * @return the set of known sources. If all sources are unknown, an
		 *         empty set is returned.
		 */
		public static EnumSet<LogSource> getSources(int sources) {
			EnumSet<LogSource> result = EnumSet.noneOf(LogSource.class);
			for (LogSource level : LogSource.values()) {
				// Matches any overlap, so 0b101 yields SYSTEM and DB.
				if ((level.mSource & sources) != 0) {
					result.add(level);
				}
			}
			return result;
		}

		public int getSource() {
			return mSource;
		}
	}

	/**
	 * Specifies the log level to use.
	 */
	public enum LogLevel {
		/** Unknown log level */
		UNKNOWN(-1),
		DEBUG(0),
		TRACE(1),
		NORMAL(2),
		WARNINGS(3),
		ERRORS(4),
		CRITICAL(5);

		private int mLevel;

		private LogLevel(int level) {
			mLevel = level;
		}

		public int getLevel() {
			return mLevel;
		}

		public static LogLevel toLogLevel(int level) {
			for (LogLevel value : LogLevel.values()) {
				if (value.mLevel == level) {
					return value;
				}
			}
			// Unmatched levels give UNKNOWN rather than null.
			return UNKNOWN;
		}
	} // enum LogLevel
}
