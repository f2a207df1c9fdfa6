/*
 * Immutable record of which system product changed, identified by its jid, and whether it was
 * added or changed or else removed. The reason literal is parsed case-insensitively, with UNKNOWN
 * as the fallback for null or unmatched input.
 */
package org.braranix.beonetremoteclient.product.notification;

/**
 * This is a model for a "System Product" notification, which is sent out
 * when a System Product is added, changed or removed.
 */
public final class BCSystemProductNotification
{
    private final String mSystemProductJid;
    private final Reason mReason;

    public static enum Reason
    {
        ADDED_OR_CHANGED("addedOrChanged"),
        REMOVED("removed"),
        UNKNOWN("UNKNOWN");

        private final String mLiteral;

        private Reason(String literal)
        {
            mLiteral = literal;
        }

        /**
         * E.g. "addedOrChanged" or "ADDEDORCHANGED" give ADDED_OR_CHANGED, while "added" alone
         * gives UNKNOWN, since whole literals are compared.
         */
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

    public BCSystemProductNotification(String jid, Reason reason)
    {
        mSystemProductJid = jid;
        mReason = reason;
    }

    /**
     * Returns the jid given to the constructor without any check, so it may be null.
     */
    public String getAffectedProductJid()
    {
        return mSystemProductJid;
    }

    public Reason getReason()
    {
        return mReason;
    }
}
