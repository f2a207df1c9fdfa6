/*
 * Passes a null bookmark, so each stub equals only itself and hashes by identity.
 */
package org.braranix.dlna.model.stub;

import org.braranix.dlna.datamodel.DLNAObject;

/**
 * A DLNA object made up by the stub model, with no Twonky bookmark behind it.
 */
public class DLNAObjectStub extends DLNAObject {

	public DLNAObjectStub() {
		super(null);
	}
}
