/*
 * Collects the string constants used as names and values in STL query request and response XML:
 * status values, query types, the namespace with qualified root names, and attribute names for
 * errors, buffers, search results, dates and fields. It holds only constants, with no state or
 * behavior.
 */
package com.lanbelor.translog.log.cfg;

public class STLXml {

	/**
	 * Status values are upper case, unlike Attr_Error "Error" and Attr_Success "Success" below, so
	 * a status never compares equal to those attribute names.
	 */
	public static final String ERROR_STATUS = "ERROR";
	public static final String WARN_STATUS = "WARN";
	public static final String INFO_STATUS = "INFO";
	public static final String SUCCESS_STATUS = "SUCCESS";

	/**
	 * The query-type attribute is named "Type", a different string from Attr_type "type"; the
	 * QueryType_ constants are its allowed values.
	 */
	public static final String Attr_QueryType = "Type";
	public static final String QueryType_list = "list";
	public static final String QueryType_loadbuffer = "loadbuffer";
	public static final String QueryType_invalidateSearcher = "invalidateSearcher";
	public static final String QueryType_overview = "overview";
	public static final String QueryType_distinct = "distinct";
	public static final String QueryType_stat = "stat";

	public static final String NS = "com:spirit:stl";
	/**
	 * Built by joining with a colon, e.g. NSAndRsp is "com:spirit:stl:STLQueryRsp"; Attr_Rsp and
	 * Attr_Rq hold the same names without the namespace prefix.
	 */
	public static final String NSAndRsp = NS + ":STLQueryRsp";
	public static final String NSAndRq = NS + ":STLQueryRq";

	public static final String Attr_Rsp = "STLQueryRsp";
	public static final String Attr_Rq = "STLQueryRq";

	public static final String Attr_oneNode = "oneNode";
	public static final String Attr_host = "host";
	public static final String Attr_address = "address";
	public static final String Attr_url = "url";
	public static final String Attr_visitedDocCount = "visitedDocCount";
	public static final String Attr_status = "status";
	public static final String Attr_Error = "Error";
	public static final String Attr_Success = "Success";
	public static final String Attr_PartialSuccess = "PartialSuccess";
	/**
	 * Name of the error list, followed by the attribute names used on each error entry: severity,
	 * code, location and context.
	 */
	public static final String Attr_ErrorList = "ErrorList";
	public static final String Attr_Error_severity = "severity";
	public static final String Attr_Error_code = "code";
	public static final String Attr_Error_location = "location";
	public static final String Attr_Error_context = "context";

	// buffers in Search will have ID
	public static final String Attr_id = "id";
	public static final String Attr_index = "index";
	public static final String Attr_segment = "segment";
	public static final String Attr_item = "item";
	public static final String Attr_count = "count";
	public static final String Attr_percentile = "percentile";
	public static final String Attr_percentileLevelIteratedTo = "percentileLevelIteratedTo";

	public static final String Attr_value = "value";

	public static final String Attr_bufferIDs = "bufferIDs";
	public static final String Attr_buffer = "buffer";

	// in Log4j format we show xml in record fields
	public static final String Attr_metadata = "metadata";
	// in normal output we show as attrs in STLLog
	public static final String Attr_field = "field";

	// in Search
	public static final String Attr_totalHits = "totalHits";
	public static final String Attr_queryRspTxt = "queryRspTxt";

	public static final String Attr_name = "name";
	public static final String Attr_group = "group";

	public static final String Attr_dir = "dir";
	public static final String Attr_creaTime = "creaTime";
	public static final String Attr_startTime = "startTime";
	public static final String Attr_endTime = "endTime";
	public static final String Attr_state = "state";
	// delimeter for fields
	public static final String Attr_fields = "fields";

	public static final String Attr_resetPage = "resetPage";

	// SQLquery String
	public static final String Attr_statement = "statement";

	public static final String Attr_maxSegmentResults = "maxSegmentResults";
	public static final String Attr_mappingDuration = "mappingDuration";
	public static final String Attr_duration = "duration";
	
	/**
	 * Attr_startDate and Attr_endDate are separate names from Attr_startTime and Attr_endTime
	 * above, so each pair must be matched by its exact string.
	 */
	public static final String Attr_startDate = "startDate";
	public static final String Attr_useStoreDate = "useStoreDate";

	public static final String Attr_endDate = "endDate";
	public static final String Attr_type = "type";
	
	public static final String Attr_searcherStateID = "searcherStateID";
	public static final String Attr_refreshSearcher = "refreshSearcher";
}
