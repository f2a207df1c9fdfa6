/*
 * Holds a bookmark as an immutable string, normalised on construction. toBookmark prefers an
 * instance from WellKnownBookmark and otherwise builds a new one; readResolve routes deserialised
 * values through it again. A comma separates the device part from the rest, which
 * getDeviceBookmark and isDeviceBookmark read.
 */
package com.pv.twonky.mediacontrol;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class Bookmark implements Serializable
{
    private static final long serialVersionUID = 1L;
    private final String mBookmark;

    public static Bookmark toBookmark(String aBookmark)
    {
        Bookmark result = WellKnownBookmark.toWellKnownBookmark(aBookmark);
        if (result == null) result = new Bookmark(aBookmark);
        return result;
    }

    public static Bookmark toBookmarkOrNull(String aBookmark)
    {
        return aBookmark == null ? null : toBookmark(aBookmark);
    }

    Bookmark(String aBookmark)
    {
        if (aBookmark == null) throw new IllegalArgumentException();
        // Remove a trailing ,0 if it is the only separator
        if (aBookmark.endsWith(",0"))
        {
            // Example: "ab,0" becomes "ab"; "a,0" is kept because the prefix has one character,
            // and "ab,c,0" is kept because its first comma is not the last.
            int pos = aBookmark.indexOf(',');
            if (pos == aBookmark.length() - 2 && pos > 1) // part before the comma must be longer than one character
            {
                aBookmark = aBookmark.substring(0, aBookmark.length() - 2);
            }
        }
        mBookmark = aBookmark;
    }

    @Override
    public String toString()
    {
        return mBookmark;
    }

    @Override
    public boolean equals(Object aBookmark)
    {
        // Requires the exact same class, so instances of different Bookmark classes with equal
        // text are unequal.
        return aBookmark == this ? true :
            aBookmark == null || aBookmark.getClass() != this.getClass() ? false :
            mBookmark.equals(aBookmark.toString());
    }

    @Override
    public int hashCode()
    {
        return mBookmark.hashCode();
    }

    public boolean matches(String aBookmark)
    {
        // Accepts the stored text itself or that text plus ",0", matching what the constructor
        // strips; e.g. stored "ab" matches "ab,0".
        return
            mBookmark.equals(aBookmark) ||
            (aBookmark != null && aBookmark.length() == mBookmark.length() + 2 && aBookmark.endsWith(",0") &&
                aBookmark.startsWith(mBookmark));
    }

    public Bookmark getDeviceBookmark()
    {
        Bookmark result = this;
        // No comma returns this bookmark; a comma at index 1 returns null; otherwise the text
        // before the first comma is converted, e.g. "dev,item" gives "dev".
        int pos = mBookmark.indexOf(',');
        if (pos == 1)
        {
            result = null;
        }
        else if (pos >= 0)
        {
            result = toBookmark(mBookmark.substring(0, pos));
        }
        return result;
    }

    public boolean isDeviceBookmark()
    {
        return mBookmark.indexOf(',') < 0;
    }

    /*
     * Serialization support
     */
    Object readResolve() throws ObjectStreamException
    {
        // Resolving through toBookmark lets a deserialised value be replaced by the
        // WellKnownBookmark instance when one matches.
        return toBookmark(mBookmark);
    }
}
