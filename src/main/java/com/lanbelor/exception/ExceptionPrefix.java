package com.lanbelor.exception;

/**
 * Enumeration of Spirit component prefixes
 */
public enum ExceptionPrefix {
	/**
	 * Each constant holds a short name, an ID and a description. The IDs are strings, so leading
	 * zeros such as in "001" are kept in toString output.
	 */
	UNKNOWN("unknown", "000", "Unknown prefix"), 
	SUSI("susi", "001", "System Und / And Service Infrastructure (SUSI)"), 
	SOAP("soap", "002", "SOAP (SOAP)"),
	STL("stl", "003", "Spirit Transaction Log (STL)"), 
	XDS("xds", "004", "Cross Document Sharing (XDS)"), 
	DTO("dto", "005", "Data Transfer Object (DTO)"), 
	TRS_DTO("trsdto", "006","Treatment Relationship Service - Data Transfer Object (TRS-DTO)"),
	TRS("trs", "007","Treatment Relationship Service (TRS)"), 
	WST("wst", "008","WS-Trust (WST)"), 
	PAP("pap", "009","Policy Administration Point (PAP)"),
	PAP_DTO("pap", "010","Policy Administration Point - Data Transfer Object (PAP-DTO)"),
	PIXV3Client("hv3c", "011","Cross Reference Manager Client (PIXClient)"),
	STLDaemon("stld", "012","Spirit Transaction Log - Daemon (STLDaemon)"),
	STS("sts", "013", "Security Token Service (STS)"),
	HPDC("hpdc", "014", "Health Provider Directory (HPDC)"),
	WSSE("wsse", "015", "Web Services Security (WSSE)"),
	SQLQ("sqlq", "016", "SQLQ (SQLQ)"),
	EHB("ehb", "017", "Ehr Base (EHB)"), 
	STS_DTO("stsdto", "018","Security Token Service - Data Transfer Object (STS-DTO)"), 
	CACHE("cache", "019","Susi Cache"), 
	ENFORCE("enforce", "020","Susi Enforcement"), 
	A2R2("a2r2", "021", "Aggregated Audit Record Repository (A2R2Server)"),		
	A2R2Client("a2r2Client", "022", "Aggregated Audit Record Repository Client (A2R2Client)"),		
	ATNA("atna", "023", "Audit Trail and Node Authentication (ATNA)"),
	FSYNC("fsync", "024", "File Sync"),
	CDM("cdm", "025", "Content Delete Management"),
	CDMC("cdm", "026", "Content Delete Management Client"),
	CDD("cdd", "027", "Content Delete Daemon"),
	CDR("cdr", "028", "Clinical Data Repository"),
	V2CLIENT("hv2c", "029", "HL7 V2 Client"),
	V2SERVER("hv2s", "030", "HL7 V2 Server"),
	V3Server("hv3s", "031", "HL7 V3 Server");
	
	//
	// Members
	//
	private String prefixName;
	/**
	 * All three fields are set only in the constructor and have no setters.
	 */
	private String prefixID;
	private String description;

	/**
	 * Set the name, ID and description of the prefix.
	 * 
	 * @param prefixName The prefix name. 
	 * @param prefixID the prefix ID
	 * @param description A short description of the component for which the prefix is defined.
	 */
	private ExceptionPrefix(String prefixName, String prefixID, String description) {
		this.prefixName = prefixName;
		this.prefixID= prefixID;
		this.description = description;
	}

	/**
	 * @return the name of the prefix.
	 */
	public String getPrefixName() {
		return prefixName;
	}
	

	/**
	 * @return the ID of the prefix.
	 */
	public String getPrefixID() {
		return prefixID;
	}

	/**
	 * @return the prefix description
	 */
	public String getDescription() {
		return description;
	}	
	
	@Override
	public String toString(){
		// The result has the form "spirit:" + name + "." + ID. For example, SQLQ gives
		// "spirit:sqlq.016".
		return "spirit:"+prefixName +"."+prefixID;  
	}
	
}
