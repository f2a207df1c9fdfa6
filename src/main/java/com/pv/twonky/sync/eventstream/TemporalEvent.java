/*
 * A time window from startTime to endTime, both inclusive, carrying a metadata payload. Each
 * comparator orders events by start or by end alone, so a set sorted with one treats two events
 * that share that time as duplicates.
 */
package com.pv.twonky.sync.eventstream;

import java.util.Comparator;

public class TemporalEvent< T >
{

   public static final Comparator< TemporalEvent< ? >> START_TIME_COMPARATOR = new Comparator< TemporalEvent< ? >>()
   {
      @Override
      public int compare( final TemporalEvent< ? > lhs, final TemporalEvent< ? > rhs )
      {
        return lhs.startTime < rhs.startTime ? -1 : lhs.startTime > rhs.startTime ? 1 : 0;
      }
   };

   public static final Comparator< TemporalEvent< ? >> END_TIME_COMPARATOR = new Comparator< TemporalEvent< ? >>()
   {
      @Override
      public int compare( final TemporalEvent< ? > lhs, final TemporalEvent< ? > rhs )
      {
        return lhs.endTime < rhs.endTime ? -1 : lhs.endTime > rhs.endTime ? 1 : 0;
      }
   };

   private long startTime;
   private long endTime;
   private final T metadata;

   public TemporalEvent( final long startTime, final long endTime, final T metadata )
   {
      this.startTime = startTime;
      this.endTime = endTime;
      this.metadata = metadata;
   }

   public long getStartTime()
   {
      return startTime;
   }

   /**
    * Start time is the sort key of TemporalEventStream's set, so it should not change while the
    * event is stored there.
    */
   public void setStartTime( final long startTime )
   {
      this.startTime = startTime;
   }

   public long getEndTime()
   {
      return endTime;
   }

   public void setEndTime( final long endTime )
   {
      this.endTime = endTime;
   }

   public T getMetadata()
   {
      return metadata;
   }

   /**
    * Both bounds count: an event from 1000 to 2000 is in range at 1000 and at 2000, and out of
    * range at 2001.
    */
   public boolean isEventInRange( final long curPos )
   {
      return ( curPos >= startTime && curPos <= endTime );
   }
}
