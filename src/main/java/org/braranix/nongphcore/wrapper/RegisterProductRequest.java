/*
 * Wraps a ProdDesc in the service's RegisterProduct request by copying each field into a new
 * ProductDescProductProxy, which is held in the inherited product field. If any copy throws, the
 * constructor catches it, clears the string fields it may already have set, drops the proxy and
 * prints the stack trace. The caller then holds a request whose product is null, not an exception.
 * dispose applies the same clearing to a fully built request, so both paths leave the object with
 * no product data.
 */
package org.braranix.nongphcore.wrapper;

import org.braranix.nongphcore.corenongphregistrationservice.ProductDescProductProxy;
import org.braranix.nongphcore.corenongphregistrationservice.RegisterProduct;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;

public class RegisterProductRequest extends RegisterProduct {
	
	public RegisterProductRequest(ProdDesc product) {
		 try {
			this.product= new ProductDescProductProxy();
			this.product.IsBeoProduct=product.getIsBeoProduct();
			this.product.ItemNumber=product.itemNumber;
			this.product.ProductDescription=product.productDescription;
			this.product.ProductId=product.productId;
			// A null productType makes getValue() throw a NullPointerException here, which is the
			// main way the catch block below is reached. By then the fields above are already
			// copied.
			this.product.ProductType=product.productType.getValue();
			this.product.ProductTypeName=product.productTypeName;
			this.product.SerialNumber=product.serialNumber;
			this.product.TypeNumber=product.typeNumber;
		 } catch (Exception e) {
			 // The proxy may be only partly filled when the exception hits, so each string field
			 // is checked before clearing, and product itself ends up null.
			 if (this.product != null) {
					if(this.product.ItemNumber != null) {
						this.product.ItemNumber = null;
						this.product.ItemNumber = null;
					}
					if(this.product.ProductDescription != null) {
						this.product.ProductDescription = null;
						this.product.ProductDescription = null;
					}
					if(this.product.ProductTypeName != null) {
						this.product.ProductTypeName = null;
						this.product.ProductTypeName = null;
					}
					if(this.product.SerialNumber != null) {
						this.product.SerialNumber = null;
						this.product.SerialNumber = null;
					}
					if(this.product.TypeNumber != null) {
						this.product.TypeNumber = null;
						this.product.TypeNumber = null;
					}
					this.product=null;
					this.product=null;
				}
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Safe to call more than once: after the first call product is null and the outer check skips
	 * everything.
	 */
	public void dispose() {
		if (this.product != null) {
			if(this.product.ItemNumber != null) {
				this.product.ItemNumber = null;
				this.product.ItemNumber = null;
			}
			if(this.product.ProductDescription != null) {
				this.product.ProductDescription = null;
				this.product.ProductDescription = null;
			}
			if(this.product.ProductTypeName != null) {
				this.product.ProductTypeName = null;
				this.product.ProductTypeName = null;
			}
			if(this.product.SerialNumber != null) {
				this.product.SerialNumber = null;
				this.product.SerialNumber = null;
			}
			if(this.product.TypeNumber != null) {
				this.product.TypeNumber = null;
				this.product.TypeNumber = null;
			}
			this.product=null;
			this.product=null;
		}
	}

}
