/*
 * Models a line-in audio input as a source whose type is always LINE_IN: it offers no browsing and
 * no search, and only the PLAY_STOP command. Its name and id come from outside through the
 * setters. Equality and hashing both read the id, so setSourceId should be called before instances
 * are compared or placed in hashed collections.
 */
package org.braranix.productcontroller.source;

import java.util.ArrayList;
import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.utilities.CustomException;

public class LineInSource implements ISource 
{

	private String name = null;

	private String sourceId = null;
	
	private SourceType sourceType = SourceType.LINE_IN;

	@Override
	public int hashCode() 
	{
		// Ids that compareToIgnoreCase treats as equal have the same length, so sources that
		// equals matches always share this hash.
		return sourceId.length();
	}

	@Override
	public BrowseResultHolder browse() throws CustomException {
		// Line-in has nothing to list, so both browse methods return null rather than a result
		// holder.
		return null;
	}

	@Override
	public BrowseResultHolder browseData(BrowseData browse, int from, int to) throws CustomException {
		return null;
	}

	@Override
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
		
	}

	@Override
	public String getSourceId() {
		return sourceId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
		
	}

	@Override
	public void cancelTask() {
		
	}

	@Override
	public boolean isSearchable() {
		return false;
	}

	@Override
	public List<PlayCommand> getPlayCommands() {
		// A new list is built on each call, so callers may change it without affecting later
		// calls.
		List<PlayCommand> listPlayCommands = new ArrayList<PlayCommand>();
		listPlayCommands.add(PlayCommand.PLAY_STOP);
		return listPlayCommands;
	}

	@Override
	public boolean equals(Object o) 
	{
		boolean result = false;
		if (this == o) 
			result = true;
		else if (o instanceof LineInSource) // sources are equal when their ids match, ignoring case
		{
			LineInSource item = (LineInSource) o;
			result = (item.getSourceId().compareToIgnoreCase(sourceId) == 0);
		}
		return result;
	}

	@Override
	public String toString() 
	{
		// Returns null until setName has been called.
		return name;
	}

	@Override
	public SourceType getSourceType() 
	{
		return sourceType;
	}

}
