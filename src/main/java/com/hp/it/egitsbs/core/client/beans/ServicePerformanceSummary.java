package com.hp.it.egitsbs.core.client.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;

/**
 * Summary of service performance for a service category: the methods used, with their respective frequency of use and avg, min, and max response times. 
 * 
 * @see ServicePerformanceDetail
 * 
 */
@XmlRootElement(name = "servicePerformanceSummary")
@IgnoreMediaTypes({ "application/*+json" })
public class ServicePerformanceSummary {

    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The service filter criteria applied to the summary
     */
    private String description = null;
    //CHECKSTYLE:ON
    
    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The start time for the period considered for the service summary
     */
    private String timePeriodFrom = null;
    //CHECKSTYLE:ON
    
    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The end time for the period considered for the service summary
     */
    private String timePeriodTill = null;
    //CHECKSTYLE:ON

    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * Units of time used to denote the time for method invocations
     */
    public static final String TIME_UNITS = "ms";
    //CHECKSTYLE:ON
    
    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * Describes the service category being profiled
     */
    private String serviceCategory = null;
    //CHECKSTYLE:ON
    
    //CHECKSTYLE:OFF (PublicMemberCheck)
    /**
     * The list of service method(s) within the service category being profiled
     */
    private List<ServicePerformanceDetail> serviceMethods = new ArrayList<ServicePerformanceDetail>();
    //CHECKSTYLE:ON

    public final String getDescription() {
        return description;
    }

    public final void setDescription(final String filter) {
        this.description = filter;
    }

    public final String getTimePeriodFrom() {
        return timePeriodFrom;
    }

    public final String getTimePeriodTill() {
        return timePeriodTill;
    }

    // Start and end are set together and kept as uninterpreted strings. Nothing checks that start
    // precedes end.
    public final void setTimePeriod(final String start, final String end) {
        timePeriodFrom = start;
        timePeriodTill = end;
    }

    public final String getUnitsOfTime() {
        // Always "ms", with no setter, so every detail's times must be in milliseconds.
        return TIME_UNITS;
    }

    public final String getServiceCategory() {
        return serviceCategory;
    }

    public final void setServiceCategory(final String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public final List<ServicePerformanceDetail> getServiceMethods() {
        // Returns the live list, so changes made through it change this summary.
        return serviceMethods;
    }

    public final void setServiceMethods(final List<ServicePerformanceDetail> serviceMethods) {
        // A null list is ignored, which keeps serviceMethods non-null so addServiceMethod can add
        // without a check. A non-null list is stored by reference, not copied.
        if (serviceMethods != null) {
            this.serviceMethods = serviceMethods;
        }
    }

    public final void addServiceMethod(final ServicePerformanceDetail serviceMethod) {
        // Null entries are dropped, so the list holds only actual details.
        if (serviceMethod != null) {
            this.serviceMethods.add(serviceMethod);
        }
    }

}
