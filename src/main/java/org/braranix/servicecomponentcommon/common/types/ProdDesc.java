package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;

/** 
 * 
 * Structure that contains one set of product descriptors. For BeoCloud products the following IDs will contain valid data:
 * - Serial #
 * - Item #
 * - Type #
 * - Product ID
 * In the case of Mobile Apps running BeoCloud, the Serial # is replaced with a hashed MAC address or Android mobile device equivalent.
 * 
 *
 */
public class ProdDesc implements Serializable {
	private static final long serialVersionUID = 1L;
/** 
 * Product type enumerator (these are common IDs in the GAC and MPL)
 *	
	 */
	public enum ProductType {
		/** 
		 * Unknown (product type not assigned)
		 */ 
		PRODUCTTYPE_UNDEFINED (0),
		/** 
		 * BeoMaster 5
		 */ 
		PRODUCTTYPE_BEOMASTER_5 (1),
		/** 
		 * BeoSound 5
		 */ 
		PRODUCTTYPE_BEOSOUND_5 (2),
		/** 
		 * BeoSound 5 Encore
		 */ 
		PRODUCTTYPE_BEOSOUND_5_ENCORE (3),
		/** 
		 * BeoPlay speaker
		 */ 
		PRODUCTTYPE_BEOPLAY_A3 (4),
		/** 
		 * BeoPlay A8
		 */ 
		PRODUCTTYPE_BEOPLAY_A8 (5),
		/** 
		 * BeoPlay A9
		 */ 
		PRODUCTTYPE_BEOPLAY_A9 (6),
		/** 
		 * BeoPlay V1 TV
		 */ 
		PRODUCTTYPE_BEOPLAY_V1 (7),
		/** 
		 * Playmaker music port
		 */ 
		PRODUCTTYPE_PLAYMAKER (8),
		/** 
		 * iPhone BeoPlayer application
		 */ 
		PRODUCTTYPE_BEOPLAYER_APP (9),
		/** 
		 * iPad BeoPlayer application
		 */ 
		PRODUCTTYPE_BEOPLAYER_APP_MK2 (10),
		/** 
		 * Beovision 11
		 */ 
		PRODUCTTYPE_BEOVISION_11 (11),
		/** 
		 * BeoLink Converter
		 */ 
		PRODUCTTYPE_BEOLINK_CONVERTER_NL_ML (12),
		/** 
		 * Beolit 12
		 */ 
		PRODUCTTYPE_BEOLIT_12 (13),
		/** 
		 * Beolit 12 MK2
		 */ 
		PRODUCTTYPE_BEOLIT_12_MK2 (14),
		/** 
		 * BeoPlay A8 MK2
		 */ 
		PRODUCTTYPE_BEOPLAY_A8_MK2 (15),
		/** 
		 * Playmaker MK2
		 */
		PRODUCTTYPE_PLAYMAKER_MK2 (16),
		/**
		 * old BeoSystem4, BeoSound Moment or BeoSound Essence dashboard, i.e. Windows based PC
		 */
		PRODUCTTYPE_BEOSYSTEM_4(17),
		/**
		 * BeoSound Moment SoundHeart
		 */
		PRODUCTTYPE_BEOSOUND_MOMENT_SOUNDHEART(18),
		/**
		 * BeoSound Moment Jukebox
		 */
		PRODUCTTYPE_BEOSOUND_MOMENT_JUKEBOX(19),
		/**
		 * iPhone version of BeoApp 11
		 */
		PRODUCTTYPE_APP11_IOS_PHONE(20),
		/**
		 * BeoSound Essence 
		 */
		PRODUCTTYPE_BEOSOUND_ESSENCE(21),
		/**
		 * Beovision Avant
		 */
		PRODUCTTYPE_BEOVISION_AVANT(22),
		/**
		 * Android version of BeoApp 11
		 */
		PRODUCTTYPE_APP11_ANDROID_PHONE(23),
		/**
		 * iPad version of BeoApp 11
		 */
		PRODUCTTYPE_APP11_IOS_TABLET(24),
		/**
		 * Use this if some other handler is needed for a home automation system. Not
		 * the same as the bmsva server.
		 */
		PRODUCTTYPE_HOME_AUTOMATION_GATEWAY(25),
		/**
		 * BeoSound Essence MK2
		 */
		PRODUCTTYPE_BEOSOUND_ESSENCE_MK2(26),
		/**
		 * BeoPlay A9 MK2
		 */
		PRODUCTTYPE_BEOPLAY_A9_MK2(27),
		/**
		 * iPhone version of Beoremote 2.0
		 */
		PRODUCTTYPE_BEOREMOTE20_IOS_PHONE(28),
		/**
		 * Android version of Beoremote 2.0. Not currently used.
		 */
		PRODUCTTYPE_BEOREMOTE20_ANDROID_PHONE(29),
		/**
		 * iPad version of Beoremote 2.0
		 */
		PRODUCTTYPE_BEOREMOTE20_IOS_TABLET(30),
		/**
		 * Marker defining last product type value in MPL
		 */ 
		FINAL_PRODUCTTYPE_MAX	(PRODUCTTYPE_BEOREMOTE20_IOS_TABLET.getValue());
		/**
		 * FINAL_PRODUCTTYPE_MAX carries the same number as PRODUCTTYPE_BEOREMOTE20_IOS_TABLET, so
		 * mapping a number back to a constant must skip it; when a new product type is added after
		 * 30, this marker's argument has to be moved to the new last constant.
		 */
		int value;
		ProductType(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
	};
	  
	private boolean isBeoProduct; //!< To indicate if the product is a BeoCloud device (BeoLink compliant). It covers all BeoCloud devices _including_ mobile apps running BeoCloud. (0: non-BeoCloud, 1: BeoLink/BeoCloud product)
	public int productId;           //!< Product ID (numeric, read from FSS or mobile device, see protocol documentation for the mapping) 
	public String productDescription; //!< Product description (string, read from FSS or mobile device, see protocol documentation for a list of values)
	public ProductType productType; //!< Product Type Enumerated value (see enum for a list of values)
	public String productTypeName; //!< Product Type Name. null for non-mobile products
	public String serialNumber; //!< Product Serial Number (string). In the case of BeoApp (also for Android) products, this is the encrypted Bluetooth address or ANDROID_ID, and in the case of BeoRemote it's a type+ID
	public String typeNumber;    //!< Product Type Number (string). "UNDEFINED_TYPENUMBER" for mobile products
	public String itemNumber;   //!< Product Item Number (string). "UNDEFINED_ITEMNUMBER" for mobile products

	
	/**
	 * Descriptor built from serial, item and type numbers is flagged as a BeoCloud product;
	 * productId starts at 0 and productType at PRODUCTTYPE_UNDEFINED until the caller sets them.
	 * productDescription and productTypeName stay null.
	 */
	public ProdDesc(String serialNumber, String itemNumber, String typeNumber) {
		super();
		this.serialNumber = serialNumber;
		this.itemNumber = itemNumber;
		this.typeNumber = typeNumber;
		this.productId = 0;
		this.productType = ProductType.PRODUCTTYPE_UNDEFINED;
		this.isBeoProduct = true;
	}
	
	/**
	 * Descriptor built from a serial and a known product type is flagged as non-BeoCloud.
	 * productId starts at 0, and itemNumber, typeNumber, productDescription and productTypeName
	 * stay null, which matters for equals.
	 */
	public ProdDesc(String serialNumber, ProductType productType) {
		super();
		this.serialNumber = serialNumber;
		this.productType = productType;
		this.productId = 0;
		this.isBeoProduct = false;
	}

	/**
	 * isBeoProduct is set only by the constructor chosen, so it cannot change after construction.
	 */
	public boolean getIsBeoProduct() {
		return isBeoProduct;
	}

	/**
	 * Maps a numeric type to the enum by testing every value in turn; FINAL_PRODUCTTYPE_MAX is
	 * never chosen. A number with no match, for example 31 or -1, leaves productType as it was
	 * rather than resetting it to PRODUCTTYPE_UNDEFINED. A new ProductType constant needs a branch
	 * here as well as in isProductTypeKnown.
	 */
	public void setProductType(int value) {
		if (value == ProductType.PRODUCTTYPE_UNDEFINED.getValue())
			productType = ProductType.PRODUCTTYPE_UNDEFINED;
		if (value == ProductType.PRODUCTTYPE_BEOMASTER_5.getValue())
			productType = ProductType.PRODUCTTYPE_BEOMASTER_5;
		if (value == ProductType.PRODUCTTYPE_BEOSOUND_5.getValue())
			productType = ProductType.PRODUCTTYPE_BEOSOUND_5;
		if (value == ProductType.PRODUCTTYPE_BEOSOUND_5_ENCORE.getValue())
			productType = ProductType.PRODUCTTYPE_BEOSOUND_5_ENCORE;
		if (value == ProductType.PRODUCTTYPE_BEOMASTER_5.getValue())
			productType = ProductType.PRODUCTTYPE_BEOMASTER_5;
		if (value == ProductType.PRODUCTTYPE_BEOPLAY_A3.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAY_A3;		
		if (value == ProductType.PRODUCTTYPE_BEOPLAY_A8.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAY_A8;		
		if (value == ProductType.PRODUCTTYPE_BEOPLAY_A9.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAY_A9;	
		if (value == ProductType.PRODUCTTYPE_BEOPLAY_V1.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAY_V1;
		if (value == ProductType.PRODUCTTYPE_PLAYMAKER.getValue())
			productType = ProductType.PRODUCTTYPE_PLAYMAKER;
		if (value == ProductType.PRODUCTTYPE_BEOPLAYER_APP.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAYER_APP;
		if (value == ProductType.PRODUCTTYPE_BEOPLAYER_APP_MK2.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAYER_APP_MK2;	
		if (value == ProductType.PRODUCTTYPE_BEOVISION_11.getValue())
			productType = ProductType.PRODUCTTYPE_BEOVISION_11;
		if (value == ProductType.PRODUCTTYPE_BEOLINK_CONVERTER_NL_ML.getValue())
			productType = ProductType.PRODUCTTYPE_BEOLINK_CONVERTER_NL_ML;
		if (value == ProductType.PRODUCTTYPE_BEOLIT_12.getValue())
			productType = ProductType.PRODUCTTYPE_BEOLIT_12;
		if (value == ProductType.PRODUCTTYPE_BEOLIT_12_MK2.getValue())
			productType = ProductType.PRODUCTTYPE_BEOLIT_12_MK2;
		if (value == ProductType.PRODUCTTYPE_BEOPLAY_A8_MK2.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAY_A8_MK2;	
		if (value == ProductType.PRODUCTTYPE_PLAYMAKER_MK2.getValue())
			productType = ProductType.PRODUCTTYPE_PLAYMAKER_MK2;
		if (value == ProductType.PRODUCTTYPE_BEOSYSTEM_4.getValue())
			productType = ProductType.PRODUCTTYPE_BEOSYSTEM_4;
		if (value == ProductType.PRODUCTTYPE_BEOSOUND_MOMENT_SOUNDHEART.getValue())
			productType = ProductType.PRODUCTTYPE_BEOSOUND_MOMENT_SOUNDHEART;
		if (value == ProductType.PRODUCTTYPE_BEOSOUND_MOMENT_JUKEBOX.getValue())
			productType = ProductType.PRODUCTTYPE_BEOSOUND_MOMENT_JUKEBOX;
		if (value == ProductType.PRODUCTTYPE_APP11_IOS_PHONE.getValue())
			productType = ProductType.PRODUCTTYPE_APP11_IOS_PHONE;
		if (value == ProductType.PRODUCTTYPE_BEOSOUND_ESSENCE.getValue())
			productType = ProductType.PRODUCTTYPE_BEOSOUND_ESSENCE;
		if (value == ProductType.PRODUCTTYPE_BEOVISION_AVANT.getValue())
			productType = ProductType.PRODUCTTYPE_BEOVISION_AVANT;
		if (value == ProductType.PRODUCTTYPE_APP11_ANDROID_PHONE.getValue())
			productType = ProductType.PRODUCTTYPE_APP11_ANDROID_PHONE;
		if (value == ProductType.PRODUCTTYPE_APP11_IOS_TABLET.getValue())
			productType = ProductType.PRODUCTTYPE_APP11_IOS_TABLET;
		if (value == ProductType.PRODUCTTYPE_HOME_AUTOMATION_GATEWAY.getValue())
			productType = ProductType.PRODUCTTYPE_HOME_AUTOMATION_GATEWAY;
		if (value == ProductType.PRODUCTTYPE_BEOSOUND_ESSENCE_MK2.getValue())
			productType = ProductType.PRODUCTTYPE_BEOSOUND_ESSENCE_MK2;
		if (value == ProductType.PRODUCTTYPE_BEOPLAY_A9_MK2.getValue())
			productType = ProductType.PRODUCTTYPE_BEOPLAY_A9_MK2;
		if (value == ProductType.PRODUCTTYPE_BEOREMOTE20_IOS_PHONE.getValue())
			productType = ProductType.PRODUCTTYPE_BEOREMOTE20_IOS_PHONE;
		if (value == ProductType.PRODUCTTYPE_BEOREMOTE20_ANDROID_PHONE.getValue())
			productType = ProductType.PRODUCTTYPE_BEOREMOTE20_ANDROID_PHONE;
		if (value == ProductType.PRODUCTTYPE_BEOREMOTE20_IOS_TABLET.getValue())
			productType = ProductType.PRODUCTTYPE_BEOREMOTE20_IOS_TABLET;
	}
	
	/**
	 * Check if this product type is known, i.e. is defined in ProductType
	 * @param productTypeId The product type
	 * @return true if it is known
	 */
	public static boolean isProductTypeKnown(int productTypeId) {
		// Lists every real product type from 1 to 30 by hand, in no particular order;
		// PRODUCTTYPE_UNDEFINED (0) is not listed, so 0 counts as unknown. A new ProductType
		// constant must be added here too or it will be reported as unknown.
		return productTypeId == ProductType.PRODUCTTYPE_APP11_ANDROID_PHONE.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_APP11_IOS_PHONE.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_APP11_IOS_TABLET.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOLINK_CONVERTER_NL_ML.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOLIT_12.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOLIT_12_MK2.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOMASTER_5.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAY_A3.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAY_A8.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAY_A8_MK2.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAY_A9.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAY_V1.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAYER_APP.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAYER_APP_MK2.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOSOUND_5.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOSOUND_5_ENCORE.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOSOUND_ESSENCE.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOSOUND_MOMENT_JUKEBOX.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOSOUND_MOMENT_SOUNDHEART.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOSYSTEM_4.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOVISION_11.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOVISION_AVANT.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_HOME_AUTOMATION_GATEWAY.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_PLAYMAKER.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_PLAYMAKER_MK2.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOSOUND_ESSENCE_MK2.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOPLAY_A9_MK2.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOREMOTE20_IOS_PHONE.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOREMOTE20_ANDROID_PHONE.getValue() ||
				productTypeId == ProductType.PRODUCTTYPE_BEOREMOTE20_IOS_TABLET.getValue();
	}

	/**
	 * Overloads rather than overrides Object.equals, so collections and callers holding an Object
	 * reference still use identity comparison, and hashCode is not changed to match. A null
	 * argument, or a null productTypeName, productDescription, productType, serialNumber,
	 * itemNumber or typeNumber in the argument, throws NullPointerException. The second
	 * constructor leaves several of these null.
	 */
	public boolean equals(ProdDesc prodDescCompare) {
		return prodDescCompare.productId == this.productId && 
				prodDescCompare.productTypeName.equals(this.productTypeName) && 
				prodDescCompare.productDescription.equals(this.productDescription) &&
				prodDescCompare.productType.equals(this.productType) &&
				prodDescCompare.serialNumber.equals(this.serialNumber) &&
				prodDescCompare.itemNumber.equals(this.itemNumber) &&
				prodDescCompare.typeNumber.equals(this.typeNumber) &&
				prodDescCompare.getIsBeoProduct() == this.getIsBeoProduct();
	}
	
	@Override
	public String toString() {
		// Prints every field, including serialNumber, and shows null fields as "null".
		return "ProdDesc [isBeoProduct=" + isBeoProduct + ", productId="
				+ productId + ", productDescription=" + productDescription
				+ ", productType=" + productType + ", productTypeName="
				+ productTypeName + ", serialNumber=" + serialNumber
				+ ", typeNumber=" + typeNumber + ", itemNumber=" + itemNumber
				+ "]";
	}

}
