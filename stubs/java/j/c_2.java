package j;

import retrofit2.Converter;

/**
 * Stand-in for Retrofit's built-in converters. It declines every type: the real Retrofit that j.x
 * builds puts its own built-in converters first.
 */
public final class c_2 extends Converter.Factory {
}
