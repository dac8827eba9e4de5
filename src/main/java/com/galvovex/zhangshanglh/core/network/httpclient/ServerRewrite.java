/*
 * Sends HTTP traffic to one server picked at run time by the system property PROPERTY. OkHttp
 * clients get the single shared interceptor through apply or interceptor. Code that opens
 * connections without OkHttp calls the String form of rewrite. Both paths end in rewrite(HttpUrl),
 * which reads the property again on every call, so setting or clearing it affects the next request
 * without rebuilding any client.
 */
package com.galvovex.zhangshanglh.core.network.httpclient;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property "zhangshanglh.server" is set (e.g. http://127.0.0.1:8099), every request
 * goes to that address: scheme, host and port are replaced, path and query stay. Without the
 * property the code's own addresses are used unchanged.
 */
public final class ServerRewrite implements Interceptor {

    public static final String PROPERTY = "zhangshanglh.server";

    /**
     * One shared instance lets apply find it with contains, which uses the default identity
     * equality, so calling apply twice on one builder adds the interceptor only once.
     */
    private static final ServerRewrite INSTANCE = new ServerRewrite();

    private ServerRewrite() {
    }

    /** The interceptor for any OkHttpClient.Builder. */
    public static ServerRewrite interceptor() {
        return INSTANCE;
    }

    /** Adds the rewrite as the first application interceptor. */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        if (!builder.interceptors().contains(INSTANCE)) {
            // Index 0 makes it run before every other application interceptor, so those
            // interceptors already see the rewritten address.
            builder.interceptors().add(0, INSTANCE);
        }
        return builder;
    }

    private static HttpUrl target() {
        // Read on each call rather than cached, so a change to the property applies to the next
        // request.
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return null;
        }
        // HttpUrl.parse returns null for a value it cannot read, such as one without a scheme, and
        // rewrite treats that like an unset property.
        return HttpUrl.parse(server.trim());
    }

    /** The rewritten address of url, or url itself when the property is unset or url unparsable. */
    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl target = target();
        if (target == null || url == null) {
            return url;
        }
        // target.port() is the explicit port or the scheme's default, so a target without a port
        // sends traffic to port 80 or 443 whatever port the original address had; path, query and
        // fragment come from url.
        HttpUrl.Builder to = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port());
        // a path that starts with "//" (a base address ending in "/" joined to "/name") would read as a host here
        return url.encodedPath().startsWith("//") ? to.encodedPath(url.encodedPath().replaceFirst("^/+", "/")).build() : to.build();
    }

    /** String form, for code that opens connections without OkHttp (HttpURLConnection, WebView). */
    public static String rewrite(String url) {
        // Checking the target first means that without the property no parsing happens and the
        // string comes back exactly as given, with none of HttpUrl's normalising.
        if (url == null || target() == null) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        // Strings HttpUrl cannot parse, such as relative paths or non-http schemes, are returned
        // unchanged.
        return parsed == null ? url : rewrite(parsed).toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = rewrite(request.url());
        // rewrite returns the same object when there is nothing to do, so the request is rebuilt
        // only while a target is set.
        if (url != request.url()) {
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
