package d.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Stand-in for the install referrer client's implementation: a is the state (0 disconnected,
 * 1 connecting, 2 connected, 3 closed), b_4 the context, c the bound service, d_4 its connection.
 */
public class b_2 extends a_2 {
    public int a;
    public final Context b_4;
    public IBinder c;
    public ServiceConnection d_4;

    public b_2(Context context) {
        b_4 = context.getApplicationContext();
    }

    public final class b_3 implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public b_3(InstallReferrerStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeps the raw binder; the library wraps it in its service interface.
            c = service;
            a = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c = null;
            a = 0;
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
