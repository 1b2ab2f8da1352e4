/*
 * Checked exception that the AMCoreService calls throw, carrying the underlying failure as its
 * cause.
 */
package com.weltanix.awaremanager.ws.client;

public class AMServiceException extends Exception {
	
	private static final long serialVersionUID = -3710562639011740421L;
	
	public AMServiceException(Throwable cause) {
		super(cause);
	}
}
