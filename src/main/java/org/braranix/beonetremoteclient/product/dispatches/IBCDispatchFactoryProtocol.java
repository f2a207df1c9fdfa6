/*
 * Declares an empty interface that inherits every member of IBCDispatch unchanged.
 */
package org.braranix.beonetremoteclient.product.dispatches;

public interface IBCDispatchFactoryProtocol extends IBCDispatch
{
    
}
