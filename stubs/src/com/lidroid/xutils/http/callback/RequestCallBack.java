/*
 * A small working replacement of the xUtils HTTP API, written from its callers
 * (CinemaControl, FilmControl, HttpHelper): the result of one request, called on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /** A 2xx reply; responseInfo.result is its body. */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** A network error or a reply that is not 2xx. */
    public abstract void onFailure(HttpException error, String msg);
}
