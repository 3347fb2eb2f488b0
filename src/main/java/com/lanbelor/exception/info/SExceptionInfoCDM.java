/*
 * Defines the CDM error codes as constants, each registered under the CDM prefix when the class is
 * initialized. Two defaults, InvalidRequest and InternalError, are externally returnable and keep
 * their plain code. Every other constant is internal and names one of these defaults as the info
 * that its exceptions carry outward. A reused number among the constants makes checkCode throw
 * during class initialization, so the class fails to load.
 */
package com.lanbelor.exception.info;

import com.lanbelor.exception.ExceptionPrefix;
import com.lanbelor.exception.info.SExceptionInfo.ClientServerFault;
import com.lanbelor.exception.info.SExceptionInfo.ExternalReturnable;
import com.lanbelor.exception.info.SExceptionInfo.ProtocolSpecificError;
import com.lanbelor.translog.log.obj.STLLevel;

public class SExceptionInfoCDM extends SExceptionInfoBase {

  /**
   * Always uses the CDM prefix; the super call registers the code before externalReturnableInfo is
   * set, and a null here selects the fallback in getExternalReturnableInfo.
   */
  protected SExceptionInfoCDM(STLLevel level, String text, String code, ClientServerFault clientServer, ExternalReturnable externReturnable, ProtocolSpecificError protSpecific, SExceptionInfoCDM externalReturnableInfo) {
    super(level, text, ExceptionPrefix.CDM, code, clientServer, externReturnable, protSpecific);
    this.externalReturnableInfo = externalReturnableInfo;
  }

  /**
   * Returns the paired info, or CDM_DEFAULT_INVALIDREQUEST when none was given; both defaults pass
   * null, so each of them also resolves to CDM_DEFAULT_INVALIDREQUEST.
   */
  @Override
  public SExceptionInfoCDM getExternalReturnableInfo() {
    if (externalReturnableInfo != null) {
      return externalReturnableInfo;
    } else {
      return SExceptionInfoCDM.CDM_DEFAULT_INVALIDREQUEST;
    }
  }

  /**
   * Externally returnable, so the code stays InvalidRequest while the registry key is the CDM
   * prefix, a dot and InvalidRequest; it is declared before the constants that reference it, as
   * Java requires for these unqualified references in static initializers.
   */
  public final static SExceptionInfoCDM CDM_DEFAULT_INVALIDREQUEST = new SExceptionInfoCDM(STLLevel.ERROR,"Error validating RequestParameter","InvalidRequest",ClientServerFault.SERVER,ExternalReturnable.YES,ProtocolSpecificError.YES,null);
  /**
   * Same shape as the previous default with code InternalError; 13 of the 23 numbered constants
   * below pair with it.
   */
  public final static SExceptionInfoCDM CDM_DEFAULT_INTERNALERROR = new SExceptionInfoCDM(STLLevel.ERROR,"An internal error occurred","InternalError",ClientServerFault.SERVER,ExternalReturnable.YES,ProtocolSpecificError.YES,null);
  /**
   * The number is expanded to the CDM prefix, the value of level ERROR and 00002 joined by dots,
   * and exceptions built from this constant carry CDM_DEFAULT_INVALIDREQUEST outward.
   */
  public final static SExceptionInfoCDM NO_HOMCOMID_IN_RQ = new SExceptionInfoCDM(STLLevel.ERROR,"No HomeCommunityId found in DeleteItemQueryRequest", "00002", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM CN_ADD_ORDER = new SExceptionInfoCDM(STLLevel.ERROR,"Can not add Dto", "00003", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM UNKNOWN_ORDER_TYPE = new SExceptionInfoCDM(STLLevel.ERROR,"Unknown Order Type", "00004", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM CN_QUERY_DB = new SExceptionInfoCDM(STLLevel.ERROR,"can not query database", "00005", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM CN_PARSE_DELETEITEMQUERYREQUEST = new SExceptionInfoCDM(STLLevel.ERROR,"can not parse DeleteItemQueryRequest", "00006", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM NO_VAILD_CX_PATID = new SExceptionInfoCDM(STLLevel.ERROR,"no valid CX PatientId", "00007", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM NO_HOMECOMID_FOR_DOMAINID = new SExceptionInfoCDM(STLLevel.ERROR,"no homeComId for DomainId found", "00008", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM NO_DATASOURCE_CFG_FOUND = new SExceptionInfoCDM(STLLevel.ERROR,"No DtoDatasource config found", "00009", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM CN_CREATE_DATE_FROMCFG = new SExceptionInfoCDM(STLLevel.ERROR,"Can not create date from configValue", "00010", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM CN_UPDATE_INCUBATED_ORDERS = new SExceptionInfoCDM(STLLevel.ERROR,"can not update incubated orders", "00011", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  /**
   * A parse failure of an AddOrderRequest pairs with the internal-error default, while the
   * DeleteItem parse errors pair with the invalid-request default.
   */
  public final static SExceptionInfoCDM CN_PARSE_ADDORDERREQUEST = new SExceptionInfoCDM(STLLevel.ERROR,"can not parse AddOrderRequest", "00012", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM CN_CREATE_RSP = new SExceptionInfoCDM(STLLevel.ERROR,"can not create response", "00013", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  /**
   * The constant used in the exception example of the base class; the missing-field constants from
   * here to 00019 all pair with the invalid-request default.
   */
  public final static SExceptionInfoCDM NO_BPKGH_IN_ORDER = new SExceptionInfoCDM(STLLevel.ERROR,"no bpkgh found in order", "00014", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM NO_TYPE_IN_ORDER = new SExceptionInfoCDM(STLLevel.ERROR,"no type found in order", "00015", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM NO_TS_IN_ORDER = new SExceptionInfoCDM(STLLevel.ERROR,"no timestamp found in order", "00016", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM MISSING_DOCID = new SExceptionInfoCDM(STLLevel.ERROR,"missing docid since orderType is 'Document'", "00017", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM NO_HOMECOMID_IN_DOCID = new SExceptionInfoCDM(STLLevel.ERROR,"no homComId found in docid", "00018", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM CN_PARSE_DELETEITEMCONFIRMREQUEST = new SExceptionInfoCDM(STLLevel.ERROR,"can not parse DeleteItemConfirmRequest", "00019", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM CN_UPDATE_CONFIRM = new SExceptionInfoCDM(STLLevel.ERROR,"can not perform confirmOrder update in DB", "00020", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM CN_CREATE_ERROR_RSP = new SExceptionInfoCDM(STLLevel.ERROR,"can not create ErrorResponse", "00021", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  public final static SExceptionInfoCDM NO_ADDORDERS_FOUND = new SExceptionInfoCDM(STLLevel.ERROR,"no addOrders found", "00022", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);
  public final static SExceptionInfoCDM UNKNOWN_ORDER_STATUS = new SExceptionInfoCDM(STLLevel.ERROR,"Unknown Order Status", "00023", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INTERNALERROR);
  /**
   * The highest number in use; a new constant needs an unused number, since a duplicate aborts
   * class initialization.
   */
  public final static SExceptionInfoCDM NO_DOCID_MAY_BE_PRESENT = new SExceptionInfoCDM(STLLevel.ERROR,"no docid may be present since orderType is not 'Document'", "00024", ClientServerFault.SERVER,ExternalReturnable.NO,ProtocolSpecificError.YES,CDM_DEFAULT_INVALIDREQUEST);

  /**
   * An instance field, so although it is declared after the constants, its null initializer runs
   * after super returns and before the constructor body assigns the passed info.
   */
  private SExceptionInfoCDM externalReturnableInfo = null;
}
