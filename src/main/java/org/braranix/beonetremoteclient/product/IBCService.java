package org.braranix.beonetremoteclient.product;

// this marker interface does not define any method

public interface IBCService {

}
