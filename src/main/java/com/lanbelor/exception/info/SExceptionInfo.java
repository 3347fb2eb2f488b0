package com.lanbelor.exception.info;

import com.lanbelor.exception.ExceptionPrefix;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * General exception infos, and the base of the catalogues without an external info of their own.
 */
public class SExceptionInfo extends SExceptionInfoBase {

	/**
	 * Whether the client or the server caused the fault.
	 */
	public enum ClientServerFault {
		CLIENT,
		SERVER
	}

	/**
	 * Whether the info may be returned to the caller of a service.
	 */
	public enum ExternalReturnable {
		YES,
		NO
	}

	/**
	 * Whether the error is one of the protocol the service speaks.
	 */
	public enum ProtocolSpecificError {
		YES,
		NO
	}

	/**
	 * Returned to the caller of a service when an info must not be returned itself.
	 */
	public static final SExceptionInfo GenericProcessingException = new SExceptionInfo(STLLevel.ERROR, "A processing error occurred", ExceptionPrefix.STL, "GenericProcessingException", ClientServerFault.SERVER, ExternalReturnable.YES);

	/**
	 * Error values of a message whose duration exceeds the limits of its filter.
	 */
	public static final SExceptionInfo DurationWarning = new SExceptionInfo(STLLevel.WARN, "Duration exceeds the warning limit", ExceptionPrefix.STL, "00001");
	public static final SExceptionInfo DurationCritical = new SExceptionInfo(STLLevel.CRITICAL, "Duration exceeds the critical limit", ExceptionPrefix.STL, "00002");
	public static final SExceptionInfo DurationAlert = new SExceptionInfo(STLLevel.ALERT, "Duration exceeds the alert limit", ExceptionPrefix.STL, "00003");

	protected SExceptionInfo(STLLevel level, String text, ExceptionPrefix prefix, String code) {
		super(level, text, prefix, code);
	}

	protected SExceptionInfo(STLLevel level, String text, ExceptionPrefix prefix, String code, ClientServerFault clientServer, ExternalReturnable externReturnable) {
		super(level, text, prefix, code, clientServer, externReturnable);
	}

	protected SExceptionInfo(STLLevel level, String text, ExceptionPrefix prefix, String code, ClientServerFault clientServer, ExternalReturnable externReturnable, ProtocolSpecificError protSpecific) {
		super(level, text, prefix, code, clientServer, externReturnable, protSpecific);
	}

	/**
	 * An externally returnable info is returned itself; any other is returned as
	 * GenericProcessingException.
	 */
	@Override
	protected SExceptionInfoBase getExternalReturnableInfo() {
		if (getExternReturnable() == ExternalReturnable.YES) {
			return this;
		} else {
			return GenericProcessingException;
		}
	}
}
