package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.model.CI;

/**
 * One action (element STLAction) with its settings as attributes.
 */
public class STLActionInfo extends CI {

	private static final long serialVersionUID = 1L;
}
