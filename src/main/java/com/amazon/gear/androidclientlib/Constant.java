/*
 * Holds two enums that pair an integer code with a readable message: one maps numeric error codes
 * to messages, and the other turns a yes/no installation check into a coded status. Util uses
 * both, the first to look up error reasons and the second as the return type of its package check.
 */
package com.amazon.gear.androidclientlib;

public class Constant {

    private Constant() {
        // Throwing here means even reflective construction fails; the class only carries the
        // nested enums.
        throw new RuntimeException("This utility class isn't meant to be instantiated");
    }

    /**
     * Error codes with a readable message for each.
     */
    public enum AdMobErrorCode {

        /**
         * Internal error.
         */
        ERROR_CODE_INTERNAL_ERROR(0, "Internal Error"),

        /**
         * Invalid ad request.
         */
        ERROR_CODE_INVALID_REQUEST(1, "Invalid Request"),

        /**
         * Network Error.
         */
        ERROR_CODE_NETWORK_ERROR(2, "Network Error"),

        /**
         * No ad to fill.
         */
        ERROR_CODE_NO_FILL(3, "No Ad to Fill"),

        ERROR_CODE_UNKNOWN(-1, "Unknown Error");

        private int mCode;

        private String mMessage;

        private AdMobErrorCode(int code, String message) {
            mCode = code;
            mMessage = message;
        }

        /**
         * Linear scan over all constants; any code not listed, for example 7, falls through to
         * ERROR_CODE_UNKNOWN, whose own code -1 also maps there.
         */
        public static AdMobErrorCode fromErrorCode(int code) {
            for (AdMobErrorCode errorCode : AdMobErrorCode.values()) {
                if (errorCode.getCode() == code) {
                    return errorCode;
                }
            }
            return ERROR_CODE_UNKNOWN;
        }

        public int getCode() {
            return mCode;
        }

        public String getMessage() {
            return mMessage;
        }
    };

    public enum MShopInstallationStatus {

        YES(1, "Yes"),

        NO(0, "No");

        private int mCode;

        private String mMessage;

        private MShopInstallationStatus(int code, String message) {
            mCode = code;
            mMessage = message;
        }

        /**
         * Converts a boolean check result; for example, true gives YES with code 1 and message
         * "Yes".
         */
        public static MShopInstallationStatus mapStatus(boolean status) {
            if (status) {
                return YES;
            } else {
                return NO;
            }
        }

        public int getCode() {
            return mCode;
        }

        public String getMessage() {
            return mMessage;
        }
    };

}
