package com.lanbelor.translog.log.cfg;

/**
 * Configuration of the log4j processors (Log4JProcessor, Log4JsonProcessor, FileJsonProcessor).
 */
public class Log4JProcessorCfg extends ProcessorCfg {

	private static final long serialVersionUID = 1L;
}
