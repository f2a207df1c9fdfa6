/*
 * Records usage events by writing each one as a debug line through JLogger, tagged with this
 * package and class name. Every public method, including those in the nested Control, PlayQueue
 * and Deezer groups, builds a short event name plus its arguments and hands it to log. No state is
 * kept, so the methods can be called in any order and from anywhere.
 */
package com.braranix.app11;

import android.app.Application;

import org.cytarex.logmanager.JLogger;
import org.braranix.productcontroller.product.ProductType;

/**
 * Usage analytics facade. The analytics service behind it can't be had, so every event is written
 * to the application's log.
 */
public class AnalyticsManager {

	private static final String PACKAGE_NAME = "com.braranix.app11";
	private static final String CLASS_NAME = "AnalyticsManager";

	public enum SearchLocation {
		LIBRARY, DLNA, TUNEIN, DEEZER, UNKNOWN
	}

	/**
	 * Every event passes through here, so the output always reads "event <name> <args>". Arguments
	 * are joined by string concatenation, so a null type prints as "null" rather than failing.
	 */
	private static void log(String event) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "event " + event);
	}

	public static void setup(Application application) {
		// Throws NullPointerException if application is null, because its package name is read.
		log("setup " + application.getPackageName());
	}

	public static void logProductSelected(ProductType type) {
		log("productSelected " + type);
	}

	public static void logProductBrowsed(ProductType type) {
		log("productBrowsed " + type);
	}

	public static void logSeekBarUsed(ProductType type) {
		log("seekBarUsed " + type);
	}

	/**
	 * The enum constant is appended by its name, for example "event search LIBRARY".
	 */
	public static void logSearch(SearchLocation location) {
		log("search " + location);
	}

	public static class Control {

		public static void logPlay(ProductType type) {
			log("play " + type);
		}

		public static void logPause(ProductType type) {
			log("pause " + type);
		}

		public static void logStop(ProductType type) {
			log("stop " + type);
		}

		/**
		 * isSwipe is appended as true or false, giving for example "event previous <type> true"
		 * for a swipe.
		 */
		public static void logPrevious(ProductType type, boolean isSwipe) {
			log("previous " + type + " " + isSwipe);
		}

		public static void logNext(ProductType type, boolean isSwipe) {
			log("next " + type + " " + isSwipe);
		}
	}

	public static class PlayQueue {

		public static void logItemRemoved(ProductType type) {
			log("playQueueItemRemoved " + type);
		}

		public static void logChangeSong(ProductType type) {
			log("playQueueChangeSong " + type);
		}

		public static void logReordered(ProductType type) {
			log("playQueueReordered " + type);
		}

		public static void logHistory(ProductType type) {
			log("playQueueHistory " + type);
		}

		public static void logEmptied(ProductType type) {
			log("playQueueEmptied " + type);
		}
	}

	public static class Deezer {

		public static void logFavAlbumsViewed() {
			log("deezerFavAlbumsViewed");
		}

		public static void logFavArtistsViewed() {
			log("deezerFavArtistsViewed");
		}

		public static void logFavRadioViewed() {
			log("deezerFavRadioViewed");
		}

		public static void logFavTracksViewed() {
			log("deezerFavTracksViewed");
		}
	}
}
