package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError.
 */
public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    /**
     * Takes only a message; the Audience Network AdError also carries an error code, read with
     * getErrorCode, which this stub lacks.
     */
    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
