package com.lanbelor.translog.log.cfg;

/**
 * Configuration of the index processor of the lucene module (LuceneIndexProcessor).
 */
public class LuceneIndexProcessorCfg extends ProcessorCfg {

	private static final long serialVersionUID = 1L;
}
