package com.lanbelor.translog.log.cfg;

/**
 * Configuration of the console processor (SysOutProcessor).
 */
public class SysOutProcessorCfg extends ProcessorCfg {

	private static final long serialVersionUID = 1L;
}
