package com.jw.devassist.repository.playservices.billing.iab;

import arm.Loader;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has associated with it an IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 */
public class IabException extends Exception {

    /**
     * Set only by the two-argument constructor, which every other constructor reaches, so it is
     * never left unassigned.
     */
    IabResult result;

    static {
        Loader.registerNativesForClass(70);
        native_special_clinit5();
    }

    public IabException(IabResponse response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResponse response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabException(IabResult r) {
        this(r, null);
    }

    /**
     * Every other constructor ends here, so the exception message always equals the result's
     * message. A null r throws NullPointerException at r.getMessage() before result is set.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    private static native void native_special_clinit5();

    /**
     * Returns the IAB result object that caused this exception to be thrown.
     *
     * @return the IAB result object that caused this exception to be thrown.
     */
    public native IabResult getResult();
}
