/*
 * Lists the shutdown reasons and parses a reason string into one of them by exact, case-sensitive
 * comparison against eight literals.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCShutdownReasons {
    public static enum BCShutdownReason {
        BCShutdownstandby,
        BCShutdownallStandby,
        BCShutdownidleTimeout,
        BCShutdownplayTimeout,
        BCShutdownrebootAfterUpdate,
        BCShutdownrebootToOptimizePerformance,
        BCShutdownrebootToFactoryReset,
        BCShutdownpowerOff
    }

    /**
     * reason_str must not be null, since equals is called on it; e.g. "idleTimeout" gives
     * BCShutdownidleTimeout, while "IdleTimeout" or any unlisted string matches no branch.
     */
    public static BCShutdownReason typeFromString(String reason_str) {
        BCShutdownReason reason = null;
        if (reason_str.equals("standby"))
            reason = BCShutdownReason.BCShutdownstandby;
        else if (reason_str.equals("allStandby"))
            reason = BCShutdownReason.BCShutdownallStandby;
        else if (reason_str.equals("idleTimeout"))
            reason = BCShutdownReason.BCShutdownidleTimeout;
        else if (reason_str.equals("playTimeout"))
            reason = BCShutdownReason.BCShutdownplayTimeout;
        else if (reason_str.equals("rebootAfterUpdate"))
            reason = BCShutdownReason.BCShutdownrebootAfterUpdate;
        else if (reason_str.equals("rebootToOptimizePerformance"))
            reason = BCShutdownReason.BCShutdownrebootToOptimizePerformance;
        else if (reason_str.equals("rebootToFactoryReset"))
            reason = BCShutdownReason.BCShutdownrebootToFactoryReset;
        else if (reason_str.equals("powerOff"))
            reason = BCShutdownReason.BCShutdownpowerOff;

        // Null when nothing matched, because this enum has no undefined value to fall back to.
        return reason;
    }
}
