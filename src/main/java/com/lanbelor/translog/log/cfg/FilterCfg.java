package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.IteratorClassType;
import com.lanbelor.translog.log.obj.STLLevel;

import java.util.List;

/**
 * Selects the messages a processor takes: the patterns (regular expressions) of type, device,
 * actor, action and instance must all match; a missing pattern matches everything. Its children
 * are the part and content filters and the sensitive data handlers of this filter.
 */
public class FilterCfg extends CI {

	private static final long serialVersionUID = 1L;

	private String debugKey = null;

	public String getLogType() {
		return getAttrVal("type", null);
	}

	public String getDevice() {
		return getAttrVal("device", null);
	}

	public String getActor() {
		return getAttrVal("actor", null);
	}

	public String getAction() {
		return getAttrVal("action", null);
	}

	public String getInstance() {
		return getAttrVal("instance", null);
	}

	/**
	 * The level of the filter, null when the processor's level applies.
	 */
	public STLLevel level() {
		return levelAttr("level");
	}

	public STLLevel levelContent() {
		return levelAttr("levelContent");
	}

	private STLLevel levelAttr(String name) {
		String level = getAttrVal(name, null);
		return level != null ? STLLevel.valueOf(level) : null;
	}

	/**
	 * The part filters of this filter, null when there are none.
	 */
	public List<FilterPartCfg> partFilters() {
		List<FilterPartCfg> list = new IteratorClassType<FilterPartCfg>(FilterPartCfg.class, getChilds()).getList();
		return list.isEmpty() ? null : list;
	}

	/**
	 * The content filters of this filter, null when there are none.
	 */
	public List<FilterContentCfg> contentFilters() {
		List<FilterContentCfg> list = new IteratorClassType<FilterContentCfg>(FilterContentCfg.class, getChilds()).getList();
		return list.isEmpty() ? null : list;
	}

	public void debugKey(String key) {
		this.debugKey = key;
	}

	public String debugKey() {
		return debugKey;
	}
}
