/*
 * Builds OkHttp-backed data sources for the player and runs each request through them. The factory
 * holds the shared client, user agent and transfer listener. createDataSourceInternal combines
 * them with the default request properties into a new OkHttpDataSource and registers the listener
 * on it. A source's open builds and executes one blocking request, checks the status, works out
 * how many bytes to expect and skips any unranged prefix. read then drains the body stream within
 * that count, and close releases the response and ends the transfer. getUri, getResponseCode and
 * getResponseHeaders read the held response, so they answer only between open and close.
 */
package app.player.http;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.HttpUtil;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Makes the player's HTTP data sources, which load through OkHttp. Each source sends the user
 * agent and the request properties, asks for the wanted bytes with a Range header and reports its
 * transfers to the listener.
 */
public class HttpDataSourceFactory extends HttpDataSource.BaseFactory {
    public final OkHttpClient client;
    public final String userAgent;
    /**
     * Added to every source the factory makes, so all transfers from this factory report to this
     * one listener.
     */
    public final TransferListener listener;

    public HttpDataSourceFactory(OkHttpClient client, String userAgent, TransferListener listener) {
        this.client = client;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        OkHttpDataSource dataSource = new OkHttpDataSource(this, defaultRequestProperties);
        dataSource.addTransferListener(listener);
        return dataSource;
    }

    /**
     * One HTTP data source; it reads one response at a time.
     */
    public static class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
        public final HttpDataSourceFactory factory;
        public final RequestProperties defaultRequestProperties;
        /**
         * Per-source properties set through setRequestProperty; open applies them after the
         * defaults, so they win over a default of the same name.
         */
        public final RequestProperties requestProperties = new RequestProperties();

        /**
         * State of the current open call; closeResponse clears response and stream, and they stay
         * null until the next open.
         */
        public DataSpec dataSpec;
        public Response response;
        public InputStream stream;
        // C.LENGTH_UNSET while the length of the response is unknown.
        public long bytesToRead;
        /**
         * Bytes returned by read since the last open; read compares it with bytesToRead to find
         * the end.
         */
        public long bytesRead;
        /**
         * True from a good status until close, so transferEnded pairs with exactly one
         * transferStarted.
         */
        public boolean opened;

        public OkHttpDataSource(HttpDataSourceFactory factory, RequestProperties defaultRequestProperties) {
            // Marks this as a network source for BaseDataSource's transfer listeners.
            super(true);
            this.factory = factory;
            this.defaultRequestProperties = defaultRequestProperties;
        }

        @Override
        public long open(DataSpec dataSpec) throws HttpDataSourceException {
            this.dataSpec = dataSpec;
            bytesRead = 0;
            // Listener order: transferInitializing before the request, transferStarted once the
            // status is good, bytesTransferred on each read and transferEnded in close.
            transferInitializing(dataSpec);

            Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
            // OkHttp's header() replaces any earlier value of the same name, so later loops win:
            // defaults, then per-source properties, then the DataSpec's own headers. Range and
            // User-Agent, set below, override all three.
            for (Map.Entry<String, String> header : defaultRequestProperties.getSnapshot().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            for (Map.Entry<String, String> header : requestProperties.getSnapshot().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            // Null when the whole resource is wanted from the start; position 1000 with an unset
            // length gives an open-ended range from byte 1000.
            String range = HttpUtil.buildRangeRequestHeader(dataSpec.position, dataSpec.length);
            if (range != null) {
                builder.header("Range", range);
            }
            builder.header("User-Agent", factory.userAgent);
            // Otherwise OkHttp asks for gzip and inflates the body itself; asking for identity
            // keeps the body in the form the server stores.
            if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
                builder.header("Accept-Encoding", "identity");
            }
            // The body has a null media type, and the request carries a body only when the
            // DataSpec has one.
            RequestBody body = dataSpec.httpBody == null ? null : RequestBody.create(null, dataSpec.httpBody);
            builder.method(dataSpec.getHttpMethodString(), body);

            try {
                // execute() blocks until the response headers have arrived.
                response = factory.client.newCall(builder.build()).execute();
                stream = response.body().byteStream();
            } catch (IOException e) {
                throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }

            int code = response.code();
            // Any status outside 200-299 closes the response and fails open with the code, message
            // and headers; the body is not read, so an empty array is passed.
            if (!response.isSuccessful()) {
                String message = response.message();
                Map<String, List<String>> headers = response.headers().toMultimap();
                closeResponse();
                throw new InvalidResponseCodeException(code, message, null, headers, dataSpec, new byte[0]);
            }

            // A server that ignores the Range header answers 200 with the whole file, so the bytes
            // before the wanted position are skipped.
            long bytesToSkip = code == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
            // Example with position 1000 and no length: a 206 with Content-Length 4000 gives
            // bytesToRead 4000 and no skip. A 200 with Content-Length 5000 skips 1000 and again
            // gives 4000. A missing Content-Length (-1) leaves the length unset.
            if (dataSpec.length != C.LENGTH_UNSET) {
                bytesToRead = dataSpec.length;
            } else {
                long contentLength = response.body().contentLength();
                bytesToRead = contentLength != -1 ? contentLength - bytesToSkip : C.LENGTH_UNSET;
            }

            // Set before skipping, so close still ends the transfer that transferStarted began if
            // the skip fails.
            opened = true;
            transferStarted(dataSpec);
            try {
                // skip may return fewer bytes than asked, so it loops; a result of 0 or less means
                // the body ended before the wanted position.
                while (bytesToSkip > 0) {
                    long skipped = stream.skip(bytesToSkip);
                    if (skipped <= 0) {
                        throw new IOException("Response ended before position " + dataSpec.position);
                    }
                    bytesToSkip -= skipped;
                }
            } catch (IOException e) {
                closeResponse();
                throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
            return bytesToRead;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
            // A zero-length request returns at once and never touches the stream.
            if (length == 0) {
                return 0;
            }
            if (bytesToRead != C.LENGTH_UNSET) {
                if (bytesToRead == bytesRead) {
                    return C.RESULT_END_OF_INPUT;
                }
                // Clamps to what is left: with bytesToRead 4000 and bytesRead 3900, a 500-byte
                // request reads at most 100. The cast fits because the minimum is never above
                // length, an int.
                length = (int) Math.min(length, bytesToRead - bytesRead);
            }
            int read;
            try {
                read = stream.read(buffer, offset, length);
            } catch (IOException e) {
                throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
            }
            // End of stream is reported as end of input, not as an error, including when the
            // length is unknown.
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            bytesRead += read;
            // Only real bytes are counted, so listeners see the same total as bytesRead.
            bytesTransferred(read);
            return read;
        }

        @Override
        public void close() {
            // A second call does nothing, because after the first the response is null and opened
            // is false.
            if (response != null) {
                closeResponse();
            }
            if (opened) {
                opened = false;
                transferEnded();
            }
        }

        /**
         * Needs a held response; it nulls both response and stream, so the accessors below then
         * report no response.
         */
        public void closeResponse() {
            response.close();
            response = null;
            stream = null;
        }

        @Override
        public Uri getUri() {
            // response.request() is the request that produced this response, so after redirects
            // this is the final URL.
            return response == null ? null : Uri.parse(response.request().url().toString());
        }

        @Override
        public int getResponseCode() {
            // -1 when no response is held, before open or after close.
            return response == null ? -1 : response.code();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return response == null ? Collections.<String, List<String>>emptyMap() : response.headers().toMultimap();
        }

        /**
         * A change applies from the next open; the current request has already been sent.
         */
        @Override
        public void setRequestProperty(String name, String value) {
            requestProperties.set(name, value);
        }

        @Override
        public void clearRequestProperty(String name) {
            requestProperties.remove(name);
        }

        @Override
        public void clearAllRequestProperties() {
            requestProperties.clear();
        }
    }
}
