package d.c.e;

import com.google.gson.Gson;

/** Stand-in for Gson under the name the app uses; it holds a real com.google.gson.Gson. */
public final class j_2 {
    public final Gson gson = new Gson();
}
