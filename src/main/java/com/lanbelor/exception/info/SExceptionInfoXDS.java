/*
 * Defines a catalogue of XDS fault descriptors as static constants, each built once when the class
 * initialises and handed to the SExceptionInfo base with ExceptionPrefix.XDS as its prefix.
 * Constants that list the services they apply to go through the varargs constructor, which passes
 * the code on unchanged and keeps the service list. The others go through the fixed-argument
 * constructors, which rewrite the code into a prefixed, level-qualified form when the fault is
 * ExternalReturnable.YES. The only state added to the base class is the per-instance service
 * array, read back through errorServices(). The constants are typed as SExceptionInfo, so a caller
 * must cast to this class to reach that array.
 */
package com.lanbelor.exception.info;

import com.lanbelor.exception.ExceptionPrefix;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * Level, text, prefix, code and the client/server, external and protocol flags all go to the base
 * class. This subclass adds only the enum of service tags and one array of them per instance.
 */
public class SExceptionInfoXDS extends SExceptionInfo {
	// Additional attributes for support remoteand local Exception fault handling
	enum XDSErrorServices {
		/**
		 * The labels are returned by errorService() and are not used to look constants up, so
		 * changing a label changes only what is displayed or logged.
		 */
		P("Provide and Register-b"),R("Register-b"),
		SQ("Stored Query"), RS("Retrieve Document Set"),
		XGQ("XGQ = Cross Gateway Query"), XGR("XGR = Cross Gateway Retrieve"),
		/**
		 * ALL is passed only by MissingPatientContext further down, as that fault's single entry.
		 */
		ALL("ALL services");
		/**
		 * The null start value is always replaced, because the constructor is the only way to
		 * build a constant and each of the seven constants passes a non-null label.
		 */
		private String errorService = null;
		public String errorService() { return errorService; }
		/**
		 * Enum constructors are implicitly private, so the seven constants above are the only
		 * instances of this type.
		 */
		XDSErrorServices( String service) {
			errorService = service;
		}
	}
	/**
	 * Holds the services given to the varargs constructor, in the order they were listed. It stays
	 * null for instances built by the other two constructors, so anything reading errorServices()
	 * has to handle null as "no service list given".
	 */
	private XDSErrorServices [] errorServices = null;
	
	/**
	 * Passes the code to the base unchanged, so every constant built here keeps a bare name such
	 * as "DocumentQueued", even when externally returnable. A six-argument call with no services
	 * does not land here. Java picks the fixed-arity constructor below before it tries a varargs
	 * match, so only calls that name at least one service reach this one.
	 */
	public SExceptionInfoXDS(STLLevel level, String text, String code,
			ClientServerFault clientServer, ExternalReturnable externReturnable, ProtocolSpecificError protSpecific,
			XDSErrorServices ... errorServices) {
		// ExceptionPrefix.XDS goes to the base as a separate argument. It is not joined into the
		// code here, unlike in the two constructors below.
		super(level, text, ExceptionPrefix.XDS, code, 
				clientServer, externReturnable, protSpecific);
		// Keeps the array that Java built for the varargs call. Each constant therefore gets its
		// own array, holding exactly the entries written at its declaration.
		this.errorServices = errorServices;
	}
	
	/**
	 * Works out the code before the base sees it. With ExternalReturnable.YES it joins
	 * ExceptionPrefix.XDS, level.value() and the code with dots; otherwise the code is kept as
	 * given. For example, STSEndpointConfigurationIsNull is NO and keeps "00013", while
	 * NOStoredQueryRequestReceived is YES at ERROR and becomes the XDS prefix, ERROR's value and
	 * "00003" joined by two dots.
	 */
	public SExceptionInfoXDS( STLLevel level, String text, String code, 
			ClientServerFault clientServer,ExternalReturnable externReturnable, 
			ProtocolSpecificError protSpecific ) {
		// The ternary has to sit inside the super arguments, because Java lets nothing run before
		// the base constructor. On the YES branch a null level throws a NullPointerException from
		// level.value(). A null externReturnable compares unequal under == and falls to the
		// bare-code branch.
		super( level, text, ExceptionPrefix.XDS, 
				( externReturnable == ExternalReturnable.YES ? ExceptionPrefix.XDS + "." + level.value() + "." + code : code), 
				clientServer, externReturnable, protSpecific);
	}
	

	/**
	 * Uses the same YES-only prefixing rule as the constructor above, but calls the base overload
	 * that takes no ProtocolSpecificError argument. Like that constructor, it leaves errorServices
	 * null.
	 */
	public SExceptionInfoXDS(STLLevel level, String text, String code,
			ClientServerFault clientServer, ExternalReturnable externReturnable )	{
		super(level, text, ExceptionPrefix.XDS, 
				( externReturnable == ExternalReturnable.YES ? ExceptionPrefix.XDS + "." + level.value() + "." + code : code), 
				clientServer, externReturnable );
	}		
	
	/**
	 * Returns the stored array itself, or null for instances from the two prefixing constructors.
	 * The constants are shared statics, so a caller that writes into the returned array changes
	 * that constant's list for every other reader.
	 */
	public XDSErrorServices [] errorServices() { return errorServices; }

	//~	IHE/XDS standard fault messages
	public static final SExceptionInfo IHE_DocumentQueued = new SExceptionInfoXDS(
			STLLevel.NOTICE,
			"An XDR Recipient queued the document for future manual matching to a patient","DocumentQueued",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P);
	/**
	 * The five Partial…NotProcessed constants share level WARN, server side and the single service
	 * P. They differ only in which semantics the text names and in their bare codes.
	 */
	public static final SExceptionInfo IHE_PartialAppendContentNotProcessed = new SExceptionInfoXDS(
			STLLevel.WARN,
			"An XDR Document Recipient did not process some part of the content. Specifically the parts not processed are Append semantics","PartialAppendContentNotProcessed",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P);
	public static final SExceptionInfo IHE_PartialFolderContentNotProcessed = new SExceptionInfoXDS(
			STLLevel.WARN,
			"An XDR Document Recipient did not process some part of the content. Specifically the parts not processed are Folder semantics","PartialFolderContentNotProcessed",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P);
	public static final SExceptionInfo IHE_PartialReplaceContentNotProcessed = new SExceptionInfoXDS(
			STLLevel.WARN,
			"An XDR Document Recipient did not process some part of the content. Specifically the parts not processed are Replacement semantics","PartialReplaceContentNotProcessed",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P);
	public static final SExceptionInfo IHE_PartialTransformNotProcessed = new SExceptionInfoXDS(
			STLLevel.WARN,
			"An XDR Document Recipient did not process some part of the content. Specifically the parts not processed are Transform semantics","PartialTransformNotProcessed",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P);
	public static final SExceptionInfo IHE_PartialTransformReplaceNotProcessed = new SExceptionInfoXDS(
			STLLevel.WARN,
			"An XDR Document Recipient did not process some part of the content. Specifically the parts not processed are Transform and Replace semantics","PartialTransformReplaceNotProcessed",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P);
	/**
	 * Applies to two retrieve forms, RS and XGR, and is marked SERVER. Its code stays
	 * "XDSDocumentUniqueIdError" because the varargs constructor does no prefixing.
	 */
	public static final SExceptionInfo IHE_XDSDocumentUniqueIdError = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"The document associated with the uniqueId is not available. This could be because the document is not available, the requestor is not authorized to access that document or the document is no longer available","XDSDocumentUniqueIdError",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.RS, XDSErrorServices.XGR );
	/**
	 * Marked CLIENT and tied to both P and R, so it can be raised on either submission path.
	 */
	public static final SExceptionInfo IHE_XDSDuplicateUniqueIdInRegistry = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"UniqueId received was not unique. UniqueId could have been attached to SubmissionSet or Folder. codeContext shall indicate which and the value of the non-unique uniqueId","XDSDuplicateUniqueIdInRegistry",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P, XDSErrorServices.R );
	/**
	 * A WARN entry, unlike the ERROR duplicates around it. Code that maps level to success or
	 * failure will see it as a warning on P and R.
	 */
	public static final SExceptionInfo IHE_XDSExtraMetadataNotSaved = new SExceptionInfoXDS(
			STLLevel.WARN,
			"This warning is returned if extra metadata was present but not saved","XDSExtraMetadataNotSaved",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P, XDSErrorServices.R );
	/**
	 * This and IHE_XDSMissingDocumentMetadata carry the same text and flags. Only the code tells
	 * them apart, so any matching must go by code, not text.
	 */
	public static final SExceptionInfo IHE_XDSMissingDocument = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"DocumentEntry exists in metadata with no corresponding attached document","XDSMissingDocument",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P );
	public static final SExceptionInfo IHE_XDSMissingDocumentMetadata = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"DocumentEntry exists in metadata with no corresponding attached document","XDSMissingDocumentMetadata",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P );
	/**
	 * Lists four services, SQ, XGQ, RS and XGR, covering both query and retrieve, local and
	 * cross-gateway.
	 */
	public static final SExceptionInfo IHE_XDSMissingHomeCommunityId = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"A value for the homeCommunityId is required and has not been specified","XDSMissingHomeCommunityId",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.RS, XDSErrorServices.XGR );
	/**
	 * Paired with IHE_XDSNonIdenticalSize below. Both apply only to R and differ in text and code,
	 * one for a hash mismatch and one for a size mismatch.
	 */
	public static final SExceptionInfo IHE_XDSNonIdenticalHash = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"Document being registered was a duplicate (uniqueId already in registry) but hash does not match. codeContext indicates UniqueId","XDSNonIdenticalHash",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R );
	public static final SExceptionInfo IHE_XDSNonIdenticalSize = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"Document being registered was a duplicate (uniqueId already in registry) but size does not match. CodeContext indicates UniqueId","XDSNonIdenticalSize",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R );
	/**
	 * The services are listed as R then P. The order is kept as written in the stored array, so a
	 * reader that relies on position sees R first.
	 */
	public static final SExceptionInfo IHE_XDSPatientIdDoesNotMatch = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"This error is thrown when the patient Id is required to match and does not","XDSPatientIdDoesNotMatch",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P );
	/**
	 * This and IHE_XDSRepositoryBusy share the text "Too much activity" and the same wide service
	 * list. The code alone separates registry from repository.
	 */
	public static final SExceptionInfo IHE_XDSRegistryBusy = new SExceptionInfoXDS(
			STLLevel.WARN,
			"Too much activity","XDSRegistryBusy",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P, XDSErrorServices.P, XDSErrorServices.RS, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.XGR );
	public static final SExceptionInfo IHE_XDSRepositoryBusy = new SExceptionInfoXDS(
			STLLevel.WARN,
			"Too much activity","XDSRepositoryBusy",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P, XDSErrorServices.P, XDSErrorServices.RS, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.XGR  );
	/**
	 * The rejection is marked CLIENT because the submitted association is at fault, and it applies
	 * to R and P.
	 */
	public static final SExceptionInfo IHE_XDSRegistryDeprecatedDocumentError = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"The transaction was rejected because it submitted an Association referencing a deprecated document","XDSRegistryDeprecatedDocumentError",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P );
	/**
	 * Registry and repository variants of the duplicate-in-message fault share text, flags and
	 * services. Choose between them by which component detected the duplicate; the code carries
	 * that choice.
	 */
	public static final SExceptionInfo IHE_XDSRegistryDuplicateUniqueIdInMessage = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"A UniqueId value was found to be used more than once within the submission","XDSRegistryDuplicateUniqueIdInMessage",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P );
	public static final SExceptionInfo IHE_XDSRepositoryDuplicateUniqueIdInMessage = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"A UniqueId value was found to be used more than once within the submission","XDSRepositoryDuplicateUniqueIdInMessage",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P );
	/**
	 * Internal registry and repository errors are marked SERVER and carry the wide service list
	 * used by the busy and out-of-resources faults.
	 */
	public static final SExceptionInfo IHE_XDSRegistryError = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"Internal XDS registry Error","XDSRegistryError",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P, XDSErrorServices.P, XDSErrorServices.RS, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.XGR   );
	public static final SExceptionInfo IHE_XDSRepositoryError = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"Internal XDS repository Error","XDSRepositoryError",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P, XDSErrorServices.P, XDSErrorServices.RS, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.XGR  );
	/**
	 * The repository and registry metadata errors share the text "Error detected in metadata".
	 * They are marked CLIENT and apply to R and P.
	 */
	public static final SExceptionInfo IHE_XDSRepositoryMetadataError = new SExceptionInfoXDS( 
			STLLevel.ERROR,
			"Error detected in metadata","XDSRepositoryMetadataError",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P );
	public static final SExceptionInfo IHE_XDSRegistryMetadataError = new SExceptionInfoXDS( 
			STLLevel.ERROR,
			"Error detected in metadata","XDSRegistryMetadataError",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P );
	/**
	 * Marked CLIENT and applies to P only, even though the text describes a repository failing to
	 * reach the registry.
	 */
	public static final SExceptionInfo IHE_XDSRegistryNotAvailable = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"Repository was unable to access the Registry","XDSRegistryNotAvailable",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P );
	/**
	 * The out-of-resources pair mirrors the busy pair above in services and side, but uses ERROR
	 * rather than WARN.
	 */
	public static final SExceptionInfo IHE_XDSRegistryOutOfResources = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"XDS registry resources are low","XDSRegistryOutOfResources",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P, XDSErrorServices.P, XDSErrorServices.RS, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.XGR );
	public static final SExceptionInfo IHE_XDSRepositoryOutOfResources = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"XDS repository resources are low","XDSRepositoryOutOfResources",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P, XDSErrorServices.P, XDSErrorServices.RS, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.XGR  );
	/**
	 * Tied to SQ and RS and marked CLIENT, with a bare code like all varargs-built constants.
	 */
	public static final SExceptionInfo IHE_XDSResultNotSinglePatient = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"This error signals that the single Stored Query would have returned metadata for multiple Patient Ids","XDSResultNotSinglePatient",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.RS );
	/**
	 * Both stored-query parameter faults apply to SQ and XGQ and are marked CLIENT.
	 */
	public static final SExceptionInfo IHE_XDSStoredQueryMissingParam = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"A required parameter to a stored query is missing","XDSStoredQueryMissingParam",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.XGQ  );
	public static final SExceptionInfo IHE_XDSStoredQueryParamNumber = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"A parameter which only accepts a single value is coded with multiple values","XDSStoredQueryParamNumber",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.XGQ  );
	/**
	 * Marked SERVER, unlike the neighbouring query faults, so it is reported as a responder-side
	 * failure.
	 */
	public static final SExceptionInfo IHE_XDSTooManyResults = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"Query resulted in too many results. No results are returned","XDSTooManyResults",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.XGQ   );
	/**
	 * This and IHE_XDSUnknownCommunity differ in side: unavailable is SERVER, unknown is CLIENT.
	 * They also differ in service lists, two entries against four.
	 */
	public static final SExceptionInfo IHE_XDSUnavailableCommunity = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"A community which would have been contacted was not available","XDSUnavailableCommunity",
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.RS);
	public static final SExceptionInfo IHE_XDSUnknownCommunity = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"A value for the homeCommunityId is not recognized","XDSUnknownCommunity",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.XGQ, XDSErrorServices.XGR, XDSErrorServices.RS);
	/**
	 * Lists P, XGQ and R, so the same fault object covers submission and cross-gateway query.
	 */
	public static final SExceptionInfo IHE_XDSUnknownPatientId = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"Patient Id referenced in metadata is not known by the receiving actor","XDSUnknownPatientId",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.P, XDSErrorServices.XGQ, XDSErrorServices.R );
	/**
	 * Applies to the two retrieve forms only, matching IHE_XDSDocumentUniqueIdError's list.
	 */
	public static final SExceptionInfo IHE_XDSUnknownRepositoryId = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"The repositoryUniqueId value could not be resolved to a valid document repository or the value does not match the repositoryUniqueId","XDSUnknownRepositoryId",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.RS, XDSErrorServices.XGR );
	/**
	 * Closes the varargs-built block. From the next group onward the constants pass no services
	 * and go through the six-argument constructor.
	 */
	public static final SExceptionInfo IHE_XDSUnknownStoredQuery = new SExceptionInfoXDS(
			STLLevel.ERROR,
			"The Query Id provided in the request is not recognized","XDSUnknownStoredQuery",
			ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.SQ, XDSErrorServices.XGQ);
	
	//~ Specific fault messages:
	public static final SExceptionInfo UnableToCreateXDSRegistryErrorRsp =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to create XDS registry error response","00001",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.NO);
	/**
	 * Built by the six-argument constructor because no service follows. With YES at ERROR, its
	 * stored code becomes the XDS prefix, ERROR's value and "00002" joined by dots, not the bare
	 * "00002".
	 */
	public static final SExceptionInfo UnableToParseXDSQueryRq = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to parse XDS stored query request","00002",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * Marked CLIENT, unlike the parse failures on either side, because the request itself is
	 * absent.
	 */
	public static final SExceptionInfo NOStoredQueryRequestReceived = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"No stored query request received","00003",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToParseXDSQueryRsp = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to parse the XDS query response","00004",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToParseXdsDataModel = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to parse the XDS data model for a query response or submit request", "00005",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * The three "not supported" faults, 00006 to 00008, are all CLIENT and YES, so each is stored
	 * with a prefixed code.
	 */
	public static final SExceptionInfo StoredQueryNotSupported = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"The received stored query is not supported", "00006",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo ReturnTypeNotSupported = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"The received return type is not supported", "00007",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo ReturnComposedObjectsNotSupported = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"The received return composed objects value is not supported", "00008",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * The two registry-response faults, 00009 and 00010, are marked CLIENT and externally
	 * returnable. Their codes are therefore prefixed like those of the other YES entries.
	 */
	public static final SExceptionInfo FoundMultipleRegistryResponseElements = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Received multiple registry response elements in the soap response", "00009",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo NORegistryResponseStatusAttributeFound = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Did not receive registry response status attribute int eh soap response", "00010",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToParseXdsStoredQueryRsp = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to parse the XDS stored query response", "00011",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToParseXdsSubmitRq = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to parse the XDS submit request", "00012",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * The first numbered entry marked ExternalReturnable.NO, so the constructor's ternary keeps
	 * its code as the bare "00013" with no prefix or level.
	 */
	public static final SExceptionInfo STSEndpointConfigurationIsNull = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Security Token Service endpoint configuration is null", "00013",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * Like 00013 this is NO, so its stored code is just "00014". Whether a code is prefixed
	 * follows the external flag alone, not the client/server side.
	 */
	public static final SExceptionInfo MultipleAssertionsWithTreatmentRstTypesFound = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple assertions with TreatmentRstTypes found", "00014",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * Back to YES, so this CLIENT fault is stored with the prefixed form of "00015".
	 */
	public static final SExceptionInfo UnableToGetPatientIDForTreatmentRST = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to get the patient identifier for the treatment RST", "00015",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToGetPatientIDFromRegistryModel = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to get the patient identification from the received registry model", "00016",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToGetPatientIDFromStoredQRq = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to get the patient identification from stored query request", "00017",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * Marked CLIENT yet NO, so it keeps the bare "00018". Side and external flag are set
	 * independently of each other.
	 */
	public static final SExceptionInfo UnableToCreateSuccessRegistryResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to create the success XDS registry response", "00018",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo NOAssertionWithTreatmentRstTypeFound = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"NO extracted assertion found with configured 'TreatmentRstType'", "00019",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * A general SERVER failure marked YES, so its code goes out prefixed.
	 */
	public static final SExceptionInfo XDSRequestFailed = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"XDS request failed", "00020",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo NOCommunitiesConfigurationFound = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"NO communities configuration found", "00021",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * The XCA query failure is NO and keeps "00022"; the matching XCA retrieve failure at 00066
	 * below follows the same pattern.
	 */
	public static final SExceptionInfo UnexpectedErrorWhilePerformingXCAQuery = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unexpected error while performing XCA query", "00022",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleTreatmentAssertionsReceivedForRegister = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Received multiple treatment assertions for register transaction where only one is expected", "00023",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The DocumentRequest cardinality faults, 00024 to 00031, are all CLIENT and YES, so each code
	 * is stored in prefixed form.
	 */
	public static final SExceptionInfo MultipleHomeCommunityIDsInDocumentRequest = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple HomeCommunityIDs found in one DocumentRequest", "00024",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleRepositoryUniqueIDsInDocumentRequest = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple RepositoryUniqueIDs found in one DocumentRequest", "00025",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleDocumentUniqueIDsInDocumentRequest = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple DocumentUniqueIDs found in one DocumentRequest", "00026",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo RepositoryUniqueIDAndHCIDNullInDocumentRequest = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"RepositoryUniqueID and homeCommunityID are null in DocumentRequest", "00027",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingDocumentUniqueIDInDocumentRequest = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing DocumentUniqueID in DocumentRequest", "00028",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingRetrieveDocumentSetRequestInRetrieveTransaction = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing RetrieveDocumentSetRequest in retrieve transaction", "00029",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleRetrieveDocumentSetRequestInRetrieveTransaction = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple RetrieveDocumentSetRequests found in retrieve transaction", "00030",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingDocumentRequestInRetrieveTransaction = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing DocumentRequest in retrieve transaction", "00031",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * The entries from here through 00037 are SERVER and NO, so their codes stay as the bare
	 * five-digit strings.
	 */
	public static final SExceptionInfo TreatmentAssertionListIsNullInTransactionDatas = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Treatment assertion list is null in Transaction data cache", "00032",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToReadMetadataAttribute = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to read metadata attribute", "00033",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The four SOAP-shape faults pair request and response with simple and multipart. Each pair
	 * differs only in text and code.
	 */
	public static final SExceptionInfo MultipartSoapRqReceivedButShouldBeSimpleSoap = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Received a multipart request soap message but should be a simple SOAP", "00034",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipartSoapRspReceivedButShouldBeSimpleSoap = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Received a multipart response soap message but should be a simple SOAP", "00035",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo SimpleSoapRqReceivedButShouldBeMultipart = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Received a simple soap request message but should be a multipart SOAP", "00036",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo SimpleSoapRspReceivedButShouldBeMultipart = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Received a simple soap response message but should be a multipart SOAP", "00037",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The local-community configuration faults are marked YES, so their codes are prefixed even
	 * though they describe server configuration.
	 */
	public static final SExceptionInfo NoXdsRegistryEndpointForLocalCommunity = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"NO XDS registry endpoint configured for local community", "00038",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo NoXdsRepositoryForLocalCommunity = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"NO XDS repository configured for local community", "00039",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableTorReadXdsRepositoryUid =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to read XDS repository UID", "00040",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingRepositoryUid =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing repository unique ID", "00041",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToForwardToXdsRegistry =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to forward the request to the XDS registry", "00042",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToForwardToXdsRepository =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to forward the request to the XDS repository", "00043",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * Marked NO, so "00044" is stored unchanged.
	 */
	public static final SExceptionInfo MissingMandatoryValueForElgaHash =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing mandatory value for ELGA hash", "00044",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnsupportedDatatypeForOperation =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unsupported datatype for operation", "00045",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * Marked YES, so the decoding failure carries a prefixed code.
	 */
	public static final SExceptionInfo UnableToDecodeB64Doc =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to decode base 64 document", "00046",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleIncludeElementsFoundForOneDoc =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple include elements found for one document", "00047",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToCopyDocumentAttachmentBuffer =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to copy document attachment buffer", "00048",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * Declared among the numbered entries but built by the varargs constructor because it lists R
	 * and P. Its code therefore stays the bare "ElgaHashMismatch", not a prefixed number.
	 */
	public final static SExceptionInfo ElgaHashMismatchDetectedForDocument = new SExceptionInfoXDS(
			STLLevel.ERROR, "ElgaHash mismatch detected for document",
			"ElgaHashMismatch", ClientServerFault.SERVER,
			ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.R, XDSErrorServices.P );
	/**
	 * The only numbered entry at WARN. Its prefixed code embeds WARN's level value:
	 * ExceptionPrefix.XDS, WARN.value() and "00050" joined by dots. Changing the level would
	 * change the stored code.
	 */
	public static final SExceptionInfo IllegalAttachementContentIDMissingStartEnd =
			new SExceptionInfoXDS(STLLevel.WARN,
					"Illegal attachment content ID received with missing start '<' and end '>'", "00050",
					ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * Marked NO, so "00051" is kept bare; the cache-related faults through 00055 follow the same
	 * rule.
	 */
	public static final SExceptionInfo XdsMetadataCacheServiceIsNull =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"XDS metadata cache service is null", "00051",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingMandatoryXdsAttribute =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing mandatory XDS attribute", "00052",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToGetPatientIDForRqFromCacheProvider = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to get patient identifier for request from cache provider", "00053",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo CacheProvIsNullUnableToGetPatientIDFromRq = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Cache provider is null - unable to get identifier for request ", "00054",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToGetPatientIDForRqTagNullInCacheEntry = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to get patient identifier for request - patient ID tag not found in cache entry", "00055",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * Marked SERVER and NO, so "00056" stays bare. It is unlike the DocumentResponse faults that
	 * follow, which are CLIENT and YES.
	 */
	public static final SExceptionInfo MissingMimeTypeInDocumentResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"missing mimeType in DocumentResponse", "00056",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The DocumentResponse cardinality faults, 00057 to 00063, mirror the DocumentRequest ones
	 * above: all CLIENT and YES, so each is stored with a prefixed code.
	 */
	public static final SExceptionInfo MultipleHomeCommunityIDsInDocumentResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple HomeCommunityIDs found in one DocumentResponse", "00057",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleRepositoryUniqueIDsInDocumentResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple RepositoryUniqueIDs found in one DocumentResponse", "00058",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleDocumentUniqueIDsInDocumentResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple DocumentUniqueIDs found in one DocumentResponse", "00059",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingDocumentUniqueIDInDocumentResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing DocumentUniqueID in DocumentResponse", "00060",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingRepositoryUniqueIDInDocumentResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing RepositoryUniqueID in DocumentResponse", "00061",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingRetrieveDocumentSetResponseInRetrieveTransaction = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing RetrieveDocumentSetResponse in retrieve transaction", "00062",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleRetrieveDocumentSetResponseInRetrieveTransaction = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple RetrieveDocumentSetResponse elements found in retrieve transaction", "00063",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * The two treatment-assertion faults here are CLIENT but NO, so their codes "00064" and
	 * "00065" are stored bare.
	 */
	public static final SExceptionInfo MissmatchOfHcIdOfRetrieveItemAndTreatmentAssertion = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Mismatch of home community ID value between treatment assertion and document request item", "00064",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo NoTreatmentAssertionReceivedForHCID = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"No treatment assertion received for home community ID", "00065",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnexpectedErrorWhilePerformingXCARetrieve = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unexpected error while performing XCA retrieve", "00066",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleHcIDsInResponse = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple home community identifiers in response", "00067",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * Both XDS-tag lookup faults are SERVER and NO, keeping "00068" and "00069" unchanged.
	 */
	public static final SExceptionInfo UnknownTypeForXdsTag = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unknown type for XDS tag", "00068",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnknownReaderForXdsTag = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unknown reader for XDS tag", "00069",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * Marked YES and CLIENT, like 00016, so its code is prefixed.
	 */
	public static final SExceptionInfo UnableToGetSrcPatientIDFromRegistryModel =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to get the source patient identification from the received registry model", "00070",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo SpecificRefIdListValueNotFound =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Specific referenceIdList value not found", "00071",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	public static final SExceptionInfo NoValidELGADocRefIdValue =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"NO valid ELGA document referenceID value", "00072",
					ClientServerFault.CLIENT, ExternalReturnable.YES, ProtocolSpecificError.YES);
	/**
	 * From here through 00077 the entries are SERVER and NO, so every code in that run stays bare.
	 */
	public static final SExceptionInfo WrongHcIDReceived =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Wrong home community identifier received", "00073",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultiplePoliciesReceivedInAssertion =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Multiple policies received in assertion", "00074",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MissingMandatoryValueForEnforcement =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing mandatory value for enforcement", "00075",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo XdsItemForValuesResolverIsNull =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"XdsItem for values resolver is null", "00076",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToMapXdsRelations =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to map XDS relations", "00077",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The five …Denied constants are built by the varargs constructor with
	 * ProtocolSpecificError.NO. Each keeps its name as a bare code and pairs with services
	 * matching the operation: R and P for updates and submit, RS and XGR for retrieve, SQ and XGQ
	 * for query.
	 */
	public final static SExceptionInfo DocumentStatusUpdateDenied = new SExceptionInfoXDS(
			STLLevel.ERROR, 
			"The document update transaction to change the status is denied either by general or patient individual policy",
			"DocumentStatusUpdateDenied", 
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.NO,
			XDSErrorServices.R, XDSErrorServices.P);
	public final static SExceptionInfo DocumentNonVersioningUpdateDenied = new SExceptionInfoXDS(
			STLLevel.ERROR, 
			"The document NonVersioningUpdate transaction is denied either by general or patient individual policy",
			"DocumentNonVersioningUpdateDenied", 
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.NO,
			XDSErrorServices.R, XDSErrorServices.P);
	public final static SExceptionInfo DocumentSubmitDenied = new SExceptionInfoXDS(
			STLLevel.ERROR, 
			"The document submit transaction is denied either by general or patient individual policy",
			"DocumentSubmitDenied", 
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.NO,
			XDSErrorServices.R, XDSErrorServices.P);
	public final static SExceptionInfo DocumentRetrieveDenied = new SExceptionInfoXDS(
			STLLevel.ERROR, 
			"The document retrieve transaction is denied either by general or patient individual policy",
			"DocumentRetrieveDenied", 
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.NO,
			XDSErrorServices.RS, XDSErrorServices.XGR);
	public final static SExceptionInfo DocumentQueryDenied = new SExceptionInfoXDS(
			STLLevel.ERROR, 
			"The document query transaction is denied either by general or patient individual policy",
			"DocumentQueryDenied", 
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.NO,
			XDSErrorServices.SQ, XDSErrorServices.XGQ);
	/**
	 * Also varargs-built with ProtocolSpecificError.NO, and limited to SQ and XGQ.
	 */
	public final static SExceptionInfo AccessViolation = new SExceptionInfoXDS(
			STLLevel.ERROR, 
			"Unexpected access violation",
			"AccessViolation", 
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.NO,
			XDSErrorServices.SQ, XDSErrorServices.XGQ);
	/**
	 * The only constant listing ALL. Its code "XDSMissingPatientContext" differs from the field
	 * name and stays unprefixed, because this constructor does not rewrite codes.
	 */
	public final static SExceptionInfo MissingPatientContext = new SExceptionInfoXDS(
			STLLevel.ERROR, 
			"The patient context could not be resolved using an XDS UUID or uID",
			"XDSMissingPatientContext", 
			ClientServerFault.SERVER, ExternalReturnable.YES, ProtocolSpecificError.YES, XDSErrorServices.ALL);
	/**
	 * Numbering resumes at 00078 through the six-argument constructor. As this entry is NO, the
	 * code stays bare.
	 */
	public static final SExceptionInfo TransactionNotInstanceOfXdsTran =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Transaction not instanceof XdsTransaction", "00078",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo CacheProvIsNullUnableToGetMetadataFromCache = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Cache provider is null - unable to get metadata from cache ", "00079",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The block from 00080 to 00098 is CLIENT and NO throughout, so each code is stored as the
	 * plain five-digit string.
	 */
	public static final SExceptionInfo MissingQueryArgument = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Missing mandatory stored query argument", "00080",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo DoubleQueryArgument = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Double stored query argument", "00081",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo ResultParserException = 
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Parsing the result of the stored query failed", "00082",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo RepositoryResolverException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Resolving Repository UniqueID failed", "00083",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo QueryFailedException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Stored query failed", "00084",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo ProvideAndRegisterException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Provide and Register failed", "00085",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo RegisterOnDemandException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Register on demand document failed", "00086",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UpdateDocumentException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Update document failed", "00087",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo DeleteDocumentException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Delete document failed", "00088",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo DependingValuesException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Value depends on other value which is missing", "00089",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo EmptyFieldException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Mandatory metadata missing", "00090",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MetadataCreationException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Metadata creation failed", "00091",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo WrongFormatException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Value has wrong format", "00092",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * SERVER and NO, keeping "00093" unchanged, as do the tag, community-mismatch and policy-date
	 * faults that follow.
	 */
	public static final SExceptionInfo MetadataValueIsNullInCacheProvider =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Metadata value is null in cache provider", "00093",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnknownXdsTag =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unknown XDS tag", "00094",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo HomeCommunityIDMismatch4DocumentUID =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Home community ID mismatch for document uniqueID", "00095",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToExtractServiceDateTimeFromPolicy =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Unable to extract service date time from policy", "00096",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The SOAP request and request-creation faults return to CLIENT but stay NO, so both codes
	 * remain bare.
	 */
	public static final SExceptionInfo SoapRequestException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Soap reqest failed", "00097",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo QueryCreationException =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Request creation failed", "00098",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The entries from here to the end are all NO and so keep their bare codes. Only the side flag
	 * changes between SERVER and CLIENT.
	 */
	public static final SExceptionInfo NOPatientIDFoundInSAMLAssertion =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"NO patient identifier found in SAML assertion", "00099",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo TargetIDInAssocIsNull =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"the target ID in the association object is null", "00100",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo XDSConsumerQueryFailed =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"XDSConsumer stored query failed", "00101",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo NoSubSetReceived =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"no submission set received", "00102",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo MultipleSubSetReceived =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"multiple submission sets received", "00103",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo UnableToCreateB64FromXdsRequest =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"unable to create base 64 from XDS request", "00104",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The two attachment-reference faults, 00105 and 00106, are marked CLIENT; the rest of this
	 * closing run is SERVER.
	 */
	public static final SExceptionInfo AttachmentPartContentIDisNull =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"the contendID of the attachment part is null", "00105",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	public static final SExceptionInfo IncludeHrefIsNull =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"Include 'href' is null", "00106",
					ClientServerFault.CLIENT, ExternalReturnable.NO, ProtocolSpecificError.YES);
	/**
	 * The last entry, 00107, is SERVER and NO, so its stored code is the plain "00107".
	 */
	public static final SExceptionInfo NOSubmitObjectRequestFound =
			new SExceptionInfoXDS(STLLevel.ERROR,
					"NO SubmitObjectsRequest found", "00107",
					ClientServerFault.SERVER, ExternalReturnable.NO, ProtocolSpecificError.YES);
}
