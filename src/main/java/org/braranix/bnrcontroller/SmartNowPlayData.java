package org.braranix.bnrcontroller;

/**
 * Now-playing data held by the product controller; it carries no members of its own.
 */
public class SmartNowPlayData {
}
