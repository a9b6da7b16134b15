package com.hp.it.egitsbs.core.client;

import com.hp.it.egitsbs.core.client.beans.ServiceAuthentication;
import com.hp.it.egitsbs.core.client.beans.ServiceRequest;
import com.hp.it.egitsbs.core.client.beans.ServiceResponse;
import com.hp.it.egitsbs.core.client.enums.Company;
import com.hp.it.egitsbs.core.client.enums.DataSourceType;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.client.enums.LoggingLevelOfDetail;
import com.hp.it.egitsbs.core.client.interfaces.ClientAuthenticationInfo;
import com.hp.it.egitsbs.core.client.logging.ClientActivity;
import com.hp.it.egitsbs.core.client.logging.ClientActivityTracker;
import com.hp.it.egitsbs.core.shared.exceptions.CoreServiceException;
import com.hp.it.egitsbs.core.shared.exceptions.ServiceStandardErrorCodes;
import com.hp.it.egitsbs.core.shared.logging.AbstractActivity;
import com.hp.it.egitsbs.core.shared.logging.ActivityList;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.jboss.resteasy.client.ClientResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The SBS client's implementation.
 * 
 */
public class ClientImplementation implements ClientAuthenticationInfo {

    /**
     * Logger
     */
    protected static final Logger SBSLOGGER = LoggerFactory.getLogger(ClientImplementation.class);

    /**
     * Logging Level of Detail static control value.
     */
    private static LoggingLevelOfDetail loggingLevelOfDetail = LoggingLevelOfDetail.AUDIT;

    /**
     * Local Service URL pattern.
     */
    protected String localURL;

    /**
     * Development Service URL pattern.
     */
    protected String devURL;

    /**
     * Future-1 Service URL pattern.
     */
    protected String fut1URL;

    /**
     * Future-2 Service URL pattern.
     */
    protected String fut2URL;

    /**
     * Integration Service URL pattern.
     */
    protected String itgURL;

    /**
     * Integration-1 Service URL pattern.
     */
    protected String itg1URL;

    /**
     * Integration-2 Service URL pattern.
     */
    protected String itg2URL;

    /**
     * Promotion Service URL pattern.
     */
    protected String promURL;

    /**
     * Production Service URL pattern.
     */
    protected String prodURL;

    /**
     * The client's version build information.
     */
    protected String majorVersion, minorVersion, incrementalVersion;

    /**
     * Denotes if the Service Version identifies a Snapshot version.
     */
    protected Boolean snapshotVersion = false;

    /**
     * Cached authentication information.
     */
    protected ServiceAuthentication cachedAuthInfo;

    /**
     * Flag to track if a Test Request is being sent to a Service.
     */
    protected Boolean testFlag = Boolean.FALSE;

    /**
     * Flag to track if a Mock Request is being sent to a Service.
     */
    protected Boolean mockFlag = Boolean.FALSE;

    /**
     * Flag to track if a Stub Request is being sent to a Service.
     */
    protected Boolean stubFlag = Boolean.FALSE;

    /**
     * The client's unit-of-work identifier.
     */
    protected String unitOfWorkId;

    /**
     * Host machine's logging identity name.
     */
    private static String HOST_NAME;

    /**
     * Host machine's logging identity address.
     */
    private static String HOST_ADDRESS;

    /**
     * PIPE Separator for log information.
     */
    private static final String LOG_SEPARATOR = " | ";

    /**
     * ADDITION Separator for activity log information.
     */
    private static final String ACTIVITY_SEPARATOR = " + ";

    /**
     * Constructor and Implementation of the SBS Client.
     */
    public ClientImplementation() {
        // Patterns are loaded once per instance. For each lifecycle a system property overrides
        // the file entry. With neither present, that lifecycle's pattern stays null and
        // generateURL fails for it.
        this.cachedAuthInfo = null;
        // Boolean.valueOf yields true only for "true" in any letter case. An unset or other value
        // selects the HTTPS pattern file.
        Boolean httpMode = Boolean.valueOf(System.getProperty("sbs.http.pattern"));

        Properties properties = new Properties();

        try {

            if (httpMode) {
                try (InputStream in = getClass().getResourceAsStream("/HTTPURLPatternFile.properties")) {
                    properties.load(in);
                }

            } else {
                try (InputStream in = getClass().getResourceAsStream("/HTTPSURLPatternFile.properties")) {
                    properties.load(in);
                }

            }

            // LOCAL
            this.localURL = System.getProperty("egitsbs.local.pattern");
            // Only null counts as unset. A system property set to an empty string still overrides
            // the file value and is logged as an override.
            if (this.localURL == null) {
                this.localURL = properties.getProperty("egitsbs.localURL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING LOCAL URL PATTERN WITH :" + this.localURL);
            }

            // DEVELOPMENT
            this.devURL = System.getProperty("egitsbs.dev.pattern");
            if (this.devURL == null) {
                this.devURL = properties.getProperty("egitsbs.devURL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING DEV URL PATTERN WITH :" + this.devURL);
            }

            // FUTURE 1
            this.fut1URL = System.getProperty("egitsbs.fut1.pattern");
            if (this.fut1URL == null) {
                this.fut1URL = properties.getProperty("egitsbs.fut1URL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING FUT1 URL PATTERN WITH :" + this.fut1URL);
            }

            // FUTURE 2
            this.fut2URL = System.getProperty("egitsbs.fut2.pattern");
            if (this.fut2URL == null) {
                this.fut2URL = properties.getProperty("egitsbs.fut2URL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING FUT2 URL PATTERN WITH :" + this.fut2URL);
            }

            // INTEGRATION
            this.itgURL = System.getProperty("egitsbs.itg.pattern");
            if (this.itgURL == null) {
                this.itgURL = properties.getProperty("egitsbs.itgURL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING ITG URL PATTERN WITH :" + this.itgURL);
            }

            // INTEGRATION 1
            this.itg1URL = System.getProperty("egitsbs.itg1.pattern");
            if (this.itg1URL == null) {
                this.itg1URL = properties.getProperty("egitsbs.itg1URL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING ITG1 URL PATTERN WITH :" + this.itg1URL);
            }

            // INTEGRATION 2
            this.itg2URL = System.getProperty("egitsbs.itg2.pattern");
            if (this.itg2URL == null) {
                this.itg2URL = properties.getProperty("egitsbs.itg2URL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING ITG2 URL PATTERN WITH :" + this.itg2URL);
            }

            // PROMOTION
            this.promURL = System.getProperty("egitsbs.prom.pattern");
            if (this.promURL == null) {
                this.promURL = properties.getProperty("egitsbs.promURL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING PROM URL PATTERN WITH :" + this.promURL);
            }

            // PRODUCTION
            this.prodURL = System.getProperty("egitsbs.prod.pattern");
            if (this.prodURL == null) {
                this.prodURL = properties.getProperty("egitsbs.prodURL");
            } else {
                SBSLOGGER.warn(" **** OVERLOADING PROD URL PATTERN WITH :" + this.prodURL);
            }

        } catch (IOException e) {
            // An IOException while reading the file aborts construction, so no instance exists
            // without its patterns having been read.
            SBSLOGGER.error("No URL Pattern file present.", e);
            throw new CoreServiceException("No URL Pattern file present.", e);
        }

    }

    /**
     * This method utilizes the cached client ServiceAuthentication Data
     * information to populate an outbound serviceRequest.
     * 
     * @param request
     *            - The serviceRequest
     */
    protected final void applyAuthInfo(ServiceRequest request) {

        // -- Check if we have any data
        if (this.cachedAuthInfo != null) {

            // -- Apply AuthInfo
            request.setApplicationId(this.cachedAuthInfo.getApplicationId());
            // Values are copied into the request when this is called. Without cached info the call
            // fails with the 401 code instead of sending the request without credentials.
            request.setApplicationPasswd(this.cachedAuthInfo.getApplicationPasswd());

        } else {
            // -- Throw exception
            throw new CoreServiceException(ServiceStandardErrorCodes.SC_401.getCode(), "No Authentication Information to apply.");
        }
    }

    /**
     * This method sets the ServiceAuthentication Data that will be cached to
     * support automated population of ServiceRequest information.
     * 
     * @param authInfo
     *            -- The ServiceAuthentication data to cache.
     * @return int -- Cached status (always 1).
     */
    public final int setCachedAuthentication(ServiceAuthentication authInfo) {

        // This stores the caller's object itself, so setApplicationId and setApplicationPassword
        // later change that same object. Passing null has the same effect as clearCachedAuthentication.
        this.cachedAuthInfo = authInfo;

        return 1;
    }

    /**
     * This method retrieves the cached ServiceAuthentication Data.
     * 
     * @return ServiceAuthentication
     */
    public final ServiceAuthentication getCachedAuthentication() {

        return this.cachedAuthInfo;
    }

    /**
     * This method clears the cached ServiceAuthentication Data.
     * 
     * @return int -- Cleared status (always 1).
     */
    public final int clearCachedAuthentication() {

        this.cachedAuthInfo = null;
        return 1;
    }

    /**
     * This method performs all of the ServiceRequest data validation/population
     * processing logic.
     * 
     * @param request
     *            - The serviceRequest.
     * @return boolean -- The status of the validation.
     */
    protected final boolean validateRequest(ServiceRequest request) {
        // Start and end are paired around the validation so the tracker times just this step.
        ClientActivityTracker.startFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CORE_VALIDATE_REQUEST);

        // This is always true. The only step fills a blank unit-of-work id: a null or
        // whitespace-only id gets a generated one, and any other id is kept.
        boolean result = true;

        // -- Check if we have a UOWID
        this.checkUnitOfWorkId(request);

        ClientActivityTracker.endFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CORE_VALIDATE_REQUEST);
        return result;
    }

    /**
     * This method will make the necessary calls to the processResponse method
     * that processes the actual ClientResponse Object.
     * 
     * @param clientResponse
     *            - The raw response from the web service call.
     * @return Object -- The actual service return object based on the return
     *         type of the service call.
     */
    @SuppressWarnings("unchecked")
    protected final <T> T processResponse(ClientResponse<?> clientResponse) {
        ClientActivityTracker.startFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_PROCESS_REQUEST);

        T result = null;
        ServiceResponse<T> serviceResponse = new ServiceResponse<T>();

        // This throws CoreServiceException on a non-success HTTP status, so past this line success
        // is always true. The local serviceResponse only carries that HTTP status and is discarded
        // afterwards.
        boolean success = processResponse(clientResponse, serviceResponse);

        // If this is a success, return the payload
        if (success) {
            Object entity = clientResponse.getEntity();
            // An entity that is not a ServiceResponse leaves result null, so the caller gets null
            // rather than an error.
            if (entity instanceof ServiceResponse<?>) {
                ServiceResponse<T> good = (ServiceResponse<T>) entity;
                // The payload envelope carries its own status, which is checked apart from the
                // HTTP status. A failing envelope status throws even after a successful transport
                // status.
                processResponse(good);
                result = good.getPayload();
            }
        }

        ClientActivityTracker.endFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_PROCESS_REQUEST);
        return result;
    }

    /**
     * This method will make the necessary calls to the processResponse method
     * that processes the actual ClientResponse Object WITHOUT a Generic Object
     * type.
     * 
     * @param clientResponse
     *            - The raw response from the web service call.
     * @return Object -- The actual service return object based on the return
     *         type of the service call.
     */
    @SuppressWarnings("unchecked")
    protected final <T> T processResponseWithClass(ClientResponse<?> clientResponse, Class<?> clazz) {
        ClientActivityTracker.startFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_PROCESS_REQUEST);

        T result = null;
        ServiceResponse<T> serviceResponse = new ServiceResponse<T>();

        boolean success = processResponse(clientResponse, serviceResponse);

        // If this is a success, return the payload
        if (success) {
            Object entity = clientResponse.getEntity();
            if (entity instanceof ServiceResponse<?>) {
                ServiceResponse<T> good = (ServiceResponse<T>) entity;
                processResponse(good);
                result = good.getPayload();
            } else if (clazz.isInstance(entity)) {
                result = (T) entity;
            }
        }

        ClientActivityTracker.endFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_PROCESS_REQUEST);
        return result;
    }

    /**
     * This method processes the actual ClientResponse Object.
     * 
     * @param response
     *            - The raw response from the web service call.
     * @param serviceResponse
     *            - The ServiceResponse to set the status into.
     * @return boolean -- The status of the call.
     */
    protected final boolean processResponse(ClientResponse<?> response, ServiceResponse<?> serviceResponse) {

        boolean success = false;

        int statusCode = response.getStatus();
        String description = ServiceStandardErrorCodes.getError(statusCode).getMsg();

        SBSLOGGER.debug("Status is: " + statusCode);
        SBSLOGGER.debug("Description is: " + description);

        serviceResponse.setStatusCode(statusCode);
        serviceResponse.setStatusDescription(description);

        success = this.checkStatusCode(serviceResponse);

        // On failure the connection is released before throwing, because no caller receives this
        // response to read or release it. On success it is left open, since the callers read the
        // entity afterwards.
        if (!success) {

            // -- Must release connection
            response.releaseConnection();
            SBSLOGGER.error("Problem processing response : " + serviceResponse.getStatusCode() + " " + serviceResponse.getStatusDescription());

            throw new CoreServiceException(serviceResponse.getStatusCode(), serviceResponse.getStatusDescription());
        }

        // This method either returns true or throws; it never returns false. The same holds for
        // the single-argument overload.
        return success;
    }

    /**
     * This method processes a ServiceResponse Object.
     * 
     * @param serviceResponse
     *            - The ServiceResponse with the status code set.
     * @return boolean -- The status of the call.
     */
    protected final boolean processResponse(ServiceResponse<?> serviceResponse) {

        boolean success = false;

        success = this.checkStatusCode(serviceResponse);

        if (!success) {

            SBSLOGGER.error("Problem processing response(response only) : " + serviceResponse.getStatusCode() + " " + serviceResponse.getStatusDescription());

            throw new CoreServiceException(serviceResponse.getStatusCode(), serviceResponse.getStatusDescription());
        }

        return success;
    }

    /**
     * This method checks the status code of the ClientResponse Object.
     * Success is 200 <= Status Code < 300. Also includes 302 and 307
     * redirects.
     * 
     * @param serviceResponse
     *            - The serviceResponse with the status code set.
     * @return boolean -- The status of the call.
     */
    protected final boolean checkStatusCode(ServiceResponse<?> serviceResponse) {

        boolean success = false;

        // && binds tighter than ||, so this reads as (SC_200 <= code < SC_300) or code == SC_302
        // or code == SC_307. If the codes carry the values their names suggest, 204 and 307 pass
        // while 301, 304 and 404 fail.
        if ((serviceResponse.getStatusCode() >= ServiceStandardErrorCodes.SC_200.getCode()) && (serviceResponse.getStatusCode() < ServiceStandardErrorCodes.SC_300.getCode())
                || (serviceResponse.getStatusCode() == ServiceStandardErrorCodes.SC_302.getCode()) || (serviceResponse.getStatusCode() == ServiceStandardErrorCodes.SC_307.getCode())) {

            success = true;
        }
        return success;
    }

    /**
     * This method performs the UOW id generation for this client's service
     * requests.
     * 
     * @param request
     *            - The serviceRequest.
     */
    protected final void checkUnitOfWorkId(ServiceRequest request) {

        // -- Check if UOWID was set
        if ((request.getUnitOfWorkId() == null) || (request.getUnitOfWorkId().trim().length() == 0)) {
            // -- Generate UOWID
            request.generateAndSetUnitofWorkId();
        }

    }

    /**
     * This method sets the URL pattern for a specific lifecycle.
     * 
     * @param lifecycle
     *            - The Service lifecycle.
     * @param urlPattern
     *            - The URL pattern.
     */
    public final void setURLPattern(LifeCycle lifecycle, String urlPattern) {

        // A null lifecycle is only logged and nothing changes. urlPattern is not checked; storing
        // null makes later generateURL calls for that lifecycle fail.
        if (lifecycle == null) {
            SBSLOGGER.error("No lifecycle provided for the requested URL pattern.");

        } else {

            switch (lifecycle) {
            case LOCAL:
                this.localURL = urlPattern;

                break;

            case DEV:
                this.devURL = urlPattern;

                break;

            case FUT1:
                this.fut1URL = urlPattern;

                break;

            case FUT2:
                this.fut2URL = urlPattern;

                break;

            case ITG:
                this.itgURL = urlPattern;

                break;

            case ITG1:
                this.itg1URL = urlPattern;

                break;

            case ITG2:
                this.itg2URL = urlPattern;

                break;

            case PROM:
                this.promURL = urlPattern;

                break;

            case PROD:
                this.prodURL = urlPattern;

                break;

            // This is reached only by constants not listed above. It logs and leaves every pattern
            // unchanged.
            default:
                SBSLOGGER.error("No lifecycle provided for the requested URL pattern.");
                break;
            }

        }
    }

    /**
     * This utility method generates the correct URL for the client to utilize.
     * 
     * @param lifecycle
     *            - The Service lifecycle.
     * @param serviceName
     *            - the service category path
     * @param versionMajor
     *            - the major version of the service
     * @param versionMinor
     *            - the minor version of the service
     * @param versionIncremental
     *            - the incremental version of the service
     * @return String - The URL for the client to utilize
     */
    public final String generateURL(LifeCycle lifecycle, String serviceName, String versionMajor, String versionMinor, String versionIncremental) {

        ClientActivityTracker.startFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CORE_GENERATE_URL);

        // A null lifecycle gets the local pattern. A pattern that is still null makes the first
        // replace below throw NullPointerException. This happens when it came from neither
        // property nor file, or was set to null through setURLPattern.
        String urlPattern = this.selectURLPatternByLifecyle(lifecycle);

        // a missing lifecycle falls back to the local configuration
        String lifecycleName = (lifecycle == null) ? LifeCycle.LOCAL.toString() : lifecycle.toString();
        // Locale.US keeps the lowercasing independent of the default locale. For example, ITG1
        // becomes "itg1" even where the default locale would lower "I" differently.
        urlPattern = urlPattern.replace("${serviceLifecycle}", lifecycleName.toLowerCase(Locale.US));
        // String.replace swaps every occurrence literally, not as a regex. A null serviceName or
        // version throws NullPointerException. Replacements run in order, so text inserted here is
        // searched by later ones; a service name holding "${fqdn}" would be filled in below.
        urlPattern = urlPattern.replace("${serviceCategory}", serviceName);
        urlPattern = urlPattern.replace("${versionMajor}", versionMajor);
        urlPattern = urlPattern.replace("${versionMinor}", versionMinor);
        urlPattern = urlPattern.replace("${versionIncremental}", versionIncremental);

        // determine company and FQDN from properties
        String companyId = System.getProperty("egitsbs.company");
        Properties properties = new Properties();
        try {
            // fqdn.properties and the egitsbs.company property are both read on every call, so a
            // changed company setting applies to the next URL generated.
            try (InputStream in = getClass().getResourceAsStream("/fqdn.properties")) {
                properties.load(in);
            }
        } catch (IOException e) {
            SBSLOGGER.error("No FQDN Pattern file present.", e);
            throw new CoreServiceException("No FQDN Pattern file present.", e);
        }

        if (null != companyId) {
            // check if valid enum
            if (!isValidCompanyEnum(companyId)) {
                SBSLOGGER.error("egitsbs.company system property set is not a valid enum value.");
                throw new CoreServiceException("egitsbs.company system property set is not a valid enum value.");
            }

            switch (Company.valueOf(companyId)) {
            case HPE:
                // If the key is absent, getProperty returns null and replace throws
                // NullPointerException.
                urlPattern = urlPattern.replace("${fqdn}", properties.getProperty("fqdn.hpe"));
                urlPattern = urlPattern.replace("${companyIdentifier}", "");
                break;
            case HPI:
                urlPattern = urlPattern.replace("${fqdn}", properties.getProperty("fqdn.hpi"));
                // Only HPI adds a company suffix; HPE and the default cases leave the identifier
                // empty.
                urlPattern = urlPattern.replace("${companyIdentifier}", "-hpi");
                break;
            // Any other Company constant uses the default domain with no suffix.
            default:
                urlPattern = urlPattern.replace("${fqdn}", "corp.example");
                urlPattern = urlPattern.replace("${companyIdentifier}", "");
                break;
            }
        } else {
            // An unset company property gives the same result as an unmatched constant.
            urlPattern = urlPattern.replace("${fqdn}", "corp.example");
            urlPattern = urlPattern.replace("${companyIdentifier}", "");
        }

        ClientActivityTracker.endFrameworkActivity(ClientActivity.CLIENT_ACTIVITY.CORE_GENERATE_URL);
        return urlPattern;
    }

    /**
     * A null value returns false. generateURL only calls this after its own null check.
     */
    private boolean isValidCompanyEnum(String value) {
        if (null != value) {
            try {
                Company.valueOf(value);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * This method selects the applicable URL pattern for the specific lifecycle
     * provided.
     * 
     * @param lifecycle
     *            - The Service lifecycle.
     */
    protected final String selectURLPatternByLifecyle(LifeCycle lifecycle) {

        String urlPattern = null;

        // A null lifecycle falls back to the local pattern, and the fallback is logged as an error
        // on every call.
        if (lifecycle == null) {
            SBSLOGGER.error("************* No Lifecycle define for generating URL --- UTILIZING LOCAL CONFIGURATION!!!! *********");
            urlPattern = this.localURL;

        } else {

            switch (lifecycle) {
            case LOCAL:
                urlPattern = this.localURL;
                break;

            case DEV:
                urlPattern = this.devURL;
                break;

            case FUT1:
                urlPattern = this.fut1URL;
                break;

            case FUT2:
                urlPattern = this.fut2URL;
                break;

            case ITG:
                urlPattern = this.itgURL;
                break;

            case ITG1:
                urlPattern = this.itg1URL;
                break;

            case ITG2:
                urlPattern = this.itg2URL;
                break;

            case PROM:
                urlPattern = this.promURL;
                break;

            case PROD:
                urlPattern = this.prodURL;
                break;

            default:
                // Any constant not listed also falls back to the local pattern.
                SBSLOGGER.error("************* No Lifecycle define for generating URL --- UTILIZING LOCAL CONFIGURATION!!!! *********");
                urlPattern = this.localURL;

                break;
            }
        }

        return urlPattern;
    }

    /**
     * This utility Determines the lifecycle from the Java Variables
     * 
     * @return LifeCycle
     */
    public static LifeCycle determineLifeCycle() {
        String value = System.getProperty("sbs.lifecycle");
        if (value != null) {
            // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name.
            // An unset property yields null, which generateURL treats as LOCAL.
            return LifeCycle.valueOf(value);
        } else {
            SBSLOGGER.error("************* No LifeCycle defined *********");
            return null;
        }
    }

    /**
     * This utility Determines the DataSourceType from the Java Variables
     * 
     * @return DataSourceType
     */
    public static DataSourceType determineDataSourceType() {
        String value = System.getProperty("sbs.datasourcetype");
        if (value != null) {
            // Same rules as determineLifeCycle: unset gives null, and an unknown or wrongly cased
            // name throws IllegalArgumentException.
            return DataSourceType.valueOf(value);
        } else {
            SBSLOGGER.error("************* No DataSourceType defined *********");
            return null;
        }
    }

    /**
     * Requires cached authentication. If none was set, or it was cleared, these four accessors
     * throw NullPointerException.
     */
    public final void setApplicationId(String applicationId) {
        this.cachedAuthInfo.setApplicationId(applicationId);
    }

    public final String getApplicationId() {
        return this.cachedAuthInfo.getApplicationId();
    }

    public final void setApplicationPassword(String applicationPassword) {
        this.cachedAuthInfo.setApplicationPasswd(applicationPassword);
    }

    public final String getApplicationPassword() {
        return this.cachedAuthInfo.getApplicationPasswd();
    }

    /**
     * This field is separate from the request's unit-of-work id. checkUnitOfWorkId neither reads
     * nor writes it.
     */
    public final String getUnitOfWorkId() {
        return this.unitOfWorkId;
    }

    public final void setUnitOfWorkId(String unitOfWorkId) {
        this.unitOfWorkId = unitOfWorkId;
    }

    /**
     * This method sets the Test flag.
     */
    public void setTestFlag(Boolean flag) {
        SBSLOGGER.info("Service Test Flag: " + flag);
        this.testFlag = flag;
    }

    /**
     * This method sets the Mock flag.
     */
    public void setMockFlag(Boolean flag) {
        SBSLOGGER.info("Service Mock Flag: " + flag);
        this.mockFlag = flag;
    }

    /**
     * This method sets the Stub flag.
     */
    public void setStubFlag(Boolean flag) {
        SBSLOGGER.info("Service Stub Flag: " + flag);
        this.stubFlag = flag;
    }

    /**
     * This method returns the Logging Level of Detail Flag Setting.
     */
    public static LoggingLevelOfDetail getLoggingLevelOfDetail() {
        return loggingLevelOfDetail;
    }

    /**
     * This method sets the Logging Level of Detail Flag Setting.
     */
    public static void setLoggingLevelOfDetail(LoggingLevelOfDetail level) {
        SBSLOGGER.info("Setting Logging Level of Detail: " + level);
        // The level is static, so one setting serves every instance.
        loggingLevelOfDetail = level;
    }

    /**
     * This method return the duration times for the Execution Activity
     * completed
     * 
     * @return Long - the duration of the service method execution
     */
    private Long getMethodDuration() {

        ClientActivity execution = ClientActivityTracker.getActivity(ClientActivity.CLIENT_ACTIVITY.CLIENT_EXECUTE_METHOD);

        // This is zero when no CLIENT_EXECUTE_METHOD activity was recorded, so the audit entry
        // then reads "Duration: 0ms".
        Long methodDuration = 0L;
        if (execution != null) {
            methodDuration = execution.getTimeElapsed();
        }

        return methodDuration;
    }

    /**
     * This method contains the logging for the entire transport. The final log
     * entry will be determined by the LoggingLevelOfDetail.
     * 
     * @param activities
     *            - the activity list at the current stage of transport
     * @param level
     *            - the Logging Level of Detail
     * @param serviceName
     *            - the name of the service
     * @param methodName
     *            - the name of the method
     * @param applicationID
     *            - the applicationID used
     * @param testing
     *            - flag identifying if this was a testing request
     * @param unitOfWorkID
     *            - the Unit of Work ID used
     * @param returnCode
     *            - the return code as a String
     * @param returnType
     *            - the return type of the method as a string
     * @param returnValue
     *            - the actual object returned by the transport
     * @param types
     *            - the java types for the parameters of the method
     * @param parameters
     *            - the parameters passed into the method
     */
    protected final void generateTransportLog(

    ActivityList activities, LoggingLevelOfDetail level,

    String serviceName, String methodName, String applicationID, String testing, String unitOfWorkID,

    String returnCode, String returnType, Object returnValue,

    List<String> types, Object... parameters) {

        StringBuilder log = new StringBuilder();

        Long duration = getMethodDuration();

        // Levels are cumulative: BASIC adds to AUDIT and FULL adds to BASIC, with each part joined
        // by " | ". A null level throws NullPointerException. A level outside these three logs
        // only "||  ||".
        switch (level) {

        case AUDIT: {

            log.append(generateTransportAuditLog(serviceName, methodName, applicationID, returnCode, duration));

            break;

        }

        case BASIC: {

            log.append(generateTransportAuditLog(serviceName, methodName, applicationID, returnCode, duration));

            log.append(LOG_SEPARATOR);

            log.append(generateTransportBasicLog(activities, testing, unitOfWorkID));

            break;

        }

        case FULL: {

            log.append(generateTransportAuditLog(serviceName, methodName, applicationID, returnCode, duration));

            log.append(LOG_SEPARATOR);

            log.append(generateTransportBasicLog(activities, testing, unitOfWorkID));

            log.append(LOG_SEPARATOR);

            log.append(generateTransportFullLog(methodName, returnType, returnValue, types, parameters));

            break;

        }

        }

        // The entry is logged at info whatever level of detail was chosen.
        SBSLOGGER.info("|| " + log.toString() + " ||");

    }

    /**
     * This method returns the audit level of logging for the client transport.
     * 
     * @param serviceName
     *            - the name of the service
     * @param methodName
     *            - the name of the method
     * @param applicationID
     *            - the applicationID used
     * @param returnCode
     *            - the return code as a String
     * @param duration
     *            - the duration of the service method execution in ms
     * 
     * @return the method's log entry at AUDIT level.
     */
    private String generateTransportAuditLog(

    String serviceName, String methodName, String applicationID,

    String returnCode, Long duration) {

        StringBuilder log = new StringBuilder();

        // The host values come from the static block and are never null.
        log.append("Server: " + HOST_NAME + "  " + HOST_ADDRESS);

        log.append(LOG_SEPARATOR);

        log.append("Service Category: " + serviceName);

        log.append(LOG_SEPARATOR);

        log.append("Service Method: " + methodName);

        log.append(LOG_SEPARATOR);

        log.append("Application Id: " + applicationID);

        log.append(LOG_SEPARATOR);

        log.append("Status Code: " + returnCode);

        log.append(LOG_SEPARATOR);

        log.append("Duration: " + duration + "ms");

        return log.toString();

    }

    /**
     * This method returns the basic level of debug logging for the client
     * transport.
     * 
     * @param activities
     *            - the current stage of activities for the transport
     * @param testing
     *            - flag identifying if this was a testing request
     * @param unitOfWorkID
     *            - the Unit of Work ID used
     * 
     * @return the method's log entry at BASIC logging level of detail.
     */
    private String generateTransportBasicLog(

    ActivityList activities,

    String testing, String unitOfWorkID) {

        StringBuilder log = new StringBuilder();

        ActivityList combined = ClientActivityTracker.getActivityList();

        // The passed activities are added to the tracker's list before the combined list is
        // rendered.
        combined.addActivities(activities);

        for (AbstractActivity activity : combined.getActivities()) {

            log.append(activity.getLogEntry());

            // The separator follows every entry, the last one included. Two entries render as "a +
            // b + " before the " | ".
            log.append(ACTIVITY_SEPARATOR);

        }

        log.append(LOG_SEPARATOR);

        log.append("Test Request: " + testing);

        log.append(LOG_SEPARATOR);

        log.append("Unit of Work Id: " + unitOfWorkID);

        return log.toString();

    }

    /**
     * This method returns the full level of debug logging for the client
     * transport.
     * 
     * @param methodName
     *            - the name of the method
     * @param returnType
     *            - the return type of the method as a string
     * @param returnValue
     *            - the actual object returned by the transport
     * @param types
     *            - the java types for the parameters of the method
     * @param parameters
     *            - the parameters passed into the method
     * 
     * 
     * @return the method's log entry at FULL logging level of detail.
     */
    private String generateTransportFullLog(

    String methodName,

    String returnType, Object returnValue,

    List<String> types, Object... parameters) {

        StringBuilder log = new StringBuilder();

        StringBuilder methodParameters = new StringBuilder();

        // types needs an entry for each parameter, or get throws IndexOutOfBoundsException. For
        // example, parameters ("abc", 5) with types [String, int] give "Request: m( (String) abc,
        // (int) 5 )". String.valueOf renders a null parameter as "null".
        for (int x = 0; x < parameters.length; x++) {

            String value = String.valueOf(parameters[x]);

            if (x > 0) {

                methodParameters.append(", (" + types.get(x) + ") " + value);

            } else {

                methodParameters.append("(" + types.get(x) + ") " + value);

            }

        }

        log.append("Request: " + methodName + "( " + methodParameters + " )");

        log.append(LOG_SEPARATOR);

        // A null return value is also printed as "null".
        log.append("Response: (" + returnType + ") " + String.valueOf(returnValue));

        return log.toString();

    }

    static {

        // The host is resolved once, at class load. If lookup fails, the placeholders "Unknown"
        // and "Unlisted" are used instead, so log entries never show null host fields.
        InetAddress hostInformation = null;

        try {

            hostInformation = InetAddress.getLocalHost();

        } catch (UnknownHostException e) {

            hostInformation = null;

        }

        if (hostInformation == null) {

            HOST_NAME = "Unknown";

            HOST_ADDRESS = "Unlisted";

        } else {

            HOST_NAME = hostInformation.getHostName();

            HOST_ADDRESS = hostInformation.getHostAddress();

        }

    }

}
