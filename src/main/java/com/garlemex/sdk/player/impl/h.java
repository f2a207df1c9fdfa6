package com.garlemex.sdk.player.impl;

import com.garlemex.sdk.player.event.BufferState;
import com.garlemex.sdk.player.networkcheck.NetworkStateChecker;
import com.garlemex.sdk.player.networkcheck.NetworkStateListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidParameterException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class h extends com.garlemex.sdk.player.impl.a {

    // total track length, read from the Content-Range header
    private long b;

    // bytes received so far
    private long h_2;

    private HttpClient a;

    private final URI i;

    // path of the local buffer file
    private final String j;

    private final NetworkStateChecker l;

    private BufferState d = BufferState.PAUSED;

    // running download task
    private a c;

    // current download progress, in percent
    private double g;

    // last progress value that was reported
    private double f;

    // minimal progress step between two reports
    private double e = 3.0;

    private final Object k = new Object();

    /**
     * The file header bytes, written before the downloaded data.
     */
    private final byte[] m;

    /**
     * Pauses or resumes the download when the network availability changes.
     */
    private final class b implements NetworkStateListener {

        private b() {

        }

        @Override
        public final void networkStateChanged(final boolean isNetworkAvailable) {
            // Network changes are ignored once stopped, because leaving STOPPED would throw.
            if (h.this.d != BufferState.STOPPED) {
                h.this.a(isNetworkAvailable ? BufferState.STARTED: BufferState.PAUSED);
            }
        }

    }

    /**
     * Downloads the stream chunk by chunk into the buffer file.
     */
    private final class a implements Runnable {

        private boolean b;

        private final URI c;

        private OutputStream d;

        public a(final URI uri) throws IOException {
            this.c = uri;
            // Progress counters are reset for each new task, so the header is written again into
            // the new file.
            h.this.f = 0;
            h.this.h_2 = 0;
            File file = new File(h.this.j);
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("Impossible to create buffer file.");
            }
            // Opening without append mode truncates any earlier buffer content.
            this.d = new FileOutputStream(h.this.j);
        }

        public final void a() {
            this.b = true;
        }

        @Override
        public final void run() {
            URI currentUri = c;
            long start = 0;
            long end = 500000;
            int errors = 0;
            while (!b && h.this.d != BufferState.STOPPED) {
                synchronized (h.this.k) {
                    // Blocks under the k lock until a(BufferState) sets another state and calls
                    // notifyAll on k. The state starts as PAUSED, so a newly started thread waits
                    // here until b() has set the state.
                    while(h.this.d == BufferState.PAUSED) {
                        try {
                            h.this.k.wait();
                        } catch (InterruptedException e) {
                            // An interrupt is reported but does not end the wait. The loop keeps
                            // waiting while the state stays PAUSED.
                            h.this.a(e, h.this.g);
                        }
                    }
                }
                try {
                    final long totalTransferredBytes = h.this.a(currentUri, this.d, start, end);
                    if (totalTransferredBytes != 0) {
                        errors = 0;
                    }
                } catch (Exception e) {
                    // Failures while paused are not counted. Otherwise three errors in a row stop
                    // the download for good. The counter resets only when a request delivered at
                    // least one byte.
                    if (h.this.d != BufferState.PAUSED && ++errors >= 3) {
                        h.this.a(e, h.this.g);
                        h.this.a(BufferState.STOPPED);
                    }
                }
                // The next chunk starts at the count of bytes received so far. After a failed or
                // partial request the same range is asked again from that point, so no bytes are
                // skipped or written twice.
                start = h.this.h_2;
                end = h.this.h_2 + 500000;
            }
            // The stream is closed on the download thread after the loop ends, whatever the reason
            // for stopping.
            if (this.d != null) {
                try {
                    this.d.close();
                } catch (IOException e) {
                    h.this.a(e, h.this.g);
                }
            }
            // Moving to STOPPED is a no-op if the download is already stopped.
            h.this.a(BufferState.STOPPED);
        }

    }

    /**
     * Builds a new buffer manager.<br>
     * <br>
     * Note: The network checker is not mandatory but recommended.<br>
     * <br>
     * 
     * @param httpClient
     *            to use for downloading resources
     * @param uri
     *            to fetch for the data to download
     * @param header
     *            the file header bytes
     * @param bufferFilePath
     *            the path to the local file to use to write downloaded data
     * @param networkChecker
     *            the objet that can control network availability
     * @throws URISyntaxException
     */
    public h(final HttpClient httpClient, final String uri, final byte[] header, final String bufferFilePath,
            final NetworkStateChecker networkChecker) throws URISyntaxException {
        this(httpClient, new URI(uri), header, bufferFilePath, networkChecker);
    }

    /**
     * Builds a new buffer manager.<br>
     * <br>
     * Note: The network checker is not mandatory but recommended.<br>
     * <br>
     * 
     * @param httpClient
     * @param uri
     * @param header
     * @param bufferFilePath
     *            the path to the local file to use to write downloaded data
     * @param networkChecker
     *            the objet that can control network availability
     */
    private h(final HttpClient httpClient, final URI uri, final byte[] header, final String bufferFilePath,
            final NetworkStateChecker networkChecker) {
        if (httpClient == null) {
            throw new InvalidParameterException("Null httpClient are not supported.");
        } else if (uri == null) {
            throw new InvalidParameterException("Null uri are not supported.");
        } else if (bufferFilePath == null) {
            throw new InvalidParameterException("Null pathBufferFile are not supported.");
        } else if (header == null) {
            throw new InvalidParameterException("Null header are not supported.");
        }
        this.a = httpClient;
        this.i = uri;
        this.j = bufferFilePath;
        this.l = networkChecker;
        if (networkChecker != null) {
            networkChecker.setNetworkStateListener(new b());
        }
        // The header is copied so later changes to the caller's array do not affect the written
        // data.
        this.m = new byte[header.length];
        System.arraycopy(header, 0, this.m, 0, header.length);
    }

    /**
     * Download a part of the music.
     * 
     * Note: Blocking operation that doesnt check network availability.
     * 
     * @param uri
     * @param output
     * @param start
     * @param end
     * @return the number of bytes received by this request.
     */
    private long a(final URI uri, final OutputStream output, final long start, final long end) {
        long totalTransferredBytes = 0;
        InputStream contentStream = null;
        HttpGet httpGet = new HttpGet(uri);
        // set up timeouts for http client
        final BasicHttpParams httpParameters = new BasicHttpParams();
        httpGet.setParams(httpParameters);
        // Each chunk request times out after 30 seconds, either while connecting or while waiting
        // for data.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);
        // The Range end is inclusive, so one is subtracted. With start 0 and end 500000 the header
        // is "bytes=0-499999", which asks for exactly 500000 bytes.
        httpGet.setHeader("Range", "bytes=" + start + "-" + (end - 1));

        try {
            contentStream = a(httpGet);
        } catch (final ClientProtocolException e) {
            throw new IllegalStateException(e);
        } catch (final IllegalStateException e) {
            throw e;
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }

        if (contentStream != null) {
            try {
                totalTransferredBytes = a(contentStream, output);
                // Reaching the total length, or a response of another size than asked when no
                // total is known, ends the download loop.
                if (h_2 == b || b == 0 && totalTransferredBytes != end - start) {
                    a(BufferState.STOPPED);
                }
            } catch (final FileNotFoundException e) {
                a(e, g);
                a(BufferState.STOPPED);
            } catch (final IOException e) {
                throw new IllegalStateException(e);
            } finally {
                if (contentStream != null) {
                    try {
                        contentStream.close();
                    } catch (final IOException e) {
                        // Ignore closing exception
                    }
                }
            }
        }

        return totalTransferredBytes;
    }

    /**
     * Transfer data function. Writes the file header before the first
     * received bytes and reports the progress.
     * 
     * @return the number of transferred bytes.
     * @throws IOException
     */
    private long a(final InputStream input, final OutputStream output) throws IOException {
        final long startBytes = h_2;
        final byte[] buffer = new byte[50 * 1024];
        int len;
        while ((len = input.read(buffer)) != -1) {
            // h_2 is 0 only before the first byte of the whole download, because the task
            // constructor resets it. So the header is written once, ahead of the data.
            if (h_2 == 0) {
                output.write(m);
            }
            h_2 += len;
            // Without a known total length there is no progress to report, and this also avoids
            // dividing by zero.
            if (b != 0) {
                // With a total b of 4000000 and h_2 at 120000, g is 3.0. That meets the default
                // step e of 3.0, so it is reported and f becomes 3.0.
                g = 100.0 * h_2 / b;
                if (g - f >= e) {
                    f = g;
                    a(f);
                }
            }
            output.write(buffer, 0, len);
        }
        return h_2 - startBytes;
    }

    /**
     * Reads the total length from the Content-Range header.
     * 
     * @return the total length, or 0 when it is missing or can't be parsed.
     */
    private long a(final HttpResponse response) {
        long totalLength = 0;
        try {
            final Header contentRange = response.getFirstHeader("Content-Range");
            if (contentRange != null) {
                final String rangeValue = contentRange.getValue();
                // Takes the text after the last '/'. "bytes 0-499999/4000000" gives 4000000. A "*"
                // or a value outside the int range fails to parse and leaves the result at 0.
                totalLength = Integer.parseInt(rangeValue.substring(rangeValue.lastIndexOf('/') + 1));
            }
        } catch (final Exception e) {
        }
        return totalLength;
    }

    private InputStream a(final HttpGet httpGet) throws IOException, ClientProtocolException {
        HttpResponse response = null;
        try {
            response = a.execute(httpGet);
            final int responseCode = response.getStatusLine().getStatusCode();
            if (responseCode == HttpStatus.SC_OK || responseCode == HttpStatus.SC_PARTIAL_CONTENT) {
                // The total is read again on every successful response, so the latest
                // Content-Range wins.
                b = a(response);
                InputStream inputStream = response.getEntity().getContent();
                final Header contentEncoding = response.getFirstHeader("Content-Encoding");
                // A gzip-encoded body is unwrapped here, so callers and the byte counts see
                // decoded data.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                return inputStream;
            } else {
                // Consumes the entity before throwing so the connection can be reused by the
                // client.
                b(response);
                throw new IOException("Url could not be resolved on Deezer servers. Received " + "http response code: "
                        + responseCode);
            }

        } catch (final IllegalStateException e) {
            b(response);
            throw e;
        } catch (final IOException e) {
            b(response);
            throw e;
        }
    }

    /**
     * STOPPED is terminal. Setting the current state again does nothing. Leaving STOPPED reports
     * the exception and then throws it.
     */
    private void a(final BufferState state) {
        if (state == null) {
            throw new IllegalStateException("BufferManager can't have a null state.");
        } else if (this.d != state) {
            if (this.d == BufferState.STOPPED) {
                final RuntimeException stoppedException = new IllegalStateException(
                        "BufferManager can't change state " + "after having entered stopped state.");
                a(stoppedException, g);
                throw stoppedException;
            }
            this.d = state;
            if (state == BufferState.STARTED || state == BufferState.STOPPED) {
                try {
                    synchronized (k) {
                        k.notifyAll();
                    }
                } catch (final IllegalStateException e) {
                    // ignored
                }
            }
            if (state == BufferState.STOPPED && c != null) {
                c.a();
            }
            a(state, g);
        }
    }

    private static void b(final HttpResponse response) throws IOException {
        if (response != null && response.getEntity() != null) {
            response.getEntity().consumeContent();
        }
    }

    @Override
    public final long a() {
        // The size of the buffer file once complete: the stream length plus the header written in
        // front of it.
        return (b + m.length); // When b is 0, means that connection hasn't been opened yet
    }

    @Override
    public final void b() {
        try {
            c = new a(i);
            // The thread is started before the state is set. It waits in its pause loop until
            // STARTED is set.
            new Thread(c).start();
            // Starts paused when a checker reports no network. Listener b resumes the download
            // when the network returns.
            a(l != null && !l.isNetworkAvailable() ? BufferState.PAUSED : BufferState.STARTED);
        } catch (final Exception e) {
            a(BufferState.STOPPED);
        }
    }

    @Override
    public final void c() {
        if (c != null) {
            c.a();
            // c is cleared before stopping, so a(BufferState) does not signal the same task a
            // second time.
            c = null;
            a(BufferState.STOPPED);
        }
    }

}
