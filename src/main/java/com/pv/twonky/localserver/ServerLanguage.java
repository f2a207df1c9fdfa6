/*
 * Interns language codes as ServerLanguage instances. Each constructor call registers the new
 * instance in the static map, and getServerLanguage returns the registered instance for a code or
 * creates one. sMap is declared before the eight constants because static initialisers run in
 * textual order, so the map already exists when their constructors run.
 */
package com.pv.twonky.localserver;

import com.pv.util.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ServerLanguage
{
    private static final Map<String, ServerLanguage> sMap = new HashMap<String, ServerLanguage>();

    public static final ServerLanguage GERMAN = new ServerLanguage("de");
    public static final ServerLanguage ENGLISH = new ServerLanguage("en");
    public static final ServerLanguage SPANISH = new ServerLanguage("es");
    public static final ServerLanguage FRENCH = new ServerLanguage("fr");
    public static final ServerLanguage ITALIAN = new ServerLanguage("it");
    public static final ServerLanguage JAPANESE = new ServerLanguage("ja");
    public static final ServerLanguage DUTCH = new ServerLanguage("nl");
    public static final ServerLanguage RUSSIAN = new ServerLanguage("ru");

    public static ServerLanguage getServerLanguage(String language)
    {
        // Empty or null codes give null, which LocalServerSettings relies on when no language is
        // set.
        if (TextUtils.isEmpty(language))
        {
            return null;
        }

        ServerLanguage serverLanguage;

        synchronized (sMap)
        {
            serverLanguage = sMap.get(language);
            if (serverLanguage == null)
            {
                // The constructor registers the new instance while the lock is held, so later
                // lookups of the same code return this same object.
                serverLanguage = new ServerLanguage(language);
            }
        }

        return serverLanguage;
    }

    private String mLanguageCode;

    private ServerLanguage(String languageCode)
    {
        mLanguageCode = languageCode;

        sMap.put(languageCode, this);
    }

    public String getLanguageCode()
    {
        return mLanguageCode;
    }

    @Override
    public String toString()
    {
        return mLanguageCode;
    }
}
