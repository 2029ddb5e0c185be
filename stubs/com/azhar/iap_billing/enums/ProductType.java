// Stand-in for iap_billing's ProductType (the library is not served here); no store behind it.
package com.azhar.iap_billing.enums;

public enum ProductType {
    INAPP
}
