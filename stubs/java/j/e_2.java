package j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Stand-in for Retrofit's CallAdapter; a_2 is its Factory, on the real retrofit2 one. */
public interface e_2 {
    abstract class a_2 extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
