/*
 * Declares an enum with no constants, so no value of it exists.
 */
package org.braranix.productcontroller.product;

public enum Type {
    ;
}
