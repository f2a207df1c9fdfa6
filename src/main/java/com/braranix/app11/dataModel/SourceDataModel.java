/*
 * Immutable once constructed, and only the source id is readable. CustomSourceOverlay.removeItem
 * matches rows by comparing this id against their tags.
 */
package com.braranix.app11.dataModel;

import org.braranix.productcontroller.source.ISource;

/** A source as the source overlay lists it. */
public class SourceDataModel {

	private final String name;
	private final String sourceId;
	private final ISource.SourceType type;

	public SourceDataModel(String name, String sourceId, ISource.SourceType type) {
		this.name = name;
		this.sourceId = sourceId;
		this.type = type;
	}

	public String getSourceId() {
		return sourceId;
	}
}
