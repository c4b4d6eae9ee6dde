/*
 * A small working replacement of the xUtils HTTP API, written from its callers
 * (CinemaControl, FilmControl, HttpHelper): the body of a successful reply.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
