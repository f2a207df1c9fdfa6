/*
 * Immutable pair of a streaming state and a list of reasons, where each enum is parsed from a
 * literal by case-insensitive match with an UNKNOWN fallback. The constructor keeps the given list
 * reference, so whoever built the list can still change what getReasons returns.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.List;

/**
 * This is a model for a "Streaming status" notification, which is a type of notification that indicates whether the product is
 * streaming and provides details about why that status.
 */
public final class BCStreamingStatusNotification
{
    private final State mState;
    private final List<Reason> mReasons;

    public static enum State
    {
        DISCONNECTED("disconnected"),
        MUTED("muted"),
        UNMUTED("unmuted"),
        UNKNOWN("unknown");

        private final String mLiteral;

        private State(String literal)
        {
            mLiteral = literal;
        }

        public static State fromString(String literal)
        {
            // Null or unmatched input yields UNKNOWN; e.g. "Muted" and "MUTED" both give MUTED,
            // while "paused" gives UNKNOWN.
            if (null != literal)
            {
                for (State type : values())
                {
                    if (literal.equalsIgnoreCase(type.mLiteral))
                    {
                        return type;
                    }
                }
            }

            return UNKNOWN;
        }

        /**
         * Returns the wire literal, not the constant name, so fromString(toString()) gives the
         * same value back.
         */
        @Override
        public String toString()
        {
            return mLiteral;
        }
    }

    public static enum Reason
    {
        CONTENT_PROTECTION("contentProtection"),
        SPOTIFY("spotify"),
        /**
         * Its literal "UNKNOWN" is matched like any other, so an incoming "unknown" parses to this
         * value, the same result as a miss.
         */
        UNKNOWN("UNKNOWN");

        private final String mLiteral;

        private Reason(String literal)
        {
            mLiteral = literal;
        }

        public static Reason fromString(String literal)
        {
            if (null != literal)
            {
                for (Reason type : values())
                {
                    if (literal.equalsIgnoreCase(type.mLiteral))
                    {
                        return type;
                    }
                }
            }

            return UNKNOWN;
        }

        @Override
        public String toString()
        {
            return mLiteral;
        }
    }

    public BCStreamingStatusNotification(State state, List<Reason> reasons)
    {
        mState = state;
        mReasons = reasons;
    }

    public State getState()
    {
        return mState;
    }

    public List<Reason> getReasons()
    {
        return mReasons;
    }
}
