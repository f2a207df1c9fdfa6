package org.braranix.dlna.model;

import java.util.ArrayList;
import java.util.List;

import org.braranix.dlna.datamodel.IDLNAServerObject;

/**
 * Result of a single browse page. Check errorCode before using the list, because the list is
 * empty when an error is set.
 */
public class DLNABrowseHolder {

    private List<IDLNAServerObject> listServerObject = new ArrayList<IDLNAServerObject>();
    private DLNAErrorCode errorCode;
    /**
     * The number of items in the whole directory, not the size of this page.
     */
    private int totalCount;

    public List<IDLNAServerObject> getListServerObject() {
        return listServerObject;
    }

    public void setListServerObject(List<IDLNAServerObject> listServerObject) {
        this.listServerObject = listServerObject;
    }

    public DLNAErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(DLNAErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
