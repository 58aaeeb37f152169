package d.c.b.d.a.v;

/** Stand-in for AdMob's InitializationStatus. */
public interface b_2 {
}
