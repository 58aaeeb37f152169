package j.c0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Stand-in for Retrofit's GsonConverterFactory; hands on to the real one. */
public final class a_2 extends Converter.Factory {
    private final GsonConverterFactory factory;

    public a_2(Gson gson) {
        factory = GsonConverterFactory.create(gson);
    }

    /**
     * Request bodies are declined here; the real factory also converts them.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return factory.responseBodyConverter(type, annotations, retrofit);
    }
}
