// Stand-in for the place-search SDK's client: answers queries from the places list shipped beside it (places.json).
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class TencentSearch {

    private static final int STATUS_OK = 200;
    private static final int STATUS_FAILED = -1;

    public TencentSearch(Context context) {
    }

    /**
     * The answer reaches the listener on the main thread.
     */
    public void search(final SearchParam param, final HttpResponseListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Filters the places.json list on the calling thread, where the SDK answers by a web
            // request; only the callbacks are posted to the main thread.
            final SearchResultObject result = param.answer(new JSONArray(readPlaces()));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(STATUS_OK, result);
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(STATUS_FAILED, String.valueOf(e.getMessage()), e);
                }
            });
        }
    }

    private static String readPlaces() throws Exception {
        InputStream in = TencentSearch.class.getResourceAsStream("places.json");
        if (in == null) {
            throw new IllegalStateException("places.json is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
