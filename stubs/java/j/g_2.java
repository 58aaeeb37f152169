package j;

/**
 * Stand-in for Retrofit's CompletableFuture call adapter factory. It declines every type: the real
 * Retrofit that j.x builds adds its own for Java 8 platforms.
 */
public final class g_2 extends e_2.a_2 {
    public static final g_2 a = new g_2();
}
