package h;

import java.util.List;

import okhttp3.HttpUrl;

/** Stand-in for OkHttp's HttpUrl under the name the app uses; it wraps the real okhttp3.HttpUrl. */
public final class x {
    public final HttpUrl url;
    /** Path segments; a URL ending in "/" has "" as its last one. */
    public final List<String> g;

    x(HttpUrl url) {
        this.url = url;
        this.g = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    /** HttpUrl.Builder: c(base, input) parses input, a() builds. */
    public static final class a_2 {
        private HttpUrl.Builder builder;

        public a_2 c(x base, String input) {
            builder = (base == null ? HttpUrl.get(input) : base.url.resolve(input)).newBuilder();
            return this;
        }

        public x a() {
            return new x(builder.build());
        }
    }
}
