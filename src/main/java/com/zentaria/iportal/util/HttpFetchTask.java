/*
 * Performs one HTTP GET with the HttpRequester's shared client and returns the response body as a
 * string for status 200, or null for any other status; call wraps fetch so the request can run
 * through an executor as a Callable.
 */
package com.zentaria.iportal.util;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

class HttpFetchTask  implements Callable<String> {
        final HttpRequester fetcher;
        private final String url;
        HttpFetchTask(HttpRequester fetcher,String url){
                this.fetcher=fetcher;
                this.url=url;
        }
        public String fetch() throws IOException {
                HttpGet httpGet = new HttpGet(url);
                HttpResponse response = fetcher.httpClient.execute(httpGet);
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == HttpStatus.SC_OK) {
                        return EntityUtils.toString(response.getEntity());
                } else {
                        // The body is consumed even though it is not used, so the client's
                        // connection is released for reuse.
                        EntityUtils.consume(response.getEntity());
                        return null;
                }

        }
        @Override
        public String call() throws Exception {
                return fetch();
        }
}
