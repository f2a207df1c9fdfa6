package com.pv.twonky.sync.eventstream;

/**
 * Source of the playback position that TemporalEventStream polls to decide which events are
 * current.
 */
public interface MediaTimeProvider {

  /**
   * Returns the current playback position in milliseconds since the start of the media.
   * 
   * @return long position
   */
  public long getCurrentPosition();
}
