package com.pv.twonky.localrenderer;

import com.pv.twonky.metadata.MediaResource;

import java.util.List;

/**
 * Handler which will ask the user which stream he wants to receive.
 *
 */
public interface PremiumResourceSelectionListener
{
	/**
	 * The user selects one resource.
	 * 
	 * @param resourceList The list of items that can be chosen by the user.
	 * @return The item the user has selected.
	 */
	public MediaResource onSelectResource(List<MediaResource> resourceList);
}
