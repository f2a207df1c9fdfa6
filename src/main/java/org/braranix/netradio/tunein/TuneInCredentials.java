/*
 * Holds the values a TuneIn session needs: a partner id, account and browsing endpoint URLs, a
 * product identifier, a user name and a password. Every field starts null and has a plain getter
 * and setter with no checks, so whoever fills it decides which values are present before handing
 * it to setTuneInDetails or returning it from onTuneInCredentialsNotAvailable.
 */
package org.braranix.netradio.tunein;

/**
 * Mutable; setters can change a shared instance after it has been passed on.
 */
public class TuneInCredentials {
    
    private String partnerId;
    private String accountEndPointUrl;
    private String browsingEndPointUrl;    
    private String uniqueProductIdentifier;
    private String userName;
    private String password;
    
    public String getPartnerId() {
        return partnerId;
    }
    public void setPartnerId(String partnerIdParam) {
        this.partnerId = partnerIdParam;
    }
    public String getAccountEndPointUrl() {
        return accountEndPointUrl;
    }
    public void setAccountEndPointUrl(String accountEndPointUrlParam) {
        this.accountEndPointUrl = accountEndPointUrlParam;
    }
    
    public String getBrowsingEndPointUrl() {
        return browsingEndPointUrl;
    }
    public void setBrowsingEndPointUrl(String browsingEndPointUrlParam) {
        this.browsingEndPointUrl = browsingEndPointUrlParam;
    }
    public String getUniqueProductIdentifier() {
        return uniqueProductIdentifier;
    }
    public void setUniqueProductIdentifier(String uniqueProductIdentifierParam) {
        this.uniqueProductIdentifier = uniqueProductIdentifierParam;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userNameParam) {
        this.userName = userNameParam;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String passwordParam) {
        this.password = passwordParam;
    }
    
    
    

}
