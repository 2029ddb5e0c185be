// Stand-in for iap_billing's BillingResponse (the library is not served here); no store behind it.
package com.azhar.iap_billing.models;

import com.azhar.iap_billing.enums.ErrorType;

public class BillingResponse {
    private final ErrorType errorType;
    private final String debugMessage;

    public BillingResponse(ErrorType errorType, String debugMessage) {
        this.errorType = errorType;
        this.debugMessage = debugMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return errorType + ": " + debugMessage;
    }
}
