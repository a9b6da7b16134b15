package com.hp.it.egitsbs.core.client.beans;

import java.util.UUID;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.core.MediaType;

/**
 * A class used to describe a service request
 * 
 */
public class ServiceRequest extends ServiceAuthentication {

	/**
	 * Expands to "application/x-www-form-urlencoded;charset=UTF-8". The default constructor and
	 * copyValues both apply it.
	 */
	private static final String CONTENT_TYPE_DEFAULT = MediaType.APPLICATION_FORM_URLENCODED + ";charset=UTF-8";
	
	/**
	 * This is a unique ID assigned to a set of FE-BE service calls and is used to tie all the service calls together for an end-to-end transaction.
	 */
	@HeaderParam("X-HP-SBS-SessionContext")
	private String unitOfWorkId;
	
	/**
	 * Marks the request as a test request
	 */
	@HeaderParam("X-HP-SBS-TestRequest")
	private Boolean testRequest;
	
	/**
	 * Marks the request as a mock request
	 */
	@HeaderParam("X-HP-SBS-MockRequest")
	private Boolean mockRequest;
	 
	/**
	 * Marks the request as a stub request
	 */
	@HeaderParam("X-HP-SBS-StubRequest")
	private Boolean stubRequest;

    /**
     * Content type of the request
     */
	@HeaderParam("Content-Type")
	private String contentType;
	
	/**
	 * Constructor - defaults test mode to true
	 */
	public ServiceRequest() {
		super();
		// The mock and stub flags stay null here, so isMockRequest and isStubRequest can return
		// null and must not be unboxed without a check.
		this.testRequest = true;
		this.setContentType(CONTENT_TYPE_DEFAULT);
	}
	
	/**
	 * Initialize from a base ServiceRequest
	 * @param source
	 */
	public ServiceRequest(ServiceRequest source) {
		super(source);
		copyValues(source);
	}
	
	public final void copyValues(ServiceRequest source) {
		super.copyValues(source);
		this.setUnitOfWorkId(source.getUnitOfWorkId());
		this.setTestRequest(source.isTestRequest());
		this.setMockRequest(source.isMockRequest());
		this.setStubRequest(source.isStubRequest());
		// The content type is reset to the default rather than taken from the source.
		this.setContentType(CONTENT_TYPE_DEFAULT);
	}
	
	/**
	 * Get the unique ID used to tie all BE service context together for a unit of work
	 * @return
	 */
	public final String getUnitOfWorkId() {
		return this.unitOfWorkId;
	}
	
	/**
	 * Set the unique id that associates all BE calls together for a single unit of work
	 * @param uowId
	 */
	public final void setUnitOfWorkId(String uowId) {
		this.unitOfWorkId = uowId;
	}
	
	/**
	 * Generate a unique id, and assign it
	 */
	public final void generateAndSetUnitofWorkId() {
		// Replaces any existing id with a new random UUID. To join an existing unit of work, set
		// that id with setUnitOfWorkId instead.
		this.setUnitOfWorkId(UUID.randomUUID().toString());
	}
	
	/**
	 * Returns true is the service request is a test request - i.e. service data is for testing/demo purposes only
	 * @return
	 */
	public final Boolean isTestRequest() {
		// Returns the boxed flag, which is null when it was copied from a source whose flag was
		// null.
		return this.testRequest;
	}
	
	/**
	 * Set whether the request is a test request - i.e. the service response contains test data
	 * @param testRequest
	 */
	public final void setTestRequest(Boolean testRequest) {
		this.testRequest = testRequest;
	}

	/**
	 * Set whether the request is a Mock request
	 * @param mockRequest
	 */
	public final void setMockRequest(Boolean mockRequest) {
		this.mockRequest = mockRequest;
	}
	
	/**
	 * Set whether the request is a Stub request
	 * @param stubRequest
	 */
	public final void setStubRequest(Boolean stubRequest) {
		this.stubRequest = stubRequest;
	}

	/**
	 * Invoked to check for mock status - will return true if the request is 
	 * a mock request
	 * @return
	 */
	public final Boolean isMockRequest() {
		return this.mockRequest;
	}

	/**
	 * Invoked to check for stub status - will return true if the request is 
	 * a stub request
	 * @return
	 */
	public final Boolean isStubRequest() {
		return this.stubRequest;
	}

	public final String getContentType() {
		return this.contentType;
	}

	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
