/*
 * Builds a request signature by appending a random salt to a fixed secret string, MD5-hashing that
 * text and hex-encoding the digest into sign. Gson serializes both fields under the keys salt and
 * sign.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class SaltedHash {

    @SerializedName("salt")
    public String salt = "" + new Random().nextInt(900);

    @SerializedName("sign")
    public String sign;

    public SaltedHash() {
        // The field initializer runs before this body, so salt already holds a value from 0 to 899
        // (nextInt(900)) when pass is built.
        String pass = "YOUR_API_SECRET" + salt;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pass.getBytes());
            byte byteData[] = md.digest();

            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < byteData.length; i++) {
                // %02x writes each byte as two lowercase hex digits and treats negative bytes as
                // unsigned (-1 gives ff), so the 16-byte digest always yields 32 characters.
                hex.append(String.format("%02x", byteData[i]));
            }
            sign = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, only the stack trace is printed and sign keeps its null
            // default.
            e.printStackTrace();
        }
    }
}
