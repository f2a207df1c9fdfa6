/*
 * One page of a content listing: the items on the page, the total count, a revision number and
 * offset/count windows for the current, next and previous pages. The static factory sets every
 * field at once, and equals and hashCode use the same six fields, so lists that are equal hash
 * alike.
 */
package org.braranix.beonetremoteclient.product.content.models;

import java.util.ArrayList;
import java.util.Arrays;

public class BCContentList {

    /**
     * Stored as passed, with no copy, by both setArray and the factory.
     */
    private ArrayList<BCContentBase> array;

    public ArrayList<BCContentBase> getArray() {
		return array;
	}

	public void setArray(ArrayList<BCContentBase> array) {
		this.array = array;
	}

	private int total;

    public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Only stored and compared; nothing here derives it from the items.
	 */
	private int revision;


	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public BCContentListOffsetCount getCurrentOffsetCount() {
		return currentOffsetCount;
	}

	public void setCurrentOffsetCount(BCContentListOffsetCount currentOffsetCount) {
		this.currentOffsetCount = currentOffsetCount;
	}

	public BCContentListOffsetCount getNextOffsetCount() {
		return nextOffsetCount;
	}

	public void setNextOffsetCount(BCContentListOffsetCount nextOffsetCount) {
		this.nextOffsetCount = nextOffsetCount;
	}

	public BCContentListOffsetCount getPreviousOffsetCount() {
		return previousOffsetCount;
	}

	public void setPreviousOffsetCount(BCContentListOffsetCount previousOffsetCount) {
		this.previousOffsetCount = previousOffsetCount;
	}

	private BCContentListOffsetCount currentOffsetCount;

    private BCContentListOffsetCount nextOffsetCount;
    
    private BCContentListOffsetCount previousOffsetCount;
    
    
    public String toString() {   	
        // Labels run into values with no spaces, e.g. "Total:40Revision:3Current: Offset: 0
        // Count: 20Next:...", then the item list's own text.
        String s = "Total:"+ this.total +"Revision:"+this.revision+ "Current:"+currentOffsetCount+"Next:"+nextOffsetCount+"Previous:"+previousOffsetCount+":"+this.array;
        return s;
    }

    @Override
    public int hashCode() {
        // Combines all fields; null offset counts or array are allowed.
        return Arrays.hashCode(new Object[] { this.array, this.total, this.revision, this.currentOffsetCount,
            this.nextOffsetCount, this.previousOffsetCount });
    }

    /**
     * Null-safe comparison: two nulls are equal, a null and a non-null are not, otherwise the
     * first object's equals decides.
     */
    private static boolean fieldEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares every field.
        if (this == o) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof BCContentList)) {
            return false;
        }
        BCContentList other = (BCContentList) o;
        // Integers are checked first; the item lists then compare element by element in order
        // through ArrayList equality and the items' own equals.
        return this.total == other.total && this.revision == other.revision
            && fieldEquals(this.array, other.array)
            && fieldEquals(this.currentOffsetCount, other.currentOffsetCount)
            && fieldEquals(this.nextOffsetCount, other.nextOffsetCount)
            && fieldEquals(this.previousOffsetCount, other.previousOffsetCount);
    }

    public static BCContentList contentListWithTotal(int total, int revision, BCContentListOffsetCount currentOffsetCount, BCContentListOffsetCount nextOffsetCount,
            BCContentListOffsetCount previousOffsetCount, ArrayList<BCContentBase> array) {
        BCContentList contentList = new BCContentList();
        contentList.total = total;
        contentList.revision = revision;
        contentList.currentOffsetCount = currentOffsetCount;
        contentList.nextOffsetCount = nextOffsetCount;
        contentList.previousOffsetCount = previousOffsetCount;
        // Keeps the caller's list itself, so later changes to it show in this page.
        contentList.array = array;
        return contentList;
    }
}
