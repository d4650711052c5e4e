// Stand-in for xUtils' request type (the library is served by no registry): the methods the
// project sends with.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * Only POST here, unlike xUtils, which also lists GET, PUT and others.
         */
        POST
    }
}
