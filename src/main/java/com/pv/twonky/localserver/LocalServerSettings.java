/*
 * Holds server options in an EnumMap keyed by LocalServerOption, with typed helpers for the
 * friendly name, language and content directory. Each helper stores its value as a string and
 * rebuilds an object on read. A null or empty value removes the entry, so the map only ever holds
 * options that are set. Indexed access counts the set options in enum declaration order.
 */
package com.pv.twonky.localserver;

import com.pv.util.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * A class that encapsulates a subset of the options used to configure the local server.
 *
 * This object is marked as serializable so that it will be easier to persist instances of it.
 *
 */
public class LocalServerSettings implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final EnumMap<LocalServerOption, String> mOptions = new EnumMap<LocalServerOption, String>(LocalServerOption.class);
    /**
     * A live unmodifiable view of mOptions, so it reflects later changes without any copying.
     */
    private final Map<LocalServerOption, String> mReadOnlyOptions = Collections.unmodifiableMap(mOptions);

    public LocalServerSettings()
    {

    }

    public LocalServerSettings(String friendlyName, ServerLanguage language, ShareSettings shareSettings)
    {
        setFriendlyName(friendlyName);
        setServerLanguage(language);
        setShareSettings(shareSettings);
    }

    public void setFriendlyName(String friendlyName)
    {
        if (TextUtils.isEmpty(friendlyName))
        {
            mOptions.remove(LocalServerOption.FRIENDLY_NAME);
        }
        else
        {
            mOptions.put(LocalServerOption.FRIENDLY_NAME, friendlyName);
        }
    }

    public void setServerLanguage(ServerLanguage language)
    {
        if (language == null)
        {
            mOptions.remove(LocalServerOption.LANGUAGE);
        }
        else
        {
            mOptions.put(LocalServerOption.LANGUAGE, language.toString());
        }
    }

    public void setShareSettings(ShareSettings shareSettings)
    {
        if (shareSettings == null)
        {
            mOptions.remove(LocalServerOption.CONTENT_DIRECTORY);
        }
        else
        {
            // Stores the comma-joined share strings; getShareSettings parses them back.
            mOptions.put(LocalServerOption.CONTENT_DIRECTORY, shareSettings.toString());
        }
    }

    public String getFriendlyName()
    {
        return mOptions.get(LocalServerOption.FRIENDLY_NAME);
    }

    public ServerLanguage getServerLanguage()
    {
        // A missing entry yields null, because getServerLanguage returns null for an empty or null
        // code.
        return ServerLanguage.getServerLanguage(mOptions.get(LocalServerOption.LANGUAGE));
    }

    public ShareSettings getShareSettings()
    {
        String contentDirectory = mOptions.get(LocalServerOption.CONTENT_DIRECTORY);
        ShareSettings settings = null;
        if (contentDirectory != null)
        {
            // Builds a new object on every call, so edits to it are not stored here until they are
            // passed back to setShareSettings.
            settings = new ShareSettings(contentDirectory);
        }
        return settings;
    }

    public void setOption(LocalServerOption key, String value)
    {
        if (key == null)
        {
            // Rejects a null key explicitly, before the map is touched.
            throw new NullPointerException();
        }
        if (value == null)
        {
            mOptions.remove(key);
        }
        else
        {
            mOptions.put(key, value);
        }
    }

    public String getOption(LocalServerOption key)
    {
        return mOptions.get(key);
    }

    public int optionCount()
    {
        return mOptions.size();
    }

    /**
     * Each outer pass advances j to the next enum constant present in the map. For example, with
     * LANGUAGE (ordinal 4) and FRIENDLY_NAME (ordinal 13) set, index 0 stops at j=4, and index 1
     * continues from there and stops at j=13. An index of optionCount() or more runs j past the
     * end of values() and throws ArrayIndexOutOfBoundsException.
     */
    public LocalServerOption getOptionKey(int i)
    {
        if (i < 0)
        {
            throw new IndexOutOfBoundsException();
        }

        // walk the enum order, counting only the options that are set
        int j = -1;
        while (i-- >= 0)
        {
            while (!mOptions.containsKey(LocalServerOption.values()[++j]));
        }

        return LocalServerOption.values()[j];
    }

    public String getOptionValue(int i)
    {
        return getOption(getOptionKey(i));
    }

    /**
     * Callers cannot change the settings through this map, and it tracks later setter calls.
     */
    public Map<LocalServerOption, String> getOptionMap()
    {
        return mReadOnlyOptions;
    }
}
