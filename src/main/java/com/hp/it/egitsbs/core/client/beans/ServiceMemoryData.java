/*
 * Carries one category of memory figures for transfer as XML or JSON: byte counts for free,
 * committed, maximum and used memory, plus a usage percentage. Every value is a boxed Long or
 * Double, so a value that was never set stays null rather than zero. The bean stores figures
 * exactly as supplied and does no arithmetic, and the percentage is not computed from the byte
 * counts or checked against them.
 */
package com.hp.it.egitsbs.core.client.beans;

import com.hp.it.egitsbs.core.shared.serialization.CoreUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.jboss.resteasy.annotations.providers.jaxb.IgnoreMediaTypes;

@XmlRootElement(name = "memoryData")
@XmlAccessorType(XmlAccessType.PROPERTY)
@IgnoreMediaTypes({ "application/*+json" })
public class ServiceMemoryData {

    /**
     * Gets the describing name of the memory category (System, JVM Heap, etc.)
     * @return
     */
    @XmlElement(name = "category")
    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    // The field is public, so code can write it directly, and the getter returns whatever was
    // stored that way.
    public String category;
    /**
     * Gets the total amount of free memory available in bytes
     * @return
     */
    @XmlElement(name = "freeMemory")
    public final Long getFreeMemory() {
        return this.freeMemory;
    }

    public final void setFreeMemory(Long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public Long freeMemory;
    /**
     * Gets the total amount of committed memory available in bytes
     * @return
     */
    @XmlElement(name = "committedMemory")
    public final Long getCommittedMemory() {
        return this.committedMemory;
    }

    public final void setCommittedMemory(Long committedMemory) {
        this.committedMemory = committedMemory;
    }

    public Long committedMemory;
    /**
     * Gets the total maximum memory available in bytes
     * @return
     */
    @XmlElement(name = "maxMemory")
    public final Long getMaxMemory() {
        return this.maxMemory;
    }

    public final void setMaxMemory(Long maxMemory) {
        this.maxMemory = maxMemory;
    }

    
    public Long maxMemory;
    /**
     * Gets the total amount of utilized memory available in bytes
     * @return
     */
    @XmlElement(name = "usedMemory")
    public final Long getUsedMemory() {
        return this.usedMemory;
    }

    public final void setUsedMemory(Long usedMemory) {
        this.usedMemory = usedMemory;
    }

    public Long usedMemory;

    /**
     * Gets the total percentage of memory being utilized
     * @return
     */
    @XmlElement(name = "usagePercentage")
    public final Double getUsagePercentage() {
        return this.usagePercentage;
    }

    public final void setUsagePercentage(Double usagePercentage) {
        this.usagePercentage = usagePercentage;
    }

    public Double usagePercentage;

    // Leaves every value null until it is set.
    public ServiceMemoryData() {
        this.category = null;
        this.freeMemory = null;
        this.committedMemory = null;
        this.maxMemory = null;
        this.usedMemory = null;
        this.usagePercentage = null;
    }

    // Arguments run in the order category, free, committed, max, used, percentage; four of them
    // are Long, so a call that swaps any two of those still compiles.
    public ServiceMemoryData(final String category, final Long freeMem, final Long committedMem, final Long maxMem, final Long usedMem, final Double usedMemPer) {
        this.category = category;
        this.freeMemory = freeMem;
        this.committedMemory = committedMem;
        this.maxMemory = maxMem;
        this.usedMemory = usedMem;
        this.usagePercentage = usedMemPer;
    }

    // Parsing goes to CoreUtil with this class as the target type.
    public final static ServiceMemoryData valueOf(String jsonString) {
        return CoreUtil.<ServiceMemoryData>valueOf(ServiceMemoryData.class, jsonString);
    }

    @Override
    public final String toString() {
        return CoreUtil.toStringJSON(ServiceMemoryData.class, this);
    }

}
