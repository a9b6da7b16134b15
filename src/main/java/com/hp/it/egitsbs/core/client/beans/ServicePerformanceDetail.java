package com.hp.it.egitsbs.core.client.beans;

import javax.xml.bind.annotation.XmlRootElement;

import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;

/**
 * Performance details of a single service method: number of requests and avg, min, and max response times. 
 * 
 * @see ServicePerformanceSummary
 * 
 */
@XmlRootElement(name = "servicePerformanceDetail")
@IgnoreMediaTypes({ "application/*+json" })
public class ServicePerformanceDetail {

    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * holds the service method name performance is being captured for
     */
    private String serviceMethod = null;
    //CHECKSTYLE:ON

    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The total number of method invocations profiled
     */
    private Long totalNumberOfRequests = 0L;
    //CHECKSTYLE:ON
    
    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The average time for all profiles'd method invocations, in milliseconds
     */
    private Long averageTimePerRequest = 0L;
    //CHECKSTYLE:ON
    
    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The minimum time from all the profiles'd method invocations, in milliseconds
     */
    private Long minimumTimePerRequest = 0L;
    //CHECKSTYLE:ON
    
    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The maximum time from all the profiles'd method invocations, in milliseconds
     */
    private Long maximumTimePerRequest = 0L;
    //CHECKSTYLE:ON
    
    public final String getServiceMethod() {
        return serviceMethod;
    }
    public final void setServiceMethod(final String serviceMethod) {
        this.serviceMethod = serviceMethod;
    }
    // The counters start at 0 rather than null, so an unmeasured method reads as zero requests and
    // zero times. The setters still accept null, which any caller unboxing these values must allow
    // for.
    public final Long getTotalNumberOfRequests() {
        return totalNumberOfRequests;
    }
    public final void setTotalNumberOfRequests(final Long totalNumberOfRequests) {
        this.totalNumberOfRequests = totalNumberOfRequests;
    }
    // Average, minimum and maximum are in milliseconds, matching
    // ServicePerformanceSummary.TIME_UNITS. Nothing here checks that minimum is at most average
    // and average at most maximum.
    public final void setAverageTimePerRequest(final Long averageTimePerRequest) {
        this.averageTimePerRequest = averageTimePerRequest;
    }
    public final void setMinimumTimePerRequest(final Long minimumTimePerRequest) {
        this.minimumTimePerRequest = minimumTimePerRequest;
    }
    public final void setMaximumTimePerRequest(final Long maximumTimePerRequest) {
        this.maximumTimePerRequest = maximumTimePerRequest;
    }
    // The average is stored as given, not computed from the count. For example, three requests of
    // 10, 20 and 45 ms give 75 / 3 = 25 only if the caller divides.
    public final Long getAverageTimePerRequest() {
        return averageTimePerRequest;
    }
    public final Long getMinimumTimePerRequest() {
        return minimumTimePerRequest;
    }
    public final Long getMaximumTimePerRequest() {
        return maximumTimePerRequest;
    }

}
