/*
 * Times a named class/method section of a trace-log message and links such sections into a tree.
 * start records the begin time, increments the repetition counter and writes a START line through
 * the owning message. stop adds the elapsed time to a running total and writes a STOP line.
 * addChild puts a part under this one and prefixes its key with this part's key. The part also
 * holds per-processor PartShouldLog slots and lazily builds JBoss and log4j loggers named from the
 * owning message.
 */
package com.lanbelor.translog.log.msg;

import com.lanbelor.sfsbuffer.SBaseUtil;
import com.lanbelor.translog.log.obj.STLIdent;
import com.lanbelor.translog.log.processor.PartShouldLog;

import java.util.ArrayList;

import org.jboss.logging.Logger;

/**
 * Determines and measures a part of the code in the stl<br>
 *     CLASS:METHOD : time<br>
 *     CLASS:METHOD : time<br>
 *     CLASS:METHOD : time <br>
 *
 */
public class STLPart {


    /**
     * Milliseconds from System.currentTimeMillis at the latest startTimer call.
     */
    private long start;
    /**
     * Sum of every measured interval, while lastDoneIn holds only the latest one.
     */
    private long allDoneIn ;
    private long lastDoneIn;
    private int repetition = 0;




    /**
     * Not assigned in this class, so it must be set before start, stop, the shouldLog4Processor
     * methods or the logger methods run, because they dereference it.
     */
    STLI stl;

    private STLIdent ident;


    /**
     * Created on the first addChild with capacity 5; it stays null when there are no children, and
     * getChilds then returns null.
     */
    ArrayList<STLPart> childs = null;
    STLPart parent;

    /**
     * Begins as ident.toString() and is prefixed with the parent key by addChild.
     */
    private String completePartKey = null;


    /**
     * Indexed by processor; allocated on the first setter call with stl.processorCount() slots.
     */
    private PartShouldLog[] shouldLogs = null;


    private boolean communicationPart = false;




    STLPart (Class<?> c, String method) {
        ident = new STLIdent(c, method);
        completePartKey = ident.toString();
    }

    STLPart (String c, String method) {
        ident = new STLIdent(c, method);
        completePartKey = ident.toString();
    }




    public void start () {
        startTimer();

        writeStartPart(stl, "STLPart", ident.getClassName(), ident.getMethodName());
    }

    public void setIsCommunicationPart () {
        communicationPart = true;
    }

    public boolean isCommunicationPart () {
        return communicationPart;
    }


    /** Timer ohne 'normalen' Part*/
    public void startTimer () {
        start = System.currentTimeMillis();

        repetition++;
    }


    /**
     * Example: started at 1000 and stopped at 1250 gives lastDoneIn 250; a second run of 100
     * raises allDoneIn to 350.
     */
    public void stopTimer () {
        lastDoneIn = System.currentTimeMillis() - start;

        allDoneIn = allDoneIn + lastDoneIn;
    }


    void addChild (STLPart part) {
        if (childs == null) {
            childs = new ArrayList<STLPart>(5);
        }
        // STLPart does not override equals, so contains compares identity; adding the same part
        // twice is ignored.
        if (!childs.contains(part)) {
            if (part.parent != null) {
                throw new RuntimeException("STLPart has already parent, same part used for two parents! - part :" + part + ", oldParent :" + part.parent + ", newParent :" + this);
            }
            // Example: parent key P and child key C become P/C.
            part.completePartKey = completePartKey + "/" + part.completePartKey;
            childs.add(part);
            part.parent = this;
        }
    }


    void stop () {
        stopTimer();
        writeStopPart(stl, "STLPart", ident.getClassName(), ident.getMethodName(), allDoneIn, lastDoneIn);
    }

    
    
    public STLIdent getIdent() {
        return ident;
    }



    /**
     *
     * @return msg
     */
    @Override
    public String toString () {
        return "STLPart [" + ident.toString() + "], repetition :" + repetition + ", time :" + allDoneIn + ".ms";
    }


    /**
     * Appends toString() with childs
     * @throws Exception
     */
    public void toStringPartChilds(final StringBuffer sb, final int level) throws Exception {
        // Depth-first: each child is appended one level deeper, so indentation follows the tree.
        sb.append ("\n" + SBaseUtil.getLevelString(level) + "[" + level + "] " + toString());
        if (childs != null) {
            for (final STLPart p : childs) {
                p.toStringPartChilds(sb, level + 1);
            }
        }
    }


    public static void writeStartPart (STLI stl, String partIdent, String classN, String methodN) {
        stl.write ("[" + classN + ":" + methodN + "] " + partIdent + ".START");
    }


    public static void writeStopPart(STLI stl,
            String partIdent, String classN, String methodN, long allDoneIn, long lastDoneIn) {
        stl.write ("[" + classN + ":" + methodN + "] "+partIdent+".STOP:doneIn :" + lastDoneIn + ".ms");
    }


    public long getAllDoneIn() {
        return allDoneIn;
    }

    public int getRepetition() {
        return repetition;
    }


    public STLI getStl() {
        return stl;
    }


    public ArrayList<STLPart> getChilds() {
        return childs;
    }


    public STLPart getParent() {
        return parent;
    }


    public long getStart() {
        return start;
    }



    public long getLastDoneIn() {
        return lastDoneIn;
    }


    


    /**
     * PartShouldLog for processor
     * @param processorIndex
     * @return partShouldLog or null if not set.
     */
    public PartShouldLog  shouldLog4Processor (final int processorIndex) {

        if (shouldLogs == null) {
            return null;
        }

        // An index beyond the allocated slots is logged as a warning and treated as unset.
        if (shouldLogs.length <= processorIndex) {
            stl.warn("having processorIndex :" + processorIndex + " greater processor shouldLog list of part '" + toString() + "' - shouldLogs.leng :" + shouldLogs.length);
            return null;
        }

        return shouldLogs[processorIndex];
    }

    
    
    public boolean hasPartShouldLog() {
        return shouldLogs != null;
    }


    public void shouldLog4Processor (final int processorIndex, final PartShouldLog partShouldLog) {
        if (shouldLogs == null) {
            // Later indexes must stay below processorCount, the array size chosen here.
            shouldLogs = new PartShouldLog[stl.processorCount()];
        }
        
        shouldLogs[processorIndex] = partShouldLog;
    }


    public String completePartKey () {
        return completePartKey;
    }



    private Logger loggerJb = null;

    /**
     * Built once and cached, so the start argument of later calls is ignored. If class.method does
     * not contain the actor instance text, the name is start.device.actorInstance.class.method.
     * For example, actor instance Billing and ident com.x.Order.save give
     * start.device.Billing.com.x.Order.save. Otherwise, if the ident lacks the device text, the
     * name is start.device.class.method; else it is start.class.method.
     */
    public Logger loggerJB(final String start) {
        if (loggerJb == null) {
            final String actorInstance = stl.getActorInstance().value();
            final String ident = stl.getActIdent().getClassName() + '.' + stl.getActIdent().getMethodName();

            if (ident.indexOf(actorInstance) == -1) {
                loggerJb = Logger.getLogger(start + '.' + stl.getDevice() + '.' + actorInstance + '.' + ident);
            } else if (ident.indexOf(stl.getDevice().toString()) == -1) {
                loggerJb = Logger.getLogger(start + '.' + stl.getDevice() + '.' + ident);
            } else {
                loggerJb = Logger.getLogger (start + '.' + ident);
            }
        }
        return loggerJb;
    }


    private org.apache.log4j.Logger logger4j = null;
    
    /**
     * Same naming rule and caching as loggerJB, but builds a log4j Logger.
     */
    public org.apache.log4j.Logger logger4J(final String start) {
        if (logger4j == null) {
            final String actorInstance = stl.getActorInstance().value();
            final String ident = stl.getActIdent().getClassName() + '.' + stl.getActIdent().getMethodName();

            if (ident.indexOf(actorInstance) == -1) {
                logger4j = org.apache.log4j.Logger.getLogger(start + '.' + stl.getDevice() + '.' + actorInstance + '.' + ident);
            } else if (ident.indexOf(stl.getDevice().toString()) == -1) {
                logger4j = org.apache.log4j.Logger.getLogger(start + '.' + stl.getDevice() + '.' + ident);
            } else {
                logger4j = org.apache.log4j.Logger.getLogger (start + '.' + ident);
            }
        }
        return logger4j;
    }


}
