/*
 * Two static crypto helpers: AES-CBC decryption with a key and IV derived from a passphrase
 * string, and SHA256withRSA signature checking against a Base64 public key. Both turn bad input or
 * any crypto failure into null or false rather than throwing.
 */
package app.download.verify;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import log.Logger;

public class CryptoUtil {
    static {
        "#PART#".getBytes();
    }

    public static String decryptAes(byte[] content, String pubKs){
        long beginMs= System.currentTimeMillis();
        if(TextUtils.isEmpty(pubKs)){
            return null;
        }
        try {
            // key 与 iv 均取自 SHA-384 摘要：前 32 字节为 key，后 16 字节为 iv
            byte[] data=pubKs.getBytes();
            // SHA-384 gives exactly 48 bytes, enough for a 256-bit AES key plus a 16-byte IV.
            byte[] digest=MessageDigest.getInstance("SHA-384").digest(data);
            byte[] ks=Arrays.copyOfRange(digest,0,32);
            byte[] vi=Arrays.copyOfRange(digest,32,48);
            SecretKeySpec keySpec = new SecretKeySpec(ks, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(vi);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);

            byte[] con= cipher.doFinal(content);
            // Plaintext bytes are decoded with the platform default charset.
            String json=new String(con);
            long endMs= System.currentTimeMillis();
            return json;
        } catch (Throwable e) {
            Logger.getInstance().error(e);
            return null;
        }
    }

    public static boolean verifyRsaSignature(String json,byte[] signature,String pubKey){
        if(signature==null||TextUtils.isEmpty(pubKey)){
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // pubKey is Base64 of an X.509 SubjectPublicKeyInfo encoding.
            byte[] decodedKey = Base64.decode(pubKey, Base64.NO_WRAP);
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initVerify(key);
            rsa.update(json.getBytes());
            // signature holds Base64 text rather than raw signature bytes, so it is decoded before
            // verifying.
            return rsa.verify(Base64.decode(signature,Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
