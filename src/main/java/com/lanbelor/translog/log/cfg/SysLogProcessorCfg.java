package com.lanbelor.translog.log.cfg;

/**
 * Configuration of the syslog processor of the syslog module (SysLogProcessor).
 */
public class SysLogProcessorCfg extends ProcessorCfg {

	private static final long serialVersionUID = 1L;
}
