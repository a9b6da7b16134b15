/*
 * Holds a single method parameter as a type string and a name string, used as an entry in
 * ServiceMethodAPI's parameter list. JAXB maps it through the annotated getters, and valueOf and
 * toString pass this class to CoreUtil for parsing and printing.
 */
package com.hp.it.egitsbs.core.client.beans;

import com.hp.it.egitsbs.core.shared.serialization.CoreUtil;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;

@XmlRootElement(name = "serviceParameterAPI")
@IgnoreMediaTypes({ "application/*+json" })
public class ServiceParameterAPI {
/* ------------------------------------------------------------------ */
/* ------------------------- FIELDS & PROPERTIES -------------------- */

	private String parameterType = null;
	private String parameterName = null;

	@XmlElement(name = "parameterType")
	public final String getParameterType() {
		return this.parameterType;
	}

	public final void setParameterType(final String parameterType) {
		this.parameterType = parameterType;
	}

	@XmlElement(name = "parameterName")
	public final String getParameterName() {
		return this.parameterName;
	}

	public final void setParameterName(final String parameterName) {
		this.parameterName = parameterName;
	}

/* ------------------------------------------------------------------ */
/* ---------------------------- CONSTRUCTORS ------------------------ */

	public ServiceParameterAPI() {
		// Both values start null, and no default type or name is filled in here.
		this.parameterType = null;
		this.parameterName = null;
	}

	/**
	 * Create a Service parameter API given parameter type and name
	 * 
	 * @param parameterType
	 * @param parameterName
	 */
	public ServiceParameterAPI(final String parameterType, final String parameterName) {
		// Both arguments are strings, so a caller that swaps type and name still compiles.
		this.parameterType = parameterType;
		this.parameterName = parameterName;
	}
	
/* ------------------------------------------------------------------ */
/* ---------------------- STATIC METHODS ---------------------------- */
	
	public static ServiceParameterAPI valueOf(String jsonString) {
		// CoreUtil.valueOf, not this method, decides what is returned for null or malformed text.
		return CoreUtil.<ServiceParameterAPI>valueOf(ServiceParameterAPI.class, jsonString);
	}
	
/* ------------------------------------------------------------------ */
/* ------------------- OVERRIDDEN METHODS  -------------------------- */

	@Override
	public final String toString() {
		return CoreUtil.toStringJSON(ServiceParameterAPI.class, this);
	}

}
