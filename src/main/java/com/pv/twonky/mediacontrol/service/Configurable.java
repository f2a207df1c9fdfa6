package com.pv.twonky.mediacontrol.service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field or single-parameter method to be filled from the configuration entry with the given key.
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Configurable {
	// Configuration key whose value is written to the annotated field or passed to the annotated
	// method.
	String value();
}
