/*
 * Holds a fixed snapshot of a local renderer's playback and picture values (status, times, volume,
 * items, available actions and size) with value-based equality. Code in this package fills in the
 * package-private fields. getImmutableState turns any instance whose class is not exactly
 * LocalRendererState into a plain copy, so callers can keep the result without it changing. The
 * hash is computed lazily and cached, and equals uses it as an early reject before comparing each
 * field.
 */
package com.pv.twonky.localrenderer;

import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.ObjectUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Local renderer state includes all information which can be fetched from a renderer instance. It corresponds to a
 * snapshot, where state information are immutable. If aspects of a player change, a new renderer state instance must be
 * created instead.<br>
 * <br>
 * The availability of information or operation is not guaranteed for all renderers implementation. Please see
 * <code>LocalRenderer</code> javadoc for more info.
 *
 */
public class LocalRendererState implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared default snapshot built in the static block: status STOPPED, error status OK, all
	 * numbers zero, no items and no actions.
	 */
	static final LocalRendererState NullState;

	RendererStatus status;
	boolean error;
	long duration;
	long contentLength;
	int parentalRating;
	int volume;
	boolean muted;
	int contrast;
	int brightness;
	int bufferpercent;
	boolean loudness;
	MediaResource mCurrentItem;
	MediaResource mNextItem;
	/**
	 * Cached hash, where 0 means not yet computed. Because it is transient, it comes back as 0
	 * after deserialization and is recomputed on first use.
	 */
	transient int mHashCode;
	RendererErrorStatus mErrorStatus;
	int mWidth;
	int mHeight;
	EnumSet<RendererAction> availableActionsEnumSet;
	/**
	 * Unmodifiable view over availableActionsEnumSet, handed out by getAvailableActions so callers
	 * cannot change the set.
	 */
	Set<RendererAction> readOnlyAvailableActions;

	/**
	 * Copies every value field from the source, or keeps the defaults STOPPED and OK when the
	 * source is null.
	 */
	private LocalRendererState(LocalRendererState state)
	{
		status = RendererStatus.STOPPED;
		mErrorStatus = RendererErrorStatus.OK;

		if(state != null)
		{
			status = state.status;
			error = state.error;
			duration = state.duration;
			contentLength = state.contentLength;
			parentalRating = state.parentalRating;
			volume = state.volume;
			muted = state.muted;
			contrast = state.contrast;
			brightness = state.brightness;
			bufferpercent = state.bufferpercent;
			loudness = state.loudness;
			mCurrentItem = state.mCurrentItem;
			mNextItem = state.mNextItem;
			mHashCode = state.mHashCode;
			mErrorStatus = state.mErrorStatus;
			mWidth = state.mWidth;
			mHeight = state.mHeight;
		}

		// When the source is null or a subclass, the actions are copied into a new EnumSet, so
		// later changes to the source's set cannot reach the copy. A source of exactly this class
		// is already a fixed snapshot, so its set and view are shared.
		if(state == null || state.getClass() != LocalRendererState.class)
		{
			availableActionsEnumSet = EnumSet.noneOf(RendererAction.class);
			if(state != null)
			{
				availableActionsEnumSet.addAll(state.availableActionsEnumSet);
			}
			readOnlyAvailableActions = Collections.unmodifiableSet(availableActionsEnumSet);
		}
		else
		{
			availableActionsEnumSet = state.availableActionsEnumSet;
			readOnlyAvailableActions = state.readOnlyAvailableActions;
		}
	}

	static LocalRendererState getImmutableState(LocalRendererState state)
	{
		// Instances of exactly this class are returned as they are; any subclass instance, such as
		// one still being updated, is copied into a plain LocalRendererState.
		return (state.getClass() == LocalRendererState.class) ? state : new LocalRendererState(state);
	}

	LocalRendererState()
	{
		this(null);
	}

	public RendererStatus getStatus()
	{
		return status;
	}

	public boolean hasError()
	{
		return error;
	}

	public long getDuration()
	{
		return duration;
	}

	public long getContentLength()
	{
		return contentLength;
	}

	public int getParentalRating()
	{
		return parentalRating;
	}

	public int getVolume()
	{
		return volume;
	}

	public boolean isMuted()
	{
		return muted;
	}

	public int getContrast()
	{
		return contrast;
	}

	public int getBrightness()
	{
		return brightness;
	}

	public int getBufferPercent()
	{
		return bufferpercent;
	}

	public boolean isLoud()
	{
		return loudness;
	}

	public Set<RendererAction> getAvailableActions()
	{
		return readOnlyAvailableActions;
	}

	public MediaResource getCurrentItem()
	{
		return mCurrentItem;
	}

	public MediaResource getNextItem()
	{
		return mNextItem;
	}

	public RendererErrorStatus getErrorStatus()
	{
		return mErrorStatus;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

	@Override
	public int hashCode()
	{
		// Fields are folded with the usual 31-multiplier scheme: longs add their high 32 bits
		// XORed with their low 32 bits, and booleans add 1231 or 1237. mErrorStatus is not part of
		// the hash, so states that differ only there share a hash and equals tells them apart.
		if(mHashCode == 0)
		{
			mHashCode = availableActionsEnumSet.hashCode();
			mHashCode = 31 * mHashCode + brightness;
			mHashCode = 31 * mHashCode + (int) (contentLength ^ (contentLength >>> 32));
			mHashCode = 31 * mHashCode + contrast;
			mHashCode = 31 * mHashCode + (int) (duration ^ (duration >>> 32));
			mHashCode = 31 * mHashCode + (error ? 1231 : 1237);
			mHashCode = 31 * mHashCode + (loudness ? 1231 : 1237);
			mHashCode = 31 * mHashCode + ((mCurrentItem == null) ? 0 : mCurrentItem.hashCode());
			mHashCode = 31 * mHashCode + ((mNextItem == null) ? 0 : mNextItem.hashCode());
			mHashCode = 31 * mHashCode + (muted ? 1231 : 1237);
			mHashCode = 31 * mHashCode + ((status != null) ? status.hashCode() : 0);
			mHashCode = 31 * mHashCode + volume;
			mHashCode = 31 * mHashCode + bufferpercent;
			mHashCode = 31 * mHashCode + parentalRating;
			mHashCode = 31 * mHashCode + mWidth;
			mHashCode = 31 * mHashCode + mHeight;
			// A computed hash of 0 is stored as 0xffffffff (-1), because 0 would read as not
			// cached and force a recompute on every call.
			if(mHashCode == 0)
			{
				mHashCode = 0xffffffff;
			}
		}
		return mHashCode;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj == null)
		{
			return false;
		}
		if(!(obj instanceof LocalRendererState))
		{
			return false;
		}

		LocalRendererState other = (LocalRendererState) obj;

		// Comparing the cached hashes first rejects most unequal states cheaply, before the
		// field-by-field checks.
		if(other.hashCode() != this.hashCode())
		{
			return false;
		}
		if(status != other.status)
		{
			return false;
		}
		if(error != other.error)
		{
			return false;
		}
		if(duration != other.duration)
		{
			return false;
		}
		if(contentLength != other.contentLength)
		{
			return false;
		}
		if(parentalRating != other.parentalRating)
		{
			return false;
		}
		if(volume != other.volume)
		{
			return false;
		}
		if(muted != other.muted)
		{
			return false;
		}
		if(loudness != other.loudness)
		{
			return false;
		}
		if(brightness != other.brightness)
		{
			return false;
		}
		if(bufferpercent != other.bufferpercent)
		{
			return false;
		}
		if(contrast != other.contrast)
		{
			return false;
		}
		if(!ObjectUtils.equal(mCurrentItem, other.mCurrentItem))
		{
			return false;
		}
		if(!ObjectUtils.equal(mNextItem, other.mNextItem))
		{
			return false;
		}
		if(!availableActionsEnumSet.containsAll(other.availableActionsEnumSet))
		{
			return false;
		}
		if(mErrorStatus != other.mErrorStatus)
		{
			return false;
		}
		if(mWidth != other.mWidth)
		{
			return false;
		}
		if(mHeight != other.mHeight)
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("State [status=");
		builder.append(status);
		builder.append(", error=");
		builder.append(error);
		builder.append(", duration=");
		builder.append(duration);
		builder.append(", contentLength=");
		builder.append(contentLength);
		builder.append(", rating=");
		builder.append(parentalRating);
		builder.append(", volume=");
		builder.append(volume);
		builder.append(", muted=");
		builder.append(muted);
		builder.append(", contrast=");
		builder.append(contrast);
		builder.append(", brightness=");
		builder.append(brightness);
		builder.append(", bufferpercent=");
		builder.append(bufferpercent);
		builder.append(", loudness=");
		builder.append(loudness);
		builder.append(", readOnlyAvailableActions=");
		// Both action sets are printed; they hold the same elements, since the read-only set is a
		// view of the other.
		builder.append(readOnlyAvailableActions);
		builder.append(", availableActionsEnumSet=");
		builder.append(availableActionsEnumSet);
		builder.append(", mCurrentItem=");
		builder.append(mCurrentItem);
		builder.append(", mNextItem=");
		builder.append(mNextItem);
		builder.append(", width=");
		builder.append(mWidth);
		builder.append(", height=");
		builder.append(mHeight);
		builder.append("]");
		return builder.toString();
	}

	static
	{
		NullState = new LocalRendererState();
	}
}
