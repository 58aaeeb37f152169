package j;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Stand-in for Retrofit under the name the app uses; it builds and holds a real retrofit2.Retrofit. */
public final class x {
    public final Retrofit retrofit;
    /** validateEagerly */
    public final boolean g;

    public x(OkHttpClient callFactory, h.x baseUrl, List<Converter.Factory> converterFactories,
             List<CallAdapter.Factory> callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        Retrofit.Builder builder = new Retrofit.Builder().client(callFactory).baseUrl(baseUrl.url)
                .callbackExecutor(callbackExecutor).validateEagerly(validateEagerly);
        converterFactories.forEach(builder::addConverterFactory);
        callAdapterFactories.forEach(builder::addCallAdapterFactory);
        retrofit = builder.build();
        g = validateEagerly;
    }

    /** Checks that a service method has a call adapter for its return type. */
    public void b(Method method) {
        // Only the call adapter is looked up; Retrofit's eager check also parses annotations and
        // converters.
        retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
    }
}
