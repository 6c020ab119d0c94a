/*
 * Checks by reflection whether a platform ID provider class can be loaded, then calls its getOAID
 * method on a new instance and caches the result as text. isSupported has to succeed before
 * getOperatorType, because the lookup uses the class it stores. Until then providerClass is null,
 * the lookup throws inside the try, and null is returned.
 */
package app.auth;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class OaidProvider implements OperatorSupport {

    public String oAid;
    public Class providerClass = null;

    @Override
    public boolean isSupported(Context context) {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean isEnabled(Context context) {
        return true;
    }

    @Override
    public String getOperatorType(Context context) {
        // A null or empty cache starts a new lookup, so a failed lookup is tried again on each
        // call rather than being remembered.
        if (TextUtils.isEmpty(oAid)) {
            try {
                Object instance = providerClass.newInstance();
                Method getOAID = providerClass.getMethod("getOAID", Context.class);
                Object result = getOAID.invoke(instance, context);
                oAid = result == null ? null : String.valueOf(result);
            } catch (Throwable e) {
                oAid = null;
            }
        }
        return oAid;
    }
}
