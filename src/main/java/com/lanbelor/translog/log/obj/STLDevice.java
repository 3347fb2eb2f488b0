/*
 * Fixed set of device identifiers with no fields or methods; code can tell constants apart only by
 * name or ordinal, so reordering them changes ordinal values.
 */
package com.lanbelor.translog.log.obj;

public enum STLDevice {    //TODO rename STLServers
    SGW,
    SpiritArchive,
    SpiritProxy,
    SpiritACS,
    ACS,
    ACSFacade,
    SpiritXDS,
    SpiritPIX,
    SpiritSecurity,
    SUSI,
    SpiritEhrBase,
    AdminCentre,
    STL,
    SpiritSystem,
    AdminCenterAuthorization,
    AuditRepositoryClientConfiguration,
    BridgeV2V3PIXManager,
    ClientXUAConfiguration,
    PortalAuthorization,
    ProcessIdentityResponse,
    SpiritAdapterSource,
    SpiritAdminCentre,
    SpiritConfigurationTool,
    SpiritDcmServices,
    SpiritEhrPortal,
    SpiritPDQSupplier,
    SpiritPIXManager,
    SpiritPIXUpdateListener,
    SpiritPIXV3UpdateListener,
    SpiritSystemReport,
    SpiritXDSRegistry,
    TransactionBroker,
    /**
     * An ordinary constant named NULL, distinct from a Java null reference; name() returns the
     * string NULL.
     */
    NULL,
    BridgeV2V3PEConsumer,
    LevenshteinBean,
    SoundexImpl,
    IdentityAssertionCreator,
    ProcessXUAppResponse,
    SpiritPIXV2V3BridgeUpdateListener,
    SyslogClient,

    XDSRepository,
    XUAPLUSPLUSConf,

    XDSRegistry,

    A2R2Server,
    A2R2Client,

    CDMServer,
    CDMClient,
    CDDaemon,
    SpiritGateway,
    HL7V2Gateway,

    HL7V2Server,
    CDR
}
