/*
 * Carries seven identity values taken from HTTP headers. The @HeaderParam on each field lets a
 * JAX-RS runtime such as RESTEasy fill that field from the header of the same name when the object
 * is used as a form or bean parameter. It can also be filled from explicit values or copied from
 * another instance, and both of those routes go through the public setters.
 */
package com.hp.it.egitsbs.core.client.beans;

import javax.ws.rs.HeaderParam;

/** Authentication fields from Site Minder
 */

public class SiteMinderAuthentication {	
		
	@HeaderParam("AUTH_USER")
	private String authUser;

	@HeaderParam("REMOTE_USER")
	private String remoteUser;
	
	@HeaderParam("HTTP_SM_UNIVERSALID")
	private String httpSmUniversalId;

	@HeaderParam("HTTP_SM_USERDN")
	private String httpSmUserDn;

	@HeaderParam("SM_USER")
	private String smUser;

	@HeaderParam("HTTP_CNTRY")
	private String country;				// US

	@HeaderParam("HTTP_EMAIL")
	private String email;
	
	public SiteMinderAuthentication() {
	}
	
	/**
	 * The setters run in a different order from the parameters, but each value still goes to its
	 * matching field.
	 */
	public SiteMinderAuthentication(final String mauthUser, final String mremoteUser, final String mhttpSmUniversalId, 
			final String mhttpSmUserDn, final String msmUser, final String mcountry, final String memail)	{
		setCountry (mcountry);
		setEmail (memail);
		setAuthUser (mauthUser);
		setRemoteUser (mremoteUser);
		setHttpSmUniversalId (mhttpSmUniversalId);
		setHttpSmUserDn (mhttpSmUserDn);
		setSmUser (msmUser);
	}
	
	/**
	 * Delegates to copyValues, so a null argument throws NullPointerException.
	 */
	public SiteMinderAuthentication (final SiteMinderAuthentication smAuthentication){
		copyValues (smAuthentication);
	}
	
	/**
	 * Overwrites all seven fields with the other instance's values, nulls included; the String
	 * references are shared, not duplicated. Being final, it cannot be overridden to change what
	 * the copy constructor does.
	 */
	public final void copyValues (final SiteMinderAuthentication smAuthentication){
		setCountry (smAuthentication.getCountry());
		setEmail (smAuthentication.getEmail());
		setAuthUser (smAuthentication.getAuthUser());
		setRemoteUser (smAuthentication.getRemoteUser());
		setHttpSmUniversalId (smAuthentication.getHttpSmUniversalId());
		setHttpSmUserDn (smAuthentication.getHttpSmUserDn());
		setSmUser (smAuthentication.getSmUser());
	}
	
	public final String getAuthUser(){
		return authUser;
	}
	
	public final void setAuthUser (final String authUser){
		this.authUser = authUser;
	}

	public final String getRemoteUser(){
		return remoteUser;		
	}
	
	public final void setRemoteUser (final String remoteUser){
		this.remoteUser = remoteUser;
	}
	
	public final String getHttpSmUniversalId(){
		return httpSmUniversalId;
	}
	
	public final void setHttpSmUniversalId (final String httpSmUniversalId){
		this.httpSmUniversalId = httpSmUniversalId;
	}

	public final String getHttpSmUserDn() {
		return httpSmUserDn;
	}
	
	public final void setHttpSmUserDn(final String httpSmUserDn) {
		this.httpSmUserDn = httpSmUserDn;
	}
		
	public final String getSmUser(){
		return smUser;		
	}
	
	public final void setSmUser (final String smUser){
		this.smUser = smUser;
	}
	
	public final String getCountry() {
		return country;
	}
	
	public final void setCountry(final String country) {
		this.country = country;
	}
	
	public final String getEmail() {
		return email;
	}
	
	public final void setEmail(final String email) {
		this.email = email;
	}	
}
