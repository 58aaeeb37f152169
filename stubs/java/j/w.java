package j;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for Retrofit's service proxy handler: calls go to the real Retrofit's service. */
public final class w implements InvocationHandler {
    private final Object service;

    public w(x retrofit, Class<?> serviceClass) {
        service = retrofit.retrofit.create(serviceClass);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
