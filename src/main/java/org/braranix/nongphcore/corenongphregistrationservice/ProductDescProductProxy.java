/*
 * Carries one product's descriptive fields to and from SOAP messages through index-based
 * accessors. Each of the eight fields has a fixed index from 0 to 7. getProperty, getPropertyInfo
 * and setProperty must agree on that index, and getPropertyCount must return how many indices
 * there are. getPropertyInfo tags every field with the common-types namespace. register maps the
 * class itself under the service namespace and the element name ProductDescProductProxy, so an
 * envelope on which register has run can map that element to this class.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ProductDescProductProxy extends BaseObject{
	
	public boolean IsBeoProduct;
	public String ItemNumber;
	public String ProductDescription;
	public int ProductId;
	public int ProductType;
	public String ProductTypeName;
	public String SerialNumber;
	public String TypeNumber;
	
	/**
	 * Returns the field at the given index, boxing the boolean and the two ints; any index outside
	 * 0 to 7 yields null.
	 */
	public Object getProperty(int paramInt)
    {
    	switch (paramInt)
        {
            case 0:
                return IsBeoProduct;
            case 1:
                return ItemNumber;
            case 2:
                return ProductDescription;
            case 3:
                return ProductId;
            case 4:
                return ProductType;
            case 5:
                return ProductTypeName;
            case 6:
                return SerialNumber;
            case 7:
                return TypeNumber;
            default:
                return null;
        }
    }

    /**
     * Must equal the number of cases handled in getProperty, getPropertyInfo and setProperty;
     * adding a field means raising this count and adding a case at the same index in all three
     * methods.
     */
    public int getPropertyCount()
    {
        return 8;
    }

    /**
     * Fills in name, type and namespace for the given index; for example, index 3 becomes
     * ProductId of the integer class. An index outside 0 to 7 leaves the info object as it was.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int paramInt,Hashtable paramHashtable, PropertyInfo paramPropertyInfo)
    {
    	switch (paramInt)
        {
    		case 0:
                paramPropertyInfo.name = "IsBeoProduct";
                paramPropertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                // Fields use the common-types namespace, which differs from the service namespace
                // given to addMapping in register.
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
            case 1:
                paramPropertyInfo.name = "ItemNumber";
                paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
            case 2:
                paramPropertyInfo.name = "ProductDescription";
                paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
            case 3:
                paramPropertyInfo.name = "ProductId";
                paramPropertyInfo.type = PropertyInfo.INTEGER_CLASS;
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
            case 4:
                paramPropertyInfo.name = "ProductType";
                paramPropertyInfo.type = PropertyInfo.INTEGER_CLASS;
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
            case 5:
                paramPropertyInfo.name = "ProductTypeName";
                paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
            case 6:
                paramPropertyInfo.name = "SerialNumber";
                paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
            case 7:
                paramPropertyInfo.name = "TypeNumber";
                paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
                paramPropertyInfo.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
                break;
        }
    }

    /**
     * Stores a value read from a message at the given index, and ignores unknown indices. The
     * value must be non-null because indices 0, 3 and 4 convert it through its text, so
     * setProperty(3, "42") sets ProductId to 42, while non-numeric text throws
     * NumberFormatException.
     */
    public void setProperty(int paramInt, Object paramObject)
    {
        switch (paramInt)
        {
            default:
                return;
            case 0:
                // Boolean.parseBoolean ignores case, so "TRUE" gives true and any other text,
                // including "1", gives false.
                IsBeoProduct = Boolean.parseBoolean(paramObject.toString());
                break;
            case 1:
                // String fields are cast directly, so the value must already be a String or a
                // ClassCastException follows.
                ItemNumber = (String)paramObject;
                break;
            case 2:
                ProductDescription = (String)paramObject;
                break;
            case 3:
                ProductId = Integer.parseInt(paramObject.toString());
                break;
            case 4:
                ProductType = Integer.parseInt(paramObject.toString());
                break;
            case 5:
                ProductTypeName = (String)paramObject;
                break;
            case 6:
                SerialNumber = (String)paramObject;
                break;
            case 7:
                TypeNumber = (String)paramObject;
                break;
        }
    }

    /**
     * Maps the service-namespace element ProductDescProductProxy to this class on the given
     * envelope.
     */
    public void register(SoapSerializationEnvelope paramSoapSerializationEnvelope)
    {
        paramSoapSerializationEnvelope.addMapping("http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/", "ProductDescProductProxy", getClass());
    }
}
