/*
 * Defines typed log tags, each with a display name, a short key, a tag type and an object type,
 * and registers every instance in two static maps, one by key and one by display. The constants
 * below are created during class initialization, so the uniqueness of each one is checked as the
 * class loads. The type parameter ties a tag to its value class, which cast uses to hand values
 * back typed.
 */
package com.lanbelor.translog.log.obj;

import java.util.HashMap;

public class STLTag<A extends STLValue<?>> {

    /**
     * Static fields initialize in textual order, so both maps must stay declared above the tag
     * constants; otherwise init would hit null maps during class loading.
     */
    private final static HashMap<String, STLTag<?>> mapKeys = new HashMap<>();
    private final static HashMap<String, STLTag<?>> mapDisplays = new HashMap<>();

    /**
     * Set once by init; no setters exist, so a tag's identity is fixed after construction.
     */
    private String display;
    private String key;
    private STLTagType tagType = null;

    /**
     * Object type codes stored per tag; the three-argument constructor uses Object_Type_String.
     */
    public final static int Object_Type_String = 0;
    public final static int Object_Type_StringArray = 1;
    private int objectType = Object_Type_String;

    /**
     * Reserves key ID and display ID; any later tag that reuses either string fails in init.
     */
    public static final STLTag<STLID> TAG_ID = new STLTag<STLID>(STLTagType.ALL, "ID", "ID");

    //buffer
    public static final STLTag<StringValue> TAG_BufferFlushCount = new STLTag<StringValue>(STLTagType.BUFFER, "BufferFlushCount", "BFC");
    public static final STLTag<StringValue> TAG_Buffer = new STLTag<StringValue>(STLTagType.BUFFER, "Buffer", "BUF");
    public static final STLTag<StringValue> TAG_BufferType = new STLTag<StringValue>(STLTagType.BUFFER, "BufferType", "BTYP");
    public static final STLTag<StringValue> TAG_BufferMainType = new STLTag<StringValue>(STLTagType.BUFFER, "BufferMainType", "MTYP");
    public static final STLTag<StringValue> TAG_ContentDescription = new STLTag<StringValue>(STLTagType.BUFFER, "ContentDescription", "CDSC");

    public static final STLTag<STLID> TAG_Ident = new STLTag<STLID>(STLTagType.BUFFER, "Ident", "IDE");  //session ID, marks buffers sent in one session (reco)
    public static final STLTag<STLID> TAG_BufferID = new STLTag<STLID>(STLTagType.BUFFER, "BufferID", "BID");  //session ID, sequence number (starting with 0)

    //metadata
    public static final STLTag<StringValue> TAG_BufferRef = new STLTag<StringValue>(STLTagType.METADATA, "BufferRef", "BREF", STLTag.Object_Type_StringArray);
    public static final STLTag<StringValue> TAG_SubRef = new STLTag<StringValue>(STLTagType.METADATA, "SubRef", "SREF", STLTag.Object_Type_StringArray);   //subordinate BufferRef, mainly for reference containers like a command
    public static final STLTag<StringValue> TAG_Parts = new STLTag<StringValue>(STLTagType.METADATA, "Parts", "PAR", STLTag.Object_Type_StringArray);
    public static final STLTag<StringValue> TAG_PartsTime = new STLTag<StringValue>(STLTagType.METADATA, "PartsTime", "PTIM", STLTag.Object_Type_StringArray);
    public static final STLTag<StringValue> TAG_ERROR_MSG = new STLTag<StringValue>(STLTagType.METADATA, "EerrorMsg", "ERRM", STLTag.Object_Type_StringArray);
    public static final STLTag<STLRequestSize> TAG_RQ_SIZE = new STLTag<STLRequestSize>(STLTagType.METADATA, "RqSize", "RQS");
    public static final STLTag<STLResponseSize> TAG_RSP_SIZE = new STLTag<STLResponseSize>(STLTagType.METADATA, "RspSize", "RSPS");
    /**
     * Display and key are both IDI; this is allowed because keys and displays are checked in
     * separate maps.
     */
    public static final STLTag<STLID> TAG_IDIndex = new STLTag<STLID>(STLTagType.METADATA, "IDI", "IDI", STLTag.Object_Type_StringArray);

    public static final STLTag<StringValue> TAG_ContextID = new STLTag<StringValue>(STLTagType.METADATA, "ContextID", "CTXID");
    public static final STLTag<StringValue> TAG_ContextRefID = new STLTag<StringValue>(STLTagType.METADATA, "ContextRefID", "CTXRID");
    public static final STLTag<STLPatID> TAG_PatID = new STLTag<STLPatID>(STLTagType.METADATA, "PatID", "PID", STLTag.Object_Type_StringArray);

    //TODO replace by STLIPPort
    public static final STLTag<STLHost> TAG_RspHost = new STLTag<STLHost>(STLTagType.METADATA, "RspHost", "RHO");
    public static final STLTag<STLHost> TAG_InitHost = new STLTag<STLHost>(STLTagType.METADATA, "InitHost", "IHO");

    //TODO change everything to STLValue
    public static final STLTag<STLValue<?>> TAG_Device = new STLTag<STLValue<?>>(STLTagType.METADATA, "Device", "DEV");
    public static final STLTag<STLValue<?>> TAG_Actor = new STLTag<STLValue<?>>(STLTagType.METADATA, "Actor", "ACT");
    public static final STLTag<STLActorInstance> TAG_ActorInstance = new STLTag<STLActorInstance>(STLTagType.METADATA, "ActorInstance", "ACI");  //optional: xds;001

    public static final STLTag<STLValue<?>> TAG_Type = new STLTag<STLValue<?>>(STLTagType.METADATA, "Type", "TYP");
    public static final STLTag<STLAction> TAG_Action = new STLTag<STLAction>(STLTagType.METADATA, "Action", "ACTI");
    public static final STLTag<STLDuration> TAG_Duration = new STLTag<STLDuration>(STLTagType.METADATA, "Duration", "DUR");
    public static final STLTag<STLOrganization> TAG_Organization = new STLTag<STLOrganization>(STLTagType.METADATA, "Organization", "ORG");
    public static final STLTag<STLIDNamePair> TAG_User = new STLTag<STLIDNamePair>(STLTagType.METADATA, "User", "USR");
    public static final STLTag<STLThreadID> TAG_ThreadID = new STLTag<STLThreadID>(STLTagType.METADATA, "ThreadID", "TID");
    public static final STLTag<StringValue> TAG_TXT_INDEX = new STLTag<StringValue>(STLTagType.METADATA, "IndexText", "TXTI");

    public static final STLTag<StringValue> TAG_LEVEL_VALUE = new STLTag<StringValue>(STLTagType.METADATA, "LevelValue", "LV", STLTag.Object_Type_StringArray);    //levelValue: 0,2,4,10,12
    public static final STLTag<StringValue> TAG_LEVEL_NAME = new STLTag<StringValue>(STLTagType.METADATA, "LevelName", "LN");    //level name

    /**
     * TAG_CreaDate and TAG_StoreDate share the value class CreaDate but differ in display and key.
     */
    public static final STLTag<CreaDate> TAG_CreaDate = new STLTag<CreaDate>(STLTagType.METADATA, "CreationDate", "CD");
    public static final STLTag<CreaDate> TAG_StoreDate = new STLTag<CreaDate>(STLTagType.METADATA, "StoreDate", "SD");
    public static final STLTag<StringValue> TAG_VersionInfo = new STLTag<StringValue>(STLTagType.METADATA, "VersionInfo", "VIF");

    //HL7V2
    public static final STLTag<StringValue> TAG_HV2SndFac = new STLTag<StringValue>(STLTagType.METADATA, "HV2SndFac", "HSF");
    public static final STLTag<StringValue> TAG_HV2SndApp = new STLTag<StringValue>(STLTagType.METADATA, "HV2SndApp", "HSA");
    public static final STLTag<StringValue> TAG_HV2RecFac = new STLTag<StringValue>(STLTagType.METADATA, "HV2RecFac", "HRF");
    public static final STLTag<StringValue> TAG_HV2RecApp = new STLTag<StringValue>(STLTagType.METADATA, "HV2RecApp", "HRA");
    public static final STLTag<StringValue> TAG_HV2MsgType = new STLTag<StringValue>(STLTagType.METADATA, "HV2MsgType", "HMT");

    /**
     * Defaults the object type to Object_Type_String.
     */
    public STLTag(STLTagType tagType, String display, String key) {
        init(tagType, display, key, Object_Type_String);
    }

    public STLTag(STLTagType tagType, String display, String key, int objectType) {
        init(tagType, display, key, objectType);
    }

    /**
     * Both uniqueness checks run before any field or map is written, so a rejected tag leaves the
     * registries unchanged. A duplicate among the constants here throws during static
     * initialization, which surfaces as ExceptionInInitializerError and leaves the class unusable.
     * Example: new STLTag(STLTagType.METADATA, "Other", "RQS") fails because RQS is already the
     * key of TAG_RQ_SIZE.
     */
    private void init(STLTagType tagType, String display, String key, int objectType) {
        if (mapKeys.containsKey(key))
            throw new IllegalArgumentException("STLTag key duplication :" + key + ", stored :"+mapKeys.get(key));
        if (mapDisplays.containsKey(display))
            throw new IllegalArgumentException("STLTag display duplication :" + display + ", stored :"+mapDisplays.get(display));

        this.objectType = objectType;
        this.tagType = tagType;
        this.display = display;
        this.key = key;
        // The maps store this object, so they keep references to every tag ever constructed.
        mapKeys.put(key, this);
        mapDisplays.put(display, this);
    }

    public String display() {
        return display;
    }

    public String key() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public A cast(STLValue<?> val) {
        return (A)val;
    }

    @Override
    public String toString() {
        // Example: TAG_Buffer prints as [Buffer:BUF].
        return "[" + display + ":" + key + "]";
    }

    /**
     * Returns the live static map, not a copy, so any put or remove by a caller changes the
     * registry for every tag lookup.
     */
    public static HashMap<String, STLTag<?>> getMapkeys() {
        return mapKeys;
    }

    /**
     * Same live map behaviour as above, keyed by display name.
     */
    public static HashMap<String, STLTag<?>> getMapdisplays() {
        return mapDisplays;
    }

    public STLTagType getTagType() {
        return tagType;
    }

    /**
     * The constants here use Object_Type_String or Object_Type_StringArray; any int passed to the
     * four-argument constructor is stored unchecked.
     */
    public int getObjectType() {
        return objectType;
    }
}
