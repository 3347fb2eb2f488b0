package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.access.CSAccess;
import com.lanbelor.codesystem.access.SpiritCodeSystem;
import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.codesystem.define.CodeSystemDef;
import com.lanbelor.codesystem.exception.CodeSystemException;

/**
 * Opens the STL configuration code system (STLConfig.xml).
 */
public class STLConfigAccess {

	private final CSAccess access;

	public STLConfigAccess() throws CodeSystemException {
		// the element classes must be known before the configuration is read
		STLConfig.init();
		COBClassModel.instance().addClassDef("STLConfig", STLConfig.class);
		access = new CSAccess(CodeSystemDef.STLConfig, null);
	}

	public SpiritCodeSystem cs() throws CodeSystemException {
		return access.cs();
	}

	public LogProcessorsCfg getProcessorsCfg() throws CodeSystemException {
		return ((STLConfig) cs()).getProcessorsCfg();
	}
}
