// Stand-in for the UMP consent SDK's ConsentRequestParameters (the SDK is not served here); no consent server behind it.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public Builder setAdMobAppId(String adMobAppId) {
            return this;
        }

        /**
         * Ignores every setter's value, unlike UMP, whose parameters keep them.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
