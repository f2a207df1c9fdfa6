/*
 * Describes a session returned by the log reporting service as a ksoap2 serializable object. Its
 * fields are exposed by index through getProperty, getPropertyInfo and setProperty, which must
 * agree on the order 0 ExpireTime, 1 SessionKey, 2 Settings. Indexes outside 0 to 2 return null or
 * are ignored. register maps the element name to this class and also registers SettingDesc, so the
 * nested settings can be built when a response is read.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Date;
import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.braranix.servicecomponentcommon.cryptography.SoapDateFormat;

public class SessionDescProductProxy extends BaseObject{

public Date ExpireTime;
public String SessionKey;
public SettingDesc Settings;

@Override
public Object getProperty(int index) {
    switch(index)
    {
    case 0:
        return ExpireTime;
    case 1:
        return SessionKey;
    case 2:
        return Settings;
    }
    return null;
}

@Override
public int getPropertyCount() {
    return 3;
}

@Override
public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    switch(index)
    {
    case 0:
        info.name = "ExpireTime";
        info.type = (new Date()).getClass();
        break;
    case 1:
        info.name = "SessionKey";
        info.type = String.class;
        break;
    case 2:
        info.name = "Settings";
        info.type = SettingDesc.class;
        break;
    }
}

@Override
public void setProperty(int index, Object value) {
    switch(index)
    {
    case 0:
        // The incoming value is turned into text and parsed by SoapDateFormat, so a null value
        // throws NullPointerException here.
        this.ExpireTime = SoapDateFormat.stringToDate(value.toString(), 3);
        break;
    case 1:
        this.SessionKey = (String)value;
        break;
    case 2:
        this.Settings = (SettingDesc)value;
        break;
    }
}

public void register(SoapSerializationEnvelope envelope) {
    envelope.addMapping("http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy", "SessionDescProductProxy", this.getClass());
    new SettingDesc().register(envelope);
}
}
