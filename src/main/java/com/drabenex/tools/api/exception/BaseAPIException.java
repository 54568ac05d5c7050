/*
 * An abstract runtime API exception holding a numeric code and message, either passed in directly
 * or read from the JSON body of an HTTP status error; both getters are final, so subclasses keep
 * these values.
 */
package com.drabenex.tools.api.exception;

import com.drabenex.tools.errormapper.IErrorException;

import org.springframework.web.client.HttpStatusCodeException;

import org.json.JSONObject;

public abstract class BaseAPIException extends RuntimeException implements IErrorException {

    private static final long serialVersionUID = 1L;

    private int mCode;
    private String mMessage;

    public BaseAPIException(int code, String message, Exception ex) {
        super(ex);
        this.mCode = code;
        this.mMessage = message;
    }

    public final int getCode() {
        return mCode;
    }

    public final String getMessage() {
        return mMessage;
    }

    public BaseAPIException(HttpStatusCodeException e) {
        super(e);
        // If the body is not JSON or lacks an integer code, the original HTTP exception leaves the
        // constructor instead.
        try {
            JSONObject object = new JSONObject(e.getResponseBodyAsString());
            this.mCode = object.getInt("code");
            this.mMessage = object.optString("message", "no message");
        } catch (Exception ex) {
            throw e;
        }

    }

}
