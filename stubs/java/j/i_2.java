package j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's default call adapter factory. It declines every type: the real Retrofit
 * that j.x builds adds its own, calling back on the same executor.
 */
public final class i_2 extends CallAdapter.Factory {
    /**
     * The executor is ignored.
     */
    public i_2(Executor callbackExecutor) {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
