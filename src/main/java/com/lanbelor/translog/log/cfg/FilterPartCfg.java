package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * Sets the levels inside the parts whose ident ("class:method") matches the regular expression
 * of the attribute filter; with passToNextPart (default true) the child parts keep them.
 */
public class FilterPartCfg extends CI {

	private static final long serialVersionUID = 1L;

	public String getFilter() {
		return getAttrVal("filter", ".*");
	}

	public STLLevel level() {
		return STLLevel.valueOf(getAttrVal("level", STLLevel.ALL.name()));
	}

	public STLLevel levelContent() {
		return STLLevel.valueOf(getAttrVal("levelContent", level().name()));
	}
}
