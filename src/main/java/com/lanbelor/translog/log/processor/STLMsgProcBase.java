/*
 * Base class for log processors: each level call (trace through emergency) and each content or
 * exception addition passes a gate before it reaches the abstract hooks that subclasses implement.
 * The gate uses the per-part STLShouldLog for this processor, and it is bypassed entirely once the
 * message has an error-callback level. initProcessor must run first; it stores the levels, config
 * and processor index and builds the ANSI color map. Part filters (filter-specific, then global)
 * resolve to a PartShouldLog that is cached per complete part key, and content filters resolve to
 * a forced content level cached per description and type. Accepted content has its sensitive data
 * rewritten before it is handed on, and every add attempt acks its content.
 */
package com.lanbelor.translog.log.processor;

import com.lanbelor.exception.SException;
import com.lanbelor.generalpurpose.utils.SUtil;
import com.lanbelor.translog.log.cfg.FilterCfg;
import com.lanbelor.translog.log.cfg.FilterContentCfg;
import com.lanbelor.translog.log.cfg.FilterPartCfg;
import com.lanbelor.translog.log.cfg.ProcessorCfg;
import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.cfg.STLSensitiveDataHandler;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLMsgBase;
import com.lanbelor.translog.log.msg.STLPart;
import com.lanbelor.translog.log.obj.STLContent;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLShouldLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public abstract class STLMsgProcBase<A extends STLProcObjBase, B extends ProcessorCfg> implements STLMsgProc<A,B>{
    
    /**
     * Part level given to initProcessor; logErrorCallbackContents also uses it as the level at
     * which error-callback logging is switched on.
     */
    private STLLevel level = null;
    private STLLevel levelContent = null;
    private STLShouldLog shouldLogProcessor = null;
    private B cfg = null;
    private static Logger l = Logger.getLogger(STLMsgProcBase.class.getName());
    /**
     * Read and changed only through the synchronized methods below, so concurrent increments are
     * not lost.
     */
    private int pendingCount = 0;
    int warnTime;
    int criticalTime;
    int alertTime;
    boolean discardMetadataIfNothingLogged;
    /**
     * Part and content filter lists, assigned through the package-private setters; null means that
     * group has no filters, and filter-specific lists are always consulted before global ones.
     */
    private List<FilterPartCfg> globalFilterParts = null;
    private List<FilterPartCfg> filterFilterParts = null;
    private List<FilterContentCfg> globalFilterContent = null;
    private List<FilterContentCfg> filterFilterContent = null;

    
    /**
     * Keyed by the part's complete key; values are the matched filter's decision, an inherited
     * parent decision, or a wrapper around the processor default; entries are never removed.
     */
    private Map<String, PartShouldLog> partShouldLog = new ConcurrentHashMap<String, PartShouldLog>();
    /**
     * Keyed by description plus type; values are the forced STLLevel of the first matching filter,
     * or Boolean.FALSE as a "no filter matched" marker, because a ConcurrentHashMap cannot hold
     * null values.
     */
    private Map<String, Object> contentLevel = new ConcurrentHashMap<String, Object>();
    /**
     * Stays -1 until initProcessor sets it; it selects this processor's slot in each part's
     * per-processor decisions.
     */
    private int processorIndex = -1;
    private List<STLSensitiveDataHandler> sensitiveDataHandler = null;
    /**
     * Filled only in initProcessor; an empty map means colors are off (see ansiColorUsed).
     */
    private Map<String, String> ansiColors = new HashMap<String, String>();
    public static final String ANSI_RESET = "\u001B[0m";
    
    
    /**
     * Each ANSI_<LEVEL> attribute supplies the suffix after the escape character, so the ERROR
     * default yields ESC + "[31m". DEBUG has no default, so unless it is configured,
     * ansiColor("DEBUG") returns ANSI_RESET. With useAnsiColor false the map stays empty.
     */
    @Override
    public void initProcessor(STLLevel levelPart, STLLevel levelContent, B cfg, FilterCfg filter, int processorIndex) throws Exception {
        this.level = levelPart;
        this.levelContent = levelContent;
        this.processorIndex = processorIndex;
        this.shouldLogProcessor = new STLShouldLog(levelPart,levelContent);
        this.cfg = cfg;
        if (cfg.getAttrValBool("useAnsiColor", true)){
            String value = cfg.getAttrVal("ANSI_TRACE", "[32m");
            if (value != null)ansiColors.put("TRACE", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_DEBUG", null);
            if (value != null)ansiColors.put("DEBUG", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_INFO", "[37m");
            if (value != null)ansiColors.put("INFO", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_NOTICE", "[33m");
            if (value != null)ansiColors.put("NOTICE", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_WARN", "[36m");
            if (value != null)ansiColors.put("WARN", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_ERROR", "[31m");
            if (value != null)ansiColors.put("ERROR", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_CRITICAL", "[31;47m");
            if (value != null)ansiColors.put("CRITICAL", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_ALERT", "[35m");
            if (value != null)ansiColors.put("ALERT", "\u001B"+value);
            value = cfg.getAttrVal("ANSI_EMERGENCY", "[33;41m");
            if (value != null)ansiColors.put("EMERGENCY", "\u001B"+value);
        }
        // filter is dereferenced only when debug logging is enabled.
        if (l.isDebugEnabled())l.debug("init new "+SUtil.classNameFromClass(this.getClass().getName())+" for '"+filter.debugKey()+"' with shouldLog :"+shouldLogProcessor);
    }

    public Map<String, String> ansiColors(){
        return ansiColors;
    }
    
    /**
     * Looks up by level name, such as "WARN"; any name without an entry falls back to the reset
     * sequence, so callers always get a usable escape string.
     */
    public String ansiColor(String level){
        String levelUsed = ansiColors.get(level);
        if (levelUsed == null)return ANSI_RESET;
        return levelUsed;
    }
    
    public boolean ansiColorUsed(){
        return ansiColors.size() > 0;
    }
    
    public B cfg(){
        return cfg;
    }
    
    public STLLevel level(){
        return level;
    }
    
    public STLLevel levelContent(){
        return levelContent;
    }
    
    public STLShouldLog shouldLogProcessor(){
        return shouldLogProcessor;
    }
    
    /**
     * A decision that setShouldLogForPart stored on the active part for this processor's index
     * takes priority; otherwise the processor-wide default built in initProcessor applies.
     */
    public STLShouldLog shouldLog(A po){
        PartShouldLog partShouldLog = po.getStl().getActPart().shouldLog4Processor(processorIndex);
        if (partShouldLog != null)return partShouldLog.shouldLog();
        return this.shouldLogProcessor;
    }
    
    public A initLogBase(STL l)throws Exception{
        return initLog(l);
    }
    
    /**
     * The message text gets the line time difference as a prefix (see handleArray).
     */
    public void timeLogBase(STLLevel level, A po, String obj){
        timeLog(level, po, handleArray(obj,po.getStl()));
    }
    
    /**
     * No timing prefix here; obj must be an Object[] or a String, because the non-array path casts
     * it to String.
     */
    public void writeBase(A po, Object obj){
        write(po, handleArray(obj,po.getStl(),false));
    }
    
    /**
     * Every level method follows this pattern: it passes when the message already has an
     * error-callback level (then every level is logged) or when this part's decision allows the
     * level. It records the logged level on po, then forwards the timed text.
     */
    public void traceBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).trace()){
            po.setLevelLogged(STLLevel.TRACE);
            trace(po,handleArray(obj,po.getStl()));
        }
    }
    public void debugBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).debug()){
            po.setLevelLogged(STLLevel.DEBUG);
            debug(po,handleArray(obj,po.getStl()));
        }
    }
    public void infoBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).info()){
            po.setLevelLogged(STLLevel.INFO);
            info(po,handleArray(obj,po.getStl()));
        }
    }
    public void noticeBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).notice()){
            po.setLevelLogged(STLLevel.NOTICE);
            notice(po,handleArray(obj,po.getStl()));
        }
    }
    public void warnBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).warn()){
            po.setLevelLogged(STLLevel.WARN);
            warn(po,handleArray(obj,po.getStl()));
        }
    }
    public void errorBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).error()){
            po.setLevelLogged(STLLevel.ERROR);
            error(po,handleArray(obj,po.getStl()));
        }
    }
    public void criticalBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).critical()){
            po.setLevelLogged(STLLevel.CRITICAL);
            critical(po,handleArray(obj,po.getStl()));
        }
    }
    public void alertBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).alert()){
            po.setLevelLogged(STLLevel.ALERT);
            alert(po,handleArray(obj,po.getStl()));
        }
    }
    public void emergencyBase(A po, Object obj){
        if(po.getStl().errorCallBackLevel() != null || shouldLog(po).emergency()){
            po.setLevelLogged(STLLevel.EMERGENCY);
            emergency(po,handleArray(obj,po.getStl()));
        }
    }
    
    /**
     * A content filter may force a level that overrides the normal decision. Accepted content is
     * stripped of sensitive data before the subclass sees it. Content flagged for error callback
     * is recorded on po so that logErrorCallbackContents does not replay it. ack runs exactly once
     * on either branch.
     */
    public void addContentBase(A po, STLLevel level, STLContent<?> content){
        STLLevel forcedContentLevel = handleFilterContent(content, po,false);
        if (po.getStl().errorCallBackLevel() != null || shouldLog(po).shouldLogContent(level, forcedContentLevel)){
            po.setLevelLogged(level);
            removeFilterSensitiveData(po.getStl(),content);
            addContent(po, level, content);
            if (content.isErrorCallBackContent())po.setErrorContentLogged(content);
        }else{
            content.ack();
            return;
        }
        content.ack();
    }
    
    /**
     * Returns the content level forced by the first matching content filter (filter specific first, then global),
     * or null if none matches. The result is cached per content, except for exceptions.
     */
    private STLLevel handleFilterContent(STLContent<?> content, A po, boolean isException){
       
        // The cache key is a plain concatenation, e.g. description "request" and type "xml" give
        // "requestxml".
        String cid = content.getDescription()+content.getType();
        Object obj = contentLevel.get(cid);
        boolean add = false;
        if (obj == null){
            // Exceptions never add cache entries, so their filters run on every call; they still
            // reuse an entry that ordinary content with the same key created.
            if (!isException)add = true;
            if (filterFilterContent != null){
                for (FilterContentCfg fc : filterFilterContent){
                    // A null contentType means the filter applies to any type; otherwise
                    // String.matches requires the whole type to match the regex.
                    if (fc.contentType() != null){
                        if (!content.getType().matches(fc.contentType()))continue;
                    }
                    // The first filter whose regex matches the whole description wins, and later
                    // filters are skipped.
                    if (content.getDescription().matches(fc.getFilter())){
                        obj = fc.levelContent();
                        break;
                    }
                }
            }
            // Global filters are tried only when no filter-specific entry matched.
            if (obj == null){
                if (globalFilterContent != null){
                    for (FilterContentCfg fc : globalFilterContent){
                        if (fc.contentType() != null){
                            if (!content.getType().matches(fc.contentType()))continue;
                        }
                        if (content.getDescription().matches(fc.getFilter())){
                            obj = fc.levelContent();
                            break;
                        }
                    }
                }
            }
            // The marker lets later lookups for the same key skip both loops.
            if (obj == null){
                obj = Boolean.FALSE;
            }
        }
        if (add){
            contentLevel.put(cid, obj);
            if (l.isTraceEnabled())l.trace("handleFilterContent - contentLevelCache size :"+contentLevel.size()+", add cid :"+cid);
        }
        
        // The FALSE marker maps to null, meaning no forced level, and shouldLogContent then uses
        // the normal content level.
        if (obj instanceof STLLevel)return (STLLevel)obj;
        return null;
    }
    
    /**
     * Same gate and sensitive-data step as addContentBase, but it forwards to addMultiPartContent
     * and does not record the content as error-callback content.
     */
    public void addMultiPartContentBase(A po, STLLevel level, STLContent<?> content){
        STLLevel forcedContentLevel = handleFilterContent(content, po,false);
        if (po.getStl().errorCallBackLevel() != null || shouldLog(po).shouldLogContent(level, forcedContentLevel)){
            po.setLevelLogged(level);
            removeFilterSensitiveData(po.getStl(),content);
            addMultiPartContent(po, level, content);
        }else{
            content.ack();
            return;
        }
        content.ack();
    }
    
    /**
     * With setErrorCallBackLevel true and no level yet, the message gets this processor's level
     * and its shouldLog switches to error-callback levels, so later gates pass for every level.
     * All flagged contents that po has not logged yet are then replayed through addContentBase: at
     * this processor's level when switching on, otherwise at each content's own levelUsed.
     */
    public void logErrorCallbackContents(A po, boolean setErrorCallBackLevel){
        STLMsgBase msg = (STLMsgBase)po.getStl();
        if (msg.errorCallBackLevel() == null && setErrorCallBackLevel){
            msg.log(level,"having exception - switch on errorCallBack logging");
            msg.errorCallBackLevel(level);
            msg.shouldLog().setErrorCallBackLevels();
        }
        ArrayList<STLContent<?>> errorContents = msg.getErrorCallBackContents();
        for (STLContent<?> c : errorContents){
            if (!po.isErrorContentLogged(c)){
                if (l.isTraceEnabled())l.debug("STLMsgProcBase ("+po.getClass().getName()+") - LOG error flagged content because logErrorCallbackContents was called :"+c.getDescription());
                addContentBase(po, setErrorCallBackLevel ? level : c.levelUsed(), c);
            }else{
                if (l.isTraceEnabled())l.trace("STLMsgProcBase ("+po.getClass().getName()+") - do NOT log error flagged content because is already logged :"+c.getDescription());
            }
        }
    }
    
    /**
     * Gives the exception the call's level if it has none. The filter lookup runs uncached. When
     * the exception is accepted, its text and any SException code go into the message index once
     * each, then it is stripped and forwarded. Unless the SException suppresses it, error-callback
     * logging is switched on and flagged contents are replayed.
     */
    public void addExceptionBase(A po, STLLevel level, STLException<?> exception){
        if (exception != null && exception.levelUsed() == null){
            exception.levelUsed(level);
        }
        
        STLLevel forcedContentLevel = handleFilterContent(exception, po,true);
        if (po.getStl().errorCallBackLevel() != null || shouldLog(po).shouldLogContent(level, forcedContentLevel)){
            po.setLevelLogged(level);
            // Index text is type, a space, and description, e.g. "java.io.IOException timeout";
            // contains() keeps duplicates out.
            String s = exception.getType()+" "+exception.getDescription();
            if (po.getStl().getIndexTxtList() == null || !po.getStl().getIndexTxtList().contains(s))po.getStl().addIndexText(s);
            boolean suppressErrorCallBack = false;
            if (exception.getContent() instanceof SException){
                suppressErrorCallBack = ((SException)exception.getContent()).suppressErrorCallBack();
                String code = ((SException)exception.getContent()).getInfo().getCode();
                if (po.getStl().getIndexIDsList() == null || !po.getStl().getIndexIDsList().contains(code))po.getStl().addIndexIDs(code);
            }
            removeFilterSensitiveData(po.getStl(),exception);
            addException(po, level, exception);
            exception.ack();
            
            // The exception is already acked here, so returning early skips only the callback
            // replay.
            if (suppressErrorCallBack)return;
            
            logErrorCallbackContents(po,true);
        }else{
            if (exception != null)exception.ack();
            return;
        }
    }
    
    public void commitBase(A po) throws Exception{
        commit(po);
    }
    
    public synchronized int pendingCount(){
        return pendingCount;
    }
    public synchronized void increasePendingCount(){
        pendingCount++;
    }
    public synchronized void decreasePendingCount(){
        pendingCount--;
    }
    
    /**
     * Default form with the timing prefix, used by the level methods and timeLogBase.
     */
    protected Object handleArray(Object obj,STL stl){
        return handleArray(obj,stl,true);
    }
    
    /**
     * With lineNanos, the result of lastLineNanoDif is prepended to the text, so a null obj
     * becomes that prefix plus "null". Without it, a null non-array obj is returned as null.
     * Object arrays are flattened with buildString in both cases.
     */
    protected Object handleArray(Object obj,STL stl, boolean lineNanos){
        String str = null;
        if (lineNanos){
            if (obj instanceof Object[]) {
                str = ((STLMsgBase)stl).lineTimer().lastLineNanoDif() + buildString((Object[])obj);
            }else{
                str = ((STLMsgBase)stl).lineTimer().lastLineNanoDif() + obj;
            }
        }else{
            if (obj instanceof Object[]) {
                str = buildString((Object[])obj);
            }else{
                str = (String)obj;
            }
        }
        
        
        return str;
    }
    
    /**
     * Concatenates each element's string form with no separator; null elements become "null", e.g.
     * ("a", 1, null) gives "a1null".
     */
    public static String buildString(Object... obj){
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < obj.length; i++) {
            s.append(obj[i] + "");
        }
        return s.toString();
    }
    
    /**
     * Empty default; subclasses that buffer output can override it.
     */
    public void forceWrite(STLProcObjBase po) throws Exception{
    }
    
    public Boolean isDiscardMetadataIfNothingLogged(){
        return discardMetadataIfNothingLogged;
    }
    
    /**
     * These setters only store the reference; handleFilterContent and setShouldLogForPart read the
     * lists at call time.
     */
    void globalFilterParts(List<FilterPartCfg> globalFilterParts){
        this.globalFilterParts = globalFilterParts;
    }
    
    void filterFilterParts(List<FilterPartCfg> filterFilterParts){
        this.filterFilterParts = filterFilterParts;
    }
    
    void filterFilterContent(List<FilterContentCfg> filterFilterContent){
        this.filterFilterContent = filterFilterContent;
    }
    
    void globalFilterContent(List<FilterContentCfg> globalFilterContent){
        this.globalFilterContent = globalFilterContent;
    }
    
    
    /**
     * Returns null and stores nothing when no part filters exist; shouldLog(po) then uses the
     * processor default. Otherwise the decision comes from the cache or getShouldLog. When no
     * filter matched, the part inherits its parent's decision if that decision has passToNextPart
     * set. If it has no such parent decision, a processor-default wrapper is cached without being
     * attached to the part; a later call for the same key finds that cached wrapper and attaches
     * it.
     */
    public STLShouldLog setShouldLogForPart(STLPart part){
        boolean trace = l.isTraceEnabled();
        STLShouldLog usedShouldLog = null;
        if (globalFilterParts != null || filterFilterParts != null){
            if (trace)l.trace("setShouldLogForPart - start to handle '"+part.completePartKey()+"' having '"+(globalFilterParts != null ? globalFilterParts.size():0)+"' globalFilterParts, "+(filterFilterParts != null ? filterFilterParts.size():0)+"' filterFilterParts");
            boolean fromCach = false;
            PartShouldLog shouldLog = partShouldLog.get(part.completePartKey());
            if (shouldLog != null){
                fromCach = true;
            }else{
                shouldLog = getShouldLog(part,trace);
            }
            if (shouldLog == null){
                // The parent's decision is read from the parent's slot for this processor, so the
                // parent must have been resolved first for inheritance to happen.
                PartShouldLog parentShouldLog = part.getParent() != null ? part.getParent().shouldLog4Processor(processorIndex) : null;
                if (parentShouldLog != null && parentShouldLog.passToNextPart()){
                    part.shouldLog4Processor(processorIndex,parentShouldLog);
                    if (l.isDebugEnabled())l.debug("setShouldLogForPart - part '"+part.completePartKey()+"' is NULL - set parent part shouldLog :"+parentShouldLog.shouldLog());
                    usedShouldLog = parentShouldLog.shouldLog();
                    synchronized (partShouldLog) {
                        partShouldLog.put(part.completePartKey(), parentShouldLog);
                    }
                }else{
                    if (l.isDebugEnabled())l.debug("setShouldLogForPart - part '"+part.completePartKey()+"' is NULL - set processor shouldLog :"+shouldLogProcessor);
                    synchronized (partShouldLog) {
                        partShouldLog.put(part.completePartKey(), new PartShouldLog(shouldLogProcessor,null, false));
                    }
                }
            }else{
                if (l.isDebugEnabled())l.debug("setShouldLogForPart - part '"+part.completePartKey()+"' shouldLog PartFilter is:"+shouldLog.shouldLog()+", fromCach :"+fromCach);
                part.shouldLog4Processor(processorIndex,shouldLog);
                usedShouldLog = shouldLog.shouldLog();
                // Cache hits are not written again; a new filter result is stored under the part's
                // complete key.
                if (!fromCach){
                    synchronized (partShouldLog) {
                        partShouldLog.put(part.completePartKey(), shouldLog);
                    }
                }
            }
        }
        return usedShouldLog;
    }
    
    /**
     * Rechecks the cache under the processor lock, then tries filter-specific part filters before
     * global ones. The caller stores the result; null means no active filter matched.
     */
    private synchronized PartShouldLog getShouldLog(STLPart part, boolean trace) {
        PartShouldLog shouldLog = partShouldLog.get(part.completePartKey());
        if (shouldLog == null){
            if (trace)l.trace("setShouldLogForPart - start to init shouldLog for '"+part.completePartKey()+"'");
            shouldLog = shouldLogForPart(filterFilterParts,part, trace);
            if (shouldLog == null){
                if (trace)l.trace("setShouldLogForPart - shouldLog from filterFilterParts is null - check for globalFilterParts");
                shouldLog = shouldLogForPart(globalFilterParts,part, trace);
            }else{
                if (trace)l.trace("setShouldLogForPart - use shouldLog from filterFilterParts ");
            }
        }
        return shouldLog;
    }

    /**
     * The first active filter whose regex matches the whole ident string wins. Its levels are
     * capped by the processor thresholds: if the threshold's value is lower than the filter
     * level's value, the threshold level is used instead. passToNextPart defaults to true so child
     * parts can inherit the decision.
     */
    private PartShouldLog shouldLogForPart(List<FilterPartCfg> filterPartCfg, STLPart part, boolean trace){
        if (filterPartCfg != null){
            for (FilterPartCfg partCfg : filterPartCfg){
                if (!partCfg.isActive())continue;
                if (part.getIdent().toString().matches(partCfg.getFilter())){
                    if (l.isDebugEnabled())l.debug("setShouldLogForPart - part '"+part.getIdent()+"' is matching regEx :"+partCfg.getFilter());
                    STLLevel level = partCfg.level();
                    STLLevel levelContent = partCfg.levelContent();
                    if (cfg.threshold().value() < level.value()){
                        if (trace)l.trace("setShouldLogForPart - new usedLevel  '"+level+"' (reset because of PROCESSOR_THRESHOLD hit)");
                        level = cfg.threshold();
                    }
                    
                    if (cfg.thresholdContent().value() < levelContent.value()){
                        if (trace)l.trace("setShouldLogForPart - new usedLevelContent  '"+levelContent+"' (reset because of PROCESSOR_THRESHOLD hit)");
                        levelContent = cfg.thresholdContent();
                    }
                    return new PartShouldLog(new STLShouldLog(level,levelContent),null,partCfg.getAttrValBool("passToNextPart",true));
                }else{
                    if (trace)l.trace("setShouldLogForPart - part '"+part.getIdent()+"' is NOT matching regEx :"+partCfg.getFilter());
                }
            }
        }
        return null;
    }

    /**
     * Must be set before any content is added while sensitive-data hiding is on, because
     * removeFilterSensitiveData calls size() on this list.
     */
    public void setSensitiveDataHandler(List<STLSensitiveDataHandler> sensitiveDataHandler){
        this.sensitiveDataHandler = sensitiveDataHandler;
    }
    
    /**
     * Applies the config-wide handlers in list order, and each handler receives the previous
     * handler's output. The first active handler with isCutSensitiveData false triggers a single
     * copy of referenced data. Content data is reassigned after each active handler. A copy
     * failure is logged and rethrown unchecked, and the time spent is added to the message's
     * handling time, which requires an STLMsgBase.
     */
    public static void removeGlobalSensitiveData(STL l, STLContent<?> content){
        STLConfig cfg = l.cfg();
        boolean trace = l.shouldLog().trace();
        if (cfg == null){
            l.notice("unable to remove removeSensitiveData - STLConfig is null - test mode?");
            return;
        }
        if (cfg.isHideSensitiveData() && cfg.sensitiveDataHandler().size() > 0){
            byte[] data = content.cachedData(l);
            // The original length is kept only for the trace line.
            long dataLength = data.length;
            boolean dataCopied = false;
            int lengthRemoved = 0;
            int countHandlersUsed = 0;
            for (STLSensitiveDataHandler handler : cfg.sensitiveDataHandler()){
                if (!handler.isActive())continue;
                if (!handler.isCutSensitiveData() && !dataCopied){
                    try {
                        data = content.copyDataIfReference(l);
                    } catch (Exception e) {
                        l.error("error while removeFilterSensitiveData :"+e.getMessage());
                        throw new RuntimeException(e);
                    }
                    dataCopied = true;
                }
                long started = System.nanoTime();
                STLSensitiveDataHandler.SensitiveDataRemovedRsp rsp = handler.removeSensitiveData(data,l);
                ((STLMsgBase)l).increaseSensitiveDataHandlingTime(System.nanoTime() - started);
                if (rsp.getLength() > 0)countHandlersUsed++;
                // Holds only the last active handler's removed length, not a sum, while
                // countHandlersUsed counts handlers that removed anything.
                lengthRemoved = rsp.getLength();
                if (rsp.getNewData() != null)data = rsp.getNewData();
                content.data(data);
            }
            if (trace && lengthRemoved > 0)l.trace(""+countHandlersUsed+" global SensitiveDataHandler did remove :"+lengthRemoved+" bytes from the content of length :"+dataLength);
        }
    }
    
   
    
    /**
     * Applies this processor's own handlers; it always asks for a copy of referenced data before
     * the first handler runs. Content data changes only when a handler returns new bytes. A copy
     * failure is logged and rethrown unchecked, and each handler's time is added to the message's
     * handling time.
     */
    public void removeFilterSensitiveData(STL l, STLContent<?> content){
        STLConfig cfg = l.cfg();
        boolean trace = l.shouldLog().trace();
        if (cfg == null){
            l.notice("unable to remove removeSensitiveData - STLConfig is null - test mode?");
            return;
        }
        if (cfg.isHideSensitiveData() && sensitiveDataHandler.size() > 0){
            int lengthRemoved = 0;
            int countHandlersUsed = 0;
            byte[] data = null;
            try {
                data = content.copyDataIfReference(l);
            } catch (Exception e) {
                l.error("error while removeFilterSensitiveData :"+e.getMessage());
                throw new RuntimeException(e);
            }
            for (STLSensitiveDataHandler handler : sensitiveDataHandler){
                if (!handler.isActive())continue;
                long started = System.nanoTime();
                STLSensitiveDataHandler.SensitiveDataRemovedRsp rsp = handler.removeSensitiveData(data,l);
                ((STLMsgBase)l).increaseSensitiveDataHandlingTime(System.nanoTime() - started);
                if (rsp.getLength() > 0)countHandlersUsed++;
                lengthRemoved = rsp.getLength();
                if (rsp.getNewData() != null){
                    data = rsp.getNewData();
                    content.data(rsp.getNewData());
                }
            }
            if (trace && lengthRemoved > 0)l.trace(""+countHandlersUsed+" filter SensitiveDataHandler did remove :"+lengthRemoved+" bytes from the content");
        }
    }
    
    /**
     * Empty default; subclasses holding resources can override it.
     */
    public void shutdown(){
    }
}
