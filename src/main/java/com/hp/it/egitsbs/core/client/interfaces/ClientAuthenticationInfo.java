/*
 * Contract a service user implements when authentication is cached: it stores, returns and clears
 * a cached ServiceAuthentication and holds the application id, application password and
 * unit-of-work id alongside it.
 */
package com.hp.it.egitsbs.core.client.interfaces;

import com.hp.it.egitsbs.core.client.beans.ServiceAuthentication;

/*
 Service users need to implement this interface if using cached authentication.
 */
public interface ClientAuthenticationInfo {

	int setCachedAuthentication(final ServiceAuthentication cachedAuth);

	ServiceAuthentication getCachedAuthentication();

	int clearCachedAuthentication();

	void setApplicationId(final String appId);

	String getApplicationId();

	void setApplicationPassword(final String appPwd);

	String getApplicationPassword();
	
	void setUnitOfWorkId(final String uowId);
	
	String getUnitOfWorkId();	 
}
