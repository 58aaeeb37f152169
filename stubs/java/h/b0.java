package h;

import okhttp3.OkHttpClient;

/** Stand-in for OkHttp's client under the name the app uses; it is the real okhttp3.OkHttpClient. */
public class b0 extends OkHttpClient {
}
