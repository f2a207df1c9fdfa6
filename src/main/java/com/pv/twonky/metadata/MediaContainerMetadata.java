package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.Bookmark;

/**
 * Metadata for a container of media items
 *
 */

public class MediaContainerMetadata extends MediaObjectMetadata {
	/**
	 * Constructor
	 * @param bookmark the bookmark used to access this metadata, may be null
	 */
	public MediaContainerMetadata(Bookmark bookmark) {
		// The bookmark may be null; no container-specific state is kept beyond what
		// MediaObjectMetadata caches.
		super(bookmark);
	}
}
