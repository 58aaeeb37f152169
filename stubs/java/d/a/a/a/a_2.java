package d.a.a.a;

/** Stand-in for the install referrer library's InstallReferrerClient. */
public abstract class a_2 {
}
