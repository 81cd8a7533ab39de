/*
 * Stand-in for the unserved com.ihsanbal LoggingInterceptor library: an OkHttp interceptor that adds
 * the configured headers to every request and, when loggable, logs the request line and the response
 * line through android.util.Log at the configured priority under the request and response tags.
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        Headers headers = builder.headers.build();
        for (int i = 0; i < headers.size(); i++) {
            requestBuilder.addHeader(headers.name(i), headers.value(i));
        }
        Request request = requestBuilder.build();
        if (builder.loggable) {
            Log.println(builder.priority, builder.requestTag, request.method() + " " + request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (builder.loggable) {
            long millis = (System.nanoTime() - start) / 1000000L;
            Log.println(builder.priority, builder.responseTag, response.code() + " " + response.message()
                    + " " + request.url() + " (" + millis + " ms)");
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Headers.Builder headers = new Headers.Builder();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /**
         * The level is stored but never read, so every level logs the same single request line and
         * response line; the library's interceptor prints more or less, such as headers and
         * bodies, depending on the level.
         */
        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
