/*
 * Lists the event categories the proxies carry. Each text value is matched to a constant by its
 * exact name.
 */
package org.braranix.logreportingproductservice;

public enum EventTypes {

	UNDEFINED, LEGAL, PROD_INFO, NET_STATISTICS, FAILURE_COUNTERS, PRE_WARNINGS, PATTERNS_OF_USE, ENVIRONMENT_DATA, BINARY;
}
