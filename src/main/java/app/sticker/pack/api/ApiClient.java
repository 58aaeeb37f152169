/*
 * One static field, null until it is assigned, shared by every caller in the process.
 */
package app.sticker.pack.api;

import j.x;

/** Holds the Retrofit client that SplashActivity builds once for the ads-config server. */
public class ApiClient {
    public static x retrofit = null;
}
