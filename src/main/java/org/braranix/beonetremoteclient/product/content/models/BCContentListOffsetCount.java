/*
 * Offset and count pair describing one window of a paged list, with text-based hash and equality.
 */
package org.braranix.beonetremoteclient.product.content.models;

public class BCContentListOffsetCount {

    private int offset;

    public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	private int count;

    
    public String toString() {
        
        String s = String.format(" Offset: %d  Count: %d", this.offset,this.count);
        return s;
    }

    @Override
    public int hashCode() {
        // E.g. offset 20 and count 10 hash the text "20.10"; equals compares these hashes, so two
        // windows with the same pair are equal.
        return String.format("%d.%d", this.offset, this.count).hashCode();
    }


    @Override
    public boolean equals(Object o) {
        return (o instanceof BCContentListOffsetCount) && this.hashCode() == o.hashCode();
    }

    /**
     * Returns a new pair with this object's offset and count.
     */
    public BCContentListOffsetCount copyTo(BCContentListOffsetCount contentListOffsetCount) {
        return BCContentListOffsetCount.contentListOffsetCountWithOffset(this.offset, this.count);
    }

    /**
     * Static factory; a plain new leaves both values at zero.
     */
    public static BCContentListOffsetCount contentListOffsetCountWithOffset(int offset, int count) {
        BCContentListOffsetCount contentListOffsetCount = new BCContentListOffsetCount();
        contentListOffsetCount.offset = offset;
        contentListOffsetCount.count = count;;
        return contentListOffsetCount;
    }
}
