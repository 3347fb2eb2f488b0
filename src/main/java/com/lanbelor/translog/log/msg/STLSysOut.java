/*
 * Sends log calls to the console. Each level method checks a STLShouldLog gate and prints one
 * "LEVEL [ident] text" line to System.out, where ident comes from the current STLPart. Content,
 * request and response content, and exceptions are kept in errorContents whether or not they
 * print, so getErrorCallBackContent can filter them later by hash, ID, type and description.
 * startPart(String, String) nests the new part under the old one, and stopActPart moves back to
 * its parent. Most metadata getters return null or a fixed value, and most setters do nothing.
 */
package com.lanbelor.translog.log.msg;

import com.lanbelor.generalpurpose.stl.STLGenUtilSysOut;
import com.lanbelor.generalpurpose.utils.SUtil;
import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.obj.CreaDate;
import com.lanbelor.translog.log.obj.ErrorCallBackFilter;
import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLBufferReferences;
import com.lanbelor.translog.log.obj.STLContent;
import com.lanbelor.translog.log.obj.STLCurrentThreadPolicy;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLDuration;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLID;
import com.lanbelor.translog.log.obj.STLIdent;
import com.lanbelor.translog.log.obj.STLInitHost;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLLink;
import com.lanbelor.translog.log.obj.STLMainType;
import com.lanbelor.translog.log.obj.STLOrganization;
import com.lanbelor.translog.log.obj.STLPatID;
import com.lanbelor.translog.log.obj.STLRequestSize;
import com.lanbelor.translog.log.obj.STLResponseSize;
import com.lanbelor.translog.log.obj.STLRspHost;
import com.lanbelor.translog.log.obj.STLShouldLog;
import com.lanbelor.translog.log.obj.STLThreadID;
import com.lanbelor.translog.log.obj.STLType;
import com.lanbelor.translog.log.obj.STLUser;
import com.lanbelor.translog.log.obj.STLValue;
import com.lanbelor.translog.log.obj.STLVersionInfo;
import com.lanbelor.translog.log.processor.STLMsgProcBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class STLSysOut extends STLGenUtilSysOut implements STLI {
    /**
     * Creation time in milliseconds. getDuration and getCreaDate are both measured from this
     * value.
     */
    private long start = System.currentTimeMillis();
    /**
     * Current part; its ident prefixes every printed line. It starts as a part for this class with
     * an empty method name, so the level methods can run before any startPart call.
     */
    private STLPart actPart = new STLPart(getClass(), "");
    /**
     * Gate checked by every printing method; the no-argument constructor allows all levels. It
     * must be non-null, because each level method calls it without a check.
     */
    private STLShouldLog shouldLog = null;
    /**
     * Every content and exception passed to addContent, addRequestContent, addResponseContent or
     * addException, in the order they were added. Nothing here ever clears it.
     */
    private ArrayList<STLContent<?>> errorContents = new ArrayList<>();
    /**
     * Only stored and returned by the contextID pair of methods.
     */
    private String contextID;

    public STLSysOut() {
        shouldLog = new STLShouldLog(STLLevel.ALL, STLLevel.ALL);
    }

    public STLSysOut(STLShouldLog shouldLog) {
        this.shouldLog = shouldLog;
    }

    @Override
    public void trace(Object obj) {
        if (shouldLog.trace())
            System.out.println("TRACE [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void trace(Object... obj) {
        // The cast makes Java pick the single-argument overload instead of calling this method
        // again; toExecptionTxt then joins the array.
        if (shouldLog.trace())
            trace((Object) obj);
    }

    @Override
    public void debug(Object obj) {
        if (shouldLog.debug())
            System.out.println("DEBUG [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void debug(Object... obj) {
        if (shouldLog.debug())
            debug((Object) obj);
    }

    @Override
    public void info(Object obj) {
        if (shouldLog.info())
            System.out.println("INFO [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void info(Object... obj) {
        if (shouldLog.info())
            info((Object) obj);
    }

    @Override
    public void notice(Object obj) {
        if (shouldLog.notice())
            System.out.println("NOTICE [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void warn(Object obj) {
        if (shouldLog.warn())
            System.out.println("WARN [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void error(Object obj) {
        if (shouldLog.error())
            System.out.println("ERROR [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void critical(Object obj) {
        if (shouldLog.critical())
            System.out.println("CRITICAL [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void alert(Object obj) {
        if (shouldLog.alert())
            System.out.println("ALERT [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void emergency(Object obj) {
        if (shouldLog.emergency())
            System.out.println("EMERGENCY [" + actPart.getIdent() + "] " + toExecptionTxt(obj));
    }

    @Override
    public void log(STLLevel level, Object msg) {
        // msg is concatenated directly rather than passed through toExecptionTxt, so a Throwable
        // prints its toString, not its stack trace.
        if (shouldLog.shouldLog(level))
            System.out.println(level.name() + " [" + actPart.getIdent() + "] " + msg);
    }

    @Override
    public void addContent(STLLevel level, STLContent<?> content) {
        // Recorded before the level check, so a later callback lookup also finds content whose
        // printing was suppressed.
        errorContents.add(content);
        if (shouldLog.shouldLogContent(level))
            System.out.println(level.name() + " [" + actPart.getIdent() + "] " + new String(content.cachedData(this)));
    }

    @Override
    public void addRequestContent(STLContent<?> content) {
        errorContents.add(content);
        // Printed only when the content debug gate allows it; no level takes part in the decision.
        if (shouldLog.debugContent())
            System.out.println("addRequestContent [" + actPart.getIdent() + "] " + new String(content.cachedData(this)));
    }

    @Override
    public void addResponseContent(STLContent<?> content) {
        errorContents.add(content);
        if (shouldLog.debugContent())
            System.out.println("addResponseContent [" + actPart.getIdent() + "] " + new String(content.cachedData(this)));
    }

    @Override
    public void addMulitPartContent(STLLevel level, STLContent<?> content) {
        // Unlike the other content methods, this one does not record the content in errorContents,
        // and it uses the plain level gate rather than shouldLogContent.
        if (shouldLog.shouldLog(level))
            System.out.println("addMulitPartContent [" + actPart.getIdent() + "] " + new String(content.cachedData(this)));
    }

    @Override
    public void addException(STLLevel level, STLException<?> exception) {
        errorContents.add(exception);
        if (shouldLog.shouldLog(level))
            System.out.println(level.name() + " [" + actPart.getIdent() + "] " + new String(exception.cachedData(this)));
    }

    @Override
    public STL addChildMessage(STL msg) {
        // Child messages are not supported; callers always get null back.
        return null;
    }

    @Override
    public void addIndexText(String indexText) {
    }

    @Override
    public void addIndexIDs(String id) {
    }

    @Override
    public void addValue(STLValue<?> value) {
    }

    @Override
    public STLRspHost getRspHost() {
        // Always reports the local host, and both setters below ignore their arguments.
        return STLRspHost.RspHost_local;
    }

    @Override
    public void setRspHost(STLRspHost host) {
    }

    @Override
    public void setRspHost(String host) {
    }

    @Override
    public void commit() throws Exception {
        // Printing the commit marker is the only thing commit does, and only when trace is
        // enabled.
        if (shouldLog.trace())
            System.out.println(" [" + actPart.getIdent() + "] commit");
    }

    /**
     * A Throwable becomes its full stack trace. Content becomes a "type-description" header
     * followed by its cached data on the next line. An Object[] (the varargs forms) is joined as a
     * message joins it. Anything else goes through string concatenation, so null prints as "null".
     */
    public String toExecptionTxt(Object o) {
        if (o instanceof Throwable) {
            return SUtil.stacktraceToString((Throwable) o);

        }
        if (o instanceof STLContent) {
            return "STLContent:" + ((STLContent) o).getType() +"-"+ ((STLContent) o).getDescription() + "\n" + new String(((STLContent) o).cachedData(this));
        }
        if (o instanceof Object[]) {
            return STLMsgProcBase.buildString((Object[]) o);
        }
        return o + "";

    }

    @Override
    public void commitCatched() {
        // Any exception from commit is printed to stderr and swallowed, so callers never see it.
        try {
            commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public STLDuration getDuration() {
        // Elapsed time since construction. For example, created at 1000 ms and called at 1250 ms
        // gives 250.
        return new STLDuration(System.currentTimeMillis() - start);
    }

    @Override
    public STLOrganization getOrganization() {
        return null;
    }

    @Override
    public void setOrganization(STLOrganization org) {
    }

    @Override
    public void setOrganization(String id, String name) {
    }

    @Override
    public STLUser getUser() {
        return null;
    }

    @Override
    public void setUser(STLUser usr) {
    }

    @Override
    public void setUser(String id, String name) {
    }

    @Override
    public STLThreadID getThreadID() {
        return null;
    }

    @Override
    public STLLevel[] getLevelsUsed() {
        return null;
    }

    @Override
    public STLDevice getDevice() {
        return null;
    }

    @Override
    public STLActor getActor() {
        return null;
    }

    @Override
    public STLActorInstance getActorInstance() {
        return null;
    }

    @Override
    public STLAction getAction() {
        return null;
    }

    @Override
    public CreaDate getCreaDate() {
        return new CreaDate(start);
    }

    @Override
    public STLID getID() {
        // Every instance returns the same constant ID.
        return new STLID("STLSysOut");
    }

    @Override
    public void provideToCurrentThread(STLCurrentThreadPolicy addToCurrentThreadPolicy) {
    }

    @Override
    public void removeFromCurrentThread() {
    }

    @Override
    public void removeFromCurrentThread(STLCurrentThreadPolicy addToCurrentThreadPolicy) {
    }

    @Override
    public ArrayList<STLPatID> getPatIDs() {
        return null;
    }

    @Override
    public void addPatID(String pid) {
    }

    @Override
    public void addPatID(STLPatID pid) {
    }

    @Override
    public ArrayList<String> getIndexTxtList() {
        return null;
    }

    @Override
    public Set<String> getIndexIDsList() {
        return null;
    }

    @Override
    public ArrayList<STL> getChildMessages() {
        return null;
    }

    @Override
    public ArrayList<STLValue<?>> getValues() {
        return null;
    }

    @Override
    public ArrayList<STLLink> getLinks() {
        return null;
    }

    @Override
    public ArrayList<STLContent<?>> getErrorCallBackContents() {
        // Returns the live list, not a copy, so changes made by a caller show up in later filter
        // lookups.
        return errorContents;
    }

    @Override
    public STLContent<?> getErrorCallBackContentFirstMatching(ErrorCallBackFilter filter) {

        // Passing true stops the scan at the first hit, so the list holds at most one element.
        ArrayList<STLContent<?>> matches = getErrorCallBackContent(filter, true);
        if (matches.size() == 0)
            return null;


        return matches.get(0);
    }

    @Override
    public ArrayList<STLContent<?>> getErrorCallBackContent(ErrorCallBackFilter filter) {

        return getErrorCallBackContent(filter, false);
    }

    /**
     * Each filter criterion is ignored when unset (a hash of -1, or null for the others), and
     * every criterion that is set must match. For example, a filter with only type "X" set returns
     * all type-X contents in the order they were added.
     */
    public ArrayList<STLContent<?>> getErrorCallBackContent(ErrorCallBackFilter filter, boolean firstMatch) {

        ArrayList<STLContent<?>> result = new ArrayList<>();
        for (STLContent<?> c : errorContents) {
            // The filter hash is compared with the content's hashCode().
            if (filter.getHash() != -1 && filter.getHash() != c.hashCode())
                continue;
            // IDs are compared by their value() strings, not by object identity.
            if (filter.getId() != null && filter.getId().value().equals(c.getID().value()) == false)
                continue;
            if (filter.getType() != null && filter.getType().equals(c.getType()) == false)
                continue;
            if (filter.getDescription() != null && filter.getDescription().equals(c.getDescription()) == false)
                continue;

            result.add(c);
            // With firstMatch set, stop after adding the first content that passes every
            // criterion.
            if (firstMatch) break;

        }
        return result;
    }

    public void addBufferRef(STLBufferReferences ref) {
    }

    /**
     * This overload drops the link; only the level-taking overload below prints anything.
     */
    @Override
    public void addLink(STLLink link) {

    }

    /**
     * Prints the link's type and target, joined by a colon, when the level gate allows it.
     */
    public void addLink(STLLevel level, STLLink link) {
        if (shouldLog.shouldLog(level))
            System.out.println(level.name() + " [" + actPart.getIdent() + "] " + link.getType() + ":" + link.getLink());

    }

    @Override
    public void write(Object arg) {
    }

    public ArrayList<STLBufferReferences> getBufferRefs() {
        return null;
    }

    /**
     * Returns a new all-levels gate each call. It is separate from the shouldLog field that the
     * level methods actually check.
     */
    @Override
    public STLShouldLog shouldLog() {
        return new STLShouldLog(STLLevel.ALL, STLLevel.ALL);
    }

    @Override
    public STLType getType() {
        return null;
    }

    @Override
    public STLPart startPart(STLPart part) {

        // Adopts the given part as is. Unlike the other overloads, it neither links the new part
        // to the previous one nor sets its stl.
        actPart = part;
        actPart.start();
        return actPart;
    }

    @Override
    public STLPart stopPart(STLPart part) {

        // Stops the current part whatever part is passed in, and leaves actPart unchanged.
        actPart.stop();
        return actPart;
    }

    public STLPart startPart(STLIdent ident) {
        // The new part is not attached to the previous one, so stopActPart will not return to the
        // part that was current before.
        actPart = new STLPart(ident.getClassName(), ident.getMethodName());
        actPart.stl = this;
        actPart.start();
        return actPart;

    }

    @Override
    public STLPart startPart(Class<?> c, String method) {
        actPart = new STLPart(c, method);
        actPart.stl = this;
        actPart.start();
        return actPart;

    }

    /**
     * Builds a part bound to this logger without starting it or making it current.
     */
    @Override
    public STLPart getPart(Class<?> c, String method) {
        STLPart p = new STLPart(c, method);
        p.stl = this;
        return p;

    }

    @Override
    public STLPart startPart(String c, String method) {
        // Nests the new part under the old one. For example, starting A and then B makes B current
        // and A's child; a later stopActPart stops B and moves back to B's parent, provided B
        // reports one.
        STLPart oldPart = actPart;
        actPart = new STLPart(c, method);
        if (oldPart != null)
            oldPart.addChild(actPart);
        actPart.stl = this;
        actPart.start();
        return actPart;

    }


    @Override
    public void stopActPart() {
        // When the part has no parent, the stopped part stays current, so later lines keep its
        // ident.
        actPart.stop();
        if (actPart.getParent() != null)
            actPart = actPart.getParent();
    }

    @Override
    public void notice(String msg, Object obj) {
        // Each two-argument form prints the message and the object as two separate lines, and each
        // line passes the gate on its own.
        notice(msg);
        notice(obj);
    }

    @Override
    public void warn(String msg, Object obj) {
        warn(msg);
        warn(obj);
    }

    @Override
    public void error(String msg, Object obj) {
        error(msg);
        error(obj);
    }

    @Override
    public void critical(String msg, Object obj) {
        critical(msg);
        critical(obj);
    }

    @Override
    public void alert(String msg, Object obj) {
        alert(msg);
        alert(obj);
    }

    @Override
    public void emergency(String msg, Object obj) {
        emergency(msg);
        emergency(obj);
    }

    @Override
    public void reInit(STLMainType mainType, STLDevice device, STLActor actor, STLActorInstance instance, STLAction action, STLType type) throws Exception {
    }

    @Override
    public STLLevel errorCallBackLevel() {
        return null;
    }

    @Override
    public STLPart getActPart() {
        return actPart;
    }

    @Override
    public STLIdent getActIdent() {
        return actPart.getIdent();
    }

    @Override
    public void reProvideToCurrentThread() {

    }

    @Override
    public STLCurrentThreadPolicy getCurrentThreadPolicy() {
        return null;
    }

    @Override
    public STL stlForThread(String className, String threadName) {

        // Returns a new logger with an all-levels gate; it shares no gate, parts or recorded
        // contents with this one.
        return new STLSysOut();
    }

    @Override
    public STL stlForThread(Class<?> className, String threadName) {

        return new STLSysOut();
    }

    @Override
    public void addProp(String key, Object value) {
    }

    @Override
    public Object getProp(String key) {
        return null;
    }

    @Override
    public boolean levelLoggedSmaller(STLLevel level) {
        // Both level queries return false for every level.
        return false;
    }

    @Override
    public boolean levelLogged(STLLevel level) {
        return false;
    }

    @Override
    public STLLevel smallestLevelLogged() {
        return null;
    }

    @Override
    public Object sensitiveData(Object o) {
        // Returns the value unchanged; nothing is masked.
        return o;
    }

    @Override
    public void commitForced() throws Exception {
    }

    @Override
    public void addInitHost(STLInitHost initHost) {
    }

    @Override
    public void addInitHost(String initHost) {
    }

    @Override
    public List<STLInitHost> getInitHosts() {
        // A new single-entry list is built on every call, so changing it does not affect later
        // results.
        List<STLInitHost> list = new ArrayList<>();
        list.add(STLInitHost.InitHost_local);
        return list;
    }

    @Override
    public STLConfig cfg() {
        return null;
    }

    @Override
    public String contextID() {
        return contextID;
    }

    @Override
    public void contextID(String id) {
        contextID = id;
    }

    @Override
    public String contextRefID() {
        return null;
    }

    @Override
    public void contextRefID(String contextRefID) {
    }

    @Override
    public void addToContext(STL stl) {
    }

    @Override
    public void addSubTransactionMarker(String contextRefId) {
        // write does nothing in this class, so this marker produces no output here.
        write("[{_SubTransactionRef:" + contextRefId);
    }

    @Override
    public STLMainType getMainType() {
        return null;
    }

    @Override
    public void relogErrorCallBackContents() {
    }

    @Override
    public int processorCount() {
        // This logger is its own single output, so it reports one processor.
        return 1;
    }

    @Override
    public void resetShouldLog() {
    }

    @Override
    public String stringValueForKey(String tag) {
        return null;
    }

    @Override
    public STLVersionInfo getVersionInfo() {
        // Version info is the constant "N/A".
        return new STLVersionInfo("N/A");
    }

    @Override
    public STLRequestSize getRqSize() {
        return null;
    }

    @Override
    public void setRqSize(STLRequestSize rqSize) {
    }

    @Override
    public STLResponseSize getRspSize() {
        return null;
    }

    @Override
    public void setRspSize(STLResponseSize rspSize) {
    }

    @Override
    public JSONObject toJsonMetadata(boolean useKeyTag, Set<String> usedTags, boolean addExtErrorMsg, int limitPartTime, boolean forceAddRemotePart) throws Exception {
        // Always throws; JSON metadata is not produced by this implementation.
        throw new Exception("not impl");
    }

}
