/*
 * Rewrites an image URL so it asks for a width-by-height version, picking the first of three forms
 * that applies: an existing scale= parameter, a /W<n>/H<n>/ path segment, or an appended ?scale=
 * query.
 */
package org.braranix.dlna.model;

public class DLNAImageScalingStrategyFactory {

	public static String getScaledImage(String url,int height,int width) {

		String retImage = url;
		String template = "scale=";
		String strImageWidth = "W";
		String strImageHeight = "H";

		String [] splittedStr;
		if(retImage.contains(template)){
			// Only the text before the first scale= is kept, so a width of 20 and a height of 30
			// turn a?scale=10x10&q=1 into a?scale=20x30.
			splittedStr = url.split(template);
			retImage = splittedStr[0].concat(template + width + "x" + height);
		}
		else if(retImage.matches(".+[/][W][0-9]+[/][H][0-9]+[/].+"))
		{
			splittedStr = retImage.split("[/][W][0-9]+[/][H][0-9]+[/]");
			retImage = splittedStr[0].concat("/" + strImageWidth + width + "/" + strImageHeight + height + "/" + splittedStr[1]);
		}
		else
		{
			retImage = retImage.concat("?" + template + width + "x" + height);
		}
		return retImage;
	}
}
