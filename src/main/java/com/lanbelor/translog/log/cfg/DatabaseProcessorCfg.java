package com.lanbelor.translog.log.cfg;

/**
 * Configuration of the database processor of the db module (DatabaseProcessor).
 */
public class DatabaseProcessorCfg extends ProcessorCfg {

	private static final long serialVersionUID = 1L;
}
