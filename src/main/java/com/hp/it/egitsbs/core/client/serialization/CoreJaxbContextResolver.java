package com.hp.it.egitsbs.core.client.serialization;

import com.hp.it.egitsbs.core.client.beans.ServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CoreJaxbContextResolver defines business classes that are involved in the JAX-RS
 * serialization.It will retrieve the JAXB context for the corresponding related
 * class.
 */
@Provider
public class CoreJaxbContextResolver implements ContextResolver<JAXBContext> {
    public static final List<Class> PAYLOAD_CLASSES = new ArrayList<Class>();

    public static Class[] payloadClassesArray;

    private static final Class[] EMPTY_CLASS_ARRAY = new Class[0];

    private static final Logger CONTEXT_RESOLVER_LOGGER = LoggerFactory.getLogger(CoreJaxbContextResolver.class);

    static {
        PAYLOAD_CLASSES.add(ServiceResponse.class);
        payloadClassesArray = PAYLOAD_CLASSES.toArray(EMPTY_CLASS_ARRAY);
    }

    public CoreJaxbContextResolver() {

    }

    /**
     * Add new Payload class
     * @param payloadClass custom defined BO or common dto
     **/
    public static void addPayloadClass(Class<?> payloadClass) {
        synchronized (PAYLOAD_CLASSES) {
            if (!PAYLOAD_CLASSES.contains(payloadClass)) {
                PAYLOAD_CLASSES.add(payloadClass);
                // The array is rebuilt after each add, and contains() keeps a class from being
                // registered twice.
                payloadClassesArray = PAYLOAD_CLASSES.toArray(EMPTY_CLASS_ARRAY);
            }
        }
    }

    /**
     * Get the registered payload classes
     * @return the array of classes needed to use JAX-B to serialize/deserialize data
     **/
    public static Class[] getPayloadClass() {
        // A copy is returned, so callers cannot change the registered array.
        return payloadClassesArray.clone();
    }

    /**
     * Retrieve JAXB context for corresponding payload type.
     *
     * @param type : payload class
     * @return JAXB Context for the given class type
     */
    @Override
    public final JAXBContext getContext(final Class<?> type) {
        // Only ServiceResponse gets a context, built from every registered payload class so the
        // payloads it carries can also be bound; other types return null.
        if (type.equals(ServiceResponse.class)) {
            try {
                synchronized (PAYLOAD_CLASSES) {
                    // A new context is built on each call, so classes added later take effect on
                    // the next request.
                    return JAXBContext.newInstance(payloadClassesArray, new HashMap<String, Object>());
                }
            } catch (final JAXBException e) {
                CONTEXT_RESOLVER_LOGGER.error("JAXBGetContext Error : ", e);
                return null;
            }
        }
        return null;
    }
}
