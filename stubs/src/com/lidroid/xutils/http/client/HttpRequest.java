/*
 * A small working replacement of the xUtils HTTP API, written from its callers
 * (CinemaControl, FilmControl, HttpHelper): the request method.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
