/*
 * Describes a region as a numeric id and a name. The class is mapped into the proxy namespace so
 * the envelope can build it when it appears inside a subscription record. The property order is id
 * then name in all three accessor methods.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RegionDesc extends BaseObject {

    public int RegionId;
    public String RegionName;

    public Object getProperty(int index) {

        Object resp = null;

        switch (index) {

        case 0:
            // The int is boxed to an Integer so it fits the Object return.
            resp = this.RegionId;
            break;
        case 1:
            resp = this.RegionName;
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
            info.name = "RegionId";
            info.type = PropertyInfo.INTEGER_CLASS;
            break;
        case 1:
            info.name = "RegionName";
            info.type = String.class;
            break;

        }
    }

    public void setProperty(int index, Object value) {
        switch (index) {

        case 0:
            // Goes through toString so both an Integer and its text form work; for example, "42"
            // becomes 42. Non-numeric text throws NumberFormatException.
            this.RegionId = Integer.parseInt(value.toString());
            break;
        case 1:
            this.RegionName = (String) value;
            break;

        }
    }

    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/", "RegionDesc", this.getClass());
    }

}
