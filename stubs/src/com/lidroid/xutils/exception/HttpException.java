/*
 * A small working replacement of the xUtils HTTP API, written from its callers
 * (CinemaControl, FilmControl, HttpHelper): a failed request.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
