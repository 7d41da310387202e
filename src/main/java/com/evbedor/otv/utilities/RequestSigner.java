/*
 * Supplies request-signing inputs: a per-install device id kept in shared preferences, a GMT
 * timestamp string, key constants chosen by Util.staging, and a hex HMAC digest. The methods are
 * static and independent, and callers combine their results.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

    public static String getDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DEVICE_UUID", Context.MODE_PRIVATE);
        // The literal "null" is the missing-value default. A UUID is generated and saved once,
        // then reused on later calls.
        String deviceId = sharedPreferences.getString("DEVICE_UUID", "null");
        if (deviceId.equalsIgnoreCase("null")) {
            deviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("DEVICE_UUID", deviceId);
            editor.apply();
        }
        DebugLog.logTagged("device id", deviceId);
        return deviceId;
    }

    public static String getTimestamp() {
        Date date = new Date();
        // Locale.ENGLISH keeps the digits ASCII, and the Z is a quoted literal; GMT makes the
        // clock time match it, for example "2024-05-01 09:30:00Z".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String timestamp = format.format(date);
        System.out.println(timestamp);
        return timestamp;
    }

    public static String getPrimaryKey() {
        // Returns one of two constants, chosen by the staging flag.
        return Util.staging ? "PRIMARY_KEY_PLACEHOLDER_1" : "PRIMARY_KEY_PLACEHOLDER_2";
    }

    public static String getSecondaryKey() {
        return Util.staging ? "SECONDARY_KEY_PLACEHOLDER_1" : "SECONDARY_KEY_PLACEHOLDER_2";
    }

    /**
     * The secret's UTF-8 bytes are the key and the key argument's ASCII bytes are the message. Any
     * of the three caught exceptions makes the method return null.
     */
    public static String computeHmac(String secret, String key, String algo) {
        String res = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes("UTF-8"), algo);
            Mac mac = Mac.getInstance(algo);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(key.getBytes("ASCII"));
            StringBuilder hexString = new StringBuilder();
            for (byte aRawHmac : rawHmac) {
                // Masking with 0xFF makes the byte unsigned before conversion, so -1 becomes "ff".
                // A single digit gets a leading zero, so 0x0A becomes "0a", which gives two
                // lowercase hex characters per byte.
                String hex = Integer.toHexString(0xFF & aRawHmac);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            res = hexString.toString();
        } catch (UnsupportedEncodingException ignored) {
        } catch (InvalidKeyException ignored) {
        } catch (NoSuchAlgorithmException ignored) {
        }
        return res;
    }
}
