/*
 * Presents several child LocalRenderers as one renderer and mirrors their combined state. Children
 * sit in an insertion-ordered observable set; adding or removing one attaches or detaches a shared
 * listener and calls onRendererSetChanged, which prunes the active maps, rebuilds the protocol set
 * and re-routes the next item. setCurrentMediaItem sends an item to the first child that can play
 * it; on success that child takes each Resource it reports, and any child that held one of them
 * loses all its resources and its item. The listener triggers either a full state rebuild or a
 * copy of changed fields. Play, pause and stop go to mCurRenderer, volume and mute go to
 * audio-capable children, and seeks go to active children that advertise the seek action.
 */
package com.pv.twonky.localrenderer;

import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.Log;
import com.pv.util.LogLevel;
import com.pv.util.ObjectUtils;
import com.pv.util.ObservableSet;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A local renderer consisting of multiple sub-renderers. When a media item is set on this LocalRenderer,
 * it is forwarded to one of the child renderers in order to be played. This LocalRenderer subscribes to
 * the child renderers' status events, and mirrors their states. All actions that are performed on the
 * CompositeRenderer are performed on the active child renderer.
 *
 */
public class CompositeLocalRenderer extends LocalRenderer {
	
	private static final String TAG = "CompositeLocalRenderer";
    /**
     * Cached result of super.getProtocolsString(); reset to null on every child-set change so the
     * next call rebuilds it from the refreshed protocols() set.
     */
    private String mProtocolsString;
    /**
     * Child that last accepted a current item and receives transport calls. Clearing the item does
     * not reset it, so it may point to a child that is no longer active; getActiveRenderer checks
     * for that.
     */
    private LocalRenderer mCurRenderer;
	/**
	 * Maps each Resource to the child holding it; one child may be the value for several keys, and
	 * EnumMap iterates keys in enum order.
	 */
	private Map<Resource, LocalRenderer> mActiveRenderers;
	/**
	 * Unmodifiable view of mActiveRenderers, so callers see live changes but cannot edit.
	 */
	private Map<Resource, LocalRenderer> mActiveRenderersRO;
	/**
	 * Distinct children holding at least one resource, kept in step with mActiveRenderers through
	 * removeFromActive and onRendererSetChanged.
	 */
	private Set<LocalRenderer> mActiveRendererSet;
	/**
	 * Makes onDestroyed run once and stops stateChanged from notifying afterwards.
	 */
	private boolean mDestroyed;
	/**
	 * Insertion order decides which child wins in getRendererForItem and setNextMediaItem, and
	 * which one is the fallback in updateState.
	 */
	private ObservableSet<LocalRenderer> mRenderers;

	private LocalRendererListener mRendererListener = new LocalRendererListener() {
		@Override
		public void onStateChanged(LocalRenderer renderer, LocalRendererState oldState, LocalRendererState newState) {
			
			// A change from an active child, or a change in any child's next item (compared by
			// reference), triggers a full rebuild. Otherwise an unequal state from an inactive
			// child is copied field by field.
			if ( mActiveRendererSet.contains(renderer) || (oldState.getNextItem() != newState.getNextItem()) ) {
				// The renderer is used as the sub-renderer task for mirroring the CompositeLocalRenderer 
				// state is to be adjusted.
				updateState();
			} else if ( ! oldState.equals(newState) ) {
				// The renderer is not used as sub-renderer and other state flags are changed.				
				updateState(oldState, newState);
			}
		}
		@Override
		public void onStatusChanged(LocalRenderer renderer, RendererStatus oldStatus, RendererStatus newStatus) {
		}
		@Override
		public void onErrorStateChanged(LocalRenderer renderer, RendererErrorStatus newStatus) {
		}
		@Override
		public void onCurrentItemChanged(LocalRenderer renderer,
				MediaResource oldItem, MediaResource newItem) {
		}
		@Override
		public void onNextItemChanged(LocalRenderer renderer,
				MediaResource oldItem, MediaResource newItem) {
		}
		@Override
		public void onAvailableActionsChanged(LocalRenderer renderer,
				Set<RendererAction> oldActions,
				Set<RendererAction> newActions) {
		}
		@Override
		public void onDurationChanged(LocalRenderer renderer, long oldDurationMillis, long newDurationMillis) {
		}
		@Override
		public void onContentLengthChanged(LocalRenderer renderer, long oldContentLength, long newContentLength) {
		}
		@Override
		public void onParentalRatingChanged(LocalRenderer renderer, int oldRating, int newRating) {
		}
		@Override
		public void onVolumeChanged(LocalRenderer renderer, int oldVolumePercent, int newVolumePercent) {
		}
		@Override
		public void onMuteChanged(LocalRenderer renderer, boolean oldMuted, boolean newMuted) {
		}
		@Override
		public void onBrightnessChanged(LocalRenderer renderer, int oldBrightnessPercent, int newBrightnessPercent) {
		}
		@Override
		public void onContrastChanged(LocalRenderer renderer, int oldContrastPercent, int newContrastPercent) {
		}
		@Override
		public void onLoudnessChanged(LocalRenderer renderer, boolean oldLoudness, boolean newLoudness) {
		}
		@Override
		public void onBufferingChanged(LocalRenderer renderer, int oldBufferingPercent, int newBufferingPercent) {
		}
		@Override
		public void onSizeChanged(LocalRenderer renderer, int oldWidth, int newWidth, int oldHeight, int newHeight) {
		}
		
	};

    public CompositeLocalRenderer(LocalRenderer ... renderers) {
	    mRenderers = new ObservableSet<LocalRenderer>(new LinkedHashSet<LocalRenderer>());
	    mActiveRenderers = new EnumMap<Resource, LocalRenderer>(Resource.class);
	    mActiveRenderersRO = Collections.unmodifiableMap(mActiveRenderers);
	    mActiveRendererSet = new HashSet<LocalRenderer>();
	    // The observer must be registered before the loop below, so each initial child gets
	    // mRendererListener and triggers onRendererSetChanged when it is added.
	    mRenderers.observers().add(new ObservableSet.Listener<LocalRenderer>() {
            @Override
            public void onAdded(ObservableSet<? extends LocalRenderer> set, LocalRenderer element) {
                element.addRendererListener(mRendererListener);
                onRendererSetChanged();
            }
            @Override
            public void onRemoved(ObservableSet<? extends LocalRenderer> set, LocalRenderer element) {
                element.removeRendererListener(mRendererListener);
                onRendererSetChanged();
            }
        });
	    // A null array and null entries are skipped; the backing LinkedHashSet holds each child
	    // only once.
	    if ( renderers != null ) {
    		for(LocalRenderer renderer : renderers) {
                if (renderer != null) mRenderers.add(renderer);
    		}
	    }        
	}

    
    
    @Override
    protected void onDestroyed() {
        if (!mDestroyed) {
            mDestroyed = true;
            super.onDestroyed();
            // Children are destroyed before the set is cleared. The explicit onRendererSetChanged
            // call then prunes the active maps, protocols and mCurRenderer against the empty set.
            for( LocalRenderer renderer : mRenderers ) {
                renderer.onDestroyed();
            }
            mRenderers.clear();
            onRendererSetChanged();
        }
    }



    /** Returns the set of child renderers. */
    public Set<LocalRenderer> renderers() {
    	// Returns the live observable set, so adding or removing through it fires the observer,
    	// which wires the listener and re-syncs state.
    	return mRenderers;
    }

	/**
	 * Sets activity to the sub-renderers
	 */
	@Override
	public void setActivity(Object activity) 
	{
		super.setActivity(activity);
		if ( mRenderers != null && !mRenderers.isEmpty() ) {
			for(LocalRenderer renderer : mRenderers ) {
				if ( renderer != null ) {
					renderer.setActivity(activity);
				}
			}
		}
	}

	public Map<Resource, LocalRenderer> getActiveRenderers() {
		return mActiveRenderersRO;
	}

	/**
	 * Re-syncs everything derived from mRenderers; runs after every add or remove and after
	 * destruction.
	 */
	private void onRendererSetChanged() {
	    // retainAll is true only if an active child has left mRenderers. Only then are the
	    // resource map values pruned and a full updateState run.
	    boolean changed = mActiveRendererSet.retainAll(mRenderers);
	    if ( changed ) {
	        mActiveRenderers.values().retainAll(mRenderers);
	    }
        // protocols() is the inherited set and is changed in place: it is cleared, then refilled
        // with the union of every child's protocols.
        Set<String> info = protocols();
        info.clear();
        for( LocalRenderer r : mRenderers ) {
            info.addAll( r.protocols() );
        }
        mProtocolsString = null;
        // If mCurRenderer is no longer a child, an arbitrary remaining active child takes its
        // place (HashSet order), or null if none remain.
        if ( !mRenderers.contains(mCurRenderer) ) {
            Iterator<LocalRenderer> it = mActiveRendererSet.iterator();
            mCurRenderer = it.hasNext() ? it.next() : null;
        }
        // Re-applies the composite's next item so it lands on a child that can still play it;
        // setNextMediaItem also clears the next item on every other child.
        setNextMediaItem(getState().getNextItem());
        if ( changed ) {
            updateState();
        }
	}
	
	/**
	 * Copies into the composite only the fields that differ between a child's old and new state.
	 * For example, if volume goes from 40 to 55 and nothing else changes, only setVolume(55) runs.
	 * stateChanged fires whenever the states are unequal, even if none of the compared fields
	 * differ.
	 */
	private void updateState(LocalRendererState oldState
			               , LocalRendererState newState) {
        Log.v(TAG, "updateState: " + oldState + " -> " + newState);

        if ( oldState == null || oldState.equals(newState) || newState == null ) {
			return;
		}
		MutableState ms = mutableState();
		
		if ( oldState.getStatus() != newState.getStatus() ) {
			ms.setStatus(newState.getStatus());
		}

        if (oldState.hasError() != newState.hasError()) {
            ms.setErrorWithStatus(newState.hasError(),
                                  newState.getErrorStatus());
        }

		if ( oldState.isLoud() != newState.isLoud() ) {
			ms.setLoudness(newState.isLoud());
		}

		if ( oldState.isMuted() != newState.isMuted() ) {
			ms.setMuted(newState.isMuted());
		}

		if ( oldState.getVolume() != newState.getVolume() ) {
			ms.setVolume(newState.getVolume());
		}

		if ( oldState.getBrightness() != newState.getBrightness() ) {
			ms.setBrightness(newState.getBrightness());
		}

		if ( oldState.getContrast() != newState.getContrast() ) {
			ms.setContrast(newState.getContrast());
		}

		if ( oldState.getDuration() != newState.getDuration() ) {
			ms.setDuration(newState.getDuration());
		}

		if ( ! ObjectUtils.equal(oldState.getCurrentItem(), newState.getCurrentItem()) ) {
			ms.setCurrentItem(newState.getCurrentItem());
		}

		if ( oldState.getBufferPercent() != newState.getBufferPercent() ) {
			ms.setBufferPercent(newState.getBufferPercent());
		}

		if ( oldState.getWidth() != newState.getWidth() || 
		     oldState.getHeight() != newState.getHeight() ) 
		{
			ms.setSize(newState.getWidth(), newState.getHeight());
		}
				
		Set<RendererAction> oldActions = oldState.getAvailableActions();
		Set<RendererAction> newActions = newState.getAvailableActions();
		// Equal sizes plus containment amounts to set equality, so the actions are replaced only
		// when the sets really differ.
		if ( oldActions.size() != newActions.size() || !newActions.containsAll(oldActions) )
		{
			ms.setAvailableActions(newActions);
		}
		
		stateChanged();
	}

	/**
	 * Rebuilds the composite state from the chosen current child plus the audio and screen
	 * children, compares each field with the mutable state, and sends one notification if anything
	 * differs.
	 */
	private void updateState() {
		boolean changed = false;
		MutableState ms = mutableState();
		LocalRenderer audioRenderer = mActiveRenderers.get(Resource.AUDIO);
		LocalRenderer screenRenderer = mActiveRenderers.get(Resource.SCREEN);
		// Priority order: mCurRenderer, the AUDIO holder, the SCREEN holder, null if there are no
		// children, the first child if no resource is held, else any active child.
		LocalRenderer curRenderer = mCurRenderer != null ? mCurRenderer
                                            : audioRenderer != null ? audioRenderer
                                            : screenRenderer != null ? screenRenderer
                                            : mRenderers.isEmpty() ? null
                                            : mActiveRenderers.isEmpty() ? mRenderers.iterator().next()
                                            : mActiveRendererSet.iterator().next();
        // If no child holds AUDIO, the last AUDIO-capable child in set order is used, because the
        // loop does not break. SCREEN is handled the same way below.
        if (audioRenderer == null) {
		    for(LocalRenderer r : mRenderers) {
                if ( r.resources().contains(Resource.AUDIO) ) {
                    audioRenderer = r;
                }
            }
		}
        if (screenRenderer == null) {
		    for(LocalRenderer r : mRenderers) {
                if ( r.resources().contains(Resource.SCREEN) ) {
                    screenRenderer = r;
                }
            }
		}
		// NullState stands in for a missing child so the reads below need no null checks.
		LocalRendererState curState = curRenderer == null ?  null : curRenderer.getState();
		if (curState == null) {
		    curState = LocalRendererState.NullState;
		}
		int bufferpercent = curState.getBufferPercent();
		// With no audio or screen child, that state falls back to curState; the later curState !=
		// checks then skip a redundant fill from the same state.
		LocalRendererState audioState = audioRenderer == null ?  curState  : audioRenderer.getState();
		LocalRendererState screenState = screenRenderer == null ? curState : screenRenderer.getState();
		long duration = curState.getDuration();
		long contentLength = curState.getContentLength();
		int parentalRating = curState.getParentalRating();
		int width = curState.getWidth();
		int height = curState.getHeight();
		
		// Volume, mute and loudness come only from the audio child; contrast and brightness come
		// only from the screen child.
		if ( audioRenderer != null ) {
			{
				int v = audioState.getVolume();
				if ( ms.getVolume() != v ) {
					ms.setVolume(v);
					changed = true;
				}
			}
			{
				boolean v = audioState.isMuted();
				if ( ms.isMuted() != v ) {
					ms.setMuted(v);
					changed = true;
				}
			}
			{
				boolean v = audioState.isLoud();
				if ( ms.isLoud() != v ) {
					ms.setLoudness(v);
					changed = true;
				}
			}
			// Zero counts as unknown and is filled from the audio child first, then from the
			// screen child. For example, if the current child reports duration 0 and the audio
			// child reports 90000, duration becomes 90000 and the screen child is not consulted.
			if ( duration == 0 && curState != audioState ) duration = audioState.getDuration();  
			if ( contentLength == 0 && curState != audioState ) contentLength = audioState.getContentLength();  
			if ( parentalRating == 0 && curState != audioState ) parentalRating = audioState.getParentalRating();  
		}
		
		if ( screenRenderer != null ) {
			{
				int v = screenState.getContrast();
				if ( ms.getContrast() != v ) {
					ms.setContrast(v);
					changed = true;
				}
			}
			{
				int v = screenState.getBrightness();
				if ( ms.getBrightness() != v ) {
					ms.setBrightness(v);
					changed = true;
				}
			}
			if ( duration == 0 && curState != screenState ) duration = screenState.getDuration();  
			if ( contentLength == 0 && curState != screenState ) contentLength = screenState.getContentLength();  
			if ( parentalRating == 0 && curState != screenState ) parentalRating = screenState.getParentalRating();  
			// If either dimension is zero, both width and height are taken from the screen child
			// together, so the size never mixes two children.
			if ( (width == 0 || height == 0) && curState != screenState ) {
				width = screenState.getWidth();
				height = screenState.getHeight();
			}
		}
		
		if ( ms.getDuration() != duration ) {
			ms.setDuration(duration);
			changed = true;
		}
		
		if ( ms.getContentLength() != contentLength ) {
			ms.setContentLength(contentLength);
			changed = true;
		}
		
		if ( ms.getParentalRating() != parentalRating ) {
			ms.setParentalRating(parentalRating);
			changed = true;
		}
		
		{
			RendererStatus v = curState.getStatus();
			if ( ! ObjectUtils.equal(ms.getStatus(), v) ) {
				ms.setStatus(v);
				changed = true;
			}
		}
		{
			boolean v = curState.hasError();
			if ( ms.hasError() != v) {
				ms.setErrorWithStatus(v, curState.getErrorStatus());
				changed = true;
			}
		}
		{
			MediaResource v = curState.getCurrentItem();
			// Once any earlier field has changed, current and next item are rewritten even when
			// equal, so they are refreshed together with the other fields.
			if ( changed || ! ObjectUtils.equal(ms.getCurrentItem(), v) ) {
				ms.setCurrentItem(v);
				changed = true;
			}
		}
		{
			MediaResource v = curState.getNextItem();
			if ( changed || ! ObjectUtils.equal(ms.getNextItem(), v) ) {
				ms.setNextItem(v);
				changed = true;
			}
		}
		if ( ms.bufferpercent != bufferpercent ) {
			ms.setBufferPercent(bufferpercent);
			changed = true;
		}
		if ( ms.getWidth() != width || ms.getHeight() != height ) {
			ms.setSize(width, height);
			changed = true;
		}
		{
			Set<RendererAction> v = curState.getAvailableActions();
			Set<RendererAction> l = ms.getAvailableActions();
			// The action comparison is OR-ed into changed, so the actions are also rewritten
			// whenever any earlier field changed.
			changed |= v.size() != l.size() || !v.containsAll(l);
			if ( changed ) {
				ms.setAvailableActions(v);
			}
		}
		
		if ( changed ) { 
			stateChanged();
		}
	}
	
	@Override
	protected void stateChanged() {
	    // onDestroyed sets mDestroyed before calling onRendererSetChanged, so no listener is
	    // notified during or after teardown.
	    if (!mDestroyed) super.stateChanged();
	}

	/**
	 * Returns the first child in insertion order whose canPlay accepts the item; a null item or no
	 * match gives null.
	 */
	protected LocalRenderer getRendererForItem(MediaResource item) {
		LocalRenderer renderer = null;
		if (item != null) {
		    for (LocalRenderer r : mRenderers) {
		        if ( r.canPlay(item) ) {
		            renderer = r;
		            break;
	            }
	        }
	    }
		return renderer;
	}
	
	/**
	 * Determines whether a given media resource item can be played directly from the source
	 * URL. Deriving classes supporting direct item access (e.g. from a media server) should
	 * return <code>true</code>. For local renderers, there is an optimization applied,
	 * where the local URL of a media resource item is used instead of a UPnP server hosted
	 * URL. In order to support this optimization for streaming formats eventually requiring
	 * seekability, this method can be derived to return <code>true</code> for items that can
	 * be accessed directly from the source while requiring seekability.
	 * @param item resource item
	 * @return true, if source supports seek and special streaming formats
	 */
	protected boolean isDirectItemSupported(MediaResource item) {
		// With false, the direct-URL substitution in setCurrentMediaItem never happens unless a
		// subclass overrides this.
		return false;
	}

	/**
	 * Returns true, if url points to localhosted url. Default implementation does not use tokens, so
	 * that the check is based on ip address comparison only.
	 * @param url
	 * @return true, if url is pointing to a locally hosted url
	 */
	private boolean isLocalHostedUrl(String url) {
		// Tests whether any IPv4 address of any network interface occurs as a substring of the
		// URL. A SocketException prints its trace and yields false.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
			    NetworkInterface intf = en.nextElement();
			    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
			        InetAddress nextElement = enumIpAddr.nextElement();					        
			        if(nextElement instanceof Inet4Address) {
				        String address = nextElement.getHostAddress();
				        if (url.contains(address)) {
				        	return true;
				        }
			        }
			    }
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	@Override
	public MediaControlResult setCurrentMediaItem(MediaResource item) {
	    if (Log.isLoggable(TAG, LogLevel.VERBOSE)) {
	        Log.v(TAG, "setCurrentMediaItem " + item);
	    }
	    
	    MediaControlResult result;
	    // A null item clears the active child's item and drops it from the active maps. SUCCESS is
	    // returned even when no child was active.
	    if ( item == null ) {
            // Stop the current renderer by clearing its item.
            LocalRenderer renderer = getActiveRenderer();
            if (renderer != null) {
                removeFromActive(renderer);
                renderer.setCurrentMediaItem(null);
                updateState();
            }
            MediaControlResult.clearLastResult();
            result = MediaControlResult.SUCCESS;
	    } else {
		    boolean directSupported = isDirectItemSupported(item);
			// The item is swapped for the metadata's direct item only when both checks pass.
			if ( directSupported && isLocalHostedUrl(item.getUrl()) ) {
				MediaObjectMetadata meta = item.getMediaObjectMetadata();
				item = meta.getDirectMediaItem();
			}
            LocalRenderer renderer = getRendererForItem(item);
            // No capable child gives ILLEGAL_MIME_TYPE; the active maps and state are left
            // untouched.
            if ( renderer == null ) {
                result = MediaControlResult.ILLEGAL_MIME_TYPE;
                
            } else {
                // The log records the mismatch, but playback continues with the returned child.
                if (!mRenderers.contains(renderer)) {
                    Log.e(TAG, "getPreferedRenderer returned an invalid LocalRenderer.",
                    		new IllegalStateException());
                }
                // The child may pick a different resource from the same metadata; if it returns
                // null, the original item is used.
                MediaResource preferredItem = renderer.selectPreferredMediaResource(item.getMediaObjectMetadata());
                if (preferredItem == null) {
                	result = renderer.setCurrentMediaItem(item);
                	
                } else {
                	result = renderer.setCurrentMediaItem(preferredItem);
                }
                // On success the child takes every resource it reports, and any previous holder is
                // removed from all its keys and has its item cleared. For example, if a video
                // child holds AUDIO and SCREEN and an audio-only child accepts, then AUDIO maps to
                // the new child, SCREEN is left unmapped, and the video child's item is cleared.
                if ( result == MediaControlResult.SUCCESS ) {
                    removeFromActive(renderer);
                    mCurRenderer = renderer;
                    Set<Resource> res = renderer.resources();
                    for(Resource r : res) {
                        LocalRenderer old = mActiveRenderers.remove(r);
                        if ( old != null ) {
                            removeFromActive(old);
                            // Clear the current item of the renderer that previously held this resource.
                            old.setCurrentMediaItem(null);
                        }
                        mActiveRenderers.put(r, renderer);
                        mActiveRendererSet.add(renderer);
                    }
                }
                // The state is rebuilt even when the child rejected the item.
                updateState();
            }
	    }
	    return result;
	}

    /**
     * Returns renderer instance that currently has media item set.
     * @return local renderer
     */
    public LocalRenderer getActiveRenderer() {
        // Returns mCurRenderer if it is still active, else the AUDIO holder, else the SCREEN
        // holder, else null.
        LocalRenderer renderer = mCurRenderer;
        if (renderer == null || !mActiveRendererSet.contains(renderer)) {
            renderer = mActiveRenderers.get(Resource.AUDIO);
        }
        if (renderer == null) {
            renderer = mActiveRenderers.get(Resource.SCREEN);
        }
        return renderer;
    }
    
    /**
     * Removes the given renderer from the active renderers map.
     * @param renderer
     */
    private boolean removeFromActive(LocalRenderer renderer) {
        // Returns whether the child was active. values().remove drops one mapping per call, so the
        // loop repeats until every key pointing at the child is gone.
        boolean changed = mActiveRendererSet.remove(renderer);
        if ( changed ) {
            boolean done = false;
            Collection<LocalRenderer> renderers = mActiveRenderers.values();
            while (!done) {
                if (!renderers.remove(renderer)) {
                    done = true;
                }
            }
        }
        return changed;
    }

    @Override
    public MediaControlResult setNextMediaItem(MediaResource item) {
        if (Log.isLoggable(TAG, LogLevel.VERBOSE)) {
            Log.v(TAG, "setNextMediaItem " + item);
        }
        
        // The next item goes to the first capable child that accepts it, and every other child
        // gets null. If a capable child returns a failure, later capable children are still tried,
        // and result holds the outcome of the last one tried.
        LocalRenderer nextRenderer = null;
        MediaControlResult result = item == null ? MediaControlResult.SUCCESS
                                                 : MediaControlResult.ILLEGAL_MIME_TYPE;
        for(LocalRenderer r : mRenderers) {
            if ( item != null && nextRenderer == null && r.canPlay(item) ) {
                result = r.setNextMediaItem(item);
                if ( result == MediaControlResult.SUCCESS ) {
                    nextRenderer = r;
                }
            } else {
                // disable all other renderers
                r.setNextMediaItem(null);
            }
        }
        // On failure the composite records no next item, and it notifies only if that recorded
        // value actually changes.
        if (result != MediaControlResult.SUCCESS) {
        	item = null;
        }
        if (!ObjectUtils.equal(item, getState().getNextItem())) {
        	mutableState().setNextItem(item);
        	stateChanged();
        }
        return result;
    }

    @Override
    public MediaControlResult play() {
		// Play and pause need mCurRenderer, else they return PRECONDITION_FAILED; stop with no
		// current child counts as SUCCESS.
		return mCurRenderer != null ? mCurRenderer.play()
                                    : MediaControlResult.PRECONDITION_FAILED;
    }

    @Override
    public MediaControlResult setPaused(boolean pause) {
		return mCurRenderer != null ? mCurRenderer.setPaused(pause) 
				                    : MediaControlResult.PRECONDITION_FAILED;
    }

	@Override
	public MediaControlResult stop() {
		return mCurRenderer != null ? mCurRenderer.stop() : MediaControlResult.SUCCESS;
	}

	@Override
	public MediaControlResult setVolume(int volumePercent) {
	    // Every AUDIO-capable child gets the volume, active or not. Child results are ignored and
	    // SUCCESS is always returned; setMuted below works the same way.
	    for(LocalRenderer r : mRenderers) {
	        if ( r.resources().contains(Resource.AUDIO) ) {
	            r.setVolume(volumePercent);
	        }
	    }
	    return MediaControlResult.SUCCESS;
	}
    
	@Override
	public MediaControlResult setMuted(boolean muted) {
	    for(LocalRenderer r : mRenderers) {
	        if ( r.resources().contains(Resource.AUDIO) ) {
	            r.setMuted(muted);
	        }
	    }
	    return MediaControlResult.SUCCESS;
	}

	@Override
    public String ioctl(String ioctlParam) {
	    // mCurRenderer is asked first, then the other children in set order; the first non-null
	    // answer wins.
	    String result = null;
	    if ( mCurRenderer != null ) {
	        result = mCurRenderer.ioctl(ioctlParam);
	    }
	    if ( result == null ) {
	        for(LocalRenderer r : mRenderers) {
	            if ( r != mCurRenderer ) {
	                result = r.ioctl(ioctlParam);
	                if ( result != null ) {
	                    break;
	                }
	            }
	        }
	    }
	    return result;
    }

    @Override
    public MediaControlResult seekBytes(long newPositionBytes) {
		// Each active child advertising SEEK_BYTES is sent the seek. The result comes from the
		// last such child in HashSet order, or is ACTION_NOT_IMPLEMENTED if none advertises it.
		MediaControlResult result = MediaControlResult.ACTION_NOT_IMPLEMENTED;
		for(LocalRenderer renderer : mActiveRendererSet) {
			if ( renderer.getState().getAvailableActions().contains(RendererAction.SEEK_BYTES) ) {
				result = renderer.seekBytes(newPositionBytes);
			}
		}
		return result;
    }

    @Override
    public MediaControlResult seekMillis(long newPositionMs) {
		MediaControlResult result = MediaControlResult.ACTION_NOT_IMPLEMENTED;
		for(LocalRenderer renderer : mActiveRendererSet) {
			if ( renderer.getState().getAvailableActions().contains(RendererAction.SEEK_MILLIS) ) {
				result = renderer.seekMillis(newPositionMs);
			}
		}
		return result;
    }

    @Override
    public long getPositionBytes() {
        // Zero counts as unknown, so the first active child reporting a nonzero position is used
        // instead. getPositionMillis works the same way.
        long positionBytes = mCurRenderer != null ? mCurRenderer.getPositionBytes() : 0;
        if ( positionBytes == 0) {
            for(LocalRenderer renderer : mActiveRendererSet) {
                positionBytes = renderer.getPositionBytes();
                if (positionBytes != 0) {
                    break;
                }
            }
        }
		return positionBytes;
    }

    @Override
    public long getPositionMillis() {
        long positionMillis = mCurRenderer != null ? mCurRenderer.getPositionMillis() : 0;
        if (positionMillis == 0) {
            for(LocalRenderer renderer : mActiveRendererSet) {
                positionMillis = renderer.getPositionMillis();
                if (positionMillis != 0) {
                    break;
                }
            }
        }
		return positionMillis;
    }

    @Override
    public MediaControlResult setProperty(String key, int index, String value) {
    	// The property is stored on the composite and forwarded to every child; SUCCESS is
    	// returned regardless of the children's results.
    	super.setProperty(key, index, value);
        for(LocalRenderer renderer : mRenderers) {
        	renderer.setProperty(key, index, value);
        }
        return MediaControlResult.SUCCESS;
    }

    @Override
    public String getProtocolsString() {
        // Built lazily from the current protocols() set and kept until onRendererSetChanged resets
        // it.
        if (mProtocolsString == null) {
            mProtocolsString = super.getProtocolsString();
        }
        return mProtocolsString;
    }

    @Override
    public void setResourceSelectionListener(PremiumResourceSelectionListener resourceSelectionListener) {
        // The listener is forwarded to each current child only; children added later do not
        // receive it here.
        for (LocalRenderer renderer : renderers()) {
            renderer.setResourceSelectionListener(resourceSelectionListener);
        }
    }

}
