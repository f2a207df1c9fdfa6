/*
 * Implements every LocalServerListener callback as an empty method, so a subclass can override
 * only the events it needs and inherit no-ops for the rest.
 */
package com.pv.twonky.localserver;

public class LocalServerAdapter implements LocalServerListener
{
    @Override
    public void onLocalServerScanError(LocalServer server)
    {

    }

    @Override
    public void onLocalServerScanStarted(LocalServer server)
    {

    }

    @Override
    public void onLocalServerScanProgress(LocalServer server, int music, int videos, int pictures)
    {

    }

    @Override
    public void onLocalServerScanCompleted(LocalServer server)
    {

    }

    @Override
    public void onLocalServerScanCanceled(LocalServer server)
    {

    }

    @Override
    public void onLocalServerStarted(LocalServer server)
    {

    }

    @Override
    public void onLocalServerStopping(LocalServer server)
    {

    }
}
