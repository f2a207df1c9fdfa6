package org.braranix.beonetremoteclient.product.content.models;

import java.util.ArrayList;

public class BCContentList {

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
        String s = "Total:"+ this.total +"Revision:"+this.revision+ "Current:"+currentOffsetCount+"Next:"+nextOffsetCount+"Previous:"+previousOffsetCount+":"+this.array;
        return s;
    }

    @Override
    public int hashCode() {
        // Any null offset count or array throws NullPointerException. The product is zero whenever
        // total, revision or the array size is zero, so all such lists hash and compare alike. The
        // multiplication can overflow and wrap around.
        return this.array.size() * this.total * this.revision * this.currentOffsetCount.hashCode() * 
            this.nextOffsetCount.hashCode() * this.previousOffsetCount.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is hash equality, so lists with different contents can compare equal.
        return (o instanceof BCContentList) && this.hashCode() == o.hashCode();
    }

    public static BCContentList contentListWithTotal(int total, int revision, BCContentListOffsetCount currentOffsetCount, BCContentListOffsetCount nextOffsetCount,
            BCContentListOffsetCount previousOffsetCount, ArrayList<BCContentBase> array) {
        BCContentList contentList = new BCContentList();
        contentList.total = total;
        contentList.revision = revision;
        contentList.currentOffsetCount = currentOffsetCount;
        contentList.nextOffsetCount = nextOffsetCount;
        contentList.previousOffsetCount = previousOffsetCount;
        contentList.array = array;
        return contentList;
    }
}
