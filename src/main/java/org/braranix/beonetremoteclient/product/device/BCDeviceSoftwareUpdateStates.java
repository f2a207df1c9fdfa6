/*
 * Software-update lifecycle states; the profile sends a constant's name when changing state.
 */
package org.braranix.beonetremoteclient.product.device;

public enum BCDeviceSoftwareUpdateStates {
    idle,
    checkingForUpdates,
    updateAvailable,
    downloading,
    downloaded,
    installing,
    failed
}
