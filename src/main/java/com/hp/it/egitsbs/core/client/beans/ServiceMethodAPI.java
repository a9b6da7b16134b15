/*
 * Describes one service method: its name, signature and return type as strings, its parameters as
 * ServiceParameterAPI entries, and its annotations as strings. Instances sit in ServiceAPI's
 * method list and are mapped by JAXB through the annotated getters. The two add helpers build the
 * lists one entry at a time, and valueOf and toString pass this class to CoreUtil as the target
 * type.
 */
package com.hp.it.egitsbs.core.client.beans;

import com.hp.it.egitsbs.core.shared.serialization.CoreUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;

@XmlRootElement(name = "serviceMethodAPI")
@IgnoreMediaTypes({ "application/*+json" })
public class ServiceMethodAPI {
/* ------------------------------------------------------------------ */
/* ------------------------- FIELDS & PROPERTIES -------------------- */

	private String methodName = null;
	private String methodSignature = null;
	private String methodReturnType = null;
	private List<ServiceParameterAPI> methodParameters = null;
	private List<String> methodAnnotations = null;
	
	@XmlElement(name = "methodName")
	public final String getMethodName() {
		return this.methodName;
	}

	public final void setMethodName(String name) {
		this.methodName = name;
	}

	@XmlElement(name = "methodSignature")
	public final String getMethodSignature() {
		return this.methodSignature;
	}

	public final void setMethodSignature(String signature) {
		this.methodSignature = signature;
	}

	@XmlElement(name = "methodReturnType")
	public final String getMethodReturnType() {
		return this.methodReturnType;
	}

	public final void setMethodReturnType(String returnType) {
		this.methodReturnType = returnType;
	}
		
	// Each list element is mapped as a ServiceParameterAPI, and the elements keep the order in
	// which they were added or supplied.
	@XmlElement(name = "methodParameters")
	public final List<ServiceParameterAPI> getMethodParameters(){
		return this.methodParameters;
	}
	
	public final void setMethodParameters(List<ServiceParameterAPI> methodParameters) {
		this.methodParameters = methodParameters;
	}
	
	@XmlElement(name = "methodAnnotations")
	public final List<String> getMethodAnnotations(){
		return this.methodAnnotations;
	}
	
	public final void setMethodAnnotations(List<String> methodAnnotations) {
		this.methodAnnotations = methodAnnotations;
	}

    // This marker keeps the add helpers out of the JSON mapping; JAXB maps only properties.
    @JsonIgnore
	public final void addMethodAnnotation(String annotationString) {
		// The list is created on first use only; a list set earlier through the setter or the
		// constructor is appended to in place rather than replaced.
		if (this.methodAnnotations==null) {
			this.methodAnnotations = new ArrayList<String>();
		}
		this.methodAnnotations.add(annotationString);
	}

    @JsonIgnore
	public final void addMethodParameter(ServiceParameterAPI parameter) {
		// Creates the list lazily in the same way: on a fresh bean, adding a String parameter and
		// then an int parameter gives a list of two entries in that order.
		if (this.methodParameters==null) {
			this.methodParameters = new ArrayList<ServiceParameterAPI>();
		}
		this.methodParameters.add(parameter);
	}
	
/* ------------------------------------------------------------------ */
/* ---------------------------- CONSTRUCTORS ------------------------ */

	public ServiceMethodAPI() {
		this.methodName = null;
		this.methodSignature = null;
		this.methodReturnType = null;
		this.methodParameters = null;
		this.methodAnnotations = null;
	}

	// Both lists are kept as the references given, so later add calls also change the caller's
	// lists; passing null leaves list creation to the add helpers.
	public ServiceMethodAPI(String name, 
			String signature, 
			String returnType, 
			List<ServiceParameterAPI> parameters, 
			List<String> annotations) {
		
		this.methodName = name;
		this.methodSignature = signature;
		this.methodReturnType = returnType;
		this.methodParameters = parameters;
		this.methodAnnotations = annotations;

	}
	
/* ------------------------------------------------------------------ */
/* ---------------------- STATIC METHODS ---------------------------- */
	
	public static ServiceMethodAPI valueOf(String jsonString) {
		return CoreUtil.<ServiceMethodAPI>valueOf(ServiceMethodAPI.class, jsonString);
	}
	
	
/* ------------------------------------------------------------------ */
/* ------------------- OVERRIDDEN METHODS  -------------------------- */

	@Override
	public final String toString() {
		return CoreUtil.toStringJSON(ServiceMethodAPI.class, this);
	}

}
