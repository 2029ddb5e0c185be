// Stand-in for iap_billing's ErrorType (the library is not served here); no store behind it.
package com.azhar.iap_billing.enums;

public enum ErrorType {
    USER_CANCELED
}
