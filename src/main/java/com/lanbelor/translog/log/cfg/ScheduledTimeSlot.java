package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.model.CI;

/**
 * A time slot in which logs are checked; its settings are attributes.
 */
public class ScheduledTimeSlot extends CI {

	private static final long serialVersionUID = 1L;
}
