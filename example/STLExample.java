/*
 * Logs one sample transaction from start to end. A factory holds the type, device, actor,
 * instance, action and thread policy, and makes a message from them. One part then gets entries of
 * rising level, plus a text content and an exception info. Finally the part is closed and the
 * message committed.
 */
import com.lanbelor.exception.info.SExceptionInfoCDM;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLFac;
import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLContentString;
import com.lanbelor.translog.log.obj.STLCurrentThreadPolicy;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLType;

/**
 * One transaction, logged as a caller of STL logs it; the configured processors write it out.
 */
public class STLExample {

    public static void main(String[] args) throws Exception {
        // DoNotAddToCurrentThread gives a null thread ID, so code further down this thread cannot
        // look the message up.
        STLFac fac = new STLFac(STLType.Service, STLDevice.SGW, STLActor.XdsRegistry, new STLActorInstance("registry1"),
                new STLAction("registerDocument"), STLCurrentThreadPolicy.DoNotAddToCurrentThread);
        STL stl = fac.newSTL();

        stl.startPart(STLExample.class, "main");
        stl.info("request received");
        // The content's data is the UTF-8 bytes of this string, and it is filed under the
        // description "request".
        stl.addContent(STLLevel.DEBUG, new STLContentString("<patient id=\"4711\"/>", "request"));
        stl.debug("checking the order");
        stl.warn("order has no bpkgh");
        stl.error(SExceptionInfoCDM.NO_BPKGH_IN_ORDER.exception("STLExample.main"));
        stl.stopActPart();

        // The part is closed first, so the part call order is balanced before the commit.
        stl.commit();
    }
}
