/*
 * Image reference for a content item: URL, size and media type, fixed at construction.
 * dictionaryValue turns one image into a string-keyed map, and dictionaryValueFromImages does the
 * same for a list.
 */
package org.braranix.beonetremoteclient.product.content.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentImageSizes.BCContentImageSize;

public class BCContentImage implements Serializable {
    private static final long serialVersionUID = 2935723651811156508L;
	/**
	 * Separate from BCContentImageSize; getImageSizeFromString returns this enum, while the stored
	 * imageSize uses the other one.
	 */
	public enum BCImageSize {
        BCImageSizeSmall,
        BCImageSizeLarge, 
        BCImageSizeMedium
    };

    private String imageurl;
    private BCContentImageSize imageSize;
    private String imageMediaType;
    
    public String getImageurl() {
		return imageurl;
	}

	public BCContentImageSize getImageSize() {
		return imageSize;
	}

	public String getImageMediaType() {
		return imageMediaType;
	}

    public BCContentImage(String url, BCContentImageSize size,String mediaType) {       
        this.imageurl = url;
        this.imageSize = size;
        this.imageMediaType = mediaType;
    }

    public static BCImageSize getImageSizeFromString(String size) {
        BCImageSize imageSize = null;

        // Matches only the exact lowercase words; any other text returns null, and a null argument
        // throws NullPointerException.
        if (size.equals("small"))
            imageSize = BCImageSize.BCImageSizeSmall;
        else if (size.equals("large"))
            imageSize = BCImageSize.BCImageSizeLarge;
        else if (size.equals("medium"))
            imageSize = BCImageSize.BCImageSizeMedium;

        return imageSize;
    }    

    /**
     * Example: null URL, size medium and null media type give {url="", size="medium"}; url is
     * always present, size is left out when undefined, mediatype when null.
     */
    public HashMap<String, Object> dictionaryValue() {       
    	HashMap<String, Object> imageDictionary = new HashMap<String, Object>();
        imageDictionary.put("url", ((imageurl != null) ? imageurl : ""));        
     
        if (imageSize != BCContentImageSize.BCContentImageSizeUndefined)
            imageDictionary.put("size",BCContentImageSizes.stringFromSize(imageSize, false));
        
        if (imageMediaType != null)
            imageDictionary.put("mediatype", imageMediaType);
        
        return imageDictionary;
    }

    public static String dictionaryKey() {
        return "image";
    }
    
    public static ArrayList<HashMap<String, Object>> dictionaryValueFromImages(ArrayList<BCContentImage> images) {
    	ArrayList<HashMap<String, Object>> array = new ArrayList<HashMap<String,Object>>();
    	
    	// A null or empty input gives an empty list, never null; otherwise order is kept.
    	if(images != null && !images.isEmpty())
    	{
    		for (BCContentImage image : images) {
            	array.add(image.dictionaryValue());	
            }
    	}
        return array;
    }
}
