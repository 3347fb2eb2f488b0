package com.lanbelor.exception;

import com.lanbelor.exception.info.SExceptionInfoBase;

/**
 * An internal exception together with the external info that is returned instead of it when
 * internal details must not leave the service (see SException.toExternalException).
 */
public class InternalExternalException extends SException
{
	private static final long serialVersionUID = 1L;

	private transient SExceptionInfoBase externalInfo;

	/**
	 * Keeps the info, text, location and cause of the internal exception.
	 */
	public InternalExternalException(SException internal, SExceptionInfoBase externalInfo)
	{
		super(internal.getInfo(), internal.getText(), internal.getLocation(), internal.getThrowable());
		setStackTrace(internal.getStackTrace());
		this.externalInfo = externalInfo;
	}

	public SExceptionInfoBase getExternalInfo()
	{
		return externalInfo;
	}
}
