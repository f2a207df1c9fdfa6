/*
 * Enumerates product generations, with BCProductGenerationUndefined listed first.
 */
package org.braranix.beonetremoteclient.product;

public enum BCProductGenerations {
	BCProductGenerationUndefined,
	BCProductGeneration1,
	BCProductGeneration2,
	BCProductGeneration3,
}
