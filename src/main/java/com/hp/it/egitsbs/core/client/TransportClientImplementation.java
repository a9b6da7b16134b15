/*
 * Builds service endpoint URLs and validates HTTP responses for a RESTEasy-based service client.
 * The constructor loads one URL pattern per LifeCycle from an HTTP or HTTPS properties resource
 * and lets system properties override each one. generateURL then fills that pattern's placeholders
 * from its arguments and the egitsbs.company property. Cached authentication, the unit-of-work id
 * and the test, mock and stub flags are instance state that initializeRequest copies onto each
 * outgoing request, so setCachedAuthentication must run before it. processResponse checks the
 * transport status and then the status inside the returned ServiceResponse, throwing
 * CoreServiceException on either failure and otherwise returning the payload.
 */
package com.hp.it.egitsbs.core.client;

import com.hp.it.egitsbs.core.client.beans.ServiceAuthentication;
import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.beans.ServiceResponse;
import com.hp.it.egitsbs.core.client.enums.Company;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.client.interfaces.ClientAuthenticationInfo;
import com.hp.it.egitsbs.core.client.logging.ClientActivity;
import com.hp.it.egitsbs.core.client.logging.ClientActivityTracker;
import com.hp.it.egitsbs.core.shared.exceptions.CoreServiceException;
import com.hp.it.egitsbs.core.shared.exceptions.ServiceStandardErrorCodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.jboss.resteasy.client.ClientResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransportClientImplementation implements ClientAuthenticationInfo {

	protected static final Logger SBSLOGGER = LoggerFactory.getLogger(TransportClientImplementation.class);
	private static final String SERVICE_NOT_FOUND = "Service Not Found (404) at the following location: {}";
	private static final String SERVICE_ERROR = "Service Exception (500) : {} {}";
	protected static final String RUNTIME_ERROR = "Service Runtime Exception (500): {}";
	protected static final String CONNECTION_REFUSED = "Service Connection Refused (503) at the following location: {}";
	protected static final String SOCKET_TIMEOUT = "Service Socket Timeout (408): {}";

	/**
	 * Keyed by LifeCycle, filled by the constructor and changeable through setURLPattern. A
	 * lifecycle with neither a system property nor a file entry maps to null, and generateURL
	 * needs a non-null pattern for the lifecycle it is given.
	 */
	protected Map<LifeCycle, String> urlPatterns;
	protected Boolean testFlag = Boolean.FALSE;
	protected Boolean mockFlag = Boolean.FALSE;
	protected Boolean stubFlag = Boolean.FALSE;
	protected String serviceURL;
	/**
	 * Evaluated once per instance at construction, so a later change to sbs.lifecycle does not
	 * reach an existing client; it is null when the property is absent.
	 */
	protected LifeCycle serviceLifecycle = determineLifeCycle();
	protected ServiceAuthentication cachedAuthentication;
	protected String unitOfWorkId;

	public TransportClientImplementation() {
		this.urlPatterns = new HashMap<>();
		// Boolean.valueOf is true only for the text true in any letter case. Any other value, or
		// no property, selects the HTTPS pattern file.
		Boolean httpMode = Boolean.valueOf(System.getProperty("sbs.http.pattern"));
		Properties properties = new Properties();

		try {
			if (httpMode) {
				// Load HTTP pattern
				try (InputStream in = this.getClass().getResourceAsStream("/HTTPURLPatternFile.properties")) {
					properties.load(in);
				}
			} else {
				// Load HTTPS pattern
				try (InputStream in = this.getClass().getResourceAsStream("/HTTPSURLPatternFile.properties")) {
					properties.load(in);
				}
			}
			// Each lifecycle's toString name, lowercased with the US locale, forms the keys. A
			// constant printing as Dev looks first at the system property egitsbs.dev.pattern and,
			// only if that is absent, at egitsbs.devURL in the loaded file. An override is logged
			// as a warning.
			for (LifeCycle lc : LifeCycle.values()) {
				String lcName = lc.toString().toLowerCase(Locale.US);
				String pattern = System.getProperty("egitsbs." + lcName + ".pattern");
				if (pattern == null) {
					pattern = properties.getProperty("egitsbs." + lcName + "URL");
				} else {
					SBSLOGGER.warn(" **** OVERLOADING {} URL PATTERN WITH: {}", lc.toString(), pattern);
				}
				this.urlPatterns.put(lc, pattern);
			}
		} catch (IOException e) {
			SBSLOGGER.error("No URL Pattern file present.", e);
			throw new CoreServiceException("No URL Pattern file present.", e);
		}
	}
	
	public static LifeCycle determineLifeCycle() {
		String value = System.getProperty("sbs.lifecycle");
		if(value != null){
			return LifeCycle.valueOf(value);
		}
		SBSLOGGER.error("************* No LifeCycle defined *********");
		return null;
	}

	// //////////////////////
	// ---Main bulk of the methods. Do not modify lightly!---
	// //////////////////////

	public final void setURLPattern(final LifeCycle lifecycle, final String urlPattern) {
		// Replaces the pattern for one lifecycle after construction, affecting only later
		// generateURL calls on this instance.
		this.urlPatterns.put(lifecycle, urlPattern);
	}

	// We use the system property to determine the company.

	public final String generateURL(final LifeCycle lifecycle, final String serviceCategory,
			final String serviceInterface, final String versionMajor, final String versionMinor,
			final String versionIncremental) {
		// Times the whole URL build as a framework activity, which is ended just before the
		// return.
		ClientActivityTracker.startFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CORE_GENERATE_URL);

		String urlPattern = this.selectURLPatternByLifecyle(lifecycle);
		// Each replace swaps every occurrence of its placeholder. Lifecycle, category and
		// interface are lowercased with the US locale so the result does not depend on the default
		// locale. The three version parts go in as given, so category Billing and major version 2
		// become billing and 2.
		urlPattern = urlPattern.replace("${serviceLifecycle}", lifecycle.toString().toLowerCase(Locale.US));
		urlPattern = urlPattern.replace("${serviceCategory}", serviceCategory.toLowerCase(Locale.US));
		urlPattern = urlPattern.replace("${serviceInterface}", serviceInterface.toLowerCase(Locale.US));
		urlPattern = urlPattern.replace("${versionMajor}", versionMajor);
		urlPattern = urlPattern.replace("${versionMinor}", versionMinor);
		urlPattern = urlPattern.replace("${versionIncremental}", versionIncremental);

		String companyId = System.getProperty("egitsbs.company");

		Properties properties = new Properties();

		// fqdn.properties is read on every call, before the company is checked, so a missing or
		// unreadable file fails the call even when no company is set.
		try {
			try (InputStream in = this.getClass().getResourceAsStream("/fqdn.properties")) {
				properties.load(in);
			}
		} catch (IOException e) {
			SBSLOGGER.error("No FQDN Pattern file present.", e);
			throw new CoreServiceException("No FQDN Pattern file present.", e);
		}

		// A set egitsbs.company must match a Company constant name exactly or the call throws. The
		// two listed constants take their fqdn from fqdn.properties along with their own company
		// identifier text. Any other constant, like an unset property, gets the fixed fallback
		// host and an empty identifier.
		if (null != companyId) {
			if (!this.isValidCompanyEnum(companyId)) {
				SBSLOGGER.error("egitsbs.company system property set is not a valid enum value.");
				throw new CoreServiceException("egitsbs.company system property set is not a valid enum value.");
			}
			switch (Company.valueOf(companyId)) {
			case HPE:
				urlPattern = urlPattern.replace("${fqdn}", properties.getProperty("fqdn.hpe"));
				urlPattern = urlPattern.replace("${companyIdentifier}", "");
				break;
			case HPI:
				urlPattern = urlPattern.replace("${fqdn}", properties.getProperty("fqdn.hpi"));
				urlPattern = urlPattern.replace("${companyIdentifier}", "-hpi");
				break;
			default:
				urlPattern = urlPattern.replace("${fqdn}", "company.example");
				urlPattern = urlPattern.replace("${companyIdentifier}", "");
			}
		} else {
			urlPattern = urlPattern.replace("${fqdn}", "company.example");
			urlPattern = urlPattern.replace("${companyIdentifier}", "");
		}

		ClientActivityTracker.endFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CORE_GENERATE_URL);

		return urlPattern;
	}

	/**
	 * Turns the IllegalArgumentException from Company.valueOf into false; null also gives false.
	 */
	private boolean isValidCompanyEnum(String value) {
		if (value != null) {
			try {
				Company.valueOf(value);
				return true;
			} catch (IllegalArgumentException e) {
				return false;
			}
		}
		return false;
	}

	protected final String selectURLPatternByLifecyle(final LifeCycle lifecycle) {
		// Yields null for a lifecycle with no stored pattern.
		return this.urlPatterns.get(lifecycle);
	}

	protected final void applyAuthInfo(final ServiceRequest request) {
		// Copies only the application id and password, whereas initializeRequest also sets the
		// unit-of-work id and flags. Without cached authentication it throws CoreServiceException
		// carrying the SC_401 code.
		if (this.cachedAuthentication != null) {
			request.setApplicationId(this.cachedAuthentication.getApplicationId());
			request.setApplicationPasswd(this.cachedAuthentication.getApplicationPasswd());
		} else {
			throw new CoreServiceException(ServiceStandardErrorCodes.SC_401.getCode(),
					"No Authentication Information to apply.");
		}
	}

	/**
	 * Sets the authentication information.
	 * 
	 * @return 1
	 */
	@Override
	public final int setCachedAuthentication(final ServiceAuthentication authInfo) {
		// Keeps the given reference itself, so later setApplicationId or setApplicationPassword
		// calls change that same object.
		this.cachedAuthentication = authInfo;
		return 1;
	}

	/**
	 * @return the cachedAuthentication
	 */
	public final ServiceAuthentication getCachedAuthentication() {
		return cachedAuthentication;
	}

	/**
	 * Clears any cached authentication by nulling out the reference.
	 * 
	 * @return 1 indicating success.
	 */
	public final int clearCachedAuthentication() {
		this.cachedAuthentication = null;
		return 1;
	}

	/**
	 * @param applicationId
	 *            the applicationId to set
	 */
	public final void setApplicationId(final String applicationId) {
		// Needs cached authentication to be set first; with none cached this dereferences null and
		// throws NullPointerException, as do the three accessors below.
		this.cachedAuthentication.setApplicationId(applicationId);
	}

	/**
	 * @return the applicationId
	 */
	public final String getApplicationId() {
		return this.cachedAuthentication.getApplicationId();
	}

	/**
	 * @param applicationPassword
	 *            the applicationPassword to set
	 */
	public final void setApplicationPassword(final String applicationPassword) {
		this.cachedAuthentication.setApplicationPasswd(applicationPassword);
	}

	/**
	 * @return the applicationPasswd
	 */
	public final String getApplicationPassword() {
		return this.cachedAuthentication.getApplicationPasswd();
	}

	/**
	 * @return the unitOfWorkId
	 */
	public final String getUnitOfWorkId() {
		return unitOfWorkId;
	}

	/**
	 * @param unitOfWorkId
	 *            the unitOfWorkId to set
	 */
	public final void setUnitOfWorkId(final String unitOfWorkId) {
		this.unitOfWorkId = unitOfWorkId;
	}

	/**
	 * Generates a pseudo random unitOfWorkId.
	 * 
	 * @see java.util.UUID
	 * @return a newly generated unitOfWorkId.
	 */
	public final String generateUnitOfWorkId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Common place to initialize request.
	 * 
	 */
	protected final void initializeRequest(final ServiceRequest request) {
		if (this.cachedAuthentication != null) {
			// set authentication
			request.setApplicationId(this.cachedAuthentication.getApplicationId());
			request.setApplicationPasswd(this.cachedAuthentication.getApplicationPasswd());

			// set unit of work id
			if ((this.unitOfWorkId == null) || (this.unitOfWorkId.trim().length() == 0)) {
				this.unitOfWorkId = this.generateUnitOfWorkId();
			}
			request.setUnitOfWorkId(this.unitOfWorkId);

			// set test, mock and stub indicators from the client
			request.setTestRequest(this.testFlag);
			request.setMockRequest(this.mockFlag);
			request.setStubRequest(this.stubFlag);
		} else {
			// Without cached authentication nothing is copied and the request is rejected with the
			// SC_401 code.
			throw new CoreServiceException(ServiceStandardErrorCodes.SC_401.getCode(),
					"No Authentication Information to apply.");
		}
	}

	/**
	 * Runs the transport status check first. If the entity is a ServiceResponse, it then checks
	 * that object's own status and returns its payload cast to T. A successful status with any
	 * other entity type returns null, and a failed check throws CoreServiceException from the
	 * overloads below.
	 */
	protected final <T> T processResponse(final ClientResponse<?> clientResponse) {
		ClientActivityTracker.startFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_PROCESS_REQUEST);
		T result = null;
		ServiceResponse<T> serviceResponse = new ServiceResponse<>();

		boolean success = this.processResponse(clientResponse, serviceResponse);

		if (success) {
			Object entity = clientResponse.getEntity();
			if (entity instanceof ServiceResponse<?>) {
				ServiceResponse<T> good = (ServiceResponse<T>) entity;
				this.processResponse(good);
				// The object contained in payload should be of type <T>. If you
				// get class cast exception, this the likely cause.
				result = good.getPayload();
			}
		}
		ClientActivityTracker.endFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_PROCESS_REQUEST);
		return result;
	}

	/**
	 * Copies the HTTP status and its looked-up description into serviceResponse, then applies
	 * checkStatusCode. On failure the connection is released first. A 404 is logged with the
	 * configured serviceURL and any other code with its description, then CoreServiceException is
	 * thrown, so the method only ever returns true.
	 */
	protected final boolean processResponse(final ClientResponse<?> response, final ServiceResponse<?> serviceResponse) {
		boolean success = false;
		int statusCode = response.getStatus();

		String description = ServiceStandardErrorCodes.getError(statusCode).getMsg();
		SBSLOGGER.debug("Status is: " + statusCode);
		SBSLOGGER.debug("Description is: " + description);

		// Now we set the data we've gathered.
		serviceResponse.setStatusCode(statusCode);
		serviceResponse.setStatusDescription(description);
		success = this.checkStatusCode(serviceResponse);

		if (!success) {
			// First, close the connection
			response.releaseConnection();
			// Now write the appropriate exception message for the status code
			switch(serviceResponse.getStatusCode()) {
			case 404:
				SBSLOGGER.error(SERVICE_NOT_FOUND, this.serviceURL);
				break;
			default:
				SBSLOGGER.error(SERVICE_ERROR, serviceResponse.getStatusCode(), serviceResponse.getStatusDescription());
			}
			// Throw the Exception
			throw new CoreServiceException(serviceResponse.getStatusCode(), serviceResponse.getStatusDescription());
		}

		return success;
	}

	/**
	 * Checks a status already set on a ServiceResponse, such as one read from the HTTP entity.
	 * Outside the accepted set it throws CoreServiceException with that code and description;
	 * otherwise it returns true.
	 */
	protected final boolean processResponse(final ServiceResponse<?> serviceResponse) {
		boolean success = false;

		// Assumes the response has already been loaded.
		success = this.checkStatusCode(serviceResponse);
		if (!success) {
			SBSLOGGER.error("Problem processing response(response only) : " + serviceResponse.getStatusCode()
					+ " " + serviceResponse.getStatusDescription());
			throw new CoreServiceException(serviceResponse.getStatusCode(), serviceResponse.getStatusDescription());
		}
		return success;
	}

	/***
	 * Checks that response in the correct range. Accepts 2xx, 302 and 307.
	 * 
	 * @param serviceResponse response from service
	 * @return true if status code is ok.
	 */
	protected final boolean checkStatusCode(final ServiceResponse<?> serviceResponse) {
		boolean success = false;
		// The SC_200 bound is inclusive and the SC_300 bound exclusive, and SC_302 and SC_307 are
		// accepted as single extra codes.
		if (((serviceResponse.getStatusCode() >= ServiceStandardErrorCodes.SC_200.getCode())
				&& (serviceResponse.getStatusCode() < ServiceStandardErrorCodes.SC_300.getCode()))
				|| (serviceResponse.getStatusCode() == ServiceStandardErrorCodes.SC_302.getCode())
						|| (serviceResponse.getStatusCode() == ServiceStandardErrorCodes.SC_307.getCode())
						) {
			success = true;
		}
		return success;
	}

	/**
	 * @param url
	 *            the serviceURL to set
	 */
	public final void setServiceURL(final String url) {
		// Within this class the stored URL is read only by the 404 error log in processResponse.
		this.serviceURL = url;
	}

	/**
	 * @param flag
	 *            the value to set the testFlag attribute to
	 */
	public final void setTestFlag(final Boolean flag) {
		// initializeRequest copies the flag onto each request, so it applies only to requests
		// initialized after this call; the mock and stub flags below behave the same way.
		SBSLOGGER.info("Service Test Flag: " + flag);
		this.testFlag = flag;
	}

	/**
	 * @param flag
	 *            the value to set the mockFlag attribute to
	 */
	public final void setMockFlag(final Boolean flag) {
		SBSLOGGER.info("Service Mock Flag: " + flag);
		this.mockFlag = flag;
	}

	/**
	 * @param flag
	 *            the value to set the stubFlag attribute to
	 */
	public final void setStubFlag(final Boolean flag) {
		SBSLOGGER.info("Service Stub Flag: " + flag);
		this.stubFlag = flag;
	}



}
