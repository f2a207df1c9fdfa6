/*
 * Converts between BCContentImageSize values and their text names through one static map. Each
 * size maps to a two-entry list, lowercase form first and capitalized form second;
 * BCContentImageSizeUndefined has no entry.
 */
package org.braranix.beonetremoteclient.product.content.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCContentImageSizes implements Serializable {

	public enum BCContentImageSize {
		BCContentImageSizeUndefined, 
		BCContentImageSizeSmall,
		BCContentImageSizeMedium,
		BCContentImageSizeLarge
	};

	private static final long serialVersionUID = -3882858213459521726L;

	static HashMap<BCContentImageSize, ArrayList<String>> imageSize = new HashMap<BCContentImageSizes.BCContentImageSize, ArrayList<String>>();

	/**
	 * Scratch reference reused by the static block; after it runs it points at the large list.
	 */
	static ArrayList<String> imageSizeData;
	static
	{
		imageSizeData = new ArrayList<String>();
		imageSizeData.add("small");
		imageSizeData.add("Small");
		imageSize.put( BCContentImageSize.BCContentImageSizeSmall,imageSizeData);
		
		 imageSizeData = new ArrayList<String>();
		imageSizeData.add("medium");
		imageSizeData.add("Medium");
		imageSize.put( BCContentImageSize.BCContentImageSizeMedium,imageSizeData);
		
		 imageSizeData = new ArrayList<String>();
		imageSizeData.add("large");
		imageSizeData.add("Large");
		imageSize.put( BCContentImageSize.BCContentImageSizeLarge,imageSizeData);
	}
	public BCContentImageSizes() {
	}

	static public String stringFromSize(BCContentImageSize size, boolean friendly) {
		String result = null;

		synchronized (size) {
			ArrayList<String> array = imageSize.get(size);

			// Index 1 is the capitalized form, so (Large, true) gives "Large" and (Large, false)
			// gives "large"; Undefined has no list and gives null.
			if (array != null)
				result = array.get(friendly ? 1 : 0);
		}

		return result;
	}

	static public BCContentImageSize sizeFromString(String string) {
		BCContentImageSize result = BCContentImageSize.BCContentImageSizeUndefined;
		synchronized (imageSize) {
			Iterator<Map.Entry<BCContentImageSize, ArrayList<String>>> enumerator = imageSize.entrySet().iterator();

			while (enumerator.hasNext()) {
				Map.Entry<BCContentImageSize, ArrayList<String>> entry = enumerator.next();
				// Only the lowercase entry is compared, so "medium" gives Medium while "Medium" or
				// null falls through to Undefined.
				if (entry.getValue().get(0).equals( string)) {
					result = entry.getKey();
					break;
				}
			}
		}
		return result;
	}
}
