/*
 * Wraps xUtils HttpUtils so that every call is a POST whose String reply a shared Gson parses into
 * the caller's class, which then goes to a ResultListener. The two helper variants only shape the
 * parameters and then call getData. All requests therefore share its retries, timeouts, logging
 * and failure rules.
 */
package ixravia.cn.vcfilm.base.businesscontrol;

import ixravia.cn.vcfilm.base.config.Constants;
import ixravia.cn.vcfilm.base.util.HHLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 发送一个 POST 请求，用 Gson 把回复解析成 cls 交给 listener.onSuccess（主线程）。
 * 网络错误、非 2xx 回复、空回复或无法解析的 JSON 交给 listener.onFailure。
 */
public class HttpHelper {

    private static final String TAG = HttpHelper.class.getSimpleName();
    private static final Gson gson = new Gson();

    public static interface ResultListener<T> {
        void onSuccess(T result);

        void onFailure(String error);
    }

    /**
     * 以表单（application/x-www-form-urlencoded）发送 params
     */
    public static <T> void getData(final Class<T> cls, final String url, RequestParams params,
                                   final ResultListener<T> listener) {
        HttpUtils http = new HttpUtils();
        // Each call builds its own HttpUtils, so this retry count of 2 applies to this request
        // only.
        http.configRequestRetryCount(2);
        // The connect timeout and the read timeout both take Constants.TIME_OUT, which is 15 ×
        // 1000 = 15000 ms.
        http.configTimeout(Constants.TIME_OUT);
        http.configSoTimeout(Constants.TIME_OUT);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                HHLog.d(TAG, "url--->>>" + url);
                HHLog.d(TAG, "responseInfo--->>>" + responseInfo.result);
                // Gson returns null for an empty body, so a 2xx reply with no content also ends in
                // onFailure rather than onSuccess.
                T result = null;
                try {
                    result = gson.fromJson(responseInfo.result, cls);
                } catch (JsonParseException e) {
                    HHLog.d(TAG, "JsonParseException--->>>" + e);
                }
                if (result == null) {
                    listener.onFailure("无法解析的回复");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                HHLog.d(TAG, "网络请求失败 url--->>>" + url);
                HHLog.d(TAG, "HttpException--->>>" + msg);
                // The HttpException is not passed on; only msg is logged and forwarded.
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 上传头像：params 带有文件 "file"，以 multipart/form-data 发送
     */
    public static <T> void getData4UpdateUserIcon(Class<T> cls, String url, RequestParams params,
                                                  ResultListener<T> listener) {
        // Adds nothing to getData, so the upload gets the same POST, retries and timeouts.
        getData(cls, url, params, listener);
    }

    /**
     * 选座票价：参数都已在 urlWithQuery 的查询串里，请求体为空
     */
    public static <T> void getData4FilmSeatPrice(Class<T> cls, String urlWithQuery, ResultListener<T> listener) {
        getData(cls, urlWithQuery, new RequestParams(), listener);
    }
}
