package com.lanbelor.translog.log.msg;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.generalpurpose.stl.STLGenUtils;
import com.lanbelor.releaseinfo.ReleaseInfo;
import com.lanbelor.sfsbuffer.SBaseUtil;
import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.cfg.STLSensitiveDataHandler;
import com.lanbelor.translog.log.obj.CreaDate;
import com.lanbelor.translog.log.obj.ErrorCallBackFilter;
import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLContent;
import com.lanbelor.translog.log.obj.STLCurrentThreadPolicy;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLDuration;
import com.lanbelor.translog.log.obj.STLErrorMsg;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLID;
import com.lanbelor.translog.log.obj.STLIdent;
import com.lanbelor.translog.log.obj.STLInitHost;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLLink;
import com.lanbelor.translog.log.obj.STLMainType;
import com.lanbelor.translog.log.obj.STLObjectBase;
import com.lanbelor.translog.log.obj.STLOrganization;
import com.lanbelor.translog.log.obj.STLPatID;
import com.lanbelor.translog.log.obj.STLRequestSize;
import com.lanbelor.translog.log.obj.STLResponseSize;
import com.lanbelor.translog.log.obj.STLRspHost;
import com.lanbelor.translog.log.obj.STLShouldLog;
import com.lanbelor.translog.log.obj.STLTag;
import com.lanbelor.translog.log.obj.STLThreadID;
import com.lanbelor.translog.log.obj.STLType;
import com.lanbelor.translog.log.obj.STLUser;
import com.lanbelor.translog.log.obj.STLValue;
import com.lanbelor.translog.log.obj.STLVersionInfo;
import com.lanbelor.translog.log.processor.STLLineTimer;
import com.lanbelor.translog.log.processor.STLMsgDispatcher;
import com.lanbelor.translog.log.processor.STLProcObjBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * One transaction log message. It carries the descriptive fields, a tree of timed parts, and the
 * set of levels used, and hands every entry to the processor objects in pObjs through dispatch.
 * Thread logs made by stlForThread share the parent's dispatcher and merge their data into the
 * parent when they are committed.
 */
public class STLMsgBase implements STLI,STLGenUtils {

	private static final Logger logger = Logger.getLogger(STLMsgBase.class);

	//The static list of thread based log objects
	//It must be synchronized because some are removed within a finally of the commit()
	private static final HashMap<String, STL> currentThreadLogs = new HashMap<String, STL>();

	// - standard compulsory stuff
	private CreaDate creaDate = new CreaDate();

	private STLID id = null;
	private String contextID = null;//optional id, which is combined the child messages and thread based messages
	private String contextRefID = null;//optional referenced id, which is combined with the child messages and thread based messages

	private STLRspHost rspHost = null;
	private ArrayList<STLInitHost> initHosts = new ArrayList<STLInitHost>(3);
	/**
	 * Takes the id of the thread running the constructor or field initializer. A thread log
	 * created by stlForThread therefore gets the calling thread's id unless setThreadID is used.
	 */
	private STLThreadID threadID = new STLThreadID(Thread.currentThread().getId() + "");

	private STLDuration duration = null;//set on commit

	private STLDevice device = null;
	private STLOrganization organization = null;//optional
	private STLUser user = null;//optional

	private STLActor actor = null;//optional for sub Type ActorInstance STLActorInstance too
	private STLAction action = null;//optional


	private ArrayList<STLPatID> patIDs = null;//optional
	private ArrayList<String> indexTxtList = null;//optional
	private Set<String> indexIDsList = null;//optional

	private ArrayList<STL> childMessages = null;

	/**
	 * Error callback contents of this STL.
	 * Thread logs merge their contents into the parent's list on commit.
	 */
	private ArrayList<STLContent<?>> errorCallBackContents = new ArrayList<STLContent<?>>();

	private ArrayList<STLLink> links = null;
	private ArrayList<STLValue<?>> values = null;

	protected STLMsgDispatcher dispatch = null;

	protected STLProcObjBase pObjs[] = null;
	/**
	 * Indexed by STLLevel.value(), which must lie in 0..10. A non-null slot means that level was
	 * used at least once, whether or not any processor wrote the entry.
	 */
	protected STLLevel levels[] = new STLLevel[11];
	private STLShouldLog shouldLog = null;
	private STLShouldLog initShouldLog = null;//used to reset shouldLog

	private STLType type = null;//optional

	private STLActorInstance instance;//optional
	private STLMainType mainType;

	private STLIdent actIdent;
	private STLPart actPart = null;

	/**
	 * The smallest error callback level set so far.
	 */
	private STLLevel errorCallBackLevel = null;

	private STLCurrentThreadPolicy addToCurrentThreadPolicy = STLCurrentThreadPolicy.DoNotAddToCurrentThread;

	private static STLMonitor monitor = null;
	private Exception creationStack = null;

	private ArrayList<STLMsgBase> threadLogs = null;//thread-dependent logs created for this STL
	private boolean isThreadLog = false;//used to identify if it is a thread log
	private STLMsgBase parentOfThread = null;//The parent msgBase of this thread log - can be null!
	private STLPart partOfParent = null;

	private HashMap<String, Object> props = null;//A map, which can be used to add some random attributes - not globally predefined!
	private STLConfig cfg = null;
	
	private STLRequestSize rqSize = null;
	private STLResponseSize rspSize = null;
	
	private static STLVersionInfo versionInfo = new STLVersionInfo("N/A");
	private STLLineTimer lineTimer = new STLLineTimer();
	
	private long sensitiveDataHandlingTime = 0;

	/**
	 *  Sum of the durations of the stopped communication parts
	 */
	private long communicationPartTime = 0;

	//register the sensitive data handler and read the release info
	static {
		COBClassModel.instance().addClassDef("SensitiveDataHandler", STLSensitiveDataHandler.class);

		//get release info
		try {
			// Loaded reflectively, so a missing class or any other failure keeps the shared "N/A"
			// version info.
			Class<?> clazz = Class.forName("stl.AppReleaseInfo");
			ReleaseInfo releaseInfo = (ReleaseInfo)clazz.newInstance();
			if(releaseInfo!=null)
				versionInfo = new STLVersionInfo(releaseInfo.getVersion() + "@" + releaseInfo.getBuildNumber() + " " + releaseInfo.getBuildDate());
		} catch (Exception e) {
			System.err.println("Unable to get versionInfo for STL :" + e.getMessage());
		}
	}

	private List<String> subRefList = null;


	/**
	 * Constructor for STLMsgProc
	 * if the <code>addToCurrentThreadPolicy</code> is not explicitly set, then the  default STLCurrentThreadPolicy.DoNotAddToCurrentThread setting is taken
	 */
	protected STLMsgBase(STLMainType mainType,
						 STLDevice device,
						 STLActor actor,
						 STLActorInstance instance,
						 STLAction action,
						 STLType type,
			 			 STLCurrentThreadPolicy addToCurrentThreadPolicy) {
		// dispatch must exist before shouldLog, pObjs, startPart and addValue, which all go
		// through it. Any exception here is rethrown unchecked.
		try{
			this.id = STLObjectBase.generateIDWithHost();

			//default to local host
			this.rspHost = STLRspHost.RspHost_local;
			this.initHosts.add(STLInitHost.InitHost_local);

			this.mainType = mainType;
			this.type = type;
			this.actor = actor;
			this.action = action;
			this.device = device;
			this.instance = instance;

			// The dispatcher is chosen after mainType, device, actor, instance, action and type
			// are assigned, since this is passed to it.
			dispatch = STLMsgDispatcher.msgProcInstance(this);

			// There are two separate objects so that part starts can change shouldLog while
			// resetShouldLog restores it from initShouldLog.
			shouldLog = new STLShouldLog(dispatch.getOverallLevel(), dispatch.getOveralContentlLevel());
			initShouldLog = new STLShouldLog(dispatch.getOverallLevel(), dispatch.getOveralContentlLevel());

			pObjs = dispatch.initLog(this);

			if(addToCurrentThreadPolicy!=null)
				this.addToCurrentThreadPolicy = addToCurrentThreadPolicy;
			// Registration happens before the root part starts. It is undone in the finally block
			// of commit.
			addCurrentThreadInstance(this.addToCurrentThreadPolicy);

			//start the "root" part with name "device.actor.instance.action"
			startPart(device + "." + actor + "." + (instance!=null?instance.value():"") , action!=null?action.value():"nullAction");

			//add automatically version info
			addValue(versionInfo);

		}catch (Exception e) {
			throw new RuntimeException(e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("new STLMsgBase [" + id
					+ "] created for Device :" + device
					+ ", Actor :" + actor
					+ ", ActorInstance :" + instance
					+ ", Action :" + action.value()
					+ " - doneIn :" + (System.currentTimeMillis() - creaDate.value()));
		}

		if (STLMsgBase.monitor != null) {//update monitor
			STLMsgBase.monitor.created(this);
		}
	}

	/**
	 * This leaves every field at its default; createLogForThread fills them.
	 */
	protected STLMsgBase(){
	}

	@Override
	public STL stlForThread(Class<?> c, String threadName) {
		STLMsgBase threadLog = new STLMsgBase();

		createLogForThread(SBaseUtil.classNameFromClass(c), threadName, threadLog);

		return threadLog;
	}

	@Override
	public STL stlForThread(String className, String threadName) {
		STLMsgBase threadLog = new STLMsgBase();

		createLogForThread(SBaseUtil.classNameFromClass(className), threadName, threadLog);

		return threadLog;
	}

	/**
	 * Synchronized because several worker threads may create thread logs on the same parent at
	 * once, and threadLogs and subRefList are plain lists.
	 */
	protected synchronized void createLogForThread(String className, String threadName, STLMsgBase threadLog){

		if(threadLogs==null){
			threadLogs = new ArrayList<STLMsgBase>();
		}

		threadLogs.add(threadLog);

		// For class "Foo" and thread "t1" the marker is "[{_SubThreadRef:Foo:t1". It is written
		// into this log and also kept in subRefList.
		String subRef = "[{_SubThreadRef:"+className+":"+threadName;
		write(subRef);
		if(subRefList==null) {
			subRefList = new ArrayList<String>();
		}
		subRefList.add(subRef);

		threadLog.isThreadLog = true;
		threadLog.id = STLObjectBase.generateIDWithHost();
		//default to local host
		threadLog.rspHost = STLRspHost.RspHost_local;
		// This is the same list instance as the parent's, not a copy, so addInitHost on either log
		// changes both.
		threadLog.initHosts = initHosts;

		//copy some stuff for that MsgProc
		threadLog.mainType = this.mainType;
		threadLog.type = this.type;
		threadLog.actor = this.actor;
		threadLog.action = this.action;
		threadLog.device = this.device;
		threadLog.instance = this.instance;
		// The parent's STLShouldLog object is shared, so part starts and stops in either log
		// change the levels seen by both.
		threadLog.shouldLog = shouldLog;
		threadLog.initShouldLog = this.initShouldLog;
		threadLog.dispatch = this.dispatch;
		threadLog.addToCurrentThreadPolicy = this.addToCurrentThreadPolicy;
		threadLog.parentOfThread = this;
		// The thread log's root part is attached under this part when the thread log is merged,
		// not under whatever part is active at merge time.
		threadLog.partOfParent = this.getActPart();//the actual part is parent part of threadBased log
		
		threadLog.contextID = this.contextID;
		
		threadLog.cfg(cfg);

		try {
			threadLog.pObjs = dispatch.initLog(threadLog);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		threadLog.startPart(className, threadName);

		if (logger.isDebugEnabled()) {
			logger.debug("new STLMsgBase ThreadLog ["+threadLog.id
					+"] created for Device :"+threadLog.device
					+", Actor :"+threadLog.actor
					+", ActorInstance :"+threadLog.instance
					+", Action :"+threadLog.action.value()
					+" - doneIn :"+(System.currentTimeMillis()-threadLog.creaDate.value()));
		}
		if(STLMsgBase.monitor!=null){//update monitor
			STLMsgBase.monitor.created(threadLog);
		}
	}

	/**
	 * Sets the creationStack Exception value (Exception object contains the stacktrace at creation)
	 *
	 * @param creationStack The Exception containing the stack trace of the STL creation
	 */
	public void setCreationStack(Exception creationStack) {
		this.creationStack = creationStack;
	}
	/**
	 * Getter for the creationstack exception data
	 * @return The creationStack of this STL, is <code>null</code> if not set
	 */
	public Exception getCreationStack() {
		return creationStack;
	}

	/**
	 * Registers an STLMonitor, which is notified when {@link STLMsgBase}s are created and committed.
	 *
	 * @param monitor the STLMonitor to be registered
	 */
	public static void setMonitor(STLMonitor monitor) {
		STLMsgBase.monitor = monitor;
	}
	/**
	 * Getter for the registered STLMonitor
	 * @return The registered {@link STLMonitor}, is <code>null</code> in case no monitor is registered
	 */
	public static STLMonitor getMonitor() {
		return monitor;
	}

	/**
	 * Try to re-init the STL behavior (e.g. switch on/off shouldLog functions,
	 * change the dispatch behavior, ...) of an already existing message.
	 *
	 * @param mainType The STLMainType of this STL or null, if the original mainType should be used
	 * @param device The STLDevice of this STL or null, if the original device should be used
	 * @param actor The STLActor of this STL or null, if the original actor should be used
	 * @param instance The STLActorInstance of this STL or null, if the original actorInstance should be used
	 * @param action The STLAction of this STL or null, if the original action should be used
	 * @param type The STLType of this STL or null, if the original type should be used
	 *
	 * @throws Exception If something goes wrong during re-initialization
	 */
	@Override
	public void reInit(STLMainType mainType,
					STLDevice device,
					STLActor actor,
					STLActorInstance instance,
					STLAction action,
					STLType type) throws Exception {
		//No refresh, if the avoidReInit property is set
		if(getProp(PROP_AVOID_REINIT)!=null)
			return;

		if (logger.isDebugEnabled()) {
			logger.debug("reInit STLMsgBase ["+id
					+"] created for Device :"+device
					+", Actor :"+actor
					+", ActorInstance :"+instance
					+", Action :"+ (action!=null?action.value():"null"));
		}
		//adapt only if an "option" is changed
		if(mainType!=null)
			this.mainType = mainType;
		if(device!=null)
			this.device = device;
		if(actor!=null)
			this.actor = actor;
		if(instance!=null)
			this.instance = instance;
		if(action!=null) {
			this.action = action;
		}
		if(type!=null)
			this.type = type;
		// The dispatcher, shouldLog and initShouldLog are replaced with new objects. Thread logs
		// created earlier keep references to the old ones.
		dispatch = STLMsgDispatcher.msgProcInstance(this);
		this.shouldLog = new STLShouldLog(dispatch.getOverallLevel(), dispatch.getOveralContentlLevel());
		this.initShouldLog = new STLShouldLog(dispatch.getOverallLevel(), dispatch.getOveralContentlLevel());

		STLProcObjBase old[] = pObjs;
		pObjs = dispatch.reInitLog(old, this);

		//copy info from old processor objects to the new ones of the same class
		for(STLProcObjBase procObj:old){
			for(STLProcObjBase procObjNew:pObjs){
				if(procObjNew.getClass().equals(procObj.getClass())){
					//transfer error-logged info to new procObj
					procObjNew.setErrorContentsLogged(procObj.getErrorContentsLogged());
				}
			}
		}
	}




	@Override
	public STLRspHost getRspHost() {
		return rspHost;
	}


	@Override
	public void setRspHost(STLRspHost rspHost) {
		this.rspHost = rspHost;
	}
	
	@Override
	public void setRspHost(String hostName) {
		this.rspHost = new STLRspHost(hostName);
	}


	@Override
	public List<STLInitHost> getInitHosts() {
		return initHosts;
	}


	@Override
	public void addInitHost(STLInitHost initHost) {
		// The local default is dropped when the first real init host arrives. Duplicates are
		// checked only against the last entry, so adding A, B, A keeps both A's.
		if(initHosts.size()==1 && initHosts.get(0).equals(STLInitHost.InitHost_local))
			initHosts.clear();
		//we must prevent, that the same initHost is added multiple times!
		if(initHosts.size()>0 && initHosts.get(initHosts.size()-1).valueString().equals(initHost.valueString()))
			return;

		initHosts.add(initHost);
	}

	@Override
	public void addInitHost(String initHost) {
		addInitHost(new STLInitHost(initHost));
	}

	@Override
	public ArrayList<String> getIndexTxtList(){
		return indexTxtList;
	}

	@Override
	public Set<String> getIndexIDsList(){
		return indexIDsList;
	}

	@Override
	public STLActorInstance getActorInstance() {
		return instance;
	}

	/**
	 * A policy that yields a null ID registers nothing. A later log with the same ID replaces the
	 * earlier one in the map.
	 */
	private void addCurrentThreadInstance(STLCurrentThreadPolicy addToCurrentThreadPolicy) {
		logger.trace("addCurrentThreadInstance :"+addToCurrentThreadPolicy.key()+"/"+addToCurrentThreadPolicy.type());
		String threadPolicyID = addToCurrentThreadPolicy.getCurrentThreadPolicyID(device, actor, action);
		if(threadPolicyID!=null){
			synchronized (currentThreadLogs) {
				currentThreadLogs.put(threadPolicyID, this);
			}
		}
	}
	private STL removeCurrentThreadInstance(String id) {
		if(id!=null){
			logger.trace("removeCurrentThreadInstance :"+id);
			STL stl;
			synchronized (currentThreadLogs){
				stl = currentThreadLogs.remove(id);
			}
			return stl;
		}
		return null;
	}
	/**
	 * Returns null when nothing is registered under the name.
	 */
	public static STL instanceFromCurrentThread(String name) {
		STL stl;
		synchronized (currentThreadLogs){
			stl = currentThreadLogs.get(name);
		}
		return stl;
	}
	@Override
	public STLCurrentThreadPolicy getCurrentThreadPolicy() {
		return addToCurrentThreadPolicy;
	}
	@Override
	public void reProvideToCurrentThread() {
		addCurrentThreadInstance(addToCurrentThreadPolicy);
	}
	@Override
	public void provideToCurrentThread(STLCurrentThreadPolicy addToCurrentThreadPolicy) {
		addCurrentThreadInstance(addToCurrentThreadPolicy);
	}
	@Override
	public void removeFromCurrentThread() {
		// The ID is recomputed from the current device, actor and action. If reInit changed them,
		// this no longer matches the key used at registration.
		removeCurrentThreadInstance(addToCurrentThreadPolicy.getCurrentThreadPolicyID(device, actor, action));
	}
	@Override
	public void removeFromCurrentThread(STLCurrentThreadPolicy addToCurrentThreadPolicy) {
		removeCurrentThreadInstance(addToCurrentThreadPolicy.getCurrentThreadPolicyID(device, actor, action));
	}

	/*
	 *  BASIC LOG FUNCTIONS
	 */

	@Override
	public void write(Object s) {
		//written without a level
		dispatch.write(pObjs, s);
	}
	@Override
	public void trace(Object obj) {
		levels[STLLevel.TRACE.value()] = STLLevel.TRACE;
		dispatch.trace(pObjs, obj);
	}
	@Override
	public void trace(Object... obj){
		// The cast makes the whole array one message instead of resolving to this varargs overload
		// again. The other varargs methods do the same.
		trace((Object)obj);
	}
	@Override
	public void debug(Object obj) {
		levels[STLLevel.DEBUG.value()] = STLLevel.DEBUG;
		dispatch.debug(pObjs, obj);
	}
	@Override
	public void debug(Object... obj){
		debug((Object)obj);
	}
	@Override
	public void info(Object obj) {
		levels[STLLevel.INFO.value()] = STLLevel.INFO;
		dispatch.info(pObjs, obj);
	}
	@Override
	public void info(Object... obj){
		info((Object)obj);
	}
	@Override
	public void notice(Object obj) {
		levels[STLLevel.NOTICE.value()] = STLLevel.NOTICE;
		dispatch.notice(pObjs, obj);
	}
	@Override
	public void notice(String msg, Object obj) {
		// This produces two separate entries, the text first and then the object.
		notice(msg);
		notice(obj);
	}
	@Override
	public void warn(Object obj) {
		levels[STLLevel.WARN.value()] = STLLevel.WARN;
		dispatch.warn(pObjs, obj);
	}
	@Override
	public void warn(String msg, Object obj) {
		warn(msg);
		warn(obj);
	}
	@Override
	public void error(Object obj) {
		levels[STLLevel.ERROR.value()] = STLLevel.ERROR;
		dispatch.error(pObjs, obj);
	}
	@Override
	public void error(String msg, Object obj) {
		error(msg);
		error(obj);
	}
	@Override
	public void critical(Object obj) {
		levels[STLLevel.CRITICAL.value()] = STLLevel.CRITICAL;
		dispatch.critical(pObjs, obj);
	}
	@Override
	public void critical(String msg, Object obj) {
		critical(msg);
		critical(obj);
	}
	@Override
	public void alert(Object obj) {
		levels[STLLevel.ALERT.value()] = STLLevel.ALERT;
		dispatch.alert(pObjs, obj);
	}
	@Override
	public void alert(String msg, Object obj) {
		alert(msg);
		alert(obj);
	}
	@Override
	public void emergency(Object obj) {
		levels[STLLevel.EMERGENCY.value()] = STLLevel.EMERGENCY;
		dispatch.emergency(pObjs, obj);
	}
	@Override
	public void emergency(String msg, Object obj) {
		emergency(msg);
		emergency(obj);
	}
	@Override
	public void log(STLLevel level, Object msg) {
		// The level is recorded first, then the level itself chooses how to log through this log.
		levels[level.value()] = level;
		level.log(this, msg);
	}
	@Override
	public void addRequestContent(STLContent<?> content) {
		// Request and response contents are flagged for error callback and always recorded at
		// DEBUG.
		content.setErrorCallBackContent(true);
		levels[STLLevel.DEBUG.value()] = STLLevel.DEBUG;
		dispatch.addContent(pObjs, STLLevel.DEBUG, content, this);
	}
	@Override
	public void addResponseContent(STLContent<?> content) {
		content.setErrorCallBackContent(true);
		levels[STLLevel.DEBUG.value()] = STLLevel.DEBUG;
		dispatch.addContent(pObjs, STLLevel.DEBUG, content, this);
	}
	@Override
	public void addContent(STLLevel level, STLContent<?> content) {
		levels[level.value()] = level;
		logger.trace("addContent ["+id+"] ");
		dispatch.addContent(pObjs, level, content, this);
	}
	@Override
	public void addMulitPartContent(STLLevel level, STLContent<?> content) {
		levels[level.value()] = level;
		dispatch.addMultiPartContent(pObjs, level, content, this);
	}
	@Override
	public void addException(STLLevel level, STLException<?> exc){
		levels[level.value()] = level;
		dispatch.addException(pObjs, level, exc);
	}
	@Override
	public void addLink(STLLink link) {
		if(links==null)
			links = new ArrayList<STLLink>();
		links.add(link);
	}
	@Override
	public void addValue(STLValue<?> value) {
		if(values==null)
			values = new ArrayList<STLValue<?>>();
		values.add(value);
	}

	/**
	 * Will commit the current STL.
	 * If there are issues on commit, log as an error but don't throw it.
	 * With other words - call the commit() method, but suppress exception
	 *
	 */
	@Override
	public void commitCatched() {
		try {
			commit(actIdent);
		} catch (Exception e) {
			logger.error("Error commit STL catched :"+e.getMessage(),e);
		}
	}

	/**
	 * Commits the current STL.
 	 */
	@Override
	public void commit() throws Exception {
		commit(actIdent);
	}

	/**
	 * commit STL and force log always independently of current threshold regarding the levels
	 */
	@Override
	public void commitForced() throws Exception{
		commit(actIdent);

		// The forced write happens after the normal commit.
		dispatch.forceWrite(pObjs);
	}

	/**
	 * Order matters: children are committed first, then parts are stopped, then the duration is
	 * fixed, and only then is dispatch committed. The finally block always unregisters from
	 * currentThreadLogs and notifies the monitor, even when an earlier step throws.
	 */
	private void commit(STLIdent ident) throws Exception {
		try{
			long stop = System.currentTimeMillis();

			//commit child messages
			ArrayList<STL> childs = getChildMessages();
			if(childs!=null){
				for(STL stl:childs){

					// Checked first so the trace text is not built when it would be dropped.
					if(stl.shouldLog().trace())
						stl.trace("commit child STL :"+stl.getID().value());

					stl.commit();

				}
			}

			//stop actPart
			if(actPart!=null){
				// The log is not back at its root part. An exception is thrown and caught only to
				// log a stack trace at notice level; the loop then stops each remaining part, and the
				// root part is stopped last.
				if(actPart.parent!=null){

					try{
						throw new RuntimeException("STL commit - actPart is not main part - some parts are not stopped! - actPart is :"+actPart+", parent is :"+actPart.parent);
					}catch(Exception e){
						notice(e);
						//stop the remaining parts up to the main part
						while(actPart.parent!=null){
							warn("Stopping '"+actPart+"' for you");

							stopActPart();
						}
					}
				}
				stopActPart();
			}

			//set duration now
			duration = new STLDuration(System.currentTimeMillis()-getCreaDate().value());

			// Only a top-level log checks the duration threshold and commits through dispatch. A
			// thread log hands its processor objects to the parent's and merges into it.
			if(!isThreadLog){
				//check for exceeding default threshold
				Object check = getProp(STLConfig.IgnoreDurationAlert);

				// The IgnoreDurationAlert property is cast to String, so any non-String value
				// stored under that key throws ClassCastException here.
				if(check==null || !((String)check).equals("true"))
					dispatch.checkDuration(pObjs, duration.value());

				// This covers child commits and part stopping only. commitTime below also includes
				// dispatch.commit.
				long commitStlCleanUp = System.currentTimeMillis()-stop;

				//end logger
				dispatch.commit(pObjs);

				long commitTime = System.currentTimeMillis()-stop;

				// sensitiveDataHandlingTime is kept in nanoseconds, so 2,500,000 is printed as 2.5
				// ms.
				logger.info("["+actPart.getIdent().toString()+"] Duration :"+duration.value()
						+".ms, commit :"+commitTime
						+".ms, commitCleanUp :"+commitStlCleanUp
						+".ms  total :"+(duration.value()+commitTime)
						+".ms, sensitiveDataHandlingTime '"+(sensitiveDataHandlingTime/1000000f)+".ms', communicationTime :"+communicationPartTime+".ms");
			}else{
				//end logger of thread related stuff

				long commitTime = System.currentTimeMillis()-stop;

				// parentOfThread is always set for logs built by createLogForThread, which is
				// the only way isThreadLog becomes true.
				dispatch.commitThreadLog(parentOfThread.pObjs, pObjs);

				//merge thread log with parent - afterwards, the thread log is useless
				mergeThreadLog(duration);

				logger.info("["+actPart.getIdent().toString()+"] Thread Log Duration :"+duration.value()
						+".ms, commit :"+commitTime
						+".ms, total :"+(duration.value()+commitTime)+".ms, sensitiveDataHandlingTime '"+(sensitiveDataHandlingTime/1000000f)+" ms', communicationTime :"+communicationPartTime+".ms");
			}

		}finally{
			//remove instance reference from current currentThreadLogs map
			removeCurrentThreadInstance(addToCurrentThreadPolicy.getCurrentThreadPolicyID(device, actor, action));

			if(STLMsgBase.monitor!=null){//update monitor
				STLMsgBase.monitor.committed(this);
			}
		}
	}

	/**
	 * Internal method to merge a ThreadLog into the parent STL, this method is only to be called in ThreadLog context
	 *
	 * @param duration The meaured duration of the ThreadLog
	 */
	public void mergeThreadLog(STLDuration duration){
		// Locks the parent so that thread logs merging concurrently do not interleave in the
		// parent's lists.
		synchronized (parentOfThread) {//if multiple threadlogs!

			partOfParent.addChild(actPart);

			if(patIDs!=null){
				for(STLPatID i:patIDs)
					parentOfThread.addPatID(i);
			}
			if(indexTxtList!=null){
				for(String i:indexTxtList)
					parentOfThread.addIndexText(i);
			}

            if(indexIDsList!=null){
                for(String i:indexIDsList)
                    parentOfThread.addIndexIDs(i);
            }

			if(errorCallBackContents.size()>0){
				for(STLContent<?> i:errorCallBackContents)
					parentOfThread.errorCallBackContents.add(i);
			}

			if(links!=null){
				for(STLLink i:links)
					parentOfThread.addLink(i);
			}
			if(values!=null){
				for(STLValue<?> i:values)
					parentOfThread.addValue(i);
			}
		}

		//merge the used levels
		int c = 0;
		// Only non-null entries are copied, so the parent ends up with the union of both logs'
		// used levels.
		for(STLLevel stlLevel:levels){
			if(stlLevel!=null)
				parentOfThread.levels[c] = stlLevel;
			c++;
		}


	}

	@Override
	public STLActor getActor() {
		return actor;
	}

	@Override
	public STLAction getAction() {
		return action;
	}

	@Override
	public CreaDate getCreaDate() {
		return creaDate;
	}

	@Override
	public STLID getID() {
		return id;
	}

	@Override
	public STL addChildMessage(STL msg) {
		// Adding a message to itself is rejected. addToContext then links the context IDs.
		if(msg.equals(this))
			throw new RuntimeException("child message equals to current message");
		if(childMessages==null)
			childMessages = new ArrayList<STL>();

		childMessages.add(msg);
		addToContext(msg);

		return msg;
	}
	@Override
	public ArrayList<STL> getChildMessages() {
		return childMessages;
	}

	@Override
	public ArrayList<STLValue<?>> getValues() {
		return values;
	}
	@Override
	public ArrayList<STLLink> getLinks() {
		return links;
	}


	@Override
	public void addIndexText(String indexText) {
		if(indexText==null)
			return;
		if(indexTxtList==null)
			indexTxtList = new ArrayList<String>();
		indexTxtList.add(indexText);
	}

	/**
	 * add an ID value to index field	
	 * @param id the id-value
	 */
	@Override
	public void addIndexIDs(String id){
        if(id == null)
            return;
        if(indexIDsList == null)
            indexIDsList = new HashSet<String>();
        if(!indexIDsList.contains(id)){
            indexIDsList.add(id);
        }
    }


	@Override
	public void addPatID(STLPatID pid) {
		// A pid whose value is null is ignored. Duplicates are skipped by equals, and the value is
		// always indexed.
		if(pid!=null && pid.value()!=null){
			if(patIDs==null)
				patIDs = new ArrayList<STLPatID>();
			if(!patIDs.contains(pid))
				patIDs.add(pid);
			addIndexIDs(pid.value());
		}

	}
	/**
	 *  Add a patientID of type String to the STL
	 *   
	 * @param pid the PatID value, which is converted into a STLPatID object by this method
	 */
	@Override
	public void addPatID(String pid) {
		if(pid==null)
			return;
		if(patIDs==null)
			patIDs = new ArrayList<STLPatID>();
		STLPatID nPid = new STLPatID(pid);
		if(!patIDs.contains(nPid))
			patIDs.add(nPid);
		addIndexIDs(pid);
	}

	@Override
	public ArrayList<STLPatID> getPatIDs() {
		return patIDs;
	}


	@Override
	public STLDuration getDuration() {
		return duration;
	}
	@Override
	public STLDevice getDevice() {
		return device;
	}


	@Override
	public STLOrganization getOrganization() {
		return organization;
	}
	@Override
	public void setOrganization(STLOrganization organization) {
		this.organization = organization;
	}
	@Override
	public void setOrganization(String id,String name) {
		this.organization = new STLOrganization(id, name);
	}


	@Override
	public STLUser getUser() {
		return user;
	}
	@Override
	public void setUser(STLUser user) {
		this.user = user;
	}
	@Override
	public void setUser(String id,String name) {
		this.user = new STLUser(id, name);
	}


	@Override
	public STLThreadID getThreadID() {
		return threadID;
	}
	public void setThreadID(STLThreadID threadID) {
		this.threadID = threadID;
	}



	@Override
	public STLLevel[] getLevelsUsed(){
		return levels;
	}
	@Override
	public STLShouldLog shouldLog(){
		return shouldLog;
	}

	@Override
	public STLType getType() {
		return type;
	}
	@Override
	public STLMainType getMainType() {
		return mainType;
	}

	@Override
	public ArrayList<STLContent<?>> getErrorCallBackContents(){
		return errorCallBackContents;
	}
	@Override
	public STLContent<?> getErrorCallBackContentFirstMatching(ErrorCallBackFilter filter) {
		ArrayList<STLContent<?>> listStlContent = getErrorCallBackContent(filter, true);
		if(listStlContent.size() == 0)
			return null;
		return listStlContent.get(0);
	}
	@Override
	public ArrayList<STLContent<?>> getErrorCallBackContent(ErrorCallBackFilter filter){
		return getErrorCallBackContent(filter, false);
	}
	/**
	 * Every filter criterion must match: a hash of -1 and null fields act as wildcards. The hash
	 * is compared with the content's hashCode(). With firstMatch the list holds at most one entry.
	 */
	public ArrayList<STLContent<?>> getErrorCallBackContent(ErrorCallBackFilter filter, boolean firstMatch){
		ArrayList<STLContent<?>> result = new ArrayList<STLContent<?>>();

		for(STLContent<?> c:errorCallBackContents){
			if(	(filter.getHash() == -1 || filter.getHash() == c.hashCode()) &&
					(filter.getId() == null || filter.getId().value().equals(c.getID().value())) &&
					(filter.getType() == null || filter.getType().equals(c.getType())) &&
					(filter.getDescription() == null || filter.getDescription().equals(c.getDescription()))
			){

				result.add(c);
				if(firstMatch)
					break;
			}
		}
		return result;
	}

	@Override
	public void relogErrorCallBackContents() {
		dispatch.reLogErrorCallbackContents(pObjs);
	}


	@Override
	public STLPart startPart(Class<?> c, String method){
		return startPart(SBaseUtil.classNameFromClass(c), method);
	}

	@Override
	public STLPart getPart(Class<?> c, String method){

		// The part is attached under actPart but neither started nor made current;
		// startPart(STLPart) starts it later.
		STLPart p = new STLPart(c, method);
		p.stl  = this;

		if(actPart!=null){
			actPart.addChild(p);
		}

		return p;
	}


	@Override
	public STLPart startPart(String c, String method){

		STLPart p = new STLPart(c, method);
		p.stl  = this;
		this.actIdent = p.getIdent();

		if(actPart!=null){
			actPart.addChild(p);
		}

		actPart = p;

		p.start();

		dispatch.setShouldLogForPartStart(actPart);

		return p;
	}

	@Override
	public STLPart startPart(STLPart p){
		// Only actIdent changes here; actPart stays where it was.
		if(p!=null){
			this.actIdent = p.getIdent();
		}else{
			throw new IllegalArgumentException("passed STLPart is null - unable to startPart");
		}
		p.start();

		dispatch.setShouldLogForPartStart(p);

		return p;
	}

	@Override
	public STLPart stopPart(STLPart p){
		// actPart moves to p's parent even when p is not the current part. Stopping the root part
		// leaves actPart as it is.
		if(p.parent!=null)
			actPart = p.parent;

		this.actIdent = actPart.getIdent();

		p.stop();

		dispatch.setShouldLogForPartStop(actPart);
		
		if(p.isCommunicationPart())
			communicationPartTime += p.getAllDoneIn();
		
		return p;
	}

	@Override
	public void stopActPart(){
		actPart.stop();

		if(actPart.isCommunicationPart())
			communicationPartTime += actPart.getAllDoneIn();
		
		// The root part stays current after it is stopped, so actPart is never null once the
		// constructor has run.
		if(actPart.parent!=null)
			actPart = actPart.parent;

		this.actIdent = actPart.getIdent();

		dispatch.setShouldLogForPartStop(actPart);
	}



	/**
	 * @return the errorCallBackLevel
	 */
	@Override
	public STLLevel errorCallBackLevel() {
		return errorCallBackLevel;
	}


	//keeps the smallest level passed
	public void errorCallBackLevel(STLLevel level) {
		// A smaller value wins: with 5 already set, passing 3 stores 3, while passing 7 changes
		// nothing.
		if(errorCallBackLevel == null || errorCallBackLevel.value()>level.value())
			errorCallBackLevel = level;
	}

	@Override
	public String toString(){
		return "STL ["+
				getID().value()+
				"] "+
				getDevice()+
				"/"+
				getActor()+
				"/"+
				getAction().value();
	}

	public STLPart getFirstPart(){
		STLPart p = actPart;

		while(p.getParent()!=null){
			p = p.getParent();
		}

		return p;
	}

	public STLProcObjBase getProcessorObj(Class<?> c){
		for(STLProcObjBase p:pObjs){
			// Matches the exact class by name; subclasses of c are not found.
			if(p.getClass().getName().equals(c.getName()))
				return p;
		}
		return null;
	}

	@Override
	public STLPart getActPart(){
		return actPart;
	}

	@Override
	public STLIdent getActIdent(){
		return actIdent;
	}

	public boolean isThradLog(){
		return isThreadLog;
	}

	public boolean shouldLogTrace(){
		return shouldLog().trace();
	}

	public boolean shouldLogDebug(){
		return shouldLog().debug();
	}

	public boolean shouldLogInfo(){
		return shouldLog().info();
	}

	public boolean shouldLogNotice(){
		return shouldLog().notice();
	}

	public boolean shouldLogWarn(){
		return shouldLog().warn();
	}

	public boolean shouldLogError(){
		return shouldLog().error();
	}

	public boolean shouldLogCritical(){
		return shouldLog().critical();
	}

	public boolean shouldLogAlert(){
		return shouldLog().alert();
	}

	public boolean shouldLogEmergency(){
		return shouldLog().emergency();
	}

	/*******************************************************************************************************************
	 *   handle properties
	 ********************************************************************************************************************/
	@Override
	public void addProp(String key,Object value){
		if(props==null)
			props  = new HashMap<String, Object>();
		props.put(key, value);
	}
	@Override
	public Object getProp(String key){
		if(props==null)
			return null;
		return props.get(key);
	}


	/*******************************************************************************************************************
	 *   level checks
	 ********************************************************************************************************************/
	@Override
	public boolean levelLoggedSmaller(STLLevel level){
		// Checks indices 0 through level.value() inclusive; a level of value 3 checks slots 0 to
		// 3.
		for(int i =0; i<level.value()+1;i++){
			if(levels[i]!=null)
				return true;
		}
		return false;
	}
	@Override
	public boolean levelLogged(STLLevel level){
		return levels[level.value()]!=null;
	}
	@Override
	public STLLevel smallestLevelLogged(){
		// Returns the used level with the lowest index, or OFF if nothing was logged.
		for(int i=0; i<levels.length;i++){
			if(levels[i]!=null)
				return levels[i];
		}

		return STLLevel.OFF;
	}

	/**
	 * Returns a clean version of the passed Object if the sensitive data is to be removed.
	 * The mechanism is only used, if the {@link STLConfig#isHideSensitiveData()} setting is active
	 *
	 * @param o the given Object
	 * @return the given or replaced Object, or " *sensitiveData* " if no replacement could be determined
	 */
	@Override
	public Object sensitiveData(Object o){
		// When hiding is enabled, any object that is not an STLObjectBase, or that yields null, is
		// replaced by the placeholder text. cfg must be set before this is called.
		if(!cfg.isHideSensitiveData())//capsule here and only here!
			return o;

		Object returnObj = null;
		if(o instanceof STLObjectBase)
			returnObj = ((STLObjectBase)o).sensitiveData((STLObjectBase)o);
		if(returnObj == null){
			return " *sensitiveData* ";
		}
		return returnObj;
	}

	@Override
	public STLConfig cfg() {
		return cfg;
	}
	/**
	 * Passing null leaves the line timer setting unchanged.
	 */
	public void cfg(STLConfig cfg) {
		this.cfg = cfg;
		if(cfg!=null)
			lineTimer.setUsed(cfg.useLineTimer());
	}

	/* BASE MULTI REQUEST TRACKING MECHANISMS*/

	@Override
	public String contextID(){
		return contextID;
	}

	@Override
	public void contextID(String id){
		// Set-once: repeating the same value is allowed, but any different value, including null,
		// throws once a value is set. The value is also added to the index IDs, where null is
		// ignored.
		if(this.contextID != null && !this.contextID.equals(id)){
			throw new IllegalArgumentException("The contextID cannot be overwritten");
		}
		this.contextID = id;
		addIndexIDs(this.contextID);
	}

	@Override
	public String contextRefID(){
		return contextRefID;
	}

	@Override
	public void contextRefID(String id){
		if(this.contextRefID != null && !this.contextRefID.equals(id)){
			throw new IllegalArgumentException("The contextRefID cannot be overwritten");
		}
		this.contextRefID = id;
		addIndexIDs(this.contextRefID);
	}

	@Override
	public void addToContext(STL stl){
		// The parent's contextID defaults to its own id and is pushed to the child, which throws
		// if the child already holds a different one. The child's contextRefID and the marker are
		// set only the first time.
		if(this.contextID() == null){
			this.contextID(this.id.value());
		}
		stl.contextID(this.contextID());
		
		//just allow the first time the contextRefID
		if(stl.contextRefID() == null){
			stl.contextRefID(stl.getID().value());
			addSubTransactionMarker(stl.contextRefID());
		}	
	}
	
	/**
	 * Add a marker that a "sub-transaction" will be spawned.
	 * 
	 * @param contextRefId the contextRefId which gets included in the marker
	 */
	@Override
	public void addSubTransactionMarker(String contextRefId) {
		// For "abc" the marker is "[{_SubTransactionRef:abc".
		String subRef = "[{_SubTransactionRef:"+contextRefId;
		write(subRef);
		if(subRefList==null) {
			subRefList = new ArrayList<String>();
		}
		subRefList.add(subRef);
	}

	@Override
	public int processorCount(){
		return pObjs.length;
	}

	@Override
	public void resetShouldLog(){
		// Values are copied into the existing object, so thread logs sharing it are reset too.
		this.shouldLog.setLevel(initShouldLog.getLevel());
		this.shouldLog.setLevelContent(initShouldLog.getLevelContent());
	}

	@Override
	public STLVersionInfo getVersionInfo() {
		return versionInfo;
	}

	@Override
	public String stringValueForKey(String tag) {
		if(tag.equals("DEVICE")){
			return getDevice() != null?getDevice().name():null;
		} else if(tag.equals("ACTOR")){
			return getActor() != null?getActor().name():null;
		}else if(tag.equals("ACTION")){
			return getAction() != null?getAction().value():null;
		}else if(tag.equals("ACTOR_INSTANCE")){
			return getActorInstance() != null?getActorInstance().value():null;
		}else if(tag.equals("DURATION")){
			return (System.currentTimeMillis()-getCreaDate().value())+"";
		}else if(tag.equals("THREAD_ID")){
			return threadID.value();
		}else if(tag.equals("THREAD_ID_B64")){
			// The bytes come from the platform default charset.
			return Base64.getEncoder().encodeToString((threadID.value()).getBytes());
		}else if(tag.equals("CONTEXT_ID")){
			// A null contextID yields the string "null" through concatenation.
			return contextID() + "";
		}else if(tag.equals("CONTEXT_ID_B64")){
			return Base64.getEncoder().encodeToString((contextID() + "").getBytes());
		}else if(tag.equals("MESSAGE_ID")){
			// Precedence is contextRefID, then contextID. If neither exists, a random UUID becomes
			// the contextID, which also adds it to the index IDs.
			if(contextRefID() != null){
				return contextRefID();
			} else if(contextID() != null) {
				return contextID();
			} else {
				contextID(UUID.randomUUID().toString());
				return contextID();
			}
		}else if(tag.equals("MESSAGE_ID_B64")){
			if(contextRefID() != null){
				return Base64.getEncoder().encodeToString(contextRefID().getBytes());
			} else if(contextID() != null){
				return Base64.getEncoder().encodeToString(contextID().getBytes());
			} else {
				contextID(UUID.randomUUID().toString());
				return Base64.getEncoder().encodeToString(contextID().getBytes());
			}
		}else if(tag.equals("CONTEXT_REF_ID")){
			return contextRefID() != null?contextRefID():contextID()+"";
		}else if(tag.equals("RSP_HOSTS")){
			return getRspHost().value().toString();
		}else if(tag.equals("INIT_HOSTS")){

			List<STLInitHost> initHosts = getInitHosts();
			StringBuffer sb = null;
			for(int i=0; i < initHosts.size(); i++){
				if(sb == null){
					sb = new StringBuffer(initHosts.get(i).getHostName().trim());
				} else {
					sb.append(", " + initHosts.get(i).getHostName().trim());
				}
			}
			return sb.toString();
		}else{
			throw new IllegalArgumentException("stringValueForKey - Unable to handle STL tag :"+tag);
		}
	}

	/**
	 * The value is accumulated in nanoseconds and converted to milliseconds only in the commit log
	 * line.
	 */
	public void increaseSensitiveDataHandlingTime(long nanos){
		this.sensitiveDataHandlingTime += nanos;
	}

	public STLLineTimer lineTimer(){
		return lineTimer;
	}

	@Override
	public STLRequestSize getRqSize() {
		return rqSize;
	}

	@Override
	public void setRqSize(STLRequestSize rqSize) {
		this.rqSize = rqSize;
	}

	@Override
	public STLResponseSize getRspSize() {
		return rspSize;
	}

	@Override
	public void setRspSize(STLResponseSize rspSize) {
		this.rspSize = rspSize;
	}

	@Override
	public JSONObject toJsonMetadata(boolean useKeyTag,
									 Set<String> usedTags,
									 boolean addExtErrorMsg,
									 int partLimitMs,
									 boolean forceAddRemotePart) throws Exception {
		// A null usedTags includes every tag. useKeyTag picks short keys over display names, and
		// missing values become "-" or -1.
		JSONObject json = new JSONObject();

		//use traditional key approach
		String key = useKeyTag?STLTag.TAG_Device.key():STLTag.TAG_Device.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getDevice().name());
		}

		key = useKeyTag?STLTag.TAG_Actor.key():STLTag.TAG_Actor.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getActor().name());
		}

		key = useKeyTag?STLTag.TAG_ActorInstance.key():STLTag.TAG_ActorInstance.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getActorInstance()!=null?getActorInstance().value():"-");
		}

		key = useKeyTag?STLTag.TAG_Action.key():STLTag.TAG_Action.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getAction().value());
		}

		key = useKeyTag?STLTag.TAG_ContextID.key():STLTag.TAG_ContextID.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, contextID() != null?contextID():"-");
		}

		key = useKeyTag?STLTag.TAG_ContextRefID.key():STLTag.TAG_ContextRefID.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, contextRefID() != null?contextRefID():"-");
		}

		//try to extract transaction id + message id
		key = useKeyTag?"TIDA":"TransactionUniqueIDApache";
		if(usedTags==null || usedTags.contains(key)) {
			// The property must be a Map<String,String>, and the header is looked up in lower
			// case. Without the map the key is left out entirely.
			Map<String,String> headers = (Map<String,String>)getProp("HttpInputHeader");
			if(headers!=null) {
				String id = headers.get("transactionuniqueid");
				json.put(key, id!=null?id:"-");
			}
		}

		key = useKeyTag?"MSGID":"MessageID";
		if(usedTags==null || usedTags.contains(key)) {
			String msgID = (String)getProp("messageID");
			json.put(key, msgID!=null?msgID:"-");
		}

		key = useKeyTag?STLTag.TAG_Duration.key():STLTag.TAG_Duration.display();
		if(usedTags==null || usedTags.contains(key)) {
			//committed duration or the time elapsed so far
			Long duration = getDuration()!=null?getDuration().value():(System.currentTimeMillis()-getCreaDate().value());
			json.put(key, duration+"");

			if(communicationPartTime>0) {
				// Added under the duration key with "_com" appended, and only when communication
				// time is above zero.
				json.put(key+"_com", ""+communicationPartTime);
			}
		}

		key = useKeyTag?STLTag.TAG_RQ_SIZE.key():STLTag.TAG_RQ_SIZE.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getRqSize()!=null?getRqSize().value():-1);
		}

		key = useKeyTag?STLTag.TAG_RSP_SIZE.key():STLTag.TAG_RSP_SIZE.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getRspSize()!=null?getRspSize().value():-1);
		}

		key = useKeyTag?STLTag.TAG_CreaDate.key():STLTag.TAG_CreaDate.display();
		if(usedTags==null || usedTags.contains(key)) {
			// A new formatter is built per call because SimpleDateFormat is not thread-safe. The
			// result is 17 digits down to milliseconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			json.put(key, sdf.format(getCreaDate().value()));
		}

		key = useKeyTag?STLTag.TAG_VersionInfo.key():STLTag.TAG_VersionInfo.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getVersionInfo()!=null?getVersionInfo().value():"-");
		}

		key = useKeyTag?STLTag.TAG_InitHost.key():STLTag.TAG_InitHost.display();
		if(usedTags==null || usedTags.contains(key)) {
			List<String> hosts = new ArrayList<String>();
			for(STLInitHost h:getInitHosts()) {
				hosts.add(h.getHostName().trim());
			}
			json.put(key, hosts);
		}

		key = useKeyTag?STLTag.TAG_RspHost.key():STLTag.TAG_RspHost.display();
		if(usedTags==null || usedTags.contains(key)) {
			json.put(key, getRspHost().value().getHostName().trim());
		}

		key = useKeyTag?STLTag.TAG_LEVEL_NAME.key():STLTag.TAG_LEVEL_NAME.display();
		if(usedTags==null || usedTags.contains(key)) {
			List<String> levels = new ArrayList<String>();
			STLLevel levelsUsed[] = getLevelsUsed();
			for(STLLevel level:levelsUsed) {
				if(level!=null) {
					levels.add(level.name());
				}
			}
			if(levels.size()>0)
				json.put(key, levels);
		}

		key = useKeyTag?STLTag.TAG_ERROR_MSG.key():STLTag.TAG_ERROR_MSG.display();
		if(usedTags==null || usedTags.contains(key)) {
			List<String> errors = new ArrayList<String>();
			for(STLValue<?> val:getValues()) {
				if(STLTag.TAG_ERROR_MSG.key().equals(val.tag().key())) {
					String code = ((STLErrorMsg)val).code();
					System.out.println("code :"+code);
					System.out.println("text :"+val.valueString());
					System.out.println("extraText :"+((STLErrorMsg)val).extraText());
					// For code "E1", text "x" and extra text "y" the entry becomes "E1 => x => y".
					// The extra text is appended only when requested, non-null and different from
					// the text.
					String text = addExtErrorMsg && ((STLErrorMsg)val).extraText()!=null && !((STLErrorMsg)val).extraText().equals(val.valueString())?
									val.valueString()+" => "+((STLErrorMsg)val).extraText():
									val.valueString();
					errors.add(code==null?val.valueString():code+" => "+text);
				}
			}
			if(errors.size()>0)
				json.put(key, errors);
		}

		//add parts!
		addJsonPart(actPart, json, partLimitMs, forceAddRemotePart);

		return json;
	}

	//add part recursively to json
	private void addJsonPart(STLPart part, JSONObject json, int timeLimit, boolean forceAddRemotePart) throws Exception{

		//use the part's own duration without its children, so the parts' durations don't add up to too high a value

		long childTime = 0;

		if(part.getChilds()!=null) {
			for(STLPart partC: part.getChilds()) {
				childTime += partC.getAllDoneIn();
			}
		}

		// A part's self time is its total minus the totals of its direct children. For example, a
		// 120 ms part with children of 50 and 30 ms counts as 40 ms. The part is listed when that
		// reaches timeLimit, or when it is a communication part and forceAddRemotePart is set.
		if((part.getAllDoneIn()-childTime)>=timeLimit || (forceAddRemotePart && part.isCommunicationPart())) {
			JSONObject partj = new JSONObject();
			partj.put("part", part.getIdent().toString());
			partj.put("duration", part.getAllDoneIn()-childTime);
			if(part.isCommunicationPart())
				partj.put("comPart", "true");
			json.append("parts", partj);
		}

		// Recursion into children happens whether or not this part was listed, so a short parent
		// can still have long children reported.
		if(part.getChilds()!=null) {
			for(STLPart partC: part.getChilds()) {
				addJsonPart(partC, json, timeLimit, forceAddRemotePart);
			}
		}
	}

	public long getCommunicationPartTime() {
		return communicationPartTime;
	}

	/**
	 * Null until a sub-thread or sub-transaction marker has been written.
	 */
	public List<String> subReferences() {
		return subRefList;
	}
}
