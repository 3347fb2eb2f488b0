/*
 * Describes each error code once and turns it into thrown exceptions. Every constructor except the
 * two that take no prefix builds the final code and registers the instance in a static map, so a
 * repeated code fails at construction. The exception methods wrap an SException for this info
 * together with the info the subclass supplies through getExternalReturnableInfo. The getters for
 * level, text, action, fault side, protocol flag and returnability first look the code up in the
 * error code system via cob4Code. When that entry has a non-empty value, they overwrite the stored
 * field with it, so later reads of the field, toString included, see that value.
 */
package com.lanbelor.exception.info;

import com.lanbelor.codesystem.access.CodeItem;
import com.lanbelor.codesystem.access.CodeObject;
import com.lanbelor.codesystem.access.SpiritCodeSystem;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.exception.ExceptionPrefix;
import com.lanbelor.exception.InternalExternalException;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfo.ClientServerFault;
import com.lanbelor.exception.info.SExceptionInfo.ExternalReturnable;
import com.lanbelor.exception.info.SExceptionInfo.ProtocolSpecificError;
import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.obj.STLLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of all exception infos. Each prefixed code is registered once; level, text, action and flags
 * can be overridden by the entry of the code in the error code system.
 *
 * @see    SExceptionInfo
 * @see    SExceptionInfoCDM
 *
 */
public abstract class SExceptionInfoBase {

  /**
   * Registry of every code that passed checkCode, keyed by the checked code; it is static, so
   * codes must be unique across all subclasses, and checkCode guards it by synchronizing on the
   * map itself.
   */
  private static final HashMap<String, SExceptionInfoBase> uniqueKeyCheck = new HashMap<String, SExceptionInfoBase>();
  private STLLevel level;
  // user visible
  private String  text;
  private String  action = null;
  // prefix.level.code, or the plain code if externally returnable
  private String  code;
  private ClientServerFault clientServer = ClientServerFault.SERVER;
  private ExternalReturnable externReturnable = ExternalReturnable.NO;
  private final ExceptionPrefix prefix;
  private ProtocolSpecificError protSpecific = ProtocolSpecificError.NO;

  /**
   * Keeps the code as given with prefix UNKNOWN and does not call checkCode, so codes built this
   * way are neither registered nor checked for duplicates.
   */
  public SExceptionInfoBase(STLLevel level, String text, String code) {
    this.level = level;
    this.prefix = ExceptionPrefix.UNKNOWN;
    this.text = text;
    this.code = code;
  }

  public SExceptionInfoBase(STLLevel level, String text, String code, ExternalReturnable externReturnable) {
    this.level = level;
    this.prefix = ExceptionPrefix.UNKNOWN;
    this.text = text;
    this.code = code;
    this.externReturnable = externReturnable;
  }

  /**
   * Builds the code from the prefix, the level value and the code joined by dots, e.g. 00005
   * becomes prefix.levelvalue.00005; the level inside the code is fixed here even if getLevel
   * later takes another severity from the code system.
   */
  public SExceptionInfoBase(STLLevel level, String text, ExceptionPrefix prefix, String code) {
    this.level = level;
    this.text = text;
    this.prefix = prefix;
    this.code = prefix + "." + level.value() + "." + code;
    this.checkCode();
  }

  /**
   * An externally returnable code is kept plain so it can be handed out as is; checkCode then adds
   * the prefix only to the registry key, so equal plain codes under different prefixes do not
   * collide.
   */
  protected SExceptionInfoBase(STLLevel level, String text, ExceptionPrefix prefix, String code, ClientServerFault clientServer, ExternalReturnable externReturnable) {
    this.level = level;
    this.externReturnable = externReturnable;
    this.clientServer = clientServer;
    this.text = text;
    this.prefix = prefix;
    if (externReturnable == ExternalReturnable.NO) {
      this.code = prefix + "." + level.value() + "." + code;
    } else {
      this.code = code;
    }
    this.checkCode();
  }

  /**
   * Same as the previous constructor but also sets the protocol-specific flag; all fields are
   * assigned before checkCode, which needs prefix and returnability and uses toString in its
   * duplicate message.
   */
  protected SExceptionInfoBase(STLLevel level, String text, ExceptionPrefix prefix, String code, ClientServerFault clientServer, ExternalReturnable externReturnable, ProtocolSpecificError protSpecific) {
    this.level = level;
    this.externReturnable = externReturnable;
    this.clientServer = clientServer;
    this.text = text;
    this.prefix = prefix;
    this.protSpecific = protSpecific;
    if (externReturnable == ExternalReturnable.NO) {
      this.code = prefix + "." + level.value() + "." + code;
    } else {
      this.code = code;
    }
    this.checkCode();
  }


  /**
   * Supplies the second info that each exception method stores beside the internal SException in
   * the InternalExternalException it returns.
   */
  protected abstract SExceptionInfoBase getExternalReturnableInfo();

  /**
   * This is the most common format of a exception:
   * <p>
   * <pre>
   *   throw SExceptionInfoCDM.NO_BPKGH_IN_ORDER.exception("");
   * </pre>
   */
  public InternalExternalException exception(String location) {
    return new InternalExternalException(new SException(this, location), getExternalReturnableInfo());
  }

  /**
   * This variant uses the message of the given cause as detail text.
   */
  public InternalExternalException exception(String location, Throwable e) {
    // The cause must not be null, since its message is read before the SException is built; a
    // cause without a message gives a null detail text.
    return new InternalExternalException(new SException(this, e.getMessage(), location, e), getExternalReturnableInfo());
  }


  /**
   * This variant allows to setup detail-error-text
   */
  public InternalExternalException exception(String text, String location) {
    return new InternalExternalException(new SException(this, text, location), getExternalReturnableInfo());
  }

  public InternalExternalException exception(String text, String location, Throwable e) {
    return new InternalExternalException(new SException(this, text, location, e), getExternalReturnableInfo());
  }

  /**
   * This puts each Exception-Code into a Map, checking that the code is not used multiple times
   *
   */
  protected void checkCode() {
    String checkCode = this.code;
    // For a returnable info the key gets the prefix in front, e.g. plain code InvalidRequest is
    // registered as prefix.InvalidRequest.
    if (this.externReturnable == ExternalReturnable.YES) {
      checkCode = prefix + "." + this.code;
    }
    // Check and put run in one synchronized block so two infos built at the same time with the
    // same code cannot both pass; a duplicate throws IllegalArgumentException naming both infos.
    synchronized (uniqueKeyCheck) {
      if (uniqueKeyCheck.containsKey(checkCode)) {
        throw new IllegalArgumentException("Duplicate exception code '" + checkCode + "' - " + this.toString() + " , duplicated by :" + uniqueKeyCheck.get(checkCode));
      }
      uniqueKeyCheck.put(checkCode, this);
    }
  }

  public STLLevel getLevel() {
    CodeObject co = cob4Code();
    if (co != null) {
      String levelCfg = co.getAttrVal("severity");
      // A non-empty severity replaces the stored level for good, and it must be a name that
      // STLLevel.valueOf accepts.
      if (levelCfg != null && levelCfg.length() > 0) {
        this.level = STLLevel.valueOf(levelCfg);
      }
    }
    return this.level;
  }

  /**
   * Returns the action, taken from the "action_display" attribute of the code system entry if present.
   */
  public String action() {
    CodeObject co = cob4Code();
    if (co != null) {
      String actionCs = co.getAttrVal("action_display");
      if (actionCs != null && actionCs.length() > 0) {
        this.action = actionCs;
      }
    }
    return this.action;
  }

  /**
   * Returns the text, taken from the display of the code system entry if present.
   */
  public String getText() {
    CodeObject co = cob4Code();
    if (co != null) {
      String disp = co.getDisplay();
      if (disp != null && disp.length() > 0) {
        this.text = disp;
      }
    }
    return this.text;
  }

  public String getCode() {
    return code;
  }

  /**
   * Reads the fields directly, so it shows code-system overrides only after the matching getter
   * has run.
   */
  public String toString() {
    return "[" + this.code + "] " + this.level.name() + ":" + this.text;
  }

  public ClientServerFault getClientServer() {
    CodeObject co = cob4Code();
    if (co != null) {
      String cs = co.getAttrVal("clientServer");
      if (cs != null && cs.length() > 0) {
        // Any non-empty value other than client, compared ignoring case, maps to SERVER.
        if (cs.equalsIgnoreCase("client")) {
          this.clientServer = ClientServerFault.CLIENT;
        } else {
          this.clientServer = ClientServerFault.SERVER;
        }

      }
    }
    return this.clientServer;
  }

  public ProtocolSpecificError protokollSpecificError() {
    CodeObject co = cob4Code();
    if (co != null) {
      String cs = co.getAttrVal("protocolSpecific");
      if (cs != null && cs.length() > 0) {
        if (cs.equalsIgnoreCase("true") || cs.equalsIgnoreCase("YES")) {
          this.protSpecific = ProtocolSpecificError.YES;
        } else {
          this.protSpecific = ProtocolSpecificError.NO;
        }
      }
    }
    return this.protSpecific;
  }

  public ExternalReturnable getExternReturnable() {
    CodeObject co = cob4Code();
    if (co != null) {
      String extReturn = co.getAttrVal("externReturnable");
      if (extReturn != null && extReturn.length() > 0) {
        if (extReturn.equalsIgnoreCase("true") || extReturn.equalsIgnoreCase("YES")) {
          this.externReturnable = ExternalReturnable.YES;
        } else {
          this.externReturnable = ExternalReturnable.NO;
        }
      }
    }
    return this.externReturnable;
  }

  /**
   * Unlike the other lookups the result is not stored: it is false when the entry or attribute is
   * missing or empty, and true only for true or YES in any case.
   */
  public boolean returnDetailInProduction() {
    CodeObject co = cob4Code();
    if (co != null) {
      String extReturn = co.getAttrVal("returnDetailInProduction");
      if (extReturn != null && extReturn.length() > 0) {
        if (extReturn.equalsIgnoreCase("true") || extReturn.equalsIgnoreCase("YES")) {
          return true;
        } else {
          return false;
        }
      }
    }
    return false; // silent by default
  }


  public ExceptionPrefix getPrefix() {
    return this.prefix;
  }


  /**
   * Finds the entry in two steps, first the group named by the prefix and then the item for the
   * full stored code, so for a non-returnable code the key includes prefix and level; null when no
   * error code system is configured or the prefix group is missing.
   */
  public CodeObject cob4Code() {
    SpiritCodeSystem cs = STLConfig.errorCodes();
    if (cs != null) {
      try {
        CodeItem ci = cs.getCI(prefix.name());
        if (ci == null) {
          return null;
        }
        return ci.getCI(code);
      } catch (CodeSystemException e) {
        // Lookup failures surface as an unchecked RuntimeException, so every getter that calls
        // cob4Code can throw it.
        throw new RuntimeException(e);
      }
    }
    return null;
  }

  /**
   * Returns all registered exception codes.
   */
  public static Map<String, SExceptionInfoBase> uniqueKeyCheckMap() {
    // Hands out the registry itself, not a copy, so callers see later registrations.
    return uniqueKeyCheck;
  }

  /**
   * Returns the stored flag without consulting the code system, unlike protokollSpecificError.
   */
  public ProtocolSpecificError getProtocolSpecificError() {
    return this.protSpecific;
  }
}
