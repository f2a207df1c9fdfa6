/*
 * Event categories; the proxies use the first constant's class as EventType's property type.
 */
package org.braranix.logreportinganonymousproductservice;

public enum EventTypes {
	UNDEFINED, LEGAL, PROD_INFO, NET_STATISTICS, FAILURE_COUNTERS, PRE_WARNINGS, PATTERNS_OF_USE, ENVIRONMENT_DATA, BINARY
}
