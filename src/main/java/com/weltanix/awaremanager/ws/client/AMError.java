package com.weltanix.awaremanager.ws.client;

/**
 * Error codes reported by the web service, each pairing a numeric id with a display text. Positive
 * ids are JXT server errors, negative ids are web service errors, and 0 is None. The code inside
 * each text matches the id, so -12 reads "(WS-0012)" and 77 reads "(JXT-0077)". Constants are
 * declared in descending id order, so ordinal() rises as the id falls; a new constant placed out
 * of sequence breaks that.
 */
public enum AMError {
	//-------------------------------------- JXT web service server errors -------------------------------------- //

	/**
	 * (JXT-0077) The work revision conflicts with the JXT revision
	 */
	JxtWorkRevisionConflict(77, "(JXT-0077) The work revision conflicts with the JXT revision"),


	/**
	 * (JXT-0051) The capsule or name is invalid.
	 */
	JxtInvalidCapsuleOrName(51, "(JXT-0051) The capsule or name is invalid."),

	/**
	 * (JXT-0038) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactAccountLocked(38, "(JXT-0038) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0037) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactAmbiguous(37, "(JXT-0037) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0036) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactClientVersionNotSupported(36, "(JXT-0036) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0035) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactNoFieldsDefined(35, "(JXT-0035) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0034) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactMultipleContacts(34, "(JXT-0034) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0033) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactPermissionDenied(33, "(JXT-0033) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0032) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactDisabled(32, "(JXT-0032) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0031) The Web Service Server has failed to sign in to JXT
	 */
	JxtLogonContactNotFound(31, "(JXT-0031) The Web Service Server has failed to sign in to JXT"),

	/**
	 * (JXT-0011) The record has not been found
	 */
	JxtRecordNotFound(11, "(JXT-0011) The record has not been found"),

	/**
	 * (JXT-0006) The search has returned too many results
	 */
	JxtTooManyResults(6, "(JXT-0006) The search has returned too many results"),

	/**
	 * (JXT-0005) The action you are attempting is invalid
	 */
	JxtInvalidAction(5, "(JXT-0005) The action you are attempting is invalid"),

	/**
	 * (JXT-0004) The device is not availablefor this database
	 */
	JxtDeviceUnavailable(4, "(JXT-0004) The device is not availablefor this database"),

	/**
	 * (JXT-0003) A parameter is missing from the request
	 */
	JxtParameterMissing(3, "(JXT-0003) A parameter is missing from the request"),

	/**
	 * (JXT-0002) The selected database is unavailable
	 */
	JxtDatabaseUnavailable(2, "(JXT-0002) The selected database is unavailable"),

	/**
	 * (JXT-0001) The Web Service Server has failed to sign in to JXT
	 */
	JxtSignInRequired(1, "(JXT-0001) The Web Service Server has failed to sign in to JXT"),


	/**
	 * -
	 */
	None(0, "-"),


	//-------------------------------------- Web service errors ------------------------------------------------- //

	/**
	 * (WS-0001) Processing error
	 */
	WsUnexpectedError(-1, "(WS-0001) Processing error"),

	/**
	 * (WS-0002) Send timeout
	 */
	WsSendTimeout(-2, "(WS-0002) Send timeout"),

	/**
	 * (WS-0003) Live mode is unavailable
	 */
	WsLiveUnavailable(-3, "(WS-0003) Live mode is unavailable"),

	/**
	 * (WS-0004) Sandbox mode is unavailable
	 */
	WsSandboxUnavailable(-4, "(WS-0004) Sandbox mode is unavailable"),

	/**
	 * (WS-0005) Web service failed to authenticate with JXT
	 */
	WsJxtAuthenticationFailed(-5, "(WS-0005) Web service failed to authenticate with JXT"),


	/**
	 * (WS-0010) The signature algorithm is invalid.
	 */
	WsInvalidSignatureAlgorithm(-10, "(WS-0010) The signature algorithm is invalid."),

	/**
	 * (WS-0011) The signature version is invalid.
	 */
	WsInvalidSignatureVersion(-11, "(WS-0011) The signature version is invalid."),

	/**
	 * (WS-0012) The signature provided is invalid.
	 */
	WsInvalidSignature(-12, "(WS-0012) The signature provided is invalid."),

	/**
	 * (WS-0013) The service key provided is invalid.
	 */
	WsInvalidServiceKey(-13, "(WS-0013) The service key provided is invalid."),

	/**
	 * (WS-0014) The access key provided is invalid.
	 */
	WsInvalidAccessKey(-14, "(WS-0014) The access key provided is invalid."),


	/**
	 * (WS-0020) The database field is malformed
	 */
	WsMalformedDatabase(-20, "(WS-0020) The database field is malformed"),

	/**
	 * (WS-0021) The selected database is unavailable
	 */
	WsDatabaseUnavailable(-21, "(WS-0021) The selected database is unavailable"),


	/**
	 * (WS-0025) The division field is malformed
	 */
	WsMalformedDivision(-25, "(WS-0025) The division field is malformed"),

	/**
	 * (WS-0026) The selected division is unavailable
	 */
	WsDivisionUnavailable(-26, "(WS-0026) The selected division is unavailable"),
	
	/**
	 * (WS-0027) The divisions do not match
	 */
	WsDivisionMismatch(-27, "(WS-0027) The divisions do not match"),
	

	/**
	 * (WS-0030) The capsule is malformed
	 */
	WsMalformedCapsule(-30, "(WS-0030) The capsule is malformed"),

	/**
	 * (WS-0031) The name is malformed
	 */
	WsMalformedName(-31, "(WS-0031) The name is malformed"),

	/**
	 * (WS-0032) The code is malformed
	 */
	WsMalformedCode(-32, "(WS-0032) The code is malformed"),

	/**
	 * (WS-0033) The number is malformed
	 */
	WsMalformedNumber(-33, "(WS-0033) The number is malformed"),

	/**
	 * (WS-0034) The work item is malformed
	 */
	WsMalformedWorkItem(-34, "(WS-0034) The work item is malformed"),

	/**
	 * (WS-0035) The marker is malformed
	 */
	WsMalformedMarker(-35, "(WS-0035) The marker is malformed"),

	/**
	 * (WS-0036) The revision is malformed
	 */
	WsMalformedRevision(-36, "(WS-0036) The revision is malformed"),


	/**
	 * (WS-0040) A field entry is malformed
	 */
	WsMalformedFieldEntry(-40, "(WS-0040) A field entry is malformed"),

	/**
	 * (WS-0041) A field entry is unavailable
	 */
	WsFieldEntryUnavailable(-41, "(WS-0041) A field entry is unavailable"),

	/**
	 * (WS-0042) A field entry is not allowed (permissions)
	 */
	WsFieldEntryNotAllowed(-42, "(WS-0042) A field entry is not allowed (permissions)"),


	/**
	 * (WS-0050) There are no field entries specified
	 */
	WsNoFieldEntriesSpecified(-50, "(WS-0050) There are no field entries specified"),

	/**
	 * (WS-0051) There are mandatory fields missing
	 */
	WsMandatoryFieldMissing(-51, "(WS-0051) There are mandatory fields missing"),


	/**
	 * (WS-0060) A Boolean field is invalid, values must be 1 or 0
	 */
	WsInvalidBooleanField(-60, "(WS-0060) A Boolean field is invalid, values must be 1 or 0"),

	/**
	 * (WS-0061) A Currency field is invalid, values must be numeric
	 */
	WsInvalidCurrencyField(-61, "(WS-0061) A Currency field is invalid, values must be numeric"),

	/**
	 * (WS-0062) A Date field is invalid, values must be in the format MM/dd/yyyy
	 */
	WsInvalidDateField(-62, "(WS-0062) A Date field is invalid, values must be in the format MM/dd/yyyy"),

	/**
	 * (WS-0063) A Linked field is invalid, values cannot be empty and entry must match a value in the dataset
	 */
	WsInvalidLinkedField(-63, "(WS-0063) A Linked field is invalid, values cannot be empty and entry must match a value in the dataset"),

	/**
	 * (WS-0064) A MultiLinked field is invalid, values cannot be empty and dataset entry must match the configuration and linked entry must match a value in the dataset
	 */
	WsInvalidMultiLinkedField(-64, "(WS-0064) A MultiLinked field is invalid, values cannot be empty and dataset entry must match the configuration and linked entry must match a value in the dataset"),

	/**
	 * (WS-0065) A Number field is invalid, values must be numeric and limited to the correct number of decimal places
	 */
	WsInvalidNumberField(-65, "(WS-0065) A Number field is invalid, values must be numeric and limited to the correct number of decimal places"),

	/**
	 * (WS-0066) An Options field is invalid, values cannot be empty and must match the options list
	 */
	WsInvalidOptionsField(-66, "(WS-0066) An Options field is invalid, values cannot be empty and must match the options list"),

	/**
	 * (WS-0067) A Text field is invalid, values cannot be empty and must be limited to the correct number of characters
	 */
	WsInvalidTextField(-67, "(WS-0067) A Text field is invalid, values cannot be empty and must be limited to the correct number of characters"),

	/**
	 * (WS-0068) A Time field is invalid, values must be in the format HH:mm
	 */
	WsInvalidTimeField(-68, "(WS-0068) A Time field is invalid, values must be in the format HH:mm");


	/**
	 * Assigned only by the constructor and never changed afterwards, so each constant's id and
	 * text stay fixed.
	 */
	private int m_id;
	private String m_description;


	/**
	 * Runs once for each constant declared above; no other instances can be created.
	 */
	private AMError(int id, String description) {
		m_id = id;
		m_description = description;
	}

	/**
	 * The logon errors 31 to 38 and sign-in error 1 share the same text, so the description cannot
	 * tell them apart; compare ids or constants instead.
	 */
	public String getDescription() {
		return m_description;
	}

	/**
	 * The numeric code as the service sends it; fromId(getId()) gives back the same constant for
	 * every constant, None included.
	 */
	public int getId() {
		return m_id;
	}
	
	/**
	 * Maps a numeric code back to its constant. An id with no branch, such as 0, 7 or -6, yields
	 * None rather than null or an exception, so callers cannot tell an unknown code from None. A
	 * new constant needs its own branch here, or its id will decode as None.
	 */
	public static AMError fromId(int id) {
		AMError value = null;

		if (id == 77) {
			value = JxtWorkRevisionConflict;
		} else if (id == 51) {
			value = JxtInvalidCapsuleOrName;
		} else if (id == 38) {
			value = JxtLogonContactAccountLocked;
		} else if (id == 37) {
			value = JxtLogonContactAmbiguous;
		} else if (id == 36) {
			value = JxtLogonContactClientVersionNotSupported;
		} else if (id == 35) {
			value = JxtLogonContactNoFieldsDefined;
		} else if (id == 34) {
			value = JxtLogonContactMultipleContacts;
		} else if (id == 33) {
			value = JxtLogonContactPermissionDenied;
		} else if (id == 32) {
			value = JxtLogonContactDisabled;
		} else if (id == 31) {
			value = JxtLogonContactNotFound;
		} else if (id == 11) {
			value = JxtRecordNotFound;
		} else if (id == 6) {
			value = JxtTooManyResults;
		} else if (id == 5) {
			value = JxtInvalidAction;
		} else if (id == 4) {
			value = JxtDeviceUnavailable;
		} else if (id == 3) {
			value = JxtParameterMissing;
		} else if (id == 2) {
			value = JxtDatabaseUnavailable;
		} else if (id == 1) {
			value = JxtSignInRequired;
		} else if (id == -1) {
			value = WsUnexpectedError;
		} else if (id == -2) {
			value = WsSendTimeout;
		} else if (id == -3) {
			value = WsLiveUnavailable;
		} else if (id == -4) {
			value = WsSandboxUnavailable;
		} else if (id == -5) {
			value = WsJxtAuthenticationFailed;
		} else if (id == -10) {
			value = WsInvalidSignatureAlgorithm;
		} else if (id == -11) {
			value = WsInvalidSignatureVersion;
		} else if (id == -12) {
			value = WsInvalidSignature;
		} else if (id == -13) {
			value = WsInvalidServiceKey;
		} else if (id == -14) {
			value = WsInvalidAccessKey;
		} else if (id == -20) {
			value = WsMalformedDatabase;
		} else if (id == -21) {
			value = WsDatabaseUnavailable;
		} else if (id == -25) {
			value = WsMalformedDivision;
		} else if (id == -26) {
			value = WsDivisionUnavailable;
		} else if (id == -27) {
			value = WsDivisionMismatch;
		} else if (id == -30) {
			value = WsMalformedCapsule;
		} else if (id == -31) {
			value = WsMalformedName;
		} else if (id == -32) {
			value = WsMalformedCode;
		} else if (id == -33) {
			value = WsMalformedNumber;
		} else if (id == -34) {
			value = WsMalformedWorkItem;
		} else if (id == -35) {
			value = WsMalformedMarker;
		} else if (id == -36) {
			value = WsMalformedRevision;
		} else if (id == -40) {
			value = WsMalformedFieldEntry;
		} else if (id == -41) {
			value = WsFieldEntryUnavailable;
		} else if (id == -42) {
			value = WsFieldEntryNotAllowed;
		} else if (id == -50) {
			value = WsNoFieldEntriesSpecified;
		} else if (id == -51) {
			value = WsMandatoryFieldMissing;
		} else if (id == -60) {
			value = WsInvalidBooleanField;
		} else if (id == -61) {
			value = WsInvalidCurrencyField;
		} else if (id == -62) {
			value = WsInvalidDateField;
		} else if (id == -63) {
			value = WsInvalidLinkedField;
		} else if (id == -64) {
			value = WsInvalidMultiLinkedField;
		} else if (id == -65) {
			value = WsInvalidNumberField;
		} else if (id == -66) {
			value = WsInvalidOptionsField;
		} else if (id == -67) {
			value = WsInvalidTextField;
		} else if (id == -68) {
			value = WsInvalidTimeField;
		} else {
			// None serves both as the answer for id 0 and as the fallback for every unknown id.
			value = None;
		}
		
		// Never null, since every path assigns a constant.
		return value;
	}

	/**
	 * Returns the description, not the constant name, so logging and string concatenation show the
	 * text. valueOf(toString()) would throw; use name() to get the identifier.
	 */
	@Override
	public String toString()  {
		return m_description;
	}
}
