// Stand-in for Yandex Mobile Ads' AdRequestError (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final class Code {
        public static final int INTERNAL_ERROR = 1;
        public static final int INVALID_REQUEST = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int NO_FILL = 4;

        private Code() {
        }
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The error every load reports here: no ad server answers on this machine. */
    public static AdRequestError noFill() {
        return new AdRequestError(Code.NO_FILL, "Ad request completed successfully, but there are no ads available.");
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdRequestError (code: " + code + ", description: " + description + ")";
    }
}
