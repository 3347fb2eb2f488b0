/*
 * Names a fixed set of SQL queries as SExceptionInfo constants, each carrying the INFO level, a
 * text that describes the query's where clause, the SQLQ prefix and a five-digit code. Because the
 * constructor is private and the class is final, only the constants declared here can exist. A
 * main method prints some of them to standard output.
 */
package com.lanbelor.exception.info;

import com.lanbelor.exception.ExceptionPrefix;
import com.lanbelor.translog.log.obj.STLLevel;

public final class DTOSQLQueryIdent extends SExceptionInfo {
	
	/**
	 * Codes run from 00001 to 00012 in declaration order, with no code repeated, and every
	 * constant uses STLLevel.INFO.
	 */
	public static final DTOSQLQueryIdent SQL_KBS_LIST_CONTACT_FOR_PATIENTS			= new DTOSQLQueryIdent(STLLevel.INFO, "SQL listing all the contacts of a patient using the PatientID (TRS_PID) with equals as where, optionally the provider, contatcType and caseID can be used in the where", "00001");
	public static final DTOSQLQueryIdent SQL_KBS_GET_CONTACT_WITH_PK				= new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving a unique contact using the PK (TRS_PK) with equals as where", "00002");
	public static final DTOSQLQueryIdent SQL_KBS_GET_LAST_CONTACT_FOR_STATE			= new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving the last contact using the ProviderID (TRS_PRID), PatientID (TRS_PID) and State (TRS_STA) with equals as where", "00003");
	public static final DTOSQLQueryIdent SQL_KBS_GET_DELEGATED_CONTACTS_WITH_PK		= new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving a list of delegated contacts using the DelegatorPk (TRS_DID) with equals as where", "00004");
	public static final DTOSQLQueryIdent SQL_PAP_GET_CONSENT_WITH_ID_STATE_AND_TYPE = new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving the consent of a patient (PAP_ID) with the state (PAP_STATE) and type (PAP_TYPE)", "00005");
	public static final DTOSQLQueryIdent SQL_PAP_GET_CONSENT_WITH_ID_AND_STATE		= new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving the consent of a patient (PAP_ID) with the state (PAP_STATE)", "00006");
	public static final DTOSQLQueryIdent SQL_PAP_GET_CONSENT_WITH_ID				= new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving the consent of a patient (PAP_ID)", "00007");
	public static final DTOSQLQueryIdent SQL_STS_GET_ASSERTION_INFO_WITH_ID         = new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving SAML assertion information using the (ASS_PK)", "00008");
	public static final DTOSQLQueryIdent SQL_CACHE_SELECT_PK_OR_LIST           			= new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving the Cache Entry for cache insert (e.g SelectForUpdate) using the (CACHE_PK)", "00009");
	public static final DTOSQLQueryIdent SQL_PAP_GET_PAP_DELETE_WITH_PATIENTID      = new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving the pap delete for a patient (PAPDEL_PatientID)", "00010");
	public static final DTOSQLQueryIdent SQL_PAP_GET_PAP_DELETE_WITH_STATE          = new DTOSQLQueryIdent(STLLevel.INFO, "SQL retrieving the pap delete for a state (PAPDEL_STATE)", "00011");
	public static final DTOSQLQueryIdent SQL_PAP_GET_CONSENT_WITH_PK_AND_ID = new DTOSQLQueryIdent(STLLevel.INFO,
			"SQL retrieving the consent of a patient (PAP_ID) with the primay key (PAP_PK)", "00012");

	/**
	 * Fixes the prefix to ExceptionPrefix.SQLQ, so callers supply only the level, the text and the
	 * code; note that the text comes before the code here.
	 */
	private DTOSQLQueryIdent(STLLevel level, String text, String code) {
		super(level, text, ExceptionPrefix.SQLQ, code);
	}

	/**
	 * Prints the toString of the first eight constants (codes 00001 to 00008), one per entry; the
	 * extra "\n" with println leaves a blank line after each. Constants 00009 to 00012 are not
	 * printed.
	 */
	public static void main(String[] args) {
		System.out.println(SQL_KBS_LIST_CONTACT_FOR_PATIENTS.toString() + "\n");
		System.out.println(SQL_KBS_GET_CONTACT_WITH_PK.toString() + "\n");
		System.out.println(SQL_KBS_GET_LAST_CONTACT_FOR_STATE.toString() + "\n");
		System.out.println(SQL_KBS_GET_DELEGATED_CONTACTS_WITH_PK.toString() + "\n");
		System.out.println(SQL_PAP_GET_CONSENT_WITH_ID_STATE_AND_TYPE.toString() + "\n");
		System.out.println(SQL_PAP_GET_CONSENT_WITH_ID_AND_STATE.toString() + "\n");
		System.out.println(SQL_PAP_GET_CONSENT_WITH_ID.toString() + "\n");
		System.out.println(SQL_STS_GET_ASSERTION_INFO_WITH_ID.toString() + "\n");
	}
}
