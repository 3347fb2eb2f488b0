/*
 * Picks, for one message signature (type, device, actor, actor instance, action), the configured
 * log processors whose filters match, and sends each logging call on to all of them. A static
 * cache keyed by that signature holds one dispatcher per signature; msgProcInstance builds it once
 * under a lock and hands the dispatcher's configuration to the message. Callers first get one
 * processor object per processor from initLog or reInitLog. They pass that same array back to the
 * write, level, content, duration and commit methods, where objs[i] always belongs to
 * processors[i]. Overall levels are maxima over the chosen processors, and reCalculateOverallLevel
 * applies the same max rule to part-level shouldLog settings.
 */
package com.lanbelor.translog.log.processor;

import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.COBIteratorFilterClass;
import com.lanbelor.codesystem.model.IteratorCOBFilter;
import com.lanbelor.codesystem.model.IteratorClassType;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfo;
import com.lanbelor.generalpurpose.utils.SUtil;
import com.lanbelor.sfsbuffer.SBaseUtil;
import com.lanbelor.translog.log.cfg.FilterBreakCfg;
import com.lanbelor.translog.log.cfg.FilterCfg;
import com.lanbelor.translog.log.cfg.FilterContentCfg;
import com.lanbelor.translog.log.cfg.FilterPartCfg;
import com.lanbelor.translog.log.cfg.ProcessorCfg;
import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.cfg.STLConfigAccess;
import com.lanbelor.translog.log.cfg.STLSensitiveDataHandler;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLMsgBase;
import com.lanbelor.translog.log.msg.STLPart;
import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLContent;
import com.lanbelor.translog.log.obj.STLContentString;
import com.lanbelor.translog.log.obj.STLErrorMsg;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLObjectBase;
import com.lanbelor.translog.log.obj.STLShouldLog;
import com.lanbelor.translog.log.obj.StringValue;
import com.lanbelor.translog.log.processor.file.STLMsgProcJSONFile;
import com.lanbelor.translog.log.processor.jboss.STLMsgProcJBoss;
import com.lanbelor.translog.log.processor.log4j.STLMsgProcJSONLog4J;
import com.lanbelor.translog.log.processor.log4j.STLMsgProcLog4J;
import com.lanbelor.translog.log.processor.sysout.STLMsgProcSysOut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class STLMsgDispatcher
{
	
	private static Logger l = Logger.getLogger(STLMsgDispatcher.class);
	
	/**
	 * Filled once by the constructor in the order the processors were accepted; every fan-out loop
	 * relies on processors[i] pairing with objs[i].
	 */
	private STLMsgProcBase<STLProcObjBase, ProcessorCfg>[] processors = null; 
	/**
	 * One dispatcher per signature key built in msgProcInstance; emptied only by clear.
	 */
	private static ConcurrentHashMap<String,STLMsgDispatcher> workers = new ConcurrentHashMap<String,STLMsgDispatcher>();
	/**
	 * Highest used level over all matching, non-break filters; null when no filter matched. It is
	 * raised before the all-OFF check and before the class load, so it reflects the configuration
	 * rather than only the processors actually added.
	 */
	private STLLevel overallLevel = null;
	private STLLevel overalContentlLevel = null;
	
	/**
	 * Maps a processor config element name to the class name loaded by reflection; filled by the
	 * static block. Entries given as plain strings are resolved only when Class.forName runs for
	 * them.
	 */
	private final static HashMap<String, String> mapProcessorClasses = new HashMap<String, String>();
	
	/**
	 * Configuration read during construction; msgProcInstance copies it onto each message, and
	 * handleBaseObj uses its auto string content length.
	 */
	private STLConfig cfg = null;
	
	/**
	 * Walks all processor configs in order and, for each active one, stops at the first filter
	 * whose five fields match the message. A matching break filter skips the processor. Otherwise
	 * levels are resolved, the processor class is instantiated and configured, and it is appended.
	 * An unknown processor element name, or an empty result when errorIfNoProcessorFound is set,
	 * aborts construction with an Exception.
	 */
	private STLMsgDispatcher(STLMsgBase stlBase)
	throws Exception
	{
	    long start = System.currentTimeMillis();
		// Used only in log text and in the no-processor error message.
		String msgDesc = "for Type :" + stlBase.getType().name() + ", " +
						 "Device :" + stlBase.getDevice() + ", "+
						 "Actor :" + stlBase.getActor() + ", " +
						 "Instance :" + stlBase.getActorInstance().value() + ", " +
						 "Action :" + stlBase.getAction().value();
		
		boolean trace = l.isTraceEnabled();
		STLConfigAccess access;
		ArrayList<ProcessorCfg> allAvailableProcessors;
		
		try 
		{
			// Configuration failures are rethrown as plain Exception, so msgProcInstance callers
			// see a single checked type.
			access = new STLConfigAccess();
			allAvailableProcessors = ((STLConfig)access.cs()).getProcessorsCfg().getProcessors();
			this.cfg = ((STLConfig)access.cs());
			// A missing processor list is treated as empty, which still reaches the
			// errorIfNoProcessorFound check below.
			if(allAvailableProcessors == null)
				allAvailableProcessors = new ArrayList<ProcessorCfg>();
		}
		catch(CodeSystemException e) 
		{
			throw new Exception(e);
		}
			
		if(l.isDebugEnabled())
			l.debug("search LimitCfg " + msgDesc + " - '" + allAvailableProcessors.size() + "' available processors");
		
		ArrayList<STLMsgProc<?,?>> listTmp = new ArrayList<STLMsgProc<?,?>>();
		for(int i = 0; i < allAvailableProcessors.size(); i++) 
		{
			ProcessorCfg proc = allAvailableProcessors.get(i);
			
			if(!proc.isActive()) 
			{
				l.debug("Processor " + proc.getKey() + " is not active - ignore it..");
				continue;
			}
			
			STLLevel procThresholdContent = proc.thresholdContent();
			STLLevel procThreshold = proc.threshold();
            STLLevel procLevel = proc.level();
            STLLevel procLevelContent = proc.levelContent();
			IteratorClassType<FilterCfg> itFilter = proc.interatorFilter();
			IteratorClassType<FilterPartCfg> itFilterPartsProc = proc.interatorFilterPart();
			IteratorClassType<FilterContentCfg> itFilterContentProc = proc.interatorFilterContent();
            
			if(l.isDebugEnabled())
				l.debug("start to handle processor '" + proc.getKey() + "' - having :" + itFilter.calculateCount() + " Filter configs ," + 
						"'" + itFilterPartsProc.calculateCount() + "' global FilterParts and " +
						"'" + itFilterContentProc.calculateCount() + "' global FilterContents");
			
			// Filters are tried in order, and the first match decides. Every path in the matching
			// branch ends in break or throw, so later filters of this processor are never looked
			// at.
			while(itFilter.hasNext()) 
			{
				FilterCfg filter = itFilter.next();
				
				String deviceF = filter.getDevice();
				String actionF = filter.getAction();
				String actorF = filter.getActor();
				String typeF = filter.getLogType();
				String instanceF = filter.getInstance();
				
				String debugKey = "[" + typeF + "/" + deviceF + "/" + actorF + "/" + actionF + "/" + instanceF + "]";
				
				
				if(l.isTraceEnabled())
					l.trace("start to handle filter '" + debugKey + "'");
				
				// All five fields must match for SBaseUtil.matches; one mismatch moves on to the
				// next filter.
				if( 		!SBaseUtil.matches(stlBase.getDevice().name(), deviceF) ||
						!SBaseUtil.matches(stlBase.getActor().name(), actorF) ||
						!SBaseUtil.matches(stlBase.getAction().valueString(), actionF) ||
						!SBaseUtil.matches(stlBase.getType().name(), typeF) ||
						!SBaseUtil.matches(stlBase.getActorInstance().valueString(), instanceF))	
				{
					if(l.isDebugEnabled())
						l.debug("-- Filter -- " + debugKey + " does NOT match " + msgDesc);
					
					if(l.isTraceEnabled())
						l.trace("FilterCfg does not match :" +filter);
				}	
				else // matches, so instantiate the proc Message .. 
				{	
					// A matching break filter ends this processor's filter loop before anything is
					// instantiated, so the processor is not used for this signature.
					if(filter instanceof FilterBreakCfg) 
					{
						if(l.isDebugEnabled())
							l.debug("++ FilterBreak ++ " + debugKey + " does match " + msgDesc + " - do NOT use this processor");
						break;
					}
					
					// Level resolution: start from the processor level, let a non-null filter
					// level replace it, then cap it at the processor threshold. Example: processor
					// level value 5, no filter level, threshold value 3 gives used level 3.
					STLLevel filterLevel = filter.level();
					
					/**
					 * default the overall ProcessorLevel
					 */
					STLLevel usedLevel = procLevel;
					if(trace)
						l.trace("ConfigureLevel - new usedLevel '" + usedLevel + "' (PROCESSOR_LEVEL)");
					
					/**
					 * If filter Level is != null, we want to take this level
					 */
					if(filterLevel != null)
					{
						usedLevel = filterLevel;
						if(trace)
							l.trace("ConfigureLevel - new usedLevel '" + usedLevel + "' (FILTER_LEVEL)");
					}
					
					/**
					 * If threshold is smaller that used level, we want to reset the used level
					 */
					if(procThreshold.value() < usedLevel.value())
					{
						usedLevel = procThreshold;
						if(trace)
							l.trace("ConfigureLevel - new usedLevel  '" + usedLevel + "' (reset because of PROCESSOR_THRESHOLD hit)");
					}
					
					/**
					 * Do the same handling with the content levels...
					 */
					STLLevel filterLevelContent = filter.levelContent();
					STLLevel usedLevelContent = procLevelContent;
					if(trace)
						l.trace("ConfigureLevel - new usedLevelContent '" + usedLevelContent + "' (PROCESSOR_LEVEL)");

					if(filterLevelContent != null)
					{
						usedLevelContent = filterLevelContent;
						if(trace)
							l.trace("ConfigureLevel - new usedLevelContent '" + usedLevelContent + "' (FILTER_LEVEL)");
					}
						
					if(procThresholdContent.value() < usedLevelContent.value())
					{
						usedLevelContent = procThresholdContent;
						if(trace)
							l.trace("ConfigureLevel - new usedLevelContent  '" + usedLevelContent + "' (reset because of PROCESSOR_THRESHOLD hit)");
					}
					
					/**
					 * Calculate the overall level 
					 */
					if(overallLevel == null || overallLevel.value() < usedLevel.value()) {
						overallLevel = usedLevel;
						if(trace)
							l.trace("ConfigureLevel - new overallProcessorsLevel  '" + overallLevel + "'");
					}
					
					if(overalContentlLevel == null || overalContentlLevel.value() < usedLevelContent.value()) {
						overalContentlLevel = usedLevelContent;
						if(trace)
							l.trace("ConfigureLevel - new overallProcessorsContentLevel  '" + overalContentlLevel + "'");
					}
					
					if(l.isDebugEnabled())
						l.debug(
								"\n++ Filter ++ " + debugKey + " DOES MATCH " + msgDesc + " - add processor '" + proc.getKey() + 
								"\n       ' - usedLevel :" + usedLevel + ", usedLevelContent :" + usedLevelContent + "\n"
								);
					
					// A processor whose used level and used content level are both OFF is not
					// added; the break also stops the remaining filters of this processor.
					if(usedLevel.value() == STLLevel.OFF.value() && usedLevelContent.value() == STLLevel.OFF.value()) 
					{
						l.debug("do NOT add processor '" + proc.getKey() + "' - ALL levels are OFF");
						break;
					}
					
					// This lookup sits outside the try below, so an unknown element name
					// propagates out of the constructor and no dispatcher is created for the
					// signature.
					String classToLoad = mapProcessorClasses.get(proc.getElemName());
					
					if(classToLoad == null)
						throw new Exception("Unsupported processor type :" + proc.getElemName());
					
					try 
					{
						// Any failure from here to the initProcessor call is logged, and the
						// processor is dropped without aborting the dispatcher. The break that
						// follows still ends this processor's filter search.
						Class<?> procClass = Class.forName(classToLoad);
						
						STLMsgProcBase processor = (STLMsgProcBase) procClass.newInstance();
						
						
						// Limits default to Integer.MAX_VALUE. checkDuration compares with a
						// strict less-than, so an unset limit only fires for durations above that
						// value.
						processor.warnTime = filter.getAttrValInt("warnTime", Integer.MAX_VALUE);
						processor.criticalTime = filter.getAttrValInt("criticalTime", Integer.MAX_VALUE);
						processor.alertTime = filter.getAttrValInt("alertTime", Integer.MAX_VALUE);
						
						List<FilterPartCfg> globalFilterParts = itFilterPartsProc.getList();
						
						/* Remove all non active ones here */
						for(int j = 0; j < globalFilterParts.size(); j++) {
							FilterPartCfg part = globalFilterParts.get(j);
							if(!part.isActive()) {
								globalFilterParts.remove(j);
								j--;
							}
						}
						// An empty list is passed to the processor as null.
						if(globalFilterParts.size() == 0)
							globalFilterParts = null;
						processor.globalFilterParts(globalFilterParts);
						
						processor.filterFilterParts(filter.partFilters());
						
						List<FilterContentCfg> globalFilterContents = itFilterContentProc.getList();
						
						/* Remove all non active ones here */
						for(int j = 0; j < globalFilterContents.size(); j++) {
							FilterContentCfg part = globalFilterContents.get(j);
							if(!part.isActive()) {
								globalFilterContents.remove(j);
								j--;
							}
						}
						if(globalFilterContents.size() == 0)
							globalFilterContents = null;
						processor.globalFilterContent(globalFilterContents);
						
						processor.filterFilterContent(filter.contentFilters());
						
						// Only set when the attribute is present; otherwise the processor keeps
						// its own default.
						String discardMetadata = filter.getAttrVal("discardMetadataIfNothingLogged", null);
						if(discardMetadata != null) // If this is available at the upper object, then set it (also for childReferences)
							processor.discardMetadataIfNothingLogged = Boolean.parseBoolean(discardMetadata);
						
						filter.debugKey(debugKey);
						
						/**
						 * levels above TRACE are capped to TRACE
						 */
						if(usedLevel.value() > STLLevel.TRACE.value())
							usedLevel = STLLevel.TRACE;
						
						if(usedLevelContent.value() > STLLevel.TRACE.value())
							usedLevelContent = STLLevel.TRACE;
						
						// Sensitive data handlers for this processor are those child elements of
						// the matching filter that are STLSensitiveDataHandler instances.
						processor.setSensitiveDataHandler(new IteratorCOBFilter(new COBIteratorFilterClass(STLSensitiveDataHandler.class), filter.getChilds()).getList());
						
						// The index passed is the slot this processor takes in the processors
						// array, matching the objs arrays later.
						processor.initProcessor(usedLevel, usedLevelContent, proc, filter, listTmp.size());
						listTmp.add(processor);
						
					}
					catch(Exception e) 
					{
						l.error("Unable to laod MessageProcessor via class :" + classToLoad, e);
					}
					
					// Reached after both success and a logged load failure, ending the filter
					// search for this processor either way.
					break;
				}
			}
		}

		try
		{
			// An empty result is an error only when the configuration asks for one; otherwise the
			// dispatcher runs with zero processors and the fan-out methods do nothing.
			if(listTmp.size() == 0 && access.getProcessorsCfg().errorIfNoProcessorFound()) 
				throw new Exception("No STL processor found for '" + msgDesc + "' and errorIfNoProcessorFound == true");
		} 
		catch(CodeSystemException e)
		{
			throw new Exception(e);
		}
		
		this.processors = listTmp.toArray(new STLMsgProcBase[listTmp.size()]);
		
		if(l.isDebugEnabled())
			l.debug("initDone " + msgDesc + ", " + 
					"usedProcessor.size :" + processors.length + ", " + 
					"overallLevel is '" + overallLevel + ", " +
					"overalContentlLevel is '" + overalContentlLevel + "' , " +
					"doneIn :" + (System.currentTimeMillis() - start));
	}
	
	/**
	 * Double-checked creation: the lock-free get serves the common case, and the re-check under
	 * the workers lock makes sure only one dispatcher is built per key. Example key for main type
	 * A, device D, actor X, instance 1, action 2, type T: "AD_X-1_2_T".
	 */
	public static STLMsgDispatcher msgProcInstance(STLMsgBase stlBase)
	throws Exception
	{
		String key =	stlBase.getMainType().name() + 
						stlBase.getDevice().name() + "_" + 
						stlBase.getActor().name() + "-" +
						stlBase.getActorInstance().value() + "_" +
						stlBase.getAction().value() + "_" +
						stlBase.getType().name();
		
		STLMsgDispatcher msgProc = workers.get(key);
		
		if(msgProc == null) 
		{
			synchronized(workers) 
			{
				msgProc = workers.get(key);
				
				if(msgProc == null)
				{
					if(l.isDebugEnabled())
						l.debug("create new msgProcInstance for key :" + key);
					
					msgProc = new STLMsgDispatcher(stlBase);
					workers.put(key, msgProc);
				}
			}
		}
		else 
		{
			if(l.isTraceEnabled())
				l.trace("reuse msgProcInstance for key :" + key);
		}
		
		// Runs for both new and reused dispatchers, so every message leaves with the configuration
		// its dispatcher was built from.
		stlBase.cfg(msgProc.cfg);
		return msgProc;
	}
	
	/**
	 * Shuts down every processor of every cached dispatcher while holding the lock, then empties
	 * the cache so the next msgProcInstance call rebuilds from the configuration.
	 */
	public static void clear()
	{
		l.debug("clear STLMsgDispatcher cache");
		synchronized(workers) 
		{
			for(Iterator<String> it = workers.keySet().iterator(); it.hasNext();)
			{
				STLMsgDispatcher dispatcher = workers.get(it.next());
				STLMsgProcBase<STLProcObjBase, ProcessorCfg>[] procs = dispatcher.getProcessors();
				for(STLMsgProcBase<STLProcObjBase, ProcessorCfg> proc: procs)
				{
					proc.shutdown();
				}
			}
			
			workers.clear();
		}
	}
	
	/**
	 * Pairs each processor with the old object whose processor config key is equal, so the old
	 * array may be in any order or shorter. With duplicate keys the last match wins, and a
	 * processor with no match gets null. A null result from any processor throws.
	 */
	public STLProcObjBase[] reInitLog(STLProcObjBase[] objsOld, STL l)
	throws Exception
	{
		STLProcObjBase[] objs = new STLProcObjBase[processors.length];
		
		for(int i = 0; i < processors.length; i++) 
		{
			
			/**
			 * get the right old one
			 */
			STLProcObjBase oldObjBase = null;
			for(STLProcObjBase old : objsOld) 
			{
				if(processors[i].cfg().getKey().equals(old.msgProcessor.cfg().getKey())) 
					oldObjBase = old;
			}
			
			objs[i] = processors[i].reInitLog(oldObjBase, l);
			if(objs[i] == null) 
				throw new Exception("The processor :" + processors[i].getClass().getName() + ", did return null as ProcObj in the init mehtod");
			
			if(oldObjBase != null && STLMsgDispatcher.l.isTraceEnabled()) 
				STLMsgDispatcher.l.trace("reInitLog - received ProcObject :" + objs[i].hashCode() + ", for OLD :" + oldObjBase.hashCode());
			else if(STLMsgDispatcher.l.isTraceEnabled())
				STLMsgDispatcher.l.trace("reInitLog - received ProcObject :" + objs[i].hashCode() + ", for OLD :null");
		}
		
		if(STLMsgDispatcher.l.isTraceEnabled()) 
		{
			for(STLProcObjBase obj: objs)
				STLMsgDispatcher.l.trace("reInitLog - return ProcObject :" + obj.hashCode() + ", of class :" + obj.getClass().getName());
		}
		
		return objs;
	}
	
    /**
     * Produces the per-processor object array, index-aligned with processors, that every later
     * call on this dispatcher expects.
     */
    public STLProcObjBase[] initLog(STL l)
    throws Exception
    {
        STLProcObjBase[] objs = new STLProcObjBase[processors.length];
        for(int i = 0; i < processors.length; i++) 
        {
            objs[i] = processors[i].initLog(l);
            if(objs[i] == null) 
                throw new Exception("The processor :" + processors[i].getClass().getName() + ", did return null as ProcObj in the init mehtod");
        }
        
        return objs;
    }
    
    /**
     * Writes directly to each processor without going through handleBaseObj, so no level check,
     * content conversion or line timer reset happens here.
     */
    public void write(STLProcObjBase[] objs, Object obj)
    {
        for(int i = 0; i < processors.length; i++) 
        {
            processors[i].writeBase(objs[i], obj);
        }
    }
	
	/**
	 * Each level method follows this pattern: handleBaseObj may absorb the object and return
	 * false. Only when it returns true is the line timer reset and the object given to every
	 * processor's level method.
	 */
	public void trace(STLProcObjBase[] objs, Object obj)
    {
	    if(handleBaseObj(objs, STLLevel.TRACE, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
	        {
	            processors[i].traceBase(objs[i], obj);
            }
        }
    }
	
	public void debug(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at DEBUG.
	    if(handleBaseObj(objs, STLLevel.DEBUG, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].debugBase(objs[i], obj);
            }
        }
    }
	
	/**
	 * Asks every processor to log its error callback contents again, passing false to each one.
	 */
	public void reLogErrorCallbackContents(STLProcObjBase[] objs)
	{
	    for(int i = 0; i < processors.length; i++) 
        {
            processors[i].logErrorCallbackContents(objs[i], false);
        }
	}
	
	/**
	 * For each processor, picks the highest exceeded limit that the processor's time log level
	 * still allows, checked as alert, critical, warn, then info. Example: warn 100, critical 500,
	 * alert unset, duration 600 and a time log level allowing CRITICAL takes the critical branch.
	 * The info branch needs no limit and creates no error value.
	 */
	public void checkDuration(STLProcObjBase[] objs, long duration)
	{
	    boolean transactionAlertAdded = false;
	    for(int i = 0; i < processors.length; i++) 
	    {
	        STLMsgProcBase proc = processors[i];
	        STLLevel timeLogLevel = proc.cfg().timeLogLevel();	        
	        StringValue errorValue = null;
	        
	        if(proc.alertTime < duration && STLLevel.ALERT.value() <= timeLogLevel.value())
	        {
	            errorValue = new STLErrorMsg(
                        SExceptionInfo.DurationAlert.getCode(),
                        SExceptionInfo.DurationAlert.getText(),
                        "duration '" + duration + ".ms', limit '" + proc.alertTime + ".ms'");
	            
	            // Marks the level as used in the message's level array, which is indexed by level
	            // value.
	            objs[i].getStl().getLevelsUsed()[STLLevel.ALERT.value()] = STLLevel.ALERT;
	            proc.alertBase(objs[i], "Duration alert value exceeded act value '" + duration + ".ms', alert value '" + proc.alertTime + ".ms'");
	            
	            proc.timeLogBase(STLLevel.ALERT, objs[i], "Duration alert value exceeded act value '" + duration + ".ms', alert value '" + proc.alertTime + ".ms'");
	        }
	        else if(proc.criticalTime < duration && STLLevel.CRITICAL.value() <= timeLogLevel.value())
	        {
	            errorValue = new STLErrorMsg(
                        SExceptionInfo.DurationCritical.getCode(),
                        SExceptionInfo.DurationCritical.getText(),
                        "duration '" + duration + ".ms', limit '" + proc.criticalTime + ".ms'");
	            
	            objs[i].getStl().getLevelsUsed()[STLLevel.CRITICAL.value()] = STLLevel.CRITICAL;
	            proc.criticalBase(objs[i], "Duration critical value exceeded act value '" + duration + ".ms', critical value '" + proc.criticalTime + ".ms'");
	            
                proc.timeLogBase(STLLevel.CRITICAL, objs[i], "Duration critical value exceeded act value '" + duration + ".ms', critical value '" + proc.criticalTime + ".ms'");
	        }
	        else if(proc.warnTime < duration && STLLevel.WARN.value() <= timeLogLevel.value())
	        {
	            errorValue = new STLErrorMsg(
	                    SExceptionInfo.DurationWarning.getCode(),
	                    SExceptionInfo.DurationWarning.getText(),
                        "duration '" + duration + ".ms', limit '" + proc.warnTime + ".ms'");
	            
	            objs[i].getStl().getLevelsUsed()[STLLevel.WARN.value()] = STLLevel.WARN;
	            proc.warnBase(objs[i], "Duration warning value exceeded act value '" + duration + ".ms', warn value '" + proc.warnTime + ".ms'");
	            
                proc.timeLogBase(STLLevel.WARN, objs[i], "Duration warning value exceeded act value '" + duration + ".ms', warn value '" + proc.warnTime + ".ms'");
	        }
	        else if(STLLevel.INFO.value() <= timeLogLevel.value())
	        {
	            objs[i].getStl().getLevelsUsed()[STLLevel.INFO.value()] = STLLevel.INFO;
	            proc.infoBase(objs[i], "Duration :" + duration + ".ms");
	            
                proc.timeLogBase(STLLevel.INFO, objs[i], "Duration :" + duration + ".ms");
	        }
	        
	        // Only the first processor that produced an error value adds it to the message, so a
	        // transaction gets at most one duration error entry per call.
	        if(!transactionAlertAdded && errorValue != null)
	        {
	            errorValue.setAnalyzing(false);
	            objs[i].getStl().addValue(errorValue);
	            transactionAlertAdded = true;
	        }
        }
	}
	
	public void info(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at INFO.
	    if(handleBaseObj(objs, STLLevel.INFO, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].infoBase(objs[i], obj);
            }
        }
    }
	
	public void notice(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at NOTICE.
	    if(handleBaseObj(objs, STLLevel.NOTICE, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].noticeBase(objs[i], obj);
            }
        }
    }
	
	public void warn(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at WARN.
	    if(handleBaseObj(objs, STLLevel.WARN, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].warnBase(objs[i], obj);
            }
        }
    }
	
	public void error(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at ERROR.
	    if(handleBaseObj(objs, STLLevel.ERROR, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].errorBase(objs[i], obj);
            }
        }
    }
	
	public void critical(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at CRITICAL.
	    if(handleBaseObj(objs, STLLevel.CRITICAL, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].criticalBase(objs[i], obj);
            }
        }
    }
	
	public void alert(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at ALERT.
	    if(handleBaseObj(objs, STLLevel.ALERT, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].alertBase(objs[i], obj);
            }
        }
    }
	
	public void emergency(STLProcObjBase[] objs, Object obj)
    {
	    // Same as trace, at EMERGENCY.
	    if(handleBaseObj(objs, STLLevel.EMERGENCY, obj))
        {
	        ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	        for(int i = 0; i < processors.length; i++) 
            {
                processors[i].emergencyBase(objs[i], obj);
            }
        }
    }
	
	/**
	 * The content is registered on the message before the empty check, so it is recorded even with
	 * no processors. The action name returned by add triggers a re-init only after every processor
	 * has received the content.
	 */
	public void addContent(STLProcObjBase[] objs,STLLevel level ,STLContent<?> content, STL l)
    {
	    content.levelUsed(level);
	    String reInitAction = content.add(l, level);
	    
	    // With no processors the sensitive data removal, the error callback registration and any
	    // re-init are all skipped.
	    if(objs.length == 0)
	        return;
	    
	    
	    /**
	     * Remove the sensitive data for the global filters here, 
	     * this is only possible in the addcontent, because here we 
	     * have it as STLContent
	     */
	    STLMsgProcBase.removeGlobalSensitiveData(l, content);
	    
	    // Registered once on the message carried by the first processor object, not once per
	    // processor.
	    if(content.isErrorCallBackContent())
	    	objs[0].getStl().getErrorCallBackContents().add(content);
	    
	    ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	    for(int i = 0; i < processors.length; i++) 
	    {
	        processors[i].addContentBase(objs[i],level, content);
        }
	    
	    // The re-init runs inside a logging call, so its failure is logged on the message instead
	    // of being thrown to the caller.
	    if(reInitAction != null) // initiate another action and throw away the current log ..
		{	
			try
			{
				l.reInit(null, null, null, null, new STLAction(reInitAction), null);
			}
			catch(Exception e)
			{
				l.error("Error while reInitAction"); // this is done inside a log method, nevertheless log this error
				l.error(e);
			}
		}
    }
	
	/**
	 * Same flow as addContent, except that the return value of add is ignored, so multi-part
	 * content never triggers a re-init.
	 */
	public void addMultiPartContent(STLProcObjBase[] objs,STLLevel level ,STLContent<?> content, STL l) 
	{
		content.levelUsed(level);
	    content.add(l, level);
	    
	    if(objs.length == 0)
	        return;
	    
	    /**
	     * Remove the sensitive data for the global filters here, 
	     * this is only possible in the addcontent, because here we 
	     * have it as STLContent
	     */
	    STLMsgProcBase.removeGlobalSensitiveData(l, content);
	    
	    if(content.isErrorCallBackContent())
	    	objs[0].getStl().getErrorCallBackContents().add(content);
	    
	    ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	    for(int i = 0; i < processors.length; i++) 
	    {
	        processors[i].addMultiPartContentBase(objs[i],level, content);
        }
	}
	
	/**
	 * Unlike addContent, the exception is added to the message only when at least one processor
	 * exists.
	 */
	public void addException(STLProcObjBase[] objs, STLLevel level, STLException<?> ex)
    {
	    ex.levelUsed(level);
	    if(objs.length == 0)
            return;
	    
	    ex.add(objs[0].getStl(), level);
	    STLMsgProcBase.removeGlobalSensitiveData(objs[0].getStl(), ex);
	    ((STLMsgBase)objs[0].getStl()).lineTimer().reset();
	    for(int i = 0; i < processors.length; i++) 
        {
            processors[i].addExceptionBase(objs[i], level, ex);
        }
    }
	
	/**
	 * Commits each processor's object in processor order; the first exception stops the remaining
	 * commits.
	 */
	public void commit(STLProcObjBase[] objs)
	throws Exception
	{
        for(int i = 0; i < processors.length; i++) 
        {
            processors[i].commit(objs[i]);
        }
	}
	
	/**
	 * Both arrays must be index-aligned with processors.
	 */
	public void commitThreadLog(STLProcObjBase[] objsMainLog, STLProcObjBase[] objsThreadLog)
    throws Exception
    {
        for(int i = 0; i < processors.length; i++) 
        {
            processors[i].commitThreadLog(objsMainLog[i], objsThreadLog[i]);
        }
    }
	
	/**
	 * Returns true when the caller should still send the object to every processor's level method.
	 * Returns false when there are no processors, or when the object was turned into content or
	 * processed itself, so that it is not logged twice.
	 */
	protected boolean handleBaseObj(STLProcObjBase[] objs, STLLevel level, Object obj) 
	{
	    if(objs.length == 0)
	        return false;
	    
	    if(obj instanceof String) 
		{
		    // Strings longer than the configured length, and strings starting with "<?xml", are
		    // logged as content instead of as a message line.
		    if(((String)obj).length() > cfg.getAutoStringContentLength()) 
		    {
		        objs[0].getStl().addContent(level,new STLContentString((String)obj, "unknownContent"));
		        return false;
		    }
		    else if(((String) obj).startsWith("<?xml")) 
		    {
		        objs[0].getStl().addContent(level,new STLContentString((String)obj, "unknownXmlContent"));
		        return false;
		    }
		}
		
		// Content is recorded on the message with the call's level. It then falls through: it is
		// processed itself only if it is also an STLObjectBase, otherwise the caller sends it on.
		if(obj instanceof STLContent) 
		{
			((STLContent)obj).levelUsed(level);
			if(((STLContent)obj).isErrorCallBackContent())
				objs[0].getStl().getErrorCallBackContents().add((STLContent)obj);
			 
			((STLContent)obj).add(objs[0].getStl(), level);
		}
		
		if(obj instanceof STLObjectBase) {
			((STLMsgBase)objs[0].getStl()).lineTimer().reset();
			return ((STLObjectBase)obj).process(objs, processors, level);
		}
		
		if(obj instanceof Throwable) 
		{
			((STLMsgBase)objs[0].getStl()).lineTimer().reset();
			// For an SException, processing uses the level from its exception info, while the
			// entry is added to the message with the call's level.
			if(obj instanceof SException) 
			{
				STLException<Throwable> e = new STLException<Throwable>((Throwable)obj, 
													((SException)obj).getInfo().getCode() + ":" + ((SException)obj).getInfo().getText());
				e.add(objs[0].getStl(),level);
				return e.process(objs, processors, ((SException)obj).getInfo().getLevel());
			}
			else
			{
				STLException<Throwable> e = new STLException<Throwable>((Throwable)obj);
				e.add(objs[0].getStl(),level);
				return e.process(objs, processors, level);
			}	
		}
		
		return true;
	}
	
	/**
	 * When the stopping part has its own shouldLog, the message level is rebuilt from the
	 * remaining settings; otherwise the message's shouldLog is reset, undoing the part's override.
	 */
	public void setShouldLogForPartStop(STLPart part)
	{
	    boolean trace = l.isTraceEnabled();
	    if(part.hasPartShouldLog())
		{
	        if(trace)
	            l.trace("setShouldLogForPartStop - part (" + part.completePartKey() + ") has specific part shouldLog information - reCalculateOverallLevel");
	        
			reCalculateOverallLevel(part); // we need to recalculate here, doesn't matter if the overall level is higer then the part level !!
		}
		else
		{	
			/**
			 * No specific level for this part, but the part has overwritten the global stl level, so we need to reset this level
			 */
			part.getStl().resetShouldLog();	
		}	
	}
	
	/**
	 * Re calculates the overall level of an active part and puts it into the stl shouldLog attribute.
	 */
	private void reCalculateOverallLevel(STLPart part)
	{
	    // Per processor, takes the part-specific shouldLog if one exists, else the processor
	    // default, and keeps the maximum level and maximum content level independently, starting
	    // from OFF. Example: processor 0 has values 3 and 1, processor 1 has 2 and 4, giving 3 and
	    // 4. With no processors both stay OFF.
	    boolean trace = l.isTraceEnabled();
	    
		/*
		 * re calculate the overall (*not-processor-dependent*) level for the part as the
		 * highest level of all processors and set it to the stl shouldLog
		 */
		STLShouldLog shouldLogStl = part.getStl().shouldLog();
		
		STLLevel level =  STLLevel.OFF;
		STLLevel levelContent = STLLevel.OFF;
		for(int i = 0; i < processors.length; i++) 
		{
			PartShouldLog shouldLogPart = part.shouldLog4Processor(i);
			STLShouldLog shouldLog =null;
			
			if(shouldLogPart == null) 
			{
				shouldLog = processors[i].shouldLogProcessor();
				if(trace)
					l.trace("reCalculateOverallLevel - no specific part shouldLog for processor :" + SUtil.classNameFromClass(processors[i].getClass()) + ", use processor shouldLog");
			}
			else 
			{
				shouldLog = shouldLogPart.shouldLog();
				if(trace)
					l.trace("reCalculateOverallLevel - have specific part shouldLog '" + shouldLog + "' for processor :" + SUtil.classNameFromClass(processors[i].getClass()));
			}
			
			if(level.value() < shouldLog.getLevel().value()) 
			{
				if(trace)
					l.trace("reCalculateOverallLevel - SET STL shouldLog level to :" + shouldLog.getLevel());
				level = shouldLog.getLevel();
			}
			
			if(levelContent.value() < shouldLog.getLevelContent().value()) 
			{
				if(trace)
					l.trace("reCalculateOverallLevel - SET STL shouldLog levelContent to :" + shouldLog.getLevelContent());
				levelContent = shouldLog.getLevelContent();
			}
		}
		
		shouldLogStl.setLevel(level);
		shouldLogStl.setLevelContent(levelContent);
		
	}
	
	/**
	 * Every processor is asked, with no early exit, so each can record its own part shouldLog. The
	 * overall level is recalculated only if at least one returned a specific setting.
	 */
	public void setShouldLogForPartStart(STLPart part) 
	{    
	    boolean trace = l.isTraceEnabled();
	    boolean partLogSet = false;
	    for(int i = 0; i < processors.length; i++) 
		{
			STLShouldLog shouldLogPart = processors[i].setShouldLogForPart(part);
			if(shouldLogPart != null) 
    		{
			    if(trace)
			        l.trace("setShouldLogForPartStart - received specific part shouldLog from processor :" + SUtil.classNameFromClass(processors[i].getClass()) + ", for part :" + part.completePartKey());
			    partLogSet = true;
    		}
		}
	    
	    if(partLogSet)
	        reCalculateOverallLevel(part);
	}
	
	/**
	 * Element names accepted in processor configs; the constructor throws for any name missing
	 * here.
	 */
	static 
	{
		mapProcessorClasses.put("SysLogProcessor", "com.lanbelor.translog.syslog.STLMsgProcSysLog");
		mapProcessorClasses.put("LuceneIndexProcessor", "com.lanbelor.translog.lucene.STLMsgProcLuceneIndex");
		mapProcessorClasses.put("Log4JProcessor", STLMsgProcLog4J.class.getName());
		mapProcessorClasses.put("Log4JsonProcessor", STLMsgProcJSONLog4J.class.getName());
		mapProcessorClasses.put("SysOutProcessor", STLMsgProcSysOut.class.getName());
		mapProcessorClasses.put("JBossProcessor", STLMsgProcJBoss.class.getName());
		mapProcessorClasses.put("DatabaseProcessor", "com.lanbelor.translog.db.STLMsgProcDatabase");
		mapProcessorClasses.put("FileJsonProcessor", STLMsgProcJSONFile.class.getName());
	}
	
	/**
	 * -1 means no call yet. The value belongs to the cached dispatcher and is therefore shared by
	 * every message that uses it.
	 */
	private long lastNanos = -1;
	
	/**
	 * The first call only starts the clock and returns 0. Later calls return the nanoTime gap in
	 * milliseconds: 2,500,000 ns gives 2.5.
	 */
	public float millisSinceLastLog() {
		if(lastNanos == -1) 
		{
			lastNanos = System.nanoTime();
			return 0f;
		}
		long l = System.nanoTime() - lastNanos;
		// The clock is read again here, so the short time between the two nanoTime calls is not
		// counted in any gap.
		lastNanos = System.nanoTime();
		return (float)l/1000000;
	}
	
	/**
	 * Null when no filter matched during construction.
	 */
	public STLLevel getOverallLevel() 
	{ return overallLevel; }
	public STLLevel getOveralContentlLevel() 
	{ return overalContentlLevel; }
	
	public STLMsgProcBase<STLProcObjBase, ProcessorCfg>[] getProcessors() 
	{ return processors; }
	/**
	 * Returns the static map itself, so changes made through it affect later dispatcher
	 * construction.
	 */
	public static HashMap<String, String> getMapprocessorClasses() 
	{ return mapProcessorClasses;}

	/**
	 * Forces a write on each processor in order; an exception stops the remaining ones.
	 */
	public void forceWrite(STLProcObjBase[] objs)
	throws Exception
	{
	    for(int i = 0; i < processors.length; i++) 
	    {
	       processors[i].forceWrite(objs[i]);
	    }
	}
}
