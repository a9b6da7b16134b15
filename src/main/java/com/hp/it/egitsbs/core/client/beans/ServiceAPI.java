/*
 * Describes one service for JAXB mapping: a category, a version and a list of ServiceMethodAPI
 * entries, each of which lists its own ServiceParameterAPI entries. Mapping runs through the
 * annotated getters, and addServiceMethod builds the method list one entry at a time. Parsing and
 * printing go to CoreUtil with this class as the target type, so valueOf and toString use the same
 * mapping.
 */
package com.hp.it.egitsbs.core.client.beans;

import com.hp.it.egitsbs.core.shared.serialization.CoreUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;

@XmlRootElement(name = "serviceAPI")
@IgnoreMediaTypes({ "application/*+json" })
public class ServiceAPI {
/* ------------------------------------------------------------------ */
/* ------------------------- FIELDS & PROPERTIES -------------------- */

	private String serviceCategory = null;
	//CHECKSTYLE:OFF (PublicMemberCheck)
	private String serviceVersion = null;
	//CHECKSTYLE:ON
	private java.util.List<ServiceMethodAPI> serviceMethods = null;
	
	// The element name sits on the getter, and the matching public setter is what lets JAXB fill
	// the value back in when unmarshalling.
	@XmlElement(name = "serviceCategory")
	public final String getServiceCategory() {
		return this.serviceCategory;
	}

	public final void setServiceCategory(String category) {
		this.serviceCategory = category;
	}

	@XmlElement(name = "serviceVersion")
	public final String getServiceVersion() {
		return this.serviceVersion;
	}

	public final void setServiceVersion(String version) {
		this.serviceVersion = version;
	}

	@XmlElement(name = "serviceMethods")
	public final List<ServiceMethodAPI> getServiceMethods() {
		return this.serviceMethods;
	}

	public final void setServiceMethods(List<ServiceMethodAPI> methods) {
		this.serviceMethods = methods;
	}

	// Creates the list on first use, so a bean from the no-argument constructor can be filled by
	// repeated calls; after two calls the list holds two entries. A list passed to the constructor
	// or setter is appended to in place, not copied.
	public final void addServiceMethod(ServiceMethodAPI serviceMethod) {
		if (this.serviceMethods == null) {
			this.serviceMethods = new ArrayList<ServiceMethodAPI>();
		}
		this.serviceMethods.add(serviceMethod);
	}

/* ------------------------------------------------------------------ */
/* ---------------------------- CONSTRUCTORS ------------------------ */

	public ServiceAPI() {
		this.serviceCategory = null;
		this.serviceVersion = null;
		this.serviceMethods = null;
	}

	/**
	 * Create a Service API given a category, version and list of method signatures
	 * @param category
	 * @param version
	 * @param methods
	 */
	public ServiceAPI(String category, String version, List<ServiceMethodAPI> methods) {
		this.serviceCategory = category;
		this.serviceVersion = version;
		this.serviceMethods = methods;
	}
	
	/* ------------------------------------------------------------------ */
	/* ---------------------- STATIC METHODS ---------------------------- */
	
	public static ServiceAPI valueOf(String jsonString) {
		// The text goes to CoreUtil with ServiceAPI.class as the target; CoreUtil decides what
		// happens on null or malformed input.
		return CoreUtil.<ServiceAPI>valueOf(ServiceAPI.class, jsonString);
	}
	
	/* ------------------------------------------------------------------ */
	/* ------------------- OVERRIDDEN METHODS  -------------------------- */
	
	@Override
	public final String toString() {
		return CoreUtil.toStringJSON(ServiceAPI.class, this);
	}

}
