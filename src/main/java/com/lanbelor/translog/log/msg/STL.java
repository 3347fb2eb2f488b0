/*
 * Declares the contract of a trace-log message. It has level-named logging methods, attachment of
 * contents, exceptions, links, values, child messages and index data, and commit variants. It also
 * covers binding to the current thread, timed code parts, free properties and JSON metadata
 * export. Each message carries the descriptors it is built from: main type, device, actor, actor
 * instance, action and type, which reInit takes again. STLPart objects returned by the part
 * methods are timed sections of one message.
 */
package com.lanbelor.translog.log.msg;

import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.obj.CreaDate;
import com.lanbelor.translog.log.obj.ErrorCallBackFilter;
import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Spirit Trace Log<br><br>
 *
 * Neue Message-Erzeugen siehe Einleitung {@link STLFac}
 *
 */
public interface STL {

    /** String, key of property if STL should not reInit anymore */
    public static final String PROP_AVOID_REINIT = "avoidReInit" ;

    /**
     * Each level has a single-object form plus a second overload; for trace, debug and info that
     * overload is varargs.
     */
    public void trace (final Object trace);

    public void trace(Object... trace);


    public void debug(final Object debug);

    public void debug (Object... message) ;


    public void info (final Object info);

    public void info(Object... info);


    
    /**
     * From notice upward the second overload pairs a String message with one object instead of
     * varargs.
     */
    public void notice (final Object notice);

    public void notice(String msg, Object obj);

    public void warn (final Object warn);

    public void warn (String msg, Object obj);


    public void error (final Object err);

    public void error(String msg, Object obj);

    public void critical (final Object crit);

    public void critical(String msg, Object obj);

    public void alert (final Object alert);
    public void alert (String msg, Object obj);

    public void emergency (final Object emergency);

    public void emergency (String msg, Object obj);


    /**
     * Generic form taking the level as an argument, for callers that pick the level at run time.
     */
    public void log (final STLLevel level, final Object o) ;


    /**
     * Content and exceptions are tied to a level, while request and response content below take
     * none.
     */
    public void addContent(final STLLevel level, final STLContent<?> content);

    public void addRequestContent(STLContent<?> content);

    public void addResponseContent(STLContent<?> content);

    public void addMulitPartContent(STLLevel stlLevel, STLContent<?> content);

    public void addException(final STLLevel level, final STLException<?> _exception);

    
    public void addLink(final STLLink link);
    
    
    /**
     * Unlike the other add methods this returns an STL instead of void.
     */
    public STL addChildMessage(STL message);


    /**
     * commit and commitForced declare Exception, so callers must handle it; commitCatched declares
     * no checked exception.
     */
    public void commit()
        throws Exception;
    public void commitForced() throws Exception;

    public void commitCatched();


    /**
     * Initialisiert eine Message neu
     *
     * @param mainType
     * @param _device
     * @param _actor
     * @param _actorInstanz
     * @param _action
     * @param _stlType
     * @throws Exception
     */
    public void reInit(final STLMainType mainType, final STLDevice _device, final STLActor _actor, final STLActorInstance _actorInstanz, final STLAction _action, final STLType _stlType)
        throws Exception;

    public void addIndexText (final String indexText);

    /**
     * getIndexIDsList returns the IDs as a Set, which holds no duplicates, while getIndexTxtList
     * keeps texts in an ArrayList.
     */
    public void addIndexIDs(final String indexIDs);

    public void addValue(final STLValue<?> value);


    /**
     * @return rspHost
     */
    public STLRspHost getRspHost();

    /**
     * The response host is a single value, set either as an object or from a String.
     */
    public void setRspHost (final STLRspHost rspHost) ;
    public void setRspHost(String value);


    /**
     * Init hosts accumulate, and getInitHosts returns them as a List, unlike the single response
     * host.
     */
    public void addInitHost(final STLInitHost initHost);

    public void addInitHost(String value);

    public List<STLInitHost> getInitHosts() ;


    /**
     * @return Zeitspanne für Action/Activity
     */
    public STLDuration getDuration();


    public STLOrganization getOrganization();

    public void setOrganization (final STLOrganization organization);

    public void setOrganization (final String name, final String value) ;



    /** getUser
     * @return _user
     */
    public STLUser getUser();

    /** setUser
     *
     * @param user
     */
    public void setUser (final STLUser user);

    public void setUser (final String name, final String value) ;


    public STLThreadID getThreadID();




    public STLLevel[] getLevelsUsed() ;

    public STLDevice getDevice();

    public STLActor getActor();

    public STLActorInstance getActorInstance() ;

    public STLAction getAction();

    public CreaDate getCreaDate();

    public STLID getID();



    /**
     * Binding to the current thread follows a policy; reProvideToCurrentThread and the no-argument
     * remove take none.
     */
    public void provideToCurrentThread (final STLCurrentThreadPolicy currentThreadPolicy) ;


    public void reProvideToCurrentThread();

    
    public STLCurrentThreadPolicy getCurrentThreadPolicy();


    public void removeFromCurrentThread ();

    public void removeFromCurrentThread (STLCurrentThreadPolicy stlCurrentThreadPolicy);



    public ArrayList<STLPatID> getPatIDs() ;


    /**
     * @param patIDText
     */
    public void addPatID (final String patIDText);

    /**
     * Patient IDs can be added from text or as a ready STLPatID, and are read back through
     * getPatIDs.
     */
    public void addPatID(final STLPatID stlPatID) ;


    /**
     * @return _indexTextList
     */
    public ArrayList<String> getIndexTxtList() ;



    /**
     *
     * @return Liste der IndexIDs
     */
    public Set<String> getIndexIDsList () ;

    
    public ArrayList<STL> getChildMessages() ;
    
    public ArrayList<STLValue<?>> getValues ();
    
    
    public ArrayList<STLLink> getLinks();





    // CallBack

    public STLLevel errorCallBackLevel();




    /**
     * Error-callback contents are available in three forms: all of them, those passing a filter,
     * or only the first match.
     */
    public ArrayList<STLContent<?>> getErrorCallBackContents();

    
    public ArrayList<STLContent<?>> getErrorCallBackContent(ErrorCallBackFilter filter);
    
    public STLContent<?> getErrorCallBackContentFirstMatching(ErrorCallBackFilter filter);
    
    
    public STLShouldLog shouldLog();



    public STLType getType ();




    /**
     * Parts are identified by class, given as Class or name, plus method; the third overload
     * starts an existing part.
     */
    public STLPart startPart (final Class<?> startedClass, final String startedForMethod);
    public STLPart startPart (final String startedClass, final String startedForMethod);
    public STLPart startPart(STLPart part);
    
    /**
     * Returns the part it was given, or another STLPart, so calls can be chained.
     */
    public STLPart stopPart (final STLPart part);
    
    
    public STLPart getPart (final Class<?> requestetForClass, final String requestedForMethod);


    /**
     * Letztes gestarted
     */
    public STLPart getActPart();

    /**
     * Identity of the part returned by getActPart, the one started last.
     */
    public STLIdent getActIdent();

    /**
     * Stops the part returned by getActPart without needing a reference to it.
     */
    public void stopActPart() ;


    /**
     * Free-form properties keyed by String, holding any Object.
     */
    public void addProp (final String key, final Object value) ;
    
    
    public Object getProp (final String key) ;
    
    


    /**
     * stl for a new thread
     */
    public STL stlForThread(final String application, final String method);
    /**
     * Both overloads name the application and method for a message used on another thread.
     */
    public STL stlForThread(final Class<?> application, final String method);


    /**
     * Level checks over the levels logged so far; see getLevelsUsed for the full set.
     */
    public boolean levelLoggedSmaller(final STLLevel level) ;

    public STLLevel smallestLevelLogged();

    public boolean levelLogged (final STLLevel level);



    public STLMainType getMainType() ;


    /**
     * Takes and returns Object, so the result may differ from the input.
     */
    public Object sensitiveData(Object object);




    /**
     * Liefert die Config für Message
     *
     * @return config for message
     */
    public STLConfig cfg();

    /**
     * contextID and contextRefID use the same name for getter and setter, told apart by the
     * argument.
     */
    public String contextID();

    public void contextID (final String contextID);

    public String contextRefID();
    public void contextRefID(String contextRefID);

    public void addToContext (final STL stlChild);
    
    
    public void addSubTransactionMarker(final String marker);


    /**
     * Rewrite
     */
    public void relogErrorCallBackContents();

    /**
     * All values with key = key
     *
     * @param key key of value
     */
    public String stringValueForKey(String key);


    /**
     * @return versionInfo
     */
    public STLVersionInfo getVersionInfo();


    /**
     * Request and response sizes have getter/setter pairs with their own types.
     */
    public STLRequestSize getRqSize();

    public void setRqSize(STLRequestSize rqSize);


    public STLResponseSize getRspSize();

    public void setRspSize(STLResponseSize rspSize);





    /**
     * Liefert Meta Info
     */
    public JSONObject toJsonMetadata(boolean json, Set<String> fields, final boolean onlyValues, final int groupLimit, final boolean showFirstToLastDateTimeDiffId) throws Exception;




}
