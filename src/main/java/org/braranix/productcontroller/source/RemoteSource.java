/*
 * Represents a source known only by name, id and a SourceType set in the constructor. It offers no
 * browsing or search; its logic picks playback controls from the id and compares sources by id.
 */
package org.braranix.productcontroller.source;

import java.util.ArrayList;
import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.utilities.CustomException;

public class RemoteSource implements ISource {

    // Source Name
    private String name = null;
    // Source Id
    private String sourceId = null;
    private SourceType sourceType = null;

    public RemoteSource(SourceType sourceType) {
        this.sourceType = sourceType;
    }


    /**
     * Returns null rather than a holder, as does browseData, so callers must check for null before
     * reading results.
     */
    @Override
    public BrowseResultHolder browse() throws CustomException {
        return null;
    }

    @Override
    public BrowseResultHolder browseData(BrowseData browseData, int offset, int count) throws CustomException {
        return null;
    }

    @Override
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return this.sourceId;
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

    /**
     * Requires setSourceId first, since the id is lowercased. Substrings are tested in order and
     * the first hit wins: "Line_In" gets only REMOVE_PLAYBACK_ICON, "BT_Bluetooth" gets play/pause
     * and next/previous, and an unmatched id gets play/pause, seek and next/previous.
     */
    @Override
    public List<PlayCommand> getPlayCommands() {
        List<PlayCommand> listPlayCommands = new ArrayList<ISource.PlayCommand>();
        String sourceId = this.sourceId.toLowerCase();

        if (sourceId.contains("line")) {
            listPlayCommands.add(PlayCommand.REMOVE_PLAYBACK_ICON);
        } else if (sourceId.contains("airplay") || sourceId.contains("bluetooth")) {
            listPlayCommands.add(PlayCommand.PLAY_PAUSE);
            listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);
        } else if (sourceId.contains("spotify")) {
            listPlayCommands.add(PlayCommand.PLAY_PAUSE);
            listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);
        } else if (sourceId.contains("musicserver") || sourceId.contains("dlna")) {
            listPlayCommands.add(PlayCommand.PLAY_PAUSE);
            listPlayCommands.add(PlayCommand.SEEK);
            listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);
        } else if (sourceId.contains("qplay")) {
            listPlayCommands.add(PlayCommand.PLAY_PAUSE);
        } else {
            listPlayCommands.add(PlayCommand.PLAY_PAUSE);
            listPlayCommands.add(PlayCommand.SEEK);
            listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);
        }

        return listPlayCommands;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Equal to itself, or to another RemoteSource whose id matches ignoring case; any other object
     * is unequal.
     */
    @Override
    public boolean equals(Object object) {
        boolean areEqualElements = true;
        boolean result = false;

        if (this != object) {
            if (object instanceof RemoteSource) {
                RemoteSource otherService = (RemoteSource) object;
                if (otherService.getSourceId().compareToIgnoreCase(sourceId) == 0) {
                    result = true;
                } else {
                    result = false;
                }
            }
            areEqualElements = result;
        }
        return areEqualElements;
    }

    /**
     * Uses the id length, so ids equal ignoring case, such as "Spotify" and "spotify", hash alike
     * as equals requires; the id must be set before hashing.
     */
    @Override
    public int hashCode() {
        return sourceId.length();
    }

    @Override
    public SourceType getSourceType() {
        return sourceType;
    }
    
}
