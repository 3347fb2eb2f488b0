package com.lanbelor.translog.log.cfg;

/**
 * A handler that is never active: configured, it takes the place of the default handler, so no
 * sensitive data is removed.
 */
public class STLSensitiveDataHandlerOFF extends STLSensitiveDataHandler {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isActive() {
		return false;
	}
}
