/*
 * A one-method contract for objects that supply a runActiveObject step.
 */
package org.braranix.beonetremoteclient;

public interface IActiveObject {
    void runActiveObject();
}
