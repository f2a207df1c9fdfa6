package com.pv.nmc;

/**
 * Class represents the result of LDMS operation
 * 
 * @see LDMS
 * @see LDMSAuthResult
 * 
 */
public class LDMSResult {
    private int mResultCode;
    private String mResponse;

    /**
     * Both values are stored as given; the response may be null.
     */
    public LDMSResult(int resultCode, String response) {
        mResultCode = resultCode;
        mResponse = response;
    }

    
    /** @return the result code */
    public int getResultCode() {
        return mResultCode;
    }

    /** @return the response */
    public String getResponse() {
        return mResponse;
    }
}
