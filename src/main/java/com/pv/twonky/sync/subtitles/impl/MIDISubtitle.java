/*
 * A caption plus the verse it belongs to and its start and end positions, which MIDIParser
 * computes as running totals of the escaped texts of the verse's events.
 */
package com.pv.twonky.sync.subtitles.impl;

import com.pv.twonky.sync.subtitles.Subtitle;

public class MIDISubtitle extends Subtitle
{
   private String verse = "";
   private int subverseStart = 0;
   private int subverseEnd = 0;

   /**
    * Leaves the verse empty and both positions at 0.
    */
   public MIDISubtitle( final String caption )
   {
      super( caption );
   }

   public MIDISubtitle( final String caption, final String verse, final int subverseStart, final int subverseEnd )
   {
      super( caption );
      this.verse = verse;
      this.subverseStart = subverseStart;
      this.subverseEnd = subverseEnd;
   }

   public String getVerse()
   {
      return verse;
   }

   public int getEventStartPos()
   {
      return subverseStart;
   }

   public int getEventEndPos()
   {
      return subverseEnd;
   }

}
