/*
 * Exception that carries an optional message, kept both as the Exception message and in a field
 * that getErrorMessage returns.
 */
package org.braranix.beonetremoteclient;

public class BCCustomError extends Exception{

    private static final long serialVersionUID = 1L;

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
    public BCCustomError(){

    }
    public BCCustomError(String message){
        super(message);
        this.errorMessage = message;

    }
}
