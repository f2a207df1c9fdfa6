/*
 * Reads a subtitle source line by line as a small state machine. While no time line is pending,
 * non-blank lines are tested against TIMES, and counter lines simply fail to match. After a match,
 * each following non-blank line is added to the caption, and a blank line or the end of input
 * turns the pending block into a TemporalEvent. Returns null when no reader is obtained or when
 * any exception occurs while reading.
 */
package com.pv.twonky.sync.subtitles.impl;

import com.pv.twonky.sync.eventstream.TemporalEvent;
import com.pv.twonky.sync.subtitles.Subtitle;
import com.pv.twonky.sync.subtitles.SubtitleParser;
import com.pv.util.Log;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses SubRip (.srt) files: blocks of a counter line, a "start --> end" time line
 * (hh:mm:ss,mmm) and caption lines, separated by blank lines. Times are in milliseconds.
 */
public class SRTParser extends SubtitleParser
{
   private final static String TAG = "SRTParser";
   /**
    * Groups 1 to 4 hold the start time and groups 5 to 8 the end time; either a comma or a dot may
    * come before the milliseconds.
    */
   private final static Pattern TIMES = Pattern.compile( "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)" );

   public SRTParser()
   {
      super( Format.SRT );
   }

   @Override
   public List< TemporalEvent< Subtitle >> decode( final String subtitleURL )
   {
      final BufferedReader reader = getBufferredReader( subtitleURL );
      if( reader == null )
        return null;
      final List< TemporalEvent< Subtitle >> subtitleList = new ArrayList< TemporalEvent< Subtitle >>();
      try
      {
        String line;
        Matcher times = null;
        StringBuilder caption = new StringBuilder();
        // The extra times != null condition keeps the loop running once more at end of input, so a
        // last block without a trailing blank line is still emitted. The null line then takes the
        // blank-line branch and breaks.
        while( ( line = reader.readLine() ) != null || times != null )
        {
          if( line == null || line.trim().length() == 0 )
          {
            if( times != null )
              subtitleList.add( new TemporalEvent< Subtitle >( millis( times, 1 ), millis( times, 5 ), new Subtitle( caption.toString() ) ) );
            times = null;
            caption.setLength( 0 );
            if( line == null )
              break;
          }
          else if( times == null )
          {
            final Matcher m = TIMES.matcher( line );
            if( m.find() )
              times = m;
          }
          else
            caption.append( caption.length() > 0 ? "\n" : "" ).append( line );
        }
        reader.close();
      }
      catch( Exception e )
      {
        Log.e( TAG, "Exception reading: " + subtitleURL, e );
        return null;
      }
      return subtitleList;
   }

   private static long millis( final Matcher m, final int group )
   {
      // Folds hours, minutes, seconds and milliseconds from four consecutive groups: 01:02:03,500
      // gives ((1*60+2)*60+3)*1000+500 = 3723500.
      return ( ( Long.parseLong( m.group( group ) ) * 60 + Long.parseLong( m.group( group + 1 ) ) ) * 60
            + Long.parseLong( m.group( group + 2 ) ) ) * 1000 + Long.parseLong( m.group( group + 3 ) );
   }
}
