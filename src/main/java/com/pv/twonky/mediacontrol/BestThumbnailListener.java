/*
 * Callback receiving a chosen thumbnail's URI, offset, size and dimensions.
 */
package com.pv.twonky.mediacontrol;

public interface BestThumbnailListener
{
    void onFoundBestThumbnail(String aThumbnailUri, int aOffset, int aSize, int aWidth, int aHeight);
}
