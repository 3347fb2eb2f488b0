package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;

/**
 * Definition of the actions: one STLAction child per action, keyed by the action.
 */
public class STLActionDef extends CI {

	private static final long serialVersionUID = 1L;

	public STLActionInfo getAction(String action) throws CodeSystemException {
		return (STLActionInfo) getCI(action);
	}
}
