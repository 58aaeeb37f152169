package j;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Stand-in for Retrofit's Call: E(..) enqueues the real call and calls back on the executor. */
public final class d<T> {
    private final Call<T> call;
    private final Executor callbackExecutor;

    d(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    public void E(Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callbackExecutor.execute(() -> callback.onResponse(c, response));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(c, t));
            }
        });
    }
}
