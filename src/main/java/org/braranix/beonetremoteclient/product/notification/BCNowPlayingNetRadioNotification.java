package org.braranix.beonetremoteclient.product.notification;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.content.models.BCContentImage;

/**
 * This is a model for a "Now Playing" notification for net radio, which is a notification sent regarding actions on a given "source".
 * 
 * Use the supertype {@link BCNowPlayingBaseNotification} for common notification metadata and setters/getters.
 */
public class BCNowPlayingNetRadioNotification extends BCNowPlayingBaseNotification {
	private String name;
	private String genre;
	private String country;
	private String languages;
	private String playQueueItemId;
	private String liveDescription;
	/**
	 * The list is held by reference, so changes made through getImages or by the caller of
	 * setImages show up in both places.
	 */
	private ArrayList<BCContentImage> images;

	/**
	 * Overrides the play queue item id of the base notification with this class's own field.
	 */
	@Override
	public String getPlayQueueItemId() {
	    return playQueueItemId;
	}

	@Override
	public void setPlayQueueItemId(String id) {
	    playQueueItemId = id;
	}

	public String getLiveDescription() {
        return liveDescription;
    }

	public void setLiveDescription(String desc) {
        liveDescription = desc;
    }

	public ArrayList<BCContentImage> getImages() {
        return images;
    }

	public void setImages(ArrayList<BCContentImage> img) {
        images = img;
    }

	public String getName() {
		return name;
	}

	public void setName(String mName) {
		this.name = mName;
	}

	public void setGenre(String mGenre) {
		this.genre = mGenre;
	}

	public void setCountry(String mCountry) {
		this.country = mCountry;
	}

	public void setLanguages(String mLanguages) {
		this.languages = mLanguages;
	}

	public String getGenre() {
		return genre;
	}

	public String getCountry() {
		return country;
	}

	public String getLanguages() {
		return languages;
	}

	/**
	 * Prints only name, genre, country and languages; the id, live description and images are left
	 * out.
	 */
	public String toString() {
		return " Name:" + name + "  Genre: " + genre + "  Country: " + country + "  Languages: " + languages;
	}
}
