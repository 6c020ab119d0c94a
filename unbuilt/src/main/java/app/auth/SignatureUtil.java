/*
 * Produces an uppercase hex MD5 of the app's first signing certificate, or "-1" when the context
 * is null, no signature is found or the lookup throws.
 */
package app.auth;

import android.content.Context;
import android.content.pm.Signature;

import java.security.MessageDigest;

public abstract class SignatureUtil {
   public static String getSignatureHash(Context context) {
      if (context != null) {
         try {
            // 64 = PackageManager.GET_SIGNATURES
            Signature[] signatures = context.getPackageManager().getPackageInfo(DeviceInfoProvider.getInstance().getPackageName(context), 64).signatures;
            if (signatures != null && signatures.length > 0) {
               // Only the first signature is hashed; for digest bytes 0x0A 0xFF, md5Hex gives
               // "0aff", uppercased here to "0AFF".
               String hash = md5Hex(signatures[0].toByteArray()).toUpperCase();
               return hash;
            }
         } catch (Exception ignored) {
         }
      }

      return "-1";
   }

   public static String md5Hex(byte[] data) {
      StringBuffer buffer = new StringBuffer();

      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         digest.reset();
         digest.update(data);
         byte[] hashBytes = digest.digest();
         byte[] bytes = hashBytes;
         int length = hashBytes.length;

         for(int index = 0; index < length; ++index) {
            byte value = bytes[index];
            // Masking with 255 maps negative bytes into 0..255, and the padding zero keeps every
            // byte at two digits, so the result has 32 characters.
            int unsigned = value & 255;
            if (Integer.toHexString(unsigned).length() == 1) {
               buffer.append("0");
            }

            buffer.append(Integer.toHexString(unsigned));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return buffer.toString();
   }
}
