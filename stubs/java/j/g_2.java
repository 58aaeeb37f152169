package j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's CompletableFuture call adapter factory. It declines every type: the real
 * Retrofit that j.x builds adds its own for Java 8 platforms.
 */
public final class g_2 extends CallAdapter.Factory {
    public static final g_2 a = new g_2();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
