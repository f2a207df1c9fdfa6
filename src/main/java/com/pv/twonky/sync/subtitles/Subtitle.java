/*
 * The caption is fixed at construction. SRTParser builds one Subtitle per block, with the caption
 * lines joined by newlines.
 */
package com.pv.twonky.sync.subtitles;

/**
 * The text shown for one timed subtitle event.
 */
public class Subtitle
{
   private final String caption;

   public Subtitle( final String caption )
   {
      this.caption = caption;
   }

   public String getCaption()
   {
      return caption;
   }
}
