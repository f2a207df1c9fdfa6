/*
 * Callbacks from TemporalEventStream: one per event as it becomes current or expires, then one per
 * update that changed the current set.
 */
package com.pv.twonky.sync.eventstream;

public interface TemporalEventListener< T >
{
   void onCurrentEventsChanged( final TemporalEventStream< ? extends T > stream );

   void onTemporalEvent( TemporalEventStream< ? extends T > stream, TemporalEvent< ? extends T > event );

   void onTemporalEventExpired( TemporalEventStream< ? extends T > stream, TemporalEvent< ? extends T > event );
}
