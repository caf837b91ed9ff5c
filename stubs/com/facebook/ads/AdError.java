// Stand-in for the Facebook Audience Network SDK's AdError: the reason a load failed.
package com.facebook.ads;

public final class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
