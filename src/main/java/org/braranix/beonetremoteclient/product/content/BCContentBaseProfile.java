/*
 * Holds the product, version, rank and revision that content profiles share, and returns them
 * through the IBCContentProfileProtocol getters; subclasses set all four once through the
 * protected constructor.
 */
package org.braranix.beonetremoteclient.product.content;

import org.braranix.beonetremoteclient.product.BCProduct;

public class BCContentBaseProfile implements IBCContentProfileProtocol {
	protected BCProduct mProduct;
	protected int mVersion;
	protected int mRank;
	protected int mRevision;

	protected BCContentBaseProfile(BCProduct product, int version, int rank,
			int revision) {
		this.mProduct = product;
		this.mVersion = version;
		this.mRank = rank;
		this.mRevision = revision;
	}

	@Override
	public BCProduct getProduct() {
		return this.mProduct;
	}

	@Override
	public int getVersion() {
		return this.mVersion;
	}

	@Override
	public int getRank() {
		return mRank;
	}

	@Override
	public int getRevision() {
		return this.mRevision;
	}

	@Override
	public String toString() {
		// For example, version 1, rank 2 and revision 3 give " Version: 1  Rank: 2 Revision: 3",
		// including the leading space.
		return String.format(" Version: %d  Rank: %d Revision: %d", mVersion,
				mRank, mRevision);
	}
}
