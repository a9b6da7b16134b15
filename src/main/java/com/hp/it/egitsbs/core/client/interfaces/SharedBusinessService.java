package com.hp.it.egitsbs.core.client.interfaces;

import com.hp.it.egitsbs.core.client.beans.ServiceAPI;

/** This Interface defines methods that are part of the Shared Business Services Framework.
 */
public interface SharedBusinessService {

	/**
	 * Returns a plain String whose content each implementation defines.
	 */
	String healthCheck();
	
	ServiceAPI getServiceAPI();	
}
