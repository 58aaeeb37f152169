package j;

import retrofit2.Converter;

/**
 * Stand-in for Retrofit's Optional converter factory. It declines every type: the real Retrofit that
 * j.x builds adds its own for Java 8 platforms.
 */
public final class o extends Converter.Factory {
    public static final o a = new o();
}
