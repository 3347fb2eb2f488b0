/*
 * Holds the top-level logging configuration: when the class loads it registers which configuration
 * class each element name maps to, and it keeps a shared reference to the error-code system that
 * follows that system's reloads. On each init or reload, afterInitCS re-reads the settings into
 * instance fields and installs a default sensitive-data handler when hiding is on but none is
 * configured. It then restarts uncommitted-STL monitoring, which pairs a monitor hook on
 * STLMsgBase with a single scheduled thread. The hook adds created STLs to the static checkMap and
 * removes committed ones, and the thread auto-commits entries older than checkUncommittedSec.
 */
package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.access.CSAccess;
import com.lanbelor.codesystem.access.CSListener;
import com.lanbelor.codesystem.access.SpiritCodeSystem;
import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.codesystem.define.CodeSystemDef;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.CS;
import com.lanbelor.codesystem.model.IteratorCOB;
import com.lanbelor.codesystem.model.IteratorCOBFilter;
import com.lanbelor.codesystem.model.IteratorClassType;
import com.lanbelor.generalpurpose.utils.thread.pool.SThreadFactory;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLMonitor;
import com.lanbelor.translog.log.msg.STLMsgBase;
import com.lanbelor.translog.log.processor.STLMsgDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * 
 * main configuration file for the SpiritTransLog system.<br>
 * <br>
 * <b>Configuration Content</b>
 * <li>{@link LogProcessorsCfg} - definition of the destinations and the filters
 * <li>{@link STLActionDef} - definition how Actions act
 * <li>{@link STLActionInfo} - definition which Action is assigned to which severity
 * <li>{@link STLSensitiveDataHandler} - definition which textblocks within transactions should be
 * removed
 */
public class STLConfig extends CS implements SpiritCodeSystem {

	/**
	 * set this property to true to not automatic commit this object in case it is not committed
	 * before the scheduler kicks in to auto commit uncommitted STL's.
	 * <p>
	 * check {@link #checkUncommittedSec()}
	 */
	public static final String IgnoreUncommittedSTL = "IgnoreUncommittedSTL";
	
	/**
	 * set this property to true to create not an Action in case the takes long.
	 * This is only possible in case a Log is checked in {@link com.lanbelor.translog.log.cfg.ScheduledTimeSlot}
	 * 
	 * <p>
	 * check {@link com.lanbelor.translog.log.cfg.ScheduledTimeSlot}
	 */
	public static final String IgnoreDurationAlert = "IgnoreDurationAlert";
	
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(STLConfig.class);

	/**
	 * Shared by all instances and the monitor thread, keyed by STL ID value; every access
	 * synchronizes on the map itself.
	 */
	private static HashMap<String, STL> checkMap = new HashMap<String, STL>();
	/**
	 * Non-null only while monitoring is active; it is replaced on each reload through clearThread.
	 */
	private static ScheduledExecutorService scheduledExecutorService = null;

	/**
	 * Must be declared before errorCodes: static fields initialize in textual order, and
	 * initErrorCodes registers this listener, which would still be null if the order were swapped.
	 */
	private static CSListener ErrorCodeSysReloadListener = new CSListener() {

		public void reloadStart(SpiritCodeSystem cs) {
		}

		/**
		 * add to listener and copy
		 */
		public void reloadFinihsed(SpiritCodeSystem cs) {
			// Switches to the freshly reloaded code system and registers on it as well, so the
			// next reload is caught too.
			errorCodes = cs;
			errorCodes.addListener(ErrorCodeSysReloadListener);
		}
	};

	/**
	 * Null when no ErrorCodes code system exists.
	 */
	private static SpiritCodeSystem errorCodes = initErrorCodes();

	static {
		// Maps configuration element names to the classes built for them; several names share a
		// class, e.g. Log4JsonProcessor and FileJsonProcessor both map to Log4JProcessorCfg, and
		// the two context callbacks are registered by class name string.
		COBClassModel.instance().addClassDef("LogProcessors", LogProcessorsCfg.class);
		COBClassModel.instance().addClassDef("LuceneIndexProcessor",
				LuceneIndexProcessorCfg.class);
		COBClassModel.instance().addClassDef("Filter", FilterCfg.class);
		COBClassModel.instance().addClassDef("FilterPart", FilterPartCfg.class);
		COBClassModel.instance().addClassDef("FilterContent", FilterContentCfg.class);

		COBClassModel.instance().addClassDef("FilterBreak", FilterBreakCfg.class);
		COBClassModel.instance().addClassDef("Log4JProcessor", Log4JProcessorCfg.class);
		COBClassModel.instance().addClassDef("Log4JsonProcessor", Log4JProcessorCfg.class);
		COBClassModel.instance().addClassDef("FileJsonProcessor", Log4JProcessorCfg.class);

		COBClassModel.instance().addClassDef("JBossProcessor", JBossLogProcessorCfg.class);

		COBClassModel.instance().addClassDef("SysOutProcessor", SysOutProcessorCfg.class);
		COBClassModel.instance().addClassDef("STLActionDef", STLActionDef.class);
		COBClassModel.instance().addClassDef("STLAction", STLActionInfo.class);

		COBClassModel.instance().addClassDef("SysLogProcessor", SysLogProcessorCfg.class);

		COBClassModel.instance()
				.addClassDef("DatabaseProcessor", DatabaseProcessorCfg.class);

		COBClassModel.instance().addClassDef("SensitiveDataHandler",
				STLSensitiveDataHandler.class);
		COBClassModel.instance().addClassDef("SensitiveDataHandlerOFF",
				STLSensitiveDataHandlerOFF.class);

		COBClassModel.instance().addClassDef("SpiritContextCallBack",
				"com.lanbelor.translog.soap.SpiritContextCallBack");
		COBClassModel.instance().addClassDef("ElgaContextCallBack",
				"com.lanbelor.translog.soap.ElgaContextCallBack");

		COBClassModel.instance().addClassDef("ScheduledTimeSlot", ScheduledTimeSlot.class);
		COBClassModel.instance().addClassDef("PartHisto", CI.class);

	}

	/**
	 * Calling this forces class initialization, which runs the static registrations and the
	 * error-code setup above.
	 */
	public static void init() {
	}

	public LogProcessorsCfg getProcessorsCfg() throws CodeSystemException {
		return (LogProcessorsCfg) this.getCINotNull("LogProcessors");
	}

	public IteratorCOB<STLActionInfo> getActions() {
		return new IteratorClassType<STLActionInfo>(STLActionInfo.class, getChilds());
	}

	/**
	 * Returns null when there is no STLActionDef child; otherwise the lookup is delegated to that
	 * definition.
	 */
	public STLActionInfo getAction(String action) throws CodeSystemException {
		STLActionDef adef = (STLActionDef) getCI("STLActionDef");
		if (adef == null)
			return null;
		return adef.getAction(action);
	}

	/**
	 * Synchronized on the class, so each caller shuts down and clears the executor as one step;
	 * shutdown stops further runs of the periodic check.
	 */
	private static synchronized void clearThread() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}

	private static SpiritCodeSystem initErrorCodes() {
		try {

			// Without the ErrorCodes code system the field stays null rather than failing.
			if (CSAccess.csExists(CodeSystemDef.ErrorCodes) == false)
				return null;
			errorCodes = new CSAccess(CodeSystemDef.ErrorCodes, null).cs();
			errorCodes.addListener(ErrorCodeSysReloadListener);
			return errorCodes;
		} catch (CodeSystemException e) {
			// Thrown during static initialization, this surfaces as an ExceptionInInitializerError
			// when the class loads.
			throw new RuntimeException(e);

		}
	}

	public static SpiritCodeSystem errorCodes() {
		return errorCodes;
	}

	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		// Logged before the fields are re-read, so the values shown are those of the previous
		// load, or the field defaults on the first.
		logger.info("received reloadHook - afterInitCS - init or reload STLConfig - logSoapEnv :"
				+ this.logSoapEnv + ", prettyPrintXml :" + prettyPrintXml);
		this.logSoapEnv = getAttrValBool("logSoapEnv", false);
		prettyPrintXml = getAttrValBool("prettyPrintXml", true);

		// The attribute default of 3072 replaces the field's initial 1024 once this has run.
		autoStringContentLength = this.getAttrValInt("autoStringContentLength", 3072);

		hideSensitiveData = this.getAttrValBool("hideSensitiveData", true);
		useLineTimer = this.getAttrValBool("useLineTimer", true);
		hl7v2XmlParser = getAttrValBool("hl7v2XmlParser", false);
		
		sensitiveDataHandler = new IteratorCOBFilter(new COBIteratorFilterClass(
				STLSensitiveDataHandler.class), this.getChilds()).getList();

		// With hiding enabled and no configured handler, a default handler is built that targets
		// text from "<ds:Signature " to "Signature>"; its afterInitCS is called directly because
		// the object is created here rather than loaded from configuration.
		if (hideSensitiveData && sensitiveDataHandler.size() == 0) {
			STLSensitiveDataHandler sd = new STLSensitiveDataHandler();
			sd.setAttribute("patternStart", "<ds:Signature ");
			sd.setAttribute("patternEnd", "Signature>");
			sd.setAttribute("minLength2Remove", "200");
			sd.setAttribute("length2Remove", "300");
			sd.setAttribute("cutSensitiveData", "true");
			sd.afterInitCS();

			sensitiveDataHandler.add(sd);
			logger.debug("default sensitiveDataHandler added ");
			logger.debug(sensitiveDataHandler);
		}

		// Stops the previous monitor thread and forgets STLs tracked under the old settings before
		// the new checkUncommittedSec takes effect.
		clearThread();
		synchronized (checkMap) {
			checkMap.clear();
		}
		int checkUncommittedSec = checkUncommittedSec();
		logger.debug("checkUncommittedSec is :" + checkUncommittedSec);

		// Any value other than -1 turns monitoring on, including 0, where an STL becomes due once
		// it is at least one whole second old.
		if (checkUncommittedSec != -1) {
			STLMsgBase.setMonitor(new STLMonitor() {
				@Override
				public void created(STL l) {
					((STLMsgBase) l).setCreationStack(new Exception("creation stack"));
					synchronized (checkMap) {
						checkMap.put(l.getID().value(), l);
					}

				}

				@Override
				public void committed(STL l) {
					synchronized (checkMap) {
						checkMap.remove(l.getID().value());
					}
				}
			});

			// A single thread runs the check with a fixed 10-second delay, first after 10 seconds,
			// so an STL can stay uncommitted up to about 10 seconds past the limit before it is
			// caught.
			scheduledExecutorService = Executors.newScheduledThreadPool(1, new SThreadFactory(
					"STLMonitorThread"));
			scheduledExecutorService
					.scheduleWithFixedDelay(new Runnable() {
						public void run() {

							Collection<STL> it;
							synchronized (checkMap) {
								// Copies the values under the lock so logging and committing
								// happen without holding it.
								it = new ArrayList<STL>(checkMap.values());
							}
							ArrayList<STL> autoCommit = new ArrayList<STL>();
							for (STL stl : it) {
								// Age in whole seconds, truncated; e.g. with checkUncommittedSec
								// 60, an STL 65.9 s old gives 65 and is auto-committed, while one
								// 60.9 s old gives 60 and waits for a later run.
								long ago = (System.currentTimeMillis() - stl.getCreaDate()
										.value().longValue()) / 1000;
								logger.trace("check uncommitted STL '" + stl.toString()
										+ "' - created :" + ago + ".sec ago");
								if (ago > checkUncommittedSec) {
									Object ignore = stl.getProp(IgnoreUncommittedSTL); 
									// Any value other than "false", in any case, skips the
									// auto-commit; an absent property does not.
									if (ignore != null)
									{
										if (!((String)ignore).equalsIgnoreCase("FALSE"))
										{
											stl.debug("This STL is uncommitted since :" + ago + ".sec but IgnoreUncommittedSTL is set to TRUE - do not autocommit");
											continue;
										}
									}
									stl.warn("This STL is uncommitted since :" + ago + ".sec");
									stl.warn("auto committing this STL :" + stl.toString());
									stl.warn(((STLMsgBase) stl).getCreationStack());

									autoCommit.add(stl);
								}
							}
							// Commits happen only after the scan, so every due STL is logged
							// before any of them is committed.
							for (STL stl : autoCommit) {
								stl.commitCatched();

							}

						}
					}, 10L, 10L, TimeUnit.SECONDS);

		} else {
			// With checkUncommittedSec unset, removing the monitor stops tracking of newly created
			// STLs.
			STLMsgBase.setMonitor(null);
		}

		STLMsgDispatcher.clear();

	}

	/**
	 * 
	 * timespan in seconds after a STL that has not been committed will be auto-committed.<br>
	 * If it is not set - nothing will be done with uncommitted STLs
	 */
	public int checkUncommittedSec() {
		// Returns -1 when unset, which afterInitCS treats as monitoring off; the attribute is read
		// again on each call.
		return getAttrValInt("checkUncommittedSec", -1);
	};

	public boolean logSoapEnv() {
		return logSoapEnv;
	}

	public boolean prettyPrintXml() {
		return prettyPrintXml;
	}

	public List<STLSensitiveDataHandler> sensitiveDataHandler() {
		return sensitiveDataHandler;
	}

	public int getAutoStringContentLength() {
		return autoStringContentLength;
	}

	public boolean isHideSensitiveData() {
		return hideSensitiveData;
	}

	public boolean useLineTimer() {
		return useLineTimer;
	}

	public boolean isHl7v2XmlParser() {
		return hl7v2XmlParser;
	}

	/**
	 * Instance settings filled by afterInitCS; until it runs they hold these initial values and
	 * sensitiveDataHandler is null.
	 */
	private boolean logSoapEnv = false;
	private boolean prettyPrintXml = true;
	private boolean hideSensitiveData = true;

	private List<STLSensitiveDataHandler> sensitiveDataHandler = null;

	private int autoStringContentLength = 1024;
	private boolean useLineTimer = true;
	private boolean hl7v2XmlParser = false;
}
