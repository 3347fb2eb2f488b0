package com.lanbelor.translog.log.cfg;

/**
 * Configuration of the jboss-logging processor (JBossProcessor).
 */
public class JBossLogProcessorCfg extends ProcessorCfg {

	private static final long serialVersionUID = 1L;
}
