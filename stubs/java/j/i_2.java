package j;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Stand-in for Retrofit's default call adapter factory: adapts real calls to j.d on the executor. */
public final class i_2 extends e_2.a_2 {
    private final Executor callbackExecutor;

    public i_2(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != d.class) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, d<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public d<Object> adapt(Call<Object> call) {
                return new d<>(call, callbackExecutor);
            }
        };
    }
}
