package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.IteratorClassType;

import java.util.ArrayList;

/**
 * The destinations (processors) of the messages, each with its filters.
 */
public class LogProcessorsCfg extends CI {

	private static final long serialVersionUID = 1L;

	public ArrayList<ProcessorCfg> getProcessors() {
		return new ArrayList<ProcessorCfg>(new IteratorClassType<ProcessorCfg>(ProcessorCfg.class, getChilds()).getList());
	}

	/**
	 * When true, creating a message that no processor takes fails.
	 */
	public boolean errorIfNoProcessorFound() {
		return getAttrValBool("errorIfNoProcessorFound", false);
	}
}
