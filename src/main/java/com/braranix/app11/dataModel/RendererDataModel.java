/*
 * A plain mutable holder with no logic. The id, product type and device image start as null and
 * hold whatever the setters last stored.
 */
package com.braranix.app11.dataModel;

import android.graphics.drawable.Drawable;

import org.braranix.productcontroller.product.ProductType;

/** A renderer as the renderer tabs show it. */
public class RendererDataModel {

	private String id;
	private ProductType type;
	private Drawable deviceImage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ProductType getType() {
		return type;
	}

	public void setType(ProductType type) {
		this.type = type;
	}

	public Drawable getDeviceImage() {
		return deviceImage;
	}

	public void setDeviceImage(Drawable deviceImage) {
		this.deviceImage = deviceImage;
	}
}
