/*
 * A small working replacement of the xUtils HTTP API, written from its callers
 * (CinemaControl, FilmControl, HttpHelper): sends one request with java.net.HttpURLConnection on a
 * background thread and posts the result to the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.params.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    private static final String CONNECTION_TIMEOUT = "http.connection.timeout";
    private static final String SO_TIMEOUT = "http.socket.timeout";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final HttpClient httpClient = new HttpClient();
    private int retryCount;

    /** Extra attempts when the connection cannot be made (the request was not sent). */
    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        httpClient.getParams().setIntParameter(CONNECTION_TIMEOUT, timeout);
        return this;
    }

    /** Read timeout in milliseconds. */
    public HttpUtils configSoTimeout(int timeout) {
        httpClient.getParams().setIntParameter(SO_TIMEOUT, timeout);
        return this;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // When a timeout was never configured, the value falls back to 0, which HttpURLConnection
        // takes as no timeout at all.
        final int connectTimeout = httpClient.getParams().getIntParameter(CONNECTION_TIMEOUT, 0);
        final int readTimeout = httpClient.getParams().getIntParameter(SO_TIMEOUT, 0);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpException error;
                int attempt = 0;
                while (true) {
                    try {
                        final String body = execute(method, url, params, connectTimeout, readTimeout);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(new ResponseInfo<String>(body));
                            }
                        });
                        return;
                    } catch (ConnectException e) {
                        // A retry happens only when the connection cannot be made; any other
                        // IOException, or a reply outside 200–299, goes straight to onFailure.
                        if (attempt++ < retryCount) {
                            continue;
                        }
                        error = new HttpException(e);
                    } catch (IOException e) {
                        error = new HttpException(e);
                    } catch (HttpException e) {
                        error = e;
                    }
                    break;
                }
                final HttpException failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(failure, failure.getMessage());
                    }
                });
            }
        });
    }

    private static String execute(HttpRequest.HttpMethod method, String url, RequestParams params,
                                  int connectTimeout, int readTimeout) throws IOException, HttpException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.name());
            conn.setUseCaches(false);
            if (params != null) {
                RequestParams.Entity entity = params.getEntity();
                byte[] body = readAll(entity.getContent());
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", entity.getContentType());
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : new String(readAll(in), "UTF-8");
            if (code < 200 || code >= 300) {
                throw new HttpException("HTTP " + code + " " + text);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Holds the client settings that callers read and change. */
    public static class HttpClient {
        private final HttpParams params = new MapHttpParams();

        public HttpParams getParams() {
            return params;
        }
    }

    /** A map-backed org.apache.http.params.HttpParams: the members HttpUtils and the library call. */
    private static class MapHttpParams implements HttpParams {
        private final Map<String, Object> map = new HashMap<String, Object>();

        @Override
        public Object getParameter(String name) {
            return map.get(name);
        }

        @Override
        public HttpParams setParameter(String name, Object value) {
            map.put(name, value);
            return this;
        }

        @Override
        public int getIntParameter(String name, int defaultValue) {
            Object value = map.get(name);
            return value == null ? defaultValue : ((Number) value).intValue();
        }

        @Override
        public HttpParams setIntParameter(String name, int value) {
            return setParameter(name, Integer.valueOf(value));
        }

        // nothing calls the rest
        @Override
        public HttpParams copy() { throw new UnsupportedOperationException(); }
        @Override
        public boolean removeParameter(String name) { throw new UnsupportedOperationException(); }
        @Override
        public long getLongParameter(String name, long defaultValue) { throw new UnsupportedOperationException(); }
        @Override
        public HttpParams setLongParameter(String name, long value) { throw new UnsupportedOperationException(); }
        @Override
        public double getDoubleParameter(String name, double defaultValue) { throw new UnsupportedOperationException(); }
        @Override
        public HttpParams setDoubleParameter(String name, double value) { throw new UnsupportedOperationException(); }
        @Override
        public boolean getBooleanParameter(String name, boolean defaultValue) { throw new UnsupportedOperationException(); }
        @Override
        public HttpParams setBooleanParameter(String name, boolean value) { throw new UnsupportedOperationException(); }
        @Override
        public boolean isParameterTrue(String name) { throw new UnsupportedOperationException(); }
        @Override
        public boolean isParameterFalse(String name) { throw new UnsupportedOperationException(); }
    }
}
