/*
 * Converts the raw results of native asynchronous commands into typed data and hands them to an
 * AsyncListener. The native side calls resultCallback with an integer status and a raw value; the
 * status is mapped to a MediaControlResult, and only on SUCCESS is the subclass's toResult asked
 * to convert the value. Either way the base class's notifyResult then unregisters the handler and
 * passes the status and data, or null, to the listener. Nested subclasses supply the individual
 * conversions, from pass-through with a default to UTF-8 decoding, number parsing, reflective
 * construction and bookmark lookup.
 */
package com.pv.twonky.mediacontrol;

import com.pv.nmc.tm_nmc_async_resultListenerInterface;
import com.pv.util.Log;
import com.pv.util.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;

/**
 * Base class for the callback handlers that translate resultCallback invocations into
 * AsyncListener onAsyncResult invocations.
 */
abstract class AsyncHandler<T, DATA> extends AsyncHandlerBase<DATA>
        implements tm_nmc_async_resultListenerInterface<T>
{
    AsyncHandler(AsyncListener<? super DATA> aListener)
    {
        super(aListener);
    }

    /**
     * Called only for SUCCESS results; an exception thrown here is logged and the listener still
     * receives the status, with null as data.
     */
    abstract DATA toResult(T aValue);

    @Override
    public void resultCallback(int aContext, int aAsyncID, T aValue, int aResult)
    {
        // The outer catch also covers exceptions thrown by the listener inside notifyResult, so
        // they are logged instead of reaching the caller of resultCallback.
        try
        {
            MediaControlResult displayResult = MediaControlResult.toResult(aResult);
            // Stays null for any status other than SUCCESS, so listeners see null data on failure.
            DATA convertedResult = null;
            if (displayResult == MediaControlResult.SUCCESS)
            {
                try
                {
                    convertedResult = toResult(aValue);
                }
                catch (Exception e)
                {
                    Log.w(TAG, "Could not convert result: " + aValue, e);
                }
            }
            notifyResult(displayResult, convertedResult);
        }
        catch (Exception e)
        {
            Log.w(TAG, "Exception in resultCallback", e);
        }
    }

    static class IdentityHandler<T> extends AsyncHandler<T, T>
    {
        /**
         * Null when the one-argument constructor is used, so a null value is then passed through
         * unchanged.
         */
        private T mDefaultValue;

        IdentityHandler(AsyncListener<? super T> aListener)
        {
            super(aListener);
        }

        IdentityHandler(AsyncListener<? super T> aListener, T aDefault)
        {
            super(aListener);
            this.mDefaultValue = aDefault;
        }

        @Override
        T toResult(T aValue)
        {
            // Example: with a default of 0, a null value delivers 0 while 7 delivers 7.
            return (T) (aValue == null ? mDefaultValue : aValue);
        }
    }

    static class StringHandler extends AsyncHandler<String, String>
    {
        private boolean mAllowNull;

        StringHandler(AsyncListener<? super String> aListener, boolean aAllowNullResult)
        {
            super(aListener);
            this.mAllowNull = aAllowNullResult;
        }

        @Override
        String toResult(String aValue)
        {
            // The constructor flag picks between the TextUtils null-if-empty and empty-if-null
            // conversions.
            return mAllowNull ? TextUtils.toNullIfEmpty(aValue) : TextUtils.toEmptyIfNull(aValue);
        }
    }

    /**
     * Expects a two-element array whose first element is a UTF-8 byte array and whose second is a
     * String.
     */
    static class MetadataHandler extends AsyncHandler<Object[], String[]>
    {
        private String[] mDefaultValue;

        MetadataHandler(AsyncListener<? super String[]> aListener)
        {
            super(aListener);
        }

        MetadataHandler(AsyncListener<? super String[]> aListener, String[] aDefault)
        {
            super(aListener);
            this.mDefaultValue = aDefault;
        }

        @Override
        String[] toResult(Object[] aValue)
        {
            // The default, or null if none was given, is what any failed conversion returns.
            String[] result = mDefaultValue;
            // The outer catch handles failures the inner ones do not, e.g. a null first element
            // makes the String constructor throw NullPointerException, and the default is
            // returned.
            try
            {
                // Example: a null array or one of length 3 is logged and the default returned.
                if (aValue == null || aValue.length != 2)
                {
                    Log.w(TAG, "Metadata handler cannot convert result " + aValue);
                }
                else
                {
                    try
                    {
                        // Filling a separate array and assigning it only at the end means a failed
                        // cast of the second element leaves the default in place rather than a
                        // half-built array.
                        String[] tmp = new String[2];
                        tmp[0] = new String((byte[]) aValue[0], "UTF-8");
                        tmp[1] = (String) aValue[1];
                        result = tmp;
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        Log.v(TAG, "System does not handle UTF-8 character set.", e);
                        e.printStackTrace();
                    }
                    catch (ClassCastException e)
                    {
                        Log.v(TAG, "Was not able to convert the array element properly.", e);
                    }
                }
            }
            catch (Throwable e)
            {
                Log.w(TAG, "Could not convert result", e);
            }
            return result;
        }
    }

    static class NullHandler extends AsyncHandler<Object, Object>
    {
        NullHandler(AsyncListener<?> aListener)
        {
            // The cast lets a listener of any data type be registered; toResult always yields
            // null, so only null is ever passed as data.
            super((AsyncListener<? super Object>) aListener);
        }

        @Override
        Object toResult(Object aValue)
        {
            return null;
        }
    }

    static class ConstructionHandler<FROM, TO> extends AsyncHandler<FROM, TO>
    {
        private Class<TO> mToClass;

        ConstructionHandler(AsyncListener<? super TO> aListener, Class<TO> toClass)
        {
            super(aListener);
            mToClass = toClass;
            // Rejecting a null class here lets toResult use mToClass without a check.
            if (toClass == null) throw new NullPointerException();
        }

        @Override
        TO toResult(FROM aValue)
        {
            TO result = null;
            if (aValue != null)
            {
                try
                {
                    // Looks for public one-argument constructors whose parameter type accepts the
                    // value; each match is invoked, so with several matches the last one built
                    // wins, and an exception ends the search leaving any result already built, or
                    // null.
                    for (Constructor<?> con : mToClass.getConstructors())
                    {
                        if (con.getParameterTypes().length == 1 && con.getParameterTypes()[0].isInstance(aValue))
                        {
                            result = (TO) con.newInstance(aValue);
                        }
                    }
                }
                catch (Exception e)
                {}
            }
            return result;
        }
    }

    static class ByteArrayToStringHandler extends AsyncHandler<byte[], String>
    {
        ByteArrayToStringHandler(AsyncListener<? super String> aListener)
        {
            super(aListener);

        }

        @Override
        String toResult(byte[] aValue)
        {
            String result = null;
            // A null or zero-length array yields null rather than an empty string.
            if (aValue != null && aValue.length > 0)
            {
                try
                {
                    result = new String(aValue, "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    static class StringToIntHandler extends AsyncHandler<String, Integer>
    {
        StringToIntHandler(AsyncListener<? super Integer> aListener)
        {
            super(aListener);

        }

        @Override
        Integer toResult(String aValue)
        {
            Integer result = null;
            // Example: "42" gives 42, while null, "" or "4x" give null.
            if (aValue != null && aValue.length() != 0)
            {
                try
                {
                    result = new Integer(aValue);
                }
                catch (Exception e)
                {
                }
            }
            return result;
        }
    }

    static class StringToBookmarkHandler extends AsyncHandler<String, Bookmark>
    {
        StringToBookmarkHandler(AsyncListener<? super Bookmark> aListener)
        {
            super(aListener);
        }

        @Override
        Bookmark toResult(String aValue)
        {
            // Null text yields null; other text goes through Bookmark.toBookmark, which may return
            // a well-known instance.
            return Bookmark.toBookmarkOrNull(aValue);
        }
    }
}
