/*
 * Lazily created singleton that builds request parameter maps from an app id, the host Context and
 * device details from DeviceInfoProvider. buildParams uses short keys and, in sign mode 0, adds a
 * signature; buildLegacyParams puts the same values under descriptive keys with no signature;
 * buildExtraParams wraps two strings and a JSON object together with the package name and
 * signature. Each call returns a new HashMap, and buildParams and buildLegacyParams each draw a
 * fresh UUID per call.
 */
package app.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RequestParams {
   public static volatile RequestParams instance;

   public static RequestParams getInstance() {
      // Double-checked locking: the volatile field means a thread that sees it non-null also sees
      // a fully constructed instance, and the lock makes only one thread create it.
      if (instance == null) {
         synchronized(RequestParams.class) {
            if (instance == null) {
               instance = new RequestParams();
            }
         }
      }

      return instance;
   }

   public Map<String, Object> buildParams(String appId, Context context) {
      HashMap<String, Object> params = new HashMap<>();
      String randoms = UuidUtil.generateUuid();
      String packageName = DeviceInfoProvider.getInstance().getPackageName(context);
      String packageSign = DeviceInfoProvider.getInstance().getPackageSignature(context);
      // Brand, model and OS version are joined with '|', giving a value like brand|model|version.
      String device = DeviceInfoProvider.getInstance().getDeviceBrand() + "|" + DeviceInfoProvider.getInstance().getDeviceModel() + "|" + DeviceInfoProvider.getInstance().getOsVersion();
      params.put("i9", packageSign);
      params.put("i1", appId);
      params.put("i3", AuthState.client);
      params.put("i8", packageName);
      params.put("i2", randoms);
      params.put("i5", "2.4.5.8");
      params.put("i6", device);
      // Signature over the parameters is only attached in sign mode 0
      if (AuthState.signType == 0) {
         // sign receives the map already holding the other six entries, so any key added after
         // this line is never passed to it.
         params.put("i7", ParamSigner.sign(params, ParamSigner.buildKey(appId)));
      }

      return params;
   }

   public Map<String, Object> buildExtraParams(String first, String second, JSONObject data, Context context) {
      String packageName = DeviceInfoProvider.getInstance().getPackageName(context);
      String packageSign = DeviceInfoProvider.getInstance().getPackageSignature(context);
      HashMap<String, Object> params = new HashMap<>();
      params.put("a7", first);
      params.put("a5", second);
      params.put("a8", data);
      params.put("ab", packageName);
      params.put("ac", packageSign);
      return params;
   }

   public Map<String, Object> buildLegacyParams(String appId, Context context) {
      String randoms = UuidUtil.generateUuid();
      String packageName = DeviceInfoProvider.getInstance().getPackageName(context);
      String packageSign = DeviceInfoProvider.getInstance().getPackageSignature(context);
      String device = DeviceInfoProvider.getInstance().getDeviceBrand() + "|" + DeviceInfoProvider.getInstance().getDeviceModel() + "|" + DeviceInfoProvider.getInstance().getOsVersion();
      HashMap<String, Object> params = new HashMap<>();
      params.put("packageSign", packageSign);
      params.put("appId", appId);
      params.put("client", AuthState.client);
      params.put("packageName", packageName);
      params.put("randoms", randoms);
      params.put("version", "2.4.5.8");
      params.put("device", device);
      return params;
   }
}
