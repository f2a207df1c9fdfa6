/*
 * Holds the reply to an activation check, made of a RequestStatus result and a boolean flag. The
 * SOAP envelope reads and fills it one field at a time by position. Index 0 is the status and
 * index 1 is the flag, and getProperty, getPropertyInfo and setProperty must keep that same order.
 * register has to run on the envelope before a reply is parsed.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class IsActivatedResponse extends BaseObject {

    public RequestStatus IsActivatedResult;
    public boolean productIsActivated;

    public Object getProperty(int index) {

        Object resp = null;

        switch (index) {

        case 0:
            resp = this.IsActivatedResult;
            break;
        case 1:
            // The primitive is boxed to a Boolean here. Any index other than 0 or 1 falls through
            // and returns null.
            resp = this.productIsActivated;
            break;

        }

        return resp;
    }

    public int getPropertyCount() {
        return 2;
    }

    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        switch (index) {

        case 0:
            info.name = "IsActivatedResult";
            info.type = RequestStatus.class;
            break;
        case 1:
            info.name = "productIsActivated";
            info.type = PropertyInfo.BOOLEAN_CLASS;
            break;
        }
    }

    public void setProperty(int index, Object value) {
        switch (index) {

        case 0:
            this.IsActivatedResult = (RequestStatus) value;
            break;
        case 1:
            // The wire text is parsed, so "true" in any letter case gives true and all other text
            // gives false. A null value throws on toString.
            this.productIsActivated = Boolean.parseBoolean(value.toString());
            break;

        }
    }

    public void register(SoapSerializationEnvelope envelope) {
        envelope.setAddAdornments(false);
        envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/", "IsActivatedResponse",
                this.getClass());
        RequestStatus subtype = new RequestStatus();
        subtype.register(envelope);
    }
}
