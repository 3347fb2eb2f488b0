/*
 * Fixed set of actor identifiers with no fields or methods, so each constant is told apart only by
 * its name and ordinal. Blank lines group related names but have no effect on the enum.
 */
package com.lanbelor.translog.log.obj;

public enum STLActor {

    /**
     * Names ending in Proxy come first; several have a counterpart without the suffix further
     * down, such as XdsRegistry.
     */
    XdsRegistryProxy,
    XdsRepositoryProxy,
    XcaRspGwProxy,
    XcaInitGwProxy,
    XcfRspGwProxy,
    XcpdRspGwProxy,
    PixManagerV3Proxy,
    PixConsumerV3Proxy,
    PdqV3Proxy,
    PolRepProxy,
    FQProxyService,

    XDS,
    XCA,

    XdsRegistry,
    XdsRepository,
    XcaRspGw,
    XcaInitGw,
    XdsConsumer,
    XdsSource,
    XcpdRspGw,
    PixManagerV3,
    PixConsumerV3,
    PdqV3,
    ImageManager,
    PolRep,

    IDP,
    PEP,
    PAP,
    PDP,
    ACS,
    TRS,
    TRSV2,
    STS,
    ZGF,

    CoreService,
    LicenseService,
    ConfigService,
    SusiCoreTest,

    Monitoring,

    CfgBackup,

    ValueSetClient,

    STLSoapClient,
    STLSoapServer,
    STLDaemon,

    SpiritEhrPortal,
    SpiritEhrWsRemoting,
    SpiritAdminCentre,
    EhrBaseTestApp,

    SAMLReceiver,

    StoreSCP,
    StoreSCU,

    FindSCP,
    FindSCU,

    MoveSCP,
    MoveSCU,

    EchoSCU,
    EchoSCP,

    StgCmtSCU,
    StgCmtSCP,

    IanSCU,
    IanSCP,

    MppsSCU,
    MppsSCP,

    ArchiveHL7,
    ForwardQueue,

    //gateways
    APP,

    A2R2Server,
    A2R2Service,
    A2R2Queue,
    A2R2QueryClient,

    //SGW
    FileSync,
    SGW,

    CDMServer,
    CDMService,
    CDMIncubationDaemon,
    CDMClient,

    CDDaemon,

    CDRRest,
    CDRSoap,

    LICManager,

    HL7V2Service,
    /**
     * Last constant; appending another requires a comma after this one.
     */
    HL7V2Server

}
