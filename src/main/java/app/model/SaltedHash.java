package app.model;

import com.google.gson.annotations.SerializedName;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class SaltedHash {

    @SerializedName("salt")
    public String salt = "" + new Random().nextInt(900);

    public SaltedHash() {
        // Field initializers run before the constructor body, so salt is already set here.
        String pass = "YOUR_API_SECRET" + salt;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pass.getBytes());
            byte byteData[] = md.digest();

            for (int i = 0; i < byteData.length; i++) {
                String.format("%02x", byteData[i]);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
