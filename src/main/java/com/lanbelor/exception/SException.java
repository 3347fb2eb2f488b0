package com.lanbelor.exception;

import com.lanbelor.exception.info.SExceptionInfo;
import com.lanbelor.exception.info.SExceptionInfoBase;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLErrorMsg;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.StringValue;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the root exception class for spirit applications.
 */
public class SException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * SExceptionInfoBase This is the SExceptionInfo which is set to be returned.
	 */

	private transient SExceptionInfoBase info;
	
	/**
	 * Keeps the info given at construction. toExternalException may replace info but never this
	 * field, so getIntInfo still returns the original info after conversion.
	 */
	private transient SExceptionInfoBase intInfo;
	private String location;
	private String text;
	private Throwable e;
	/**
	 * log() does not set this flag; only setLogged() does. toExternalException checks it so it
	 * does not log an exception already marked as logged.
	 */
	private boolean isLogged = false;
	private boolean suppressErrorCallBack = false;
	private Map<String, Object> customObjMap = new HashMap<String, Object>(3);
	public static final String SOAP_FAULT_DETAIL_KEY="SoapFaultDetailElement";
	
	/**
	 * Create a new SException. Based on an existing SExceptionInfo.
	 * 
	 * @param info
	 * @param location
	 */
	public SException(SExceptionInfoBase info, String location)
	{
		// info and its level must not be null, because both are dereferenced in the super call.
		// With code "C", level INFO, location "L" and text "T", the message is "[C];INFO;L:T".
		super("[" + info.getCode() + "];" + info.getLevel().name() + ";" + location + ":" + info.getText());
		this.info = info;
		this.intInfo= info;
		this.location = location;
	}

	/**
	 * 
	 * Create a new SException. Based on an existing SExceptionInfo
	 * 
	 * @param info
	 * @param location
	 * @param throwable 
	 */
	public SException(SExceptionInfoBase info, String location, Throwable throwable)
	{
		super("[" + info.getCode() + "];" + info.getLevel().name() + ";" + location + ":" + info.getText(), throwable);
		this.info = info;
		this.intInfo= info;
		this.location = location;
		this.e = throwable;
	}
	
	/**
	 * Create a new SException. Based on an existing SExceptionInfo but with custom text.
	 * 
	 * @param info
	 * @param text
	 * @param location
	 */
	public SException(SExceptionInfoBase info, String text, String location)
	{
		// Custom text is appended after ":" only when it is not null. An empty text still adds a
		// trailing ":".
		super("[" + info.getCode() + "];" + info.getLevel().name() + ";" + location + ":" + info.getText() + ((text != null) ? (":" + text) : ""));
		this.info = info;
		this.intInfo= info;
		this.text = text;
		this.location = location;
	}
	
	/**
	 * Create a new SException. Based on an existing SExceptionInfo but with custom text.
	 * 
	 * @param info
	 * @param text
	 * @param location
	 * @param throwable 
	 */
	public SException(SExceptionInfoBase info, String text, String location, Throwable throwable)
	{
		super("[" + info.getCode() + "];" + info.getLevel().name() + ";" + location + ":" + info.getText() + ((text != null) ? (":" + text) : ""), throwable);
		this.info = info;
		this.intInfo= info;
		this.text = text;
		this.location = location;
		this.e = throwable;
	}

	/**
	 * returns the SExceptionInfo
	 */
	public SExceptionInfoBase getInfo()
	{
		return info;
	}
	
	public String getLocation()
	{
		return location;
	}
	
	public void setLocation(String location)
	{
		this.location = location;
	}

	
	public Throwable getThrowable()
	{
		return e;
	}

	public String getText(){
		return text;
	}
	
	
	/**
	 * Logs this exception as an STLException in the transaction log.
	 * 
	 * @param l
	 */
	public void log(STL l)
	{
		// Uses whatever info is current. After toExternalException has swapped it, the external
		// code and text are logged.
		l.addException(this.getInfo().getLevel(), new STLException<SException>(this, info.getCode()+":"+info.getText()));
	}
	
	
	
	/**
	 * Helper method to convert the exception for the service release. 
	 * 
	 * If internal exceptions should not be returned and this is an InternalExternalException, the internal
	 * exception is logged and its external info is used instead. <br>
	 * 
	 * If internal exceptions should not be returned, this is no InternalExternalException and its info is
	 * not externally returnable, the exception is logged and the service default info (or
	 * SExceptionInfo.GenericProcessingException if none is given) is used with an empty text.
	 * 
	 * @param returnInternalException whether the internal exception may be returned unchanged
	 * @param serviceDefaultExternalExceptionInfo the service's default external info for non-returnable exceptions
	 * @param stl
	 * @return this exception
	 */
	public SException toExternalException(boolean returnInternalException, SExceptionInfoBase serviceDefaultExternalExceptionInfo, STL stl) 
	{
		
		if(!returnInternalException)
		{
			// if no InternalExceptionDetail should be return remove it.
			if(!this.getInfo().returnDetailInProduction())
			{
				// Checked against the info held before any swap below, so the internal info
				// decides whether the SOAP fault detail is kept.
				getCustomObjMap().remove(SOAP_FAULT_DETAIL_KEY);
			}
			
			if (this instanceof InternalExternalException)
			{
				// Ok then log the exception and return the external exception information
				stl.trace("returnInternalException is false and 'InternalExternalException' found - return external exception and log internal");
				if (!isLogged()){
					log(stl);
				}
				// Records the internal code and text before info is replaced by the external one.
				StringValue val = new STLErrorMsg(info.getCode(), info.getText(), getText());
				val.setAnalyzing(false);
				stl.addValue(val);
				// Must be captured before the swap, because toString reads the current info.
				// Otherwise both log lines would show the external exception.
				String internalException=this.toString();

				STLLevel level=info.getLevel();
				info = ((InternalExternalException) this).getExternalInfo();
				
				String externalException=this.toString();
				
				level.log(stl, "return external Exception :" +externalException );
				level.log(stl, "instead of internal :" + internalException);
				

			} else 
			{
				stl.trace("returnInternalException is false and NO 'InternalExternalException' found - use received exception");
			}
		}  else 
		{
			
			
			if (this instanceof InternalExternalException)
			{
				stl.trace("returnInternalException is true and 'InternalExternalException' found - return internal exception and do not log external '" + ((InternalExternalException) this).getExternalInfo() + "'");

			} else
			{
				stl.trace("returnInternalException is true and NO 'InternalExternalException' found - use received exception");
			}

		}
		// Runs only when the branch above did not swap info, so getInfo() here still returns the
		// info from construction.
		if ((!returnInternalException)&&(!(this instanceof InternalExternalException))&&getInfo().getExternReturnable() == SExceptionInfo.ExternalReturnable.NO)
		{
			// It is not returnable - log exception and return default mapping for service
			stl.notice("returnInternalException is false and exception is NOT instanceof InternalExternalException"
					+ "but ExceptionInfo.externReturnable == NO, log exception and try to get default processing exception from service");
			if(!isLogged()){
				log(stl);
			}
			
			String internalException=this.toString();
			
			STLLevel level=info.getLevel();
			
			info= serviceDefaultExternalExceptionInfo;
			// The empty string is not null, so toString still appends " []". For example, code "C"
			// with text "T" gives "[C] T []".
			text=""; // avoid any text
			
			//if the are not exceptions in service's mapping use generic, but never return the received information
			if(info==null){
				info=SExceptionInfo.GenericProcessingException;
			}
			
			String externalException=this.toString();
			
			level.log(stl, "return external Exception :" + externalException);
			level.log(stl, "instead of internal :" + internalException);
		}
		
		// Returns this same instance with info and text changed; no copy is made.
		return this;
	}
	
	
	
	/**
	 * 
	 * @return whether the exception has been marked as logged
	 */
	public boolean isLogged() 
	{
		return isLogged;
	}
	

	public void setLogged()
	{
		isLogged = true;
	}
	
	
	@Override
	public String toString()
	{
		// Reads the current info and text, so the result may differ from getMessage(), which was
		// fixed at construction.
		return "[" + info.getCode() + "] " + info.getText() + ((text != null) ? (" [" + text + "]") : "");
	}

	public boolean suppressErrorCallBack()
	{
		return suppressErrorCallBack;
	}

	public void suppressErrorCallBack(boolean suppressErrorCallBack)
	{
		this.suppressErrorCallBack = suppressErrorCallBack;
	}

	public SExceptionInfoBase getIntInfo()
	{
		return intInfo;
	}


	public Map<String, Object> getCustomObjMap()
	{
		return customObjMap;
	}

	
	
}
