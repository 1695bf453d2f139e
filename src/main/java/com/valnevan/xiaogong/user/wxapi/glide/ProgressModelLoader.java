/*
 * Gives Glide a fetcher that opens the image URL with HttpURLConnection, copies Glide's headers,
 * rejects non-2xx replies, and wraps the body so that each byte read is reported to
 * ProgressTarget.update under the URL string. Glide calls loadData off the main thread, reads the
 * stream, then calls cleanup; each call to the factory's build makes a new loader. Progress
 * reaches a screen only if a ProgressTarget has registered the same URL string in onLoadStarted.
 */
package com.valnevan.xiaogong.user.wxapi.glide;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Glide's loader of network images, counting the bytes read for the ProgressTarget that waits for the URL.
 * Registered in BaseApplication.
 */
public class ProgressModelLoader implements StreamModelLoader<GlideUrl> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl model, int width, int height) {
        return new DataFetcher<InputStream>() {
            private HttpURLConnection connection;
            private InputStream stream;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                connection = (HttpURLConnection) model.toURL().openConnection();
                for (Map.Entry<String, String> header : model.getHeaders().entrySet()) {
                    connection.addRequestProperty(header.getKey(), header.getValue());
                }
                // Integer division maps 200 or 204 to 2 and 404 to 4, so only 2xx codes pass; any
                // other code ends the load as a failure before any bytes are read.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("Request failed " + connection.getResponseCode());
                }
                final String url = model.toStringUrl();
                // This is -1 when the server sends no Content-Length; it is passed on unchanged,
                // so a progress listener must handle an unknown total.
                final long length = connection.getContentLength();
                stream = new FilterInputStream(connection.getInputStream()) {
                    private long bytesRead;

                    @Override
                    public int read() throws IOException {
                        int b = super.read();
                        // -1 marks the end of the stream and is not counted.
                        if (b >= 0) {
                            progress(1);
                        }
                        return b;
                    }

                    @Override
                    public int read(byte[] buffer, int offset, int count) throws IOException {
                        int n = super.read(buffer, offset, count);
                        // n is -1 at the end of the stream and 0 for a zero-length request;
                        // neither changes the count. For example, reads of 8192 and then 4000
                        // bytes report 8192 and then 12192.
                        if (n > 0) {
                            progress(n);
                        }
                        return n;
                    }

                    private void progress(int n) {
                        bytesRead += n;
                        // Runs on the loading thread; update only posts to the main thread, so UI
                        // work does not slow the read loop.
                        ProgressTarget.update(url, bytesRead, length);
                    }
                };
                return stream;
            }

            @Override
            public void cleanup() {
                // cleanup can follow a loadData that failed early, so either field may still be
                // null here.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            @Override
            public String getId() {
                // Uses the same cache key that any other GlideUrl load of this URL would use.
                return model.getCacheKey();
            }

            @Override
            public void cancel() {
            }
        };
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ProgressModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
