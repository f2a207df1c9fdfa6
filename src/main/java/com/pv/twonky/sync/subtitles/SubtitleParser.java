/*
 * Keeps one parser per subtitle format in a static map, filled with the SRT and MIDI parsers when
 * the class loads. Subclasses implement decode to turn a subtitle URL into timed events. getParser
 * looks up a format and falls back to the DEFAULT entry, returning null if neither is registered.
 */
package com.pv.twonky.sync.subtitles;

import com.pv.twonky.sync.eventstream.TemporalEvent;
import com.pv.twonky.sync.subtitles.impl.MIDIParser;
import com.pv.twonky.sync.subtitles.impl.SRTParser;
import com.pv.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class SubtitleParser
{
   private final static String TAG = "SubtitleParser";

   public enum Format
   {
      DEFAULT, SRT, MIDI
   };

   private final static Map< Format, SubtitleParser > parsers = new EnumMap< Format, SubtitleParser >( Format.class );

   static
   {
      addParser( new SRTParser() );
      addParser( new MIDIParser() );
   }

   public static SubtitleParser getParser( final Format format )
   {
      SubtitleParser parser = parsers.get( format );
      if( parser == null )
        parser = parsers.get( Format.DEFAULT );
      return parser;
   }

   /**
    * Registers under the parser's own format, replacing and returning any earlier parser for it,
    * or null.
    */
   public static SubtitleParser addParser( final SubtitleParser parser )
   {
      return parsers.put( parser.getFormat(), parser );
   }

   /**
    * DEFAULT is the fallback getParser uses for unregistered formats.
    */
   public static SubtitleParser setDefaultParser( final SubtitleParser parser )
   {
      final SubtitleParser oldDefault = parsers.get( Format.DEFAULT );
      parsers.put( Format.DEFAULT, parser );
      return oldDefault;
   }

   private Format mFormat;

   protected SubtitleParser( final Format format )
   {
      mFormat = format;
   }

   protected BufferedReader getBufferredReader( final String subtitleURL )
   {
      // Returns null on any failure, such as a malformed URL or an unreachable source; the error
      // is only logged.
      BufferedReader reader;
      try
      {
        final URL subSource = new URL( subtitleURL );
        reader = new BufferedReader( new InputStreamReader( subSource.openStream() ) );
      }
      catch( Exception e )
      {
        Log.e( TAG, "Exception opening stream: " + subtitleURL, e );
        reader = null;
      }
      return reader;

   }

   public Format getFormat()
   {
      return mFormat;
   }

   public abstract List< TemporalEvent< Subtitle >> decode( String subtitleURL );
}
