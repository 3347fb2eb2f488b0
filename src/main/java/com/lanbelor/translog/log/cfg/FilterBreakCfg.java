package com.lanbelor.translog.log.cfg;

/**
 * A filter that, when it matches, keeps its processor from taking the message.
 */
public class FilterBreakCfg extends FilterCfg {

	private static final long serialVersionUID = 1L;
}
