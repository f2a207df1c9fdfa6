/*
 * Callbacks a LocalServer sends to its registered listeners about scans and about the server
 * starting or stopping; each one passes the originating server.
 */
package com.pv.twonky.localserver;

public interface LocalServerListener
{
    public void onLocalServerScanError(LocalServer server);

    public void onLocalServerScanStarted(LocalServer server);

    public void onLocalServerScanProgress(LocalServer server, int music, int videos, int pictures);

    public void onLocalServerScanCompleted(LocalServer server);

    public void onLocalServerScanCanceled(LocalServer server);

    public void onLocalServerStarted(LocalServer server);

    public void onLocalServerStopping(LocalServer server);
}
