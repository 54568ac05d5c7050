/*
 * Unchecked exception carrying a message and an optional integer code; through the error-mapper
 * interface it reports one fixed string resource as both its default and its specific error
 * message.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.tools.R;
import com.drabenex.tools.errormapper.IErrorException;

public class FacebookException extends RuntimeException implements IErrorException {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when the message-only constructor is used.
	 */
	private int code;

	public FacebookException(String detailMessage) {
		super(detailMessage);
	}

	public FacebookException(String detailMessage, int code) {
		super(detailMessage);
		this.code = code;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public int getDefaultErrorMessage() {
		return R.string.facebook_credentials_invalid;
	}

	@Override
	public int getErrorMessage() {
		return R.string.facebook_credentials_invalid;
	}

}
