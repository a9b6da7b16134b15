/*
 * Builds a status snapshot of a running service for JAXB to marshal as the "statusData" element.
 * The constructor fixes the life cycle, data source type, logging detail and jar path, and copies
 * the JVM system properties into the public map once. The time and IP address getters are instead
 * evaluated on every call, so each marshal reports fresh values. Each getter sets its element name
 * through XmlElement, whatever the getter is called.
 */
package com.hp.it.egitsbs.core.client.beans;

import com.hp.it.egitsbs.core.client.enums.DataSourceType;
import com.hp.it.egitsbs.core.client.enums.LifeCycle;
import com.hp.it.egitsbs.core.client.enums.LoggingLevelOfDetail;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement(name = "statusData")
@IgnoreMediaTypes("application/*+json")
public class ServiceStatusData {
	private static final Logger SBSLOGGER = LoggerFactory.getLogger(ServiceStatusData.class);

	/*
	 * CAREFUL HERE - NON STANDARD GETTERS!!  Make sure
	 * that you add XmlElement() annotation if you add
	 * a new getter...
	 */
	public Map<String, String> systemProperties = new HashMap<String, String>();
	private LifeCycle serviceLC;
	private LoggingLevelOfDetail serviceLLOD;
	private DataSourceType serviceDST;
	private String serviceJAR;

	/**
	 * For JAXB, which needs a no-argument constructor.
	 */
	private ServiceStatusData() {
	}
	
	public ServiceStatusData(final LifeCycle lc, final DataSourceType dst, final LoggingLevelOfDetail logdetail, final String jar) {
		this.serviceLC = lc;
		this.serviceDST = dst;
		this.serviceLLOD = logdetail;
		this.serviceJAR = jar;	
		// The properties are copied here only, so later changes to system properties do not show
		// up in this object.
		updateSystemProperties();
	}
	

	/*
	 * Make sure to add XmlElement annotations to any
	 * non-standard getters
	 */
	@XmlElement(name = "serviceJar")
	public final String getserviceJar() {
		// Keeps only the file name, e.g. "/opt/lib/svc.jar", "/svc.jar" or "C:\lib\svc.jar" gives
		// "svc.jar". A null jar throws NullPointerException.
		int length = serviceJAR.length();
		int forwardindex = serviceJAR.lastIndexOf('/');
		int backwardindex = serviceJAR.lastIndexOf('\\');
		// forward slash
		if (length > forwardindex && forwardindex >= 0
				&& forwardindex > backwardindex) {
			// The forwardindex > backwardindex test picks whichever separator comes last, so a
			// mixed path such as "C:\a/b\svc.jar" falls to the next branch and still yields
			// "svc.jar".
			return serviceJAR.substring(forwardindex + 1);
		} else if (length > backwardindex && backwardindex >= 0) { // backward
																	// slash
			return serviceJAR.substring(backwardindex + 1);
		}

		// no slash
		return serviceJAR;
	}

	@XmlElement(name = "currentDateTime")
	public final String getCurrentDateTime() {
		Date nowDate = Calendar.getInstance().getTime();
		// A new formatter is built per call; the pattern gives US-locale month-day-year, era,
		// 24-hour time with milliseconds, and the time-zone name.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"MM-dd-yyyy G HH:mm:ss.S z", Locale.US);
		return formatter.format(nowDate);
	}

	@XmlElement(name = "ipAddress")
	public final String getIpAddress() {
		// Stays null when the local host cannot be resolved, so the ipAddress element may be left
		// out; the failure is only logged.
		String ipAddress = null;
		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException uhe) {
			SBSLOGGER.error("Unknown Host Exception getting IP address");
		}
		return ipAddress;
	}

	@XmlElement(name = "lifeCycle")
	public final String getLifeCycle() {
		// Throws NullPointerException when serviceLC is null, as after the no-argument
		// constructor; the next two getters behave the same way for their fields.
		return this.serviceLC.toString();
	}

	@XmlElement(name = "loggingLevelOfDetail")
	public final String getLoggingLevelOfDetail() {
		return this.serviceLLOD.toString();
	}
	
	@XmlElement(name = "dataSourceType")
	public final String getDataSourceType() {
		return this.serviceDST.toString();
	}

	private void updateSystemProperties() {
		Properties props = System.getProperties();
		systemProperties.clear();
		Enumeration<?> sysProps = props.propertyNames();
		while (sysProps.hasMoreElements()) {
			// The casts assume every property name and value is a String; a non-String entry in
			// the system properties would throw ClassCastException here.
			String propName = (String) sysProps.nextElement();
			String propValue = (String) props.get(propName);
			systemProperties.put(propName, propValue);
		}
	}
}
