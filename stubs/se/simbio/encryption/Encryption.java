// Stand-in for se.simbio.encryption.Encryption (com.github.simbiose:Encryption, not on Maven Central):
// the Builder setters SecretHolder calls, build(), and decrypt (with encrypt, its inverse, so a run or
// test can produce a ciphertext), over javax.crypto. The key is the Base64 of the digest of the key
// string, stretched with the secret key type (PBKDF2) over the salt, iterations and key length.
package se.simbio.encryption;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    private final Builder mBuilder;

    private Encryption(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Returns the Base64 text of the encrypted data, or null for null data.
     */
    public String encrypt(String data) throws GeneralSecurityException, UnsupportedEncodingException {
        if (data == null) return null;
        Cipher cipher = Cipher.getInstance(mBuilder.mAlgorithm);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(hashTheKey(mBuilder.mKey)), mBuilder.mIvParameterSpec,
                mBuilder.mSecureRandom);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(mBuilder.mCharsetName)), mBuilder.mBase64Mode);
    }

    /**
     * Returns the plain text of Base64 data made by encrypt, or null for null data.
     */
    public String decrypt(String data) throws GeneralSecurityException, UnsupportedEncodingException {
        if (data == null) return null;
        byte[] dataBytes = Base64.decode(data, mBuilder.mBase64Mode);
        Cipher cipher = Cipher.getInstance(mBuilder.mAlgorithm);
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(hashTheKey(mBuilder.mKey)), mBuilder.mIvParameterSpec,
                mBuilder.mSecureRandom);
        return new String(cipher.doFinal(dataBytes), mBuilder.mCharsetName);
    }

    private SecretKey getSecretKey(char[] key) throws GeneralSecurityException, UnsupportedEncodingException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(mBuilder.mSecretKeyType);
        PBEKeySpec spec = new PBEKeySpec(key, mBuilder.mSalt.getBytes(mBuilder.mCharsetName),
                mBuilder.mIterationCount, mBuilder.mKeyLength);
        return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), mBuilder.mKeyAlgorithm);
    }

    private char[] hashTheKey(String key) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest messageDigest = MessageDigest.getInstance(mBuilder.mDigestAlgorithm);
        messageDigest.update(key.getBytes(mBuilder.mCharsetName));
        return Base64.encodeToString(messageDigest.digest(), Base64.NO_PADDING).toCharArray();
    }

    public static class Builder {
        /**
         * Nothing here starts with a default value: unset fields stay null or zero, so every
         * setter the caller relies on must run before build(), unlike the library, which offers
         * prefilled default builders.
         */
        private byte[] mIv;
        private int mKeyLength;
        private int mBase64Mode;
        private int mIterationCount;
        private String mSalt;
        private String mKey;
        private String mAlgorithm;
        private String mKeyAlgorithm;
        private String mCharsetName;
        private String mSecretKeyType;
        private String mDigestAlgorithm;
        private String mSecureRandomAlgorithm;
        private SecureRandom mSecureRandom;
        private IvParameterSpec mIvParameterSpec;

        /**
         * Fails when the secure random algorithm is unknown.
         */
        public Encryption build() throws NoSuchAlgorithmException {
            mSecureRandom = SecureRandom.getInstance(mSecureRandomAlgorithm);
            mIvParameterSpec = new IvParameterSpec(mIv);
            return new Encryption(this);
        }

        public Builder setIv(byte[] iv) {
            mIv = iv;
            return this;
        }

        public Builder setKeyLength(int keyLength) {
            mKeyLength = keyLength;
            return this;
        }

        public Builder setBase64Mode(int base64Mode) {
            mBase64Mode = base64Mode;
            return this;
        }

        public Builder setIterationCount(int iterationCount) {
            mIterationCount = iterationCount;
            return this;
        }

        public Builder setSalt(String salt) {
            mSalt = salt;
            return this;
        }

        public Builder setKey(String key) {
            mKey = key;
            return this;
        }

        public Builder setAlgorithm(String algorithm) {
            mAlgorithm = algorithm;
            return this;
        }

        public Builder setKeyAlgorithm(String keyAlgorithm) {
            mKeyAlgorithm = keyAlgorithm;
            return this;
        }

        public Builder setCharsetName(String charsetName) {
            mCharsetName = charsetName;
            return this;
        }

        public Builder setSecretKeyType(String secretKeyType) {
            mSecretKeyType = secretKeyType;
            return this;
        }

        public Builder setDigestAlgorithm(String digestAlgorithm) {
            mDigestAlgorithm = digestAlgorithm;
            return this;
        }

        public Builder setSecureRandomAlgorithm(String secureRandomAlgorithm) {
            mSecureRandomAlgorithm = secureRandomAlgorithm;
            return this;
        }
    }
}
