/*
 * Binds to a service and waits on a latch until the connection callback stores the binder. It then
 * wraps that binder in a LoginServiceProxy, unless the same process already holds a local
 * LoginServiceProxy for the descriptor. Callers must set connectedLatch and descriptor before
 * calling bind. The proxy is cached and reused until the service disconnects.
 */
package app.auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.CountDownLatch;

public final class ServiceConnector implements ServiceConnection {

    public IBinder binder;
    public LoginServiceProxy service;

    public CountDownLatch connectedLatch;
    public String descriptor;

    public LoginServiceProxy getService() {
        return service;
    }

    public boolean bind(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        // A cached proxy short-circuits binding, so repeated calls return true without binding
        // again.
        if (service != null) {
            return true;
        }
        try {
            boolean result = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!result) {
                return false;
            }
            // Blocks until onServiceConnected delivers the binder
            connectedLatch.await();
            LoginServiceProxy conn = null;
            IBinder b = binder;
            if (b != null) {
                IInterface localIf = b.queryLocalInterface(descriptor);
                if (localIf instanceof LoginServiceProxy) {
                    conn = (LoginServiceProxy) localIf;
                } else {
                    conn = new LoginServiceProxy();
                    conn.binder = b;
                    conn.descriptor = descriptor;
                }
            }
            service = conn;
            return result;
        } catch (Throwable th) {
        }
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // The parameter shadows the service field; only the binder is stored here, and bind
            // builds the proxy.
            binder = service;
            connectedLatch.countDown();
        } catch (Throwable th) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing both fields makes the next bind call go through bindService again.
        service = null;
        binder = null;
    }
}
