/*
 * Holds a number and name pair from the product; the number reads 0 until set.
 */
package org.braranix.beonetremoteclient.product.notification;

/**
 * Number and name shown by the product.
 */
public class BCNumberAndNameNotification {
	private int number;
	private String name;

	public void setNumber(int number) {
		this.number = number;
	}

	public void setName(String name) {
		this.name = name;
	}
}
