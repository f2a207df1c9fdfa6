package com.pv.nmc;

/**
 * The class represent the results from LDMS authentication 
 * 
 * @see LDMS
 * @see LDMSResult
 * 
 */
public class LDMSAuthResult {
    private int mResultCode;
    private String mOrigUrl;
    private String mAuthUrl;
    private String mHeaders;

    /**
     * All fields are stored as given, with no null checks.
     */
    public LDMSAuthResult(int resultCode, String origUrl, String authUrl, String headers) {
        mResultCode = resultCode;
        mOrigUrl = origUrl;
        mAuthUrl = authUrl;
        mHeaders = headers;
    }


    /** @return the result code */
    public int getResultCode() {
        return mResultCode;
    }


    /** @return the original url */
    public String getOrigUrl() {
        return mOrigUrl;
    }

    /** @return the authentication url */
    public String getAuthUrl() {
        return mAuthUrl;
    }

    /** @return the headers */
    public String getHeaders() {
        return mHeaders;
    }

}
