/*
 * Carries one standard event, made of an EventTypes value and a key-value payload, as a ksoap2
 * serializable object. Index 0 is EventType and index 1 is PayLoad across the get, info and set
 * methods. register maps this class and the payload array type into the envelope, so both can be
 * read back from a response.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class StandardEventDataProductProxy extends BaseObject{

public EventTypes EventType;
public ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO PayLoad;

@Override
public Object getProperty(int index) {
    switch(index)
    {
    case 0:
        return EventType;
    case 1:
        return PayLoad;
    }
    return null;
}

@Override
public int getPropertyCount() {
    return 2;
}

@Override
public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    switch(index)
    {
    case 0:
        info.name = "EventType";
        info.type = PropertyInfo.ENUM_CLASS;
        // The property types use the Types namespace, while register maps the class itself under
        // the Proxy namespace.
        info.namespace = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy.Types/";
        break;
    case 1:
        info.name = "PayLoad";
        info.type = ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO.class;
        info.namespace = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy.Types/";
        break;
    }
}

@Override
public void setProperty(int index, Object value) {
    switch(index)
    {
    case 0:
        // The enum constant is looked up by name, so text that names no EventTypes constant throws
        // IllegalArgumentException.
        this.EventType = EventTypes.valueOf(value.toString());
        break;
    case 1:
        this.PayLoad = (ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO)value;
        break;
    }
}

public void register(SoapSerializationEnvelope envelope) {
    envelope.addMapping("http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy", "StandardEventDataProductProxy", this.getClass());
    new ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO().register(envelope);
}
}
