/*
 * Contract for writing image or video thumbnails to a path within a given maximum width, height
 * and size.
 */
package com.pv.nmc;

public interface tm_nmc_thumbnailGeneratorInterface
{
	int generateImageThumbnail(String strPathToGenerate, String strThumbnailPath, int nMaxWidth, int nMaxHeight, int nMaxThumbnailSize);
	int generateVideoThumbnail(String strPathToGenerate, String strThumbnailPath, int nMaxWidth, int nMaxHeight, int nMaxThumbnailSize);
}
