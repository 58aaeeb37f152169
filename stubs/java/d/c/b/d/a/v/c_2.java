package d.c.b.d.a.v;

/** Stand-in for AdMob's OnInitializationCompleteListener. */
public interface c_2 {
    void a(b_2 initStatus);
}
