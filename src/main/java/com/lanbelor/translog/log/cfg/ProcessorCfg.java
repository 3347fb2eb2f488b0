/*
 * Reads a processor's logging levels, filter children and pending-count limit from its
 * configuration attributes, falling back to defaults when an attribute is absent. threshold,
 * thresholdContent and timeLogLevel are parsed on first call and cached in fields, so later
 * changes to those attributes are not seen by the same instance, while level and levelContent are
 * parsed again on every call.
 */
package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.IteratorClassType;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * Base Configuration class for all Processors<br>
 * 
 * This is just used internally.
 * 
 */
public abstract class ProcessorCfg extends CI {

	private static final long serialVersionUID = -7485904959218906542L;

	private STLLevel timeLogLevel = null;
	
	
	
	/**
	 * No initializer; null means not yet resolved, and threshold() fills it on first use.
	 */
	private STLLevel threshold;
	private STLLevel thresholdContent = null;

	/**
	 * specifies the threshold on the "complete" object.
	 */
	public STLLevel threshold() {
		if (threshold == null)
			threshold = STLLevel.valueOf(getAttrVal("threshold", "ALL"));
		return threshold;
	}

	/**
	 * specifies the threshold on "the sub"-elements.
	 */
	public STLLevel thresholdContent() {
		// Without its own attribute the content threshold inherits the resolved threshold, e.g.
		// threshold="ERROR" and no thresholdContent gives ERROR.
		if (thresholdContent == null)
			thresholdContent = STLLevel.valueOf(getAttrVal("thresholdContent", this.threshold()
					.name()));
		return thresholdContent;
	}

	public STLLevel level() {
		return STLLevel.valueOf(getAttrVal("level", "ALL"));

	}

	public STLLevel levelContent() {
		return STLLevel.valueOf(getAttrVal("levelContent", this.threshold().name()));
	}

	/**
	 * Each call builds a new iterator over the child elements, typed by the given config class, so
	 * callers iterate independently.
	 */
	public IteratorClassType<FilterCfg> interatorFilter() {
		return new IteratorClassType<FilterCfg>(FilterCfg.class, this.getChilds());
	}

	public IteratorClassType<FilterPartCfg> interatorFilterPart() {
		return new IteratorClassType<FilterPartCfg>(FilterPartCfg.class, this.getChilds());
	}

	public IteratorClassType<FilterContentCfg> interatorFilterContent() {
		return new IteratorClassType<FilterContentCfg>(FilterContentCfg.class, this.getChilds());
	}

	public int maxExecuterPendingCount() {
		// Falls back to 10 when executerPendingCount is not set.
		return this.getAttrValInt("executerPendingCount", 10);
	}
	
	public STLLevel timeLogLevel() {
		if (timeLogLevel ==null)
			timeLogLevel = STLLevel.valueOf(getAttrVal("timeLogLevel", STLLevel.WARN.name()));
		return timeLogLevel;
	}
}
