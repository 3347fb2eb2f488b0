package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * Sets the content level for the contents whose description matches the regular expression of
 * the attribute filter and, when given, whose type matches contentType.
 */
public class FilterContentCfg extends CI {

	private static final long serialVersionUID = 1L;

	public String contentType() {
		return getAttrVal("contentType", null);
	}

	public String getFilter() {
		return getAttrVal("filter", ".*");
	}

	public STLLevel levelContent() {
		String level = getAttrVal("levelContent", null);
		return level != null ? STLLevel.valueOf(level) : null;
	}
}
