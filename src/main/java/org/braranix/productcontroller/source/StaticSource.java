/*
 * Holds a fixed, non-browsable source whose type is worked out from its id when the id is set;
 * browse, browseData and getPlayCommands all return null.
 */
package org.braranix.productcontroller.source;

import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

/**
 * To handle the static source ids like Standby and Guide
 */
public class StaticSource implements ISource, Constants {

    private String name = null;
    private String sourceId = null;
    private SourceType sourceType = null;


    @Override
    public BrowseResultHolder browse() throws CustomException {
        return null;
    }

    @Override
    public BrowseResultHolder browseData(BrowseData browseData, int offset, int count) throws CustomException {
        return null;
    }

    /**
     * The type follows the id by substring: an id containing "Standy_Id" gives STAND_BY, one
     * containing "Guide_Id" gives GUIDE, and any other id leaves the type as it was, null if never
     * matched. A null id throws here.
     */
    @Override
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;

        if (sourceId.contains("Standy_Id")) {
            sourceType = SourceType.STAND_BY;
        } else if (sourceId.contains("Guide_Id")) {
            sourceType = SourceType.GUIDE;
        }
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
        return null;
    }

    @Override
    public SourceType getSourceType() {
        return sourceType;
    }
    
}
