/* Stand-in for Google's User Messaging Platform: the parameters of a consent request. */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        /**
         * The flag is ignored in this stub; UMP sends it with the consent request.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
