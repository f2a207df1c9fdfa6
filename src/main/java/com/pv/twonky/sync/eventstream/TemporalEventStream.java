/*
 * Tracks which timed events cover the media position and notifies listeners as that set changes.
 * updateCurrentEvents compares a position, read from the MediaTimeProvider or passed in, against
 * events sorted by start time, expiring and adding entries in currentevents. While watching, a
 * scheduled task repeats that update every 200 ms. Mutating and updating methods hold the lock on
 * events while they run.
 */
package com.pv.twonky.sync.eventstream;

import com.pv.util.Log;
import com.pv.util.ObserverSet;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TemporalEventStream< T >
{
   private static final String TAG = "TemporalEventStream";

   private static final int WATCH_PRECISION = 200;

   private final SortedSet< TemporalEvent< T >> events = new TreeSet< TemporalEvent< T >>( TemporalEvent.START_TIME_COMPARATOR );

   private final SortedSet< TemporalEvent< T >> readonlyEvents = Collections.unmodifiableSortedSet( events );

   /**
    * Events covering the last processed position, in the order they became current.
    */
   private final List< TemporalEvent< T >> currentevents = new LinkedList< TemporalEvent< T >>();

   private boolean mIsWatching = false;

   private MediaTimeProvider mTimeProvider = null;

   private ScheduledExecutorService scheduleTaskExecutor;

   private ObserverSet< TemporalEventListener< ? super T >> mListeners = new ObserverSet< TemporalEventListener< ? super T >>( (Class) TemporalEventListener.class, true );

   /**
    * Makes the next update rescan after the event set changed, even if the position has not moved.
    */
   private boolean mDirty;

   private long mLastTime;

   /**
    * Longest end-minus-start of any event; bounds how far before a position a covering event can
    * start.
    */
   private long mLongestDuration;

   public TemporalEventStream( MediaTimeProvider timekeeper )
   {
      setMediaTimeProvider( timekeeper );
   }

   public TemporalEventStream( MediaTimeProvider timekeeper, final Collection< TemporalEvent< T >> stream )
   {
      setMediaTimeProvider( timekeeper );
      setEventStream( stream );
   }

   public void setEventStream( final Collection< TemporalEvent< T >> stream )
   {
      // Events with the same start time as one already added are dropped by the set. The finally
      // block refreshes current events even if reading the collection throws, so entries from the
      // old stream are expired.
      synchronized( events )
      {
        events.clear();
        mLongestDuration = 0;
        mDirty = true;

        try
        {
          if( stream != null )
          {
            long maxDuration = 0;
            for( final TemporalEvent< T > event : stream )
            {
              if( maxDuration < event.getEndTime() - event.getStartTime() )
              {
                maxDuration = event.getEndTime() - event.getStartTime();
              }
            }
            mLongestDuration = maxDuration;
            events.addAll( stream );
          }
        }
        finally
        {
          updateCurrentEvents();
        }
      }
   }

   public void setMediaTimeProvider( MediaTimeProvider timekeeper )
   {
      mTimeProvider = timekeeper;
   }

   public Set< TemporalEventListener< ? super T >> observers()
   {
      return mListeners;
   }

   public boolean addEvent( final TemporalEvent< T > event )
   {
      // Only marks the stream dirty; current events change on the next update, from the watcher or
      // an explicit call.
      synchronized( events )
      {
        if( mLongestDuration < event.getEndTime() - event.getStartTime() )
        {
          mLongestDuration = event.getEndTime() - event.getStartTime();
        }

        final boolean added = events.add( event );
        if( added )
          mDirty = true;

        return added;
      }
   }

   public boolean isWatching()
   {
      return mIsWatching;
   }

   /**
    * Starts or stops the watcher only on a change of state; repeating the same flag does nothing.
    */
   public void watchEventStream( final boolean monitor )
   {
      if( mIsWatching && !monitor )
        stopEventStreamWatcher();
      else if( !mIsWatching && monitor )
        startEventStreamWatcher();

      mIsWatching = monitor;
   }

   private void startEventStreamWatcher()
   {
      Log.v( TAG, "startEventStremWatcher ..." );
      if( scheduleTaskExecutor == null )
      {
        scheduleTaskExecutor = Executors.newScheduledThreadPool( 5 );
        // Schedule a task that runs every WATCH_PRECISION milliseconds
        scheduleTaskExecutor.scheduleAtFixedRate( new Runnable()
        {
          public void run()
          {
            updateCurrentEvents();
          }
        }, 0, WATCH_PRECISION, TimeUnit.MILLISECONDS );
      }
      else
      {
        Log.w( TAG, "EventWatcher thread already in progress." );
      }
   }

   private void stopEventStreamWatcher()
   {
      if( scheduleTaskExecutor != null )
      {
        // shutdownNow interrupts a running update; clearing the field lets a later start build a
        // new executor.
        scheduleTaskExecutor.shutdownNow();
        scheduleTaskExecutor = null;
      }
   }

   public void getCurrentEvents( final Collection< TemporalEvent< T >> collection )
   {
      synchronized( events )
      {
        // The copy is taken under the lock, so the caller gets a snapshot rather than the live
        // list.
        collection.addAll( currentevents );
      }
   }

   public SortedSet< TemporalEvent< T >> getAllEvents()
   {
      return readonlyEvents;
   }

   public void updateCurrentEvents()
   {
      // With no provider, or one that throws, the position is -1, so any current event not
      // covering -1 expires.
      long curPos = -1;
      if( mTimeProvider != null )
      {
        try
        {
          curPos = mTimeProvider.getCurrentPosition();
        }
        catch( Exception e )
        {
          Log.w( TAG, "Time Provider not available." );
        }
      }
      updateCurrentEvents( curPos );
   }

   public boolean updateCurrentEvents( long curPos )
   {
      boolean eventsChanged = false;
      synchronized( events )
      {
        if( mDirty || mLastTime != curPos )
        {
          // TODO: if pos is beyond range, keep current events as is?

          mLastTime = curPos;
          mDirty = false;

          // get events with startTime greater than position-longest duration, but less than or equal to current position.
          final long minPos = curPos - mLongestDuration;
          final ListIterator< TemporalEvent< T >> evtItr = currentevents.listIterator();
          while( evtItr.hasNext() )
          {
            final TemporalEvent< T > evt = evtItr.next();
            // The identity check drops events discarded by setEventStream.
            if( !evt.isEventInRange( curPos ) || !isInStream( evt ) )
            {
              evtItr.remove();
              eventsChanged = true;
              mListeners.proxy().onTemporalEventExpired( this, evt );
            }
          }
          // The probe's start of minPos makes tailSet begin at the first event that could still
          // cover curPos. With a longest duration of 5000 and curPos 12000, scanning starts at
          // 7000, because an event starting at 6000 ends by 11000. The scan stops at the first
          // start past curPos.
          for( final TemporalEvent< T > evt : events.tailSet( new TemporalEvent< T >( minPos, curPos, null ) ) )
          {
            if( evt.getStartTime() > curPos )
              break;

            // contains compares by identity, since TemporalEvent does not override equals.
            if( evt.getEndTime() >= curPos )
              if( !currentevents.contains( evt ) )
              {
                currentevents.add( evt );
                eventsChanged = true;
                mListeners.proxy().onTemporalEvent( this, evt );
              }
          }

          if( eventsChanged )
            mListeners.proxy().onCurrentEventsChanged( this );
        }
        return eventsChanged;
      }
   }

   /**
    * Returns the earliest end of an event covering fromPos, or the start of the first later event,
    * whichever is smaller, else Long.MAX_VALUE. With events 0–5000 and 3000–8000 and fromPos 4000,
    * the result is 5000.
    */
   public long getNextEventTime( long fromPos )
   {
      long next = Long.MAX_VALUE;
      synchronized( events )
      {

        for( final TemporalEvent< T > evt : events.tailSet( new TemporalEvent< T >( fromPos - mLongestDuration, fromPos, null ) ) )
        {
          if( evt.getStartTime() <= fromPos )
          {
            if( evt.getEndTime() > fromPos )
            {
              if( next > evt.getEndTime() )
                next = evt.getEndTime();
            }
            continue;
          }

          if( next > evt.getStartTime() )
            next = evt.getStartTime();
          break;

        }
        return next;
      }
   }

   public long getLongestEventDuration()
   {
      return mLongestDuration;
   }

   /**
    * True if this exact event object is in the stream, not just one with the same start time.
    */
   private boolean isInStream( final TemporalEvent< T > evt )
   {
      // Start time is the set's key, so tail.first() is the stored event with evt's start, if
      // there is one; identity tells it apart from a replacement with that start.
      final SortedSet< TemporalEvent< T >> tail = events.tailSet( evt );
      return !tail.isEmpty() && tail.first() == evt;
   }
}
