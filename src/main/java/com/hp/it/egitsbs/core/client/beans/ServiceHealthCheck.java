/*
 * Pairs a service name with a status string for a health report, mapped by JAXB through its
 * getters and printed through CoreUtil. The name is shortened in setService, and the two-argument
 * constructor goes through that setter, so both routes store the same short form; the status is
 * stored as given.
 */
package com.hp.it.egitsbs.core.client.beans;

import com.hp.it.egitsbs.core.shared.serialization.CoreUtil;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;

@XmlRootElement(name = "serviceHealthCheck")
@IgnoreMediaTypes({ "application/*+json" })
public class ServiceHealthCheck {
/* ------------------------------------------------------------------ */
/* ------------------------- FIELDS & PROPERTIES -------------------- */

	private String service = null;
	private String status = null;

	@XmlElement(name = "service")
	public final String getService() {
		return this.service;
	}

	@XmlElement(name = "status")
	public final String getStatus() {
		return this.status;
	}

	public final void setService(String service) {
		if (service!=null) {
			// keep only the simple name after the last '.'
			final int index = service.lastIndexOf('.');
			// index > 0 keeps names that start with the dot, and the length check keeps names that
			// end with it: "a.b.Svc" gives "Svc" (index 3), while ".Svc", "Svc" and "a.b." are
			// stored whole.
			if (index > 0 && (index + 1) < service.length()) {
				this.service = service.substring(index + 1);
			} else {
				this.service = service;
			}
		} else {
			// A null name stays null instead of failing on lastIndexOf.
			this.service = service;
		}
	}

	public final void setStatus(String status) {
		this.status = status;
	}

/* ------------------------------------------------------------------ */
/* ---------------------------- CONSTRUCTORS ------------------------ */

	public ServiceHealthCheck() {
		this.service = null;
		this.status = null;
	}

	/**
	 * Create a Service health check given a service name and status
	 * 
	 * @param service
	 * @param status
	 */
    public ServiceHealthCheck(final String service, final String status) {
		this.setService(service);
		this.setStatus(status);
	}
	
/* ------------------------------------------------------------------ */
/* ---------------------- STATIC METHODS ---------------------------- */
	
	public static ServiceHealthCheck valueOf(String jsonString) {
		return CoreUtil.<ServiceHealthCheck>valueOf(ServiceHealthCheck.class, jsonString);
	}
	
/* ------------------------------------------------------------------ */
/* ------------------- OVERRIDDEN METHODS  -------------------------- */

	@Override
	public final String toString() {
		// toString is final, so subclasses print through this same CoreUtil call.
		return CoreUtil.toStringJSON(ServiceHealthCheck.class, this);
	}

}
