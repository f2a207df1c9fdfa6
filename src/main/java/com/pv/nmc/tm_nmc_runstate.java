/*
 * Names the run states as the strings Initialized, Initializing, Running, Starting, Stopped and
 * Terminating, listed alphabetically rather than in lifecycle order.
 */
package com.pv.nmc;

public class tm_nmc_runstate
{
	public static final String INITIALIZED = "Initialized";
	public static final String INITIALIZING = "Initializing";
	public static final String RUNNING = "Running";
	public static final String STARTING = "Starting";
	public static final String STOPPED = "Stopped";
	public static final String TERMINATING = "Terminating";
}
