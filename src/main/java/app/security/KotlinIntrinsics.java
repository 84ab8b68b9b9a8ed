package app.security;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks Play purchases: a purchase counts only if its JSON carries a valid SHA1withRSA signature
 * by the app's Play licence key.
 */
public final class KotlinIntrinsics {

    /**
     * The app's Base64 Play licence key. It is not part of this tree, so it is empty and no
     * purchase verifies.
     */
    public static final String PLAY_LICENSE_KEY = "";

    private KotlinIntrinsics() {
    }

    /**
     * True only when the signature over signedData verifies with the licence key. Empty input or
     * no key gives false; a key that can't be read throws IOException.
     */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(PLAY_LICENSE_KEY) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] encodedKey = Base64.decode(PLAY_LICENSE_KEY, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            return false;
        }
    }
}
