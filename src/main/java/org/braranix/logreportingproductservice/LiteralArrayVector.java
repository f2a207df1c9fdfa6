package org.braranix.logreportingproductservice;

/**
 * Base of this service's arrays: a list written and read as repeated item elements.
 */
@SuppressWarnings("serial")
public abstract class LiteralArrayVector extends org.braranix_ksoap2.serialization.LiteralArrayVector {
}
