package d.c.b.d.a;

/** Stand-in for AdMob's AdRequest; a_2 is its Builder. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
