package com.hp.it.egitsbs.core.client.beans;

import javax.ws.rs.HeaderParam;

/**
 * A class used to authenticate a service request, based on a known service application ID and password
 * 
 */
public class ServiceAuthentication extends SiteMinderAuthentication {

	/**
	 * Application name of service
	 */
	@HeaderParam("X-HP-SBS-ApplicationId")
	private String applicationId;
	
	/**
	 * Password associated with application
	 */
	@HeaderParam("X-HP-SBS-ApplicationKey")
	private String applicationPasswd;
	
	/**
	 * Constructor
	 */
	public ServiceAuthentication() {
		super();
	}
	
	/**
	 * Sets only the application credentials. Inherited fields keep whatever the implicit super
	 * constructor gives them.
	 */
	public ServiceAuthentication(String appId, String appPasswd) {
		this.setApplicationId(appId);
		this.setApplicationPasswd(appPasswd);
	}
	
	
	public ServiceAuthentication(ServiceAuthentication source) {
		super(source);
		copyValues(source);
	}
	
	/**
	 * Final, so subclasses overload it with their own parameter type. A call through a
	 * ServiceAuthentication reference runs only this version and copies no subclass fields.
	 */
	public final void copyValues(ServiceAuthentication source) {
		super.copyValues(source);
		this.setApplicationId(source.getApplicationId());
		this.setApplicationPasswd(source.getApplicationPasswd());
	}
	

	public final String getApplicationId() {
		return this.applicationId;
	}

	public final void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public final String getApplicationPasswd() {
		return this.applicationPasswd;
	}

	public final void setApplicationPasswd(String applicationPasswd) {
		this.applicationPasswd = applicationPasswd;
	}
	
	
}
