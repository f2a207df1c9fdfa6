package com.pv.twonky.sync.subtitles.impl;

import com.pv.twonky.sync.eventstream.TemporalEvent;
import com.pv.twonky.sync.subtitles.Subtitle;
import com.pv.twonky.sync.subtitles.SubtitleParser;
import com.pv.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads text meta events from a Standard MIDI File and turns them into timed subtitles grouped
 * into verses. The parser keeps state between calls, so one instance must not decode two files at
 * once.
 */
public class MIDIParser extends SubtitleParser
{
   final static private String TAG = "MIDIText";

   private static final byte HEADER[] = { 0x4d, 0x54, 0x68, 0x64 };
   private static final byte TRACK[] = { 0x4d, 0x54, 0x72, 0x6b };

   private static final long DEFAULT_BPM = 120;
   private static final int DEFAULT_RESOLUTION = 480;

   private int mType;
   private int mTrackCount;
   private int mPPQ;
   private int mMPQN;
   private int mRunningStatus;

   // beats per min
   private float mBPM;

   private static final int SEQUENCE_NUMBER = 0x00;
   private static final int TEXT_EVENT = 0x01;
   private static final int COPYRIGHT_NOTICE = 0x02;
   private static final int TRACK_NAME = 0x03;
   private static final int INSTRUMENT_NAME = 0x04;
   private static final int LYRICS = 0x05;
   private static final int MARKER = 0x06;
   private static final int CUE_POINT = 0x07;
   private static final int MIDI_CHANNEL_PREFIX = 0x20;
   // meta_id is the end of track
   private static final int END_OF_TRACK = 0x2F;
   private static final int TEMPO = 0x51;
   private static final int SMPTE_OFFSET = 0x54;
   private static final int TIME_SIGNATURE = 0x58;
   private static final int KEY_SIGNATURE = 0x59;
   private static final int SEQUENCER_SPECIFIC = 0x7F;

   private static final String EOF = "EOF";

   ArrayList< MidiEvent > mEvents = new ArrayList< MidiEvent >();

   /** Tempo changes in file order: tick and microseconds per quarter note. */
   ArrayList< long[] > mTempos = new ArrayList< long[] >();

   ArrayList< ArrayList< MidiEvent >> mE = new ArrayList< ArrayList< MidiEvent >>();
   /**
    * Never cleared, so verses from earlier decodes remain and are searched first by getSubtitle.
    */
   protected ArrayList< Verse > mVerses = new ArrayList< Verse >();

   public MIDIParser()
   {
      super( Format.MIDI );
   }

   @Override
   public List< TemporalEvent< Subtitle >> decode( final String subtitleURL )
   {
      final List< TemporalEvent< Subtitle >> subtitleList = new ArrayList< TemporalEvent< Subtitle >>();
      BufferedInputStream midiSource = null;
      try
      {
        mEvents.clear();
        mTempos.clear();
        final URL subSource = new URL( subtitleURL );
        final URLConnection sourceConnection = subSource.openConnection();

        midiSource = new BufferedInputStream( sourceConnection.getInputStream() );
        parse( midiSource );
        createVerses();

        // Accumulates milliseconds from delta ticks. For example, with MPQN 500000 and PPQ 480,
        // each tick is about 1.04 ms, so a delta of 960 adds 2000 ms.
        float totalTime = 0;
        long tick = 0;
        long eventTick = 0;
        // Until the first tempo event the tempo is the default of 120 beats per minute.
        long mpqn = 60000000 / DEFAULT_BPM;
        int tempo = 0;

        for( int i = 0; i < mEvents.size(); i++ )
        {
          final MidiEvent m = mEvents.get( i );
          eventTick += m.getDelta();
          // Each tempo change up to this event times the ticks that follow it.
          for( ; tempo < mTempos.size() && mTempos.get( tempo )[0] <= eventTick; tempo++ )
          {
            totalTime += ( mTempos.get( tempo )[0] - tick ) * ( mpqn / 1000f / mPPQ );
            tick = mTempos.get( tempo )[0];
            mpqn = mTempos.get( tempo )[1];
          }
          float millisPerQuarterNote = mpqn / 1000f;
          float millisPerTick = millisPerQuarterNote / mPPQ;
          float deltaTime = ( eventTick - tick ) * millisPerTick;
          totalTime += deltaTime;
          tick = eventTick;
          long startTime = (long)totalTime;
          // Provisional length of one quarter note, replaced by the next event's start below.
          long endTime = (long)( startTime + millisPerQuarterNote );
          if( i > 0 )
          {
            // Each subtitle lasts until the next one starts, so subtitles never overlap.
            TemporalEvent< Subtitle > old = subtitleList.get( i - 1 );
            old.setEndTime( startTime );
          }

          Log.v( TAG, "delta Tick = " + m.getDelta() + "  startTime " + startTime + "  endTime = " + endTime + "  text = " + m.getText() );
          subtitleList.add( new TemporalEvent< Subtitle >( startTime, endTime, getSubtitle( m ) ) );

        }

      }
      catch( Exception e )
      {
        Log.e( TAG, "Exception opening stream: " + subtitleURL, e );
        // Any failure, including a bad URL, yields null rather than a partial list.
        return null;
      }
      finally
      {
        try
        {
          // midiSource is null if the connection failed, and the resulting exception is caught and
          // printed.
          midiSource.close();
        }
        catch( Exception e )
        {
          e.printStackTrace();
        }
      }
      return subtitleList;
   }

   /**
    * Reads the MThd header, then each MTrk chunk, collecting text events with their delta ticks
    * into mEvents.
    */
   private void parse( BufferedInputStream source ) throws IOException
   {

      byte header[] = new byte[14];

      // read MThd section
      source.read( header );

      // The header is 14 bytes: 4 for the ID, 4 for the length, then format, track count and ticks
      // per quarter, 2 bytes each, big-endian.
      if( bytesEqual( header, HEADER, 0, 4 ) )
      {
        mType = bytesToInt( header, 8, 2 );
        mTrackCount = bytesToInt( header, 10, 2 );
        mPPQ = bytesToInt( header, 12, 2 );

        Log.i( TAG, "type = " + mType + "  trackcount = " + mTrackCount + "  resolution = " + mPPQ );

      }
      else
      {
        Log.e( TAG, "File identifier not MThd. Exiting" );
        mType = 0;
        mTrackCount = 0;
        mPPQ = DEFAULT_RESOLUTION;

        // TODO: handle error
        return;
      }

      for( int i = 0; i < mTrackCount; i++ )
      {
        final byte midiHeader[] = new byte[32];
        source.read( midiHeader, 0, 4 );

        if( bytesEqual( midiHeader, TRACK, 0, 4 ) )
        {

          // skip header value - track length 4 bytes
          source.read( midiHeader, 0, 4 );

          long tick = 0;
          long textTick = 0;

          while( true )
          {
            // Peeks one byte to detect the end of the stream without consuming it.
            source.mark( 1 );
            if( source.read() < 0 )
              break;
            source.reset();

            long deltaTicks = parseBytes( source );
            tick += deltaTicks;

            // A text event's delta counts from the previous text event, past the events between.
            final MidiEvent e = parseEvent( tick, tick - textTick, source );
            if( e != null )
            {
              // The END_OF_TRACK marker ends this track's loop; the next track header is read
              // after it.
              if( e.getText().equals( EOF ) )
                break;
              textTick = tick;
              mEvents.add( e );
            }
          }

        }
        else
        {
          // Not MTrk and Type 1 is expected. Exit
          break;
        }

      }

   }

   /**
    * Reads a status byte. Only meta events (0xFF) produce a MidiEvent, and only TEXT_EVENT yields
    * text.
    */
   private MidiEvent parseEvent( final long tick, final long deltaTicks, final BufferedInputStream source ) throws IOException
   {
      int midiHigh = -1;
      int midiLow = -1;

      source.mark( 1 );
      int eventType = source.read();
      midiHigh = eventType >> 4;
      midiLow = eventType & 0xF;

      if( midiHigh >= 8 && midiHigh <= 14 )
      {
        midiHigh = eventType;
        mRunningStatus = eventType;
      }
      else if( eventType == 0xFF )
      {
        midiHigh = eventType;
      }
      else if( midiHigh == 0xF )
      {
        // system event, nothing to read back
      }
      else
      {
        // Data byte under running status: push it back so it is read as data.
        source.reset();
        midiHigh = mRunningStatus;
      }

      MidiEvent e = null;
      // Channel events have their data bytes read here: one for program change and channel
      // pressure, two for the others.
      if( midiHigh >= 0x80 && midiHigh <= 0xEF )
      {
        final int kind = midiHigh >> 4;
        readBytes( source, ( kind == 0xC || kind == 0xD ) ? 1 : 2 );
      }
      else if( midiHigh == 0xFF )
      {

        final String text = parseEvents( tick, source );
        if( text != null )
          e = new MidiEvent( deltaTicks, text );

      }
      return e;
   }

   private String parseEvents( final long tick, final BufferedInputStream source )
   {
      int size;

      try
      {
        int eventType = source.read();
        boolean skip = true;

        // These event types carry timing or structure data and go to the second switch; the rest
        // are text-like.
        if( eventType == SEQUENCE_NUMBER || eventType == KEY_SIGNATURE || eventType == MIDI_CHANNEL_PREFIX || eventType == END_OF_TRACK || eventType == TEMPO || eventType == TIME_SIGNATURE || eventType == SMPTE_OFFSET )
        {
          skip = false;
        }

        if( skip )
        {

          switch( eventType )
          {
          case TEXT_EVENT:
            size = parseBytes( source );
            final byte[] text = readBytes( source, size );
            return new String( text );

          case COPYRIGHT_NOTICE:
            // Unhandled text types have their length and body skipped after the switch.
            break;

          case TRACK_NAME:
            break;

          case INSTRUMENT_NAME:
            break;

          case LYRICS:
            break;

          case MARKER:
            break;

          case CUE_POINT:
            break;

          case SEQUENCER_SPECIFIC:
            break;

          default:
            // not recognized
        }
          size = parseBytes( source );
          readBytes( source, size );
        }
        else
        {
          switch( eventType )
          {

          case SEQUENCE_NUMBER:
            readBytes( source, parseBytes( source ) );
            break;
          case KEY_SIGNATURE:
            readBytes( source, parseBytes( source ) );
            break;

          case MIDI_CHANNEL_PREFIX:
            readBytes( source, parseBytes( source ) );
            break;

          case END_OF_TRACK:

            // Consumes the length byte, which is 0 for this event type.
            source.read();
            return EOF;

          case TEMPO:
            // length byte, the tempo is always 3 bytes
            source.read();
            byte[] tempo = new byte[3];
            source.read( tempo );
            // Microseconds per quarter note, as a 3-byte big-endian value.
            mMPQN = bytesToInt( tempo, 0, 3 );
            mTempos.add( new long[] { tick, mMPQN } );
            break;

          case SMPTE_OFFSET:
            readBytes( source, parseBytes( source ) );
            break;

          case TIME_SIGNATURE:
            int timeSigSize = source.read();
            int nom = source.read();
            int denomExp = source.read();
            int clocks = source.read();
            int ticks32nd = source.read();

            int denom = (int)Math.pow( 2, denomExp );
            // BPM is derived from the last tempo seen. For example, MPQN 500000 with a denominator
            // of 4 gives 120.
            mBPM = (float)( 60000000f / mMPQN * ( denom / 4f ) );
            Log.i( TAG, "MPQN = " + mMPQN + "  BPM = " + mBPM );

            break;

          default:
            // not recognized

        }

        }
      }
      catch( Exception e )
      {
        // ignored, the event is skipped
      }
      // Event types that were not handled, and read errors, both give null.
      return null;
   }

   /**
    * Reads up to size bytes, returning fewer if the stream ends first.
    */
   private static byte[] readBytes( final BufferedInputStream source, final int size ) throws IOException
   {
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      final byte[] buf = new byte[1024];
      int remaining = size;
      while( remaining > 0 )
      {
        final int n = source.read( buf, 0, Math.min( remaining, buf.length ) );
        if( n < 0 )
          break;
        out.write( buf, 0, n );
        remaining -= n;
      }
      return out.toByteArray();
   }

   /**
    * Decodes a MIDI variable-length quantity: 7 bits per byte, most significant first, and the
    * high bit marks continuation. For example, bytes 0x81 0x00 give 128.
    */
   private int parseBytes( final BufferedInputStream source ) throws IOException
   {
      int unit = 7;
      boolean variable;
      int mask = 0x80;
      final int val[] = new int[4];
      int numBytes;
      int size = 0;
      int b;

      try
      {
        b = source.read();
        for( numBytes = 1; numBytes <= 4; numBytes++ )
        {
          // get the byte high-bit
          variable = ( b & mask ) > 0;
          // if the varible flag is enabled, remove the high bit before storing
          if( variable )
          {
            val[numBytes - 1] = b & 0x7f;
            b = source.read();
          }
          else
          {
            // if the varible flag is off, remove the high bit and save the byte
            val[numBytes - 1] = b & 0x7f;
            break;
          }
        }

        // shift bytes by decreasing factor of 7 bits
        int key = 0;
        for( int i = 1; i < numBytes; i++ )
        {
          key += 7;
        }

        final byte byteStream[] = new byte[numBytes];
        // The first byte is shifted by 7 times (numBytes minus 1), and each later byte by 7 less.
        for( int index = 0; index < numBytes; index++, key -= unit )
        {
          byteStream[index] = (byte)val[index];
          size += ( val[index] << key );
        }
      }
      catch( final ArrayIndexOutOfBoundsException e )
      {
        // value longer than 4 bytes, return what was read
      }
      return size;

   }

   /**
    * Compares len bytes starting at off in both arrays; a zero length or an index past either
    * array gives false.
    */
   private boolean bytesEqual( final byte[] buf1, final byte[] buf2, final int off, final int len )
   {

      boolean equal = false;
      for( int i = off; i < off + len; i++ )
      {
        if( i < buf1.length && i < buf2.length )
        {
          if( buf1[i] != buf2[i] )
          {
            equal = false;
            break;
          }

          equal = true;
        }
        else
        {
          equal = false;
          break;
        }
      }
      return equal;
   }

   /**
    * Big-endian unsigned value of len bytes; len above 4 overflows an int.
    */
   private int bytesToInt( final byte[] buff, final int off, final int len )
   {
      int num = 0;
      int shift = 0;
      for( int i = off + len - 1; i >= off; i-- )
      {
        num += ( buff[i] & 0xFF ) << shift;
        shift += 8;
      }
      return num;
   }

   /**
    * Groups text events into verses. Text starting with a backslash starts a verse, and text
    * starting with a slash starts a line; a fourth line also starts a new verse. Text starting
    * with @ is ignored.
    */
   private void createVerses()
   {
      final ArrayList< MidiEvent > events = new ArrayList< MidiEvent >();
      String verse = "";
      String text;
      String verseMark = "\\";
      String lineMark = "/";

      int linecount = 0;
      for( final MidiEvent m : mEvents )
      {
        if( m.getText().startsWith( "@" ) )
          continue;

        events.add( m );
        text = m.getText();
        if( text.startsWith( verseMark ) )
        {
          // The marker event belongs to the new verse, not the finished one.
          events.remove( m );
          if( verse.length() > 0 )
          {
            mVerses.add( new Verse( verse, events ) );
            events.clear();
          }
          events.add( m );
          verse = "";

          verse += text.substring( 1 );
        }
        else if( text.startsWith( lineMark ) )
        {
          linecount++;
          if( linecount > 3 )
          {
            linecount = 0;
            events.remove( m );
            if( verse.length() > 0 )
            {
              mVerses.add( new Verse( verse, events ) );
              events.clear();
            }
            // The event is re-marked as a verse start, which changes its escaped text length in
            // getSubtitle.
            m.setText( m.getText().replace( '/', '\\' ) );
            events.add( m );
            verse = "";
            verse += text.substring( 1 );
          }
          else
          {
            verse += text.replaceFirst( lineMark, "<br />" );
          }
        }
        else
        {
          verse += text;
        }

        // add last verse
        if( m == mEvents.get( mEvents.size() - 1 ) )
        {
          mVerses.add( new Verse( verse, events ) );
          events.clear();
        }

      }

      for( final Verse v : mVerses )
        Log.v( TAG, v.getVerse() + "  event count: " + v.getEvents().size() );

   }

   /**
    * Finds the verse holding the event and its character range. The range is built by adding up
    * the escaped text lengths of earlier events. Returns null if no verse contains it.
    */
   private MIDISubtitle getSubtitle( final MidiEvent event )
   {

      for( final Verse verse : mVerses )
      {
        final ArrayList< MidiEvent > events = verse.getEvents();

        if( !events.contains( event ) )
          continue;

        int ePosStart;
        int ePosEnd = 0;
        for( final MidiEvent e : events )
        {
          final String text = e.getTextEscaped();
          final int textlen = text.length();
          ePosEnd += textlen;

          ePosStart = ePosEnd - textlen;
          if( ePosStart <= 0 )
            ePosStart = 0;

          if( e.equals( event ) )
          {
            final MIDISubtitle s = new MIDISubtitle( event.getText(), verse.getVerse(), ePosStart, ePosEnd );
            return s;
          }
        }
      }
      return null;
   }

   private class Verse
   {
      private String verse = "";
      private ArrayList< MidiEvent > events;

      public Verse( final String verse, final ArrayList< MidiEvent > events )
      {
         this.verse = verse;
         // keep a copy, the caller clears and reuses its list
         this.events = (ArrayList< MidiEvent >)events.clone();
      }

      public String getVerse()
      {
         return verse;
      }

      public ArrayList< MidiEvent > getEvents()
      {
         return events;
      }
   }

   /*
    * MIDI Meta Events Type Type Code Length ( bytes ) 0x00 Sequence Number
    * 0x01 Text 0x02 Copyright Notice 0x03 Track Name 0x04 Instrument Name 0x05
    * Lyric 0x06 Marker 0x07 Cue Point 0x20 MIDI Channel Prefix 0x2F End of
    * Track 0x51 Tempo 0x54 SMPTE Offset 0x58 Time Signature 0x59 Key Signature
    * 0x7F Sequencer Specific
    * 
    * Meta Event Structure The meta event data is a stream of bytes: 1 byte
    * event type , 1 byte event data size n, and n bytes
    * 
    * Event MtrkST00FF__nn_________ : __nn__ 00 = sequence number Event
    * MtrkST00FF__nn_________ : __nn__ 01 = text Event MtrkST00FF__nn_________ :
    * __nn__ 02 = copyright Event MtrkST00FF__nn_________ : __nn__ 03 = track
    * name Event MtrkST00FF__nn_________ : __nn__ 04 = instrument name Event
    * MtrkST00FF__nn_________ : __nn__ 05 = lyrics Event MtrkST00FF__nn_________
    * : __nn__ 06 = marker Event MtrkST00FF__nn_________ : __nn__ 07 = cue
    * point Event MtrkST00FF__nn_________ : __nn__ 20 = MIDI channel prefix
    * Event MtrkST00FF_2Fnn_________ : __nn__ 2F = End of track Event
    * MtrkST00FF_51nnWWWW?? : __nn__ 51 = tempo Event MtrkST00FF_54nnHHMMSSFF :
    * __nn__ 54 = time code offset Event MtrkST00FF_58nnnnddcctt : __nn__ 58 =
    * time signature Event MtrkST00FF_59nnsfMixm : __nn__ 59 = key signature
    * Event MtrkST00FF__nn_________ : __nn__ 7F = sequencer specific
    * 
    * nnnn : number of sequence nddcctt : numerator, 2n = denominator, clock,
    * 32nds in quarter WWwwWW : microseconds, 24 bit (bpm = WW/60)
    * HHMMSSFF(DECIMAL) : hours, minutes, seconds, frames Format: Type 0 (single
    * track) or Type 1 (multiple track)
    * 
    * 
    * MThd STATUS LENGTH FORMAT#TRACKS BEAT__ (ticks)__ Format(16bits) = 16 bits
    * (0: single track,1: multiple tracks,2: multiple songs) # tracks(16bits) =
    * 16 bits beat(16bits) = 15 bits (for ticks per quarter note) MThd ABCD EFGH
    * IJKL 
    * A = 0x4d B = 0x54 // MThd C = 0x68 D = 0x64 E = 0x00 F = 0x00 // len: 14
    * G = 0x00 H = 0x0e I = 0x00 J = 0x01 // format type : 1 K = 0x00 L = 0x06
    * // resolution or clocks : 6 ticks per 1/4
    */
}
