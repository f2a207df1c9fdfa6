package org.braranix.beonetremoteclient.product.content;

import org.braranix.beonetremoteclient.product.BCProduct;

/**
 * Exposes interaction with the content of a product.
 */
public interface IBCContentProfileProtocol {

    /**
     * Returns the parent BCProduct to this IBCContentProfileProtocol conforming object.
     */
    public BCProduct getProduct ();

    /**
     * Profile version. This value is always present.
     * @return the profile version
     */
    public int getVersion();

    /**
     * Profile rank. This value is always present.
     * @return the profile rank
     */
    public int getRank();

    /**
     * Profile revision. This value is always present.
     * @return the profile revision
     */
    public int getRevision();
}
