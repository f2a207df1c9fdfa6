/*
 * Holds one key/value pair of strings, which the envelope reads and writes through index 0 for the
 * key and index 1 for the value. register maps only this type, because it has no nested complex
 * fields.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class KeyValueOfstringstring extends BaseObject {

    public String Key;
    public String Value;

    public Object getProperty(int index) {

        Object resp = null;

        switch (index) {

        case 0:
            resp = this.Key;
            break;
        case 1:
            resp = this.Value;
            break;

        }

        // Any index beyond 1 falls through the switch and yields null.
        return resp;
    }

    public int getPropertyCount() {
        return 2;
    }

    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        switch (index) {

        case 0:
            info.name = "Key";
            info.type = String.class;
            break;
        case 1:
            info.name = "Value";
            info.type = String.class;
            break;

        }
    }

    public void setProperty(int index, Object value) {
        switch (index) {

        case 0:
            // Casts rather than parses, so the envelope must hand over a String or null. Any other
            // type throws ClassCastException.
            this.Key = (String) value;
            break;
        case 1:
            this.Value = (String) value;
            break;

        }

    }

    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/", "KeyValueOfstringstring",
                this.getClass());
    }

}
