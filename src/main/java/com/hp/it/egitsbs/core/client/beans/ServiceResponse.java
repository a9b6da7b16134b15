package com.hp.it.egitsbs.core.client.beans;

import com.hp.it.egitsbs.core.client.serialization.CoreJaxbContextResolver;
import com.hp.it.egitsbs.core.shared.exceptions.CoreServiceException;
import com.hp.it.egitsbs.core.shared.serialization.CoreUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonValue;
import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A class used to describe a service response
 * This class should be serialized/deserialized as XML or JSON, based on the type param of type T
 */
@XmlRootElement(name = "serviceResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@IgnoreMediaTypes({ "application/*+json" })
//CHECKSTYLE:OFF (DesignForExtensionCheck)
public class ServiceResponse<T> extends ServiceRequest {

	private final static Logger SRLOGGER = LoggerFactory.getLogger(ServiceRequest.class);
	// statusCode is an int, so it reads 0 until set, and 0 is not an HTTP status.
	@XmlElement
	private int statusCode;
	@XmlElement
	private String statusDescription;  // optional Status description, descriptive message of success/failure
	@XmlElement
	public T payload;
	
	@JsonIgnore
	private String jsonString = null;
	
	/**
	 * Constructor
	 */
	public ServiceResponse() {
		super();
	}
	
	/**
	 * Holds what the JSON carries, as valueOf reads it: status, request fields and payload.
	 */
	@SuppressWarnings("unchecked")
	public ServiceResponse(String jsonString) {
		super();
		ServiceResponse<?> source = valueOf(jsonString);
		this.copyValues(source);
		this.payload = (T) source.getPayload();
	}
    
	public ServiceResponse(ServiceRequest source) {
		super(source);
		// note - we cannot assume getPayload is compatible with ServiceResponse, so we skip payload copy here
	}

	// Overloads rather than overrides the ServiceRequest version. The payload and the cached JSON
	// are not copied.
	public final void copyValues(ServiceResponse<?> source) {
		super.copyValues(source);
		this.setStatusCode(source.getStatusCode());
		this.setStatusDescription(source.getStatusDescription());
	}

	// Registers the payload class with the JAXB resolver before serializing, so the payload's type
	// is known when the JSON is built. The JSON is then cached for toString. A null payload clears
	// the cache and registers nothing.
	public final void setPayload(T payload) {
		this.payload = payload;
		jsonString = null;
		if (payload!=null) {
			CoreJaxbContextResolver.addPayloadClass(payload.getClass());
			jsonString = serializeToJSon();
		}
	}
	
	public final T getPayload() {
		return payload;
	}
	
	/**
	 * Get the HTTP type code associated with the response. This is typically defined by the Javax.ws.rs.core.Status class,
	 * such as Status.OK.getStatusCode(), or Status.NO_CONTENT.getStatusCode()
	 * 
	 * @return
	 */
	public final int getStatusCode() {
		return this.statusCode;
	}
	
	/**
	 * Set the HTTP type code associated with the response. This is typically defined by the Javax.ws.rs.core.Status class,
	 * such as Status.OK.getStatusCode(), or Status.NO_CONTENT.getStatusCode()
	 * 
	 * @param statusCode
	 */
	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
		jsonString = null;
	}
	
	/**
	 * Get the response status description giving addtional detail and clarification to the status code
	 * 
	 * @return
	 */
	public final String getStatusDescription() {
		return this.statusDescription;
	}
	
	/**
	 * Set the reponse status description
	 * 
	 * @param statusDescription
	 */
	public final void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
		jsonString = null;
	}
	
	
	/* ------------------------------------------------------------------ */
	/* ---------------------- STATIC METHODS ---------------------------- */
	
	// requires knowledge of type of payload
	@SuppressWarnings("unchecked")
	@JsonValue
	public static ServiceResponse<?> valueOf(String jsonString) {
		// The class literal is cast through Class<?> because a generic type such as
		// ServiceResponse<?> has no class literal of its own.
		return CoreUtil.<ServiceResponse<?>>valueOf(
				(Class<ServiceResponse<?>>) ((Class<?>) ServiceResponse.class), jsonString);
	}
	
	/* ------------------------------------------------------------------ */
	/* ------------------- OVERRIDDEN METHODS  -------------------------- */

	@Override
	public final String toString() {
		// Serializes on the first call only and reuses the cached string after that. setPayload
		// and the status setters clear the cache.
		if (jsonString==null) {
			jsonString = serializeToJSon();
		}
		return jsonString;
	}

	/**
	 * Set the serialization representation in a string that can be utilized when performing a JSON serialization
	 * @return
	 */
	private String serializeToJSon() {
		String result = CoreUtil.toStringJSON(ServiceResponse.class, this);
		// A null result is thrown as an error, so toString and setPayload never return or cache
		// null.
		if (result==null) {
		    SRLOGGER.error("NULL result in serialization of object");
		    throw new CoreServiceException("NULL result in serialization of object");
		}
		return result;
	}
}
//CHECKSTYLE:ON
