/*
 * Wraps a remote binder so a caller can send up to three string arguments under a given
 * transaction code and read back one string reply. The descriptor is written first so the
 * receiving side can check the interface. Any failure is swallowed and yields an empty string.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

public final class LoginServiceProxy implements IInterface {
    public IBinder binder;
    public String descriptor;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String transact(String separator, String otherApp, String prefetchResult, int code) {
        String result = "";
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(descriptor);
            // Null or empty arguments are skipped rather than written as placeholders, so the
            // receiver sees fewer strings.
            if (!TextUtils.isEmpty(separator)) {
                data.writeString(separator);
            }
            if (!TextUtils.isEmpty(otherApp)) {
                data.writeString(otherApp);
            }
            if (!TextUtils.isEmpty(prefetchResult)) {
                data.writeString(prefetchResult);
            }
            // 同步调用远程接口
            binder.transact(code, data, reply, 0);
            reply.readException();
            result = reply.readString();
            data.recycle();
            reply.recycle();
            return result;
        } catch (Throwable th) {
            try {
                data.recycle();
                reply.recycle();
            } catch (Exception e) {
            }
        }
        return result;
    }
}
