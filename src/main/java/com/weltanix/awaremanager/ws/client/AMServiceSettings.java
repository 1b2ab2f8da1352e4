package com.weltanix.awaremanager.ws.client;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Process-wide settings shared through getInstance(). The instance exists from class load, and the
 * service calls read the url and keys from it at call time, so set them before the first call.
 */
public class AMServiceSettings {
	
	//-------------------------------------- Singleton Support -------------------------------------------------- //

	/**
	 * Static reference to the service settings.
	 */
	private static AMServiceSettings s_instance = new AMServiceSettings();
	/**
	 * Gets the service settings.
	 */
	public static AMServiceSettings getInstance() {
		return s_instance;
	}
	

	//-------------------------------------- Signature Constants ------------------------------------------------//	
	
	/**
	 * The signature algorithm.
	 */
	private final String m_signatureAlgorithm = "HmacSHA256";
	/**
	 * The signature version.
	 */
	private final int m_signatureVersion = 1;

	
	/**
	 * The web service server url.
	 */
	private String m_url;
	/**
	 * The service key.
	 */
	private String m_serviceKey;	
	/**
	 * The access key.
	 */
	private String m_accessKey;
	/**
	 * The computed secret key.
	 */
	private SecretKey m_secretKey;
	
	
	//-------------------------------------- Signature Related Properties --------------------------------------- //

	public String getSignatureAlgorithm() {
		return m_signatureAlgorithm;
	}
	
	public int getSignatureVersion() {
		return m_signatureVersion;
	}
	
	
	/**
	 * Sets the service url.
	 */
	public void setUrl(String url) {
		// Guarantees a trailing slash so a path can be appended directly: "a/ws" becomes "a/ws/",
		// while "a/ws/" is kept as it is. A null url throws NullPointerException.
		if (url.endsWith("/")) {
			m_url = url;
		} else {
			m_url = url + "/";
		}
	}
	
	/**
	 * Gets the service url.
	 */
	public String getUrl() {
		return m_url;
	}

	/**
	 * Sets the service key.
	 */
	public void setServiceKey(String serviceKey) {
		m_serviceKey = serviceKey;
	}
	
	/**
	 * Gets the service key.
	 */
	public String getServiceKey() {
		return m_serviceKey;
	}
	
	/**
	 * Sets the access key.
	 */
	public void setAccessKey(String accessKey) {
		m_accessKey = accessKey;
	}
	
	/**
	 * Gets the access key.
	 */
	public String getAccessKey() {
		return m_accessKey;
	}
	
	/**
	 * Sets the secret key using an encoded string.
	 */
	public void setSecretKey(String base64SecretKey) {
		// The decoded bytes are tagged with HmacSHA256 so the key fits a Mac of the signature
		// algorithm. Until this is called, getSecretKey() returns null.
		m_secretKey = new SecretKeySpec(Base64.decodeBase64(base64SecretKey), m_signatureAlgorithm);
	}
	
	/**
	 * Gets the secret key.
	 */
	public SecretKey getSecretKey() {
		return m_secretKey;
	}

}
