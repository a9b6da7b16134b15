package com.hp.it.egitsbs.core.shared.serialization;

import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON forms of the framework's beans.
 */
public final class CoreUtil {

	private static final Logger UTILLOGGER = LoggerFactory.getLogger(CoreUtil.class);

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private CoreUtil() {
	}

	/**
	 * @return the object read from the JSON text, or null when it can't be read.
	 */
	public static <T> T valueOf(Class<T> clazz, String jsonString) {
		try {
			return MAPPER.readValue(jsonString, clazz);
		} catch (Exception e) {
			UTILLOGGER.error("Cannot read " + clazz.getSimpleName() + " from JSON", e);
			return null;
		}
	}

	/**
	 * @return the JSON text of the object written as the given class, or null when it can't be
	 *         written.
	 */
	public static String toStringJSON(Class<?> clazz, Object object) {
		try {
			return MAPPER.writerWithType(clazz).writeValueAsString(object);
		} catch (Exception e) {
			UTILLOGGER.error("Cannot write " + clazz.getSimpleName() + " as JSON", e);
			return null;
		}
	}
}
