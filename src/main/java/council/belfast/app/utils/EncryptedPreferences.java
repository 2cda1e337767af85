/*
 * Stores string pairs in a private SharedPreferences file, with the values encrypted and Base64
 * encoded. The constructor builds three ciphers and calls init, which keys all of them from the
 * SHA-256 of the password and gives the two CBC ciphers the IV from createIv. put and get run the
 * name through encryptKey and the value through encrypt or decrypt. doFinal returns a cipher to
 * its initialised state, so that single init serves every later call. The three Cipher objects are
 * shared by all calls, so concurrent use needs outside synchronisation.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/****************************************************************************
 *
 *  This Shared Preferences wrapper class encrypts the key-value pairs before
 *  storing them in the shared preferences. This class uses a password string
 *  to generate the AES encryption keys.
 *
 ***************************************************************************/
public class EncryptedPreferences{

    /** Shared preferences instance */
    private final SharedPreferences     preferences;

    /** Cipher instances for the AES encryption */
    private final Cipher                encryptCipher;
    private final Cipher                decryptCipher;
    /**
     * ECB takes no IV, so the same key name always encrypts to the same text; this is what lets
     * get find the entry that put wrote.
     */
    private final Cipher                keyCipher;

    /** Defines if the keys of the key-value pairs are encrypted */
    private final boolean               encryptKeys;

    /** Defines an exception class used for all encryption exceptions */
    public static class CryptoException extends RuntimeException {
        /**
         * Unchecked, so callers of put and get need no try blocks; every crypto or encoding
         * failure is wrapped in it.
         */
        public CryptoException(Throwable e)         { super(e); }
    }

    /**
     *  Constructor of the class
     *
     * @param context       Context needed for the shared preferences
     * @param filename      Filename of the preferences file
     * @param password      Password to generate the AES keys
     * @param encryptKeys   Flag to indicate if the keys of the key-value pairs are encrypted
     */
    public EncryptedPreferences(Context context, String filename, String password, boolean encryptKeys){
        try{
            encryptCipher   = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher   = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keyCipher       = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Must run after the three ciphers are assigned, because createIv reads the block size
            // of encryptCipher.
            init(password);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        // Reached only after crypto setup succeeds; any failure above throws before a preferences
        // object exists.
        this.preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        this.encryptKeys = encryptKeys;
    }

    /**
     *  Initializes the cipher by password and cipher mode
     *
     * @param password      Password to generate the AES keys
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     */
    protected void init(String password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        IvParameterSpec iv = createIv();
        SecretKeySpec key = createKey(password);
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);
        decryptCipher.init(Cipher.DECRYPT_MODE, key, iv);
        keyCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    /**
     *  Creates a new spec for the initialization vector
     *
     * @return      Specification for the initialization vector
     */
    protected IvParameterSpec createIv() {
        // AES has a 16-byte block, so the IV takes the first 16 bytes of the string, and arraycopy
        // throws if the string's bytes are fewer.
        final byte[] iv = new byte[encryptCipher.getBlockSize()];

        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, encryptCipher.getBlockSize());

        return new IvParameterSpec(iv);
    }

    /**
     *  Creates a new AES secret key from the given password string
     *
     * @param password      Password for the AES secret key generation
     * @return              SecretKeySpec
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 gives 32 bytes, an AES-256 key length. The same password always gives the same
        // key, which is how values written earlier decrypt later.
        final byte[] sha = sha256(password);
        return new SecretKeySpec(sha, "AES/CBC/PKCS5Padding");
    }

    /**
     *  Generates a SHA256 hash for a given string
     *
     * @param data          String to hash
     * @return              Hashed string as byte array
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    protected byte[] sha256(String data) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest    = MessageDigest.getInstance("SHA-256");
        digest.reset();
        // UTF-8 is fixed so the derived key does not depend on the platform's default charset.
        return digest.digest(data.getBytes("UTF-8"));
    }

    /**
     *  Encrypts a key-value pair and stores it in the preferences
     *
     * @param key           Name of the key
     * @param value         Value of the key
     */
    public void put(String key, String value) {
        // A null value removes the entry instead of storing it. commit writes synchronously, and
        // its boolean result is ignored.
        if (value == null)
            preferences.edit().remove(encryptKey(key)).commit();
        else
            storeValue(encryptKey(key), value);
    }

    /**
     *  Gets the decrypted value from a given encrypted key
     *
     * @param key           Name of the key
     * @return              The decrypted value or an empty string if nothing stored
     */
    public String get(String key) {
        // An absent entry returns "" rather than null, so callers cannot tell it from a stored
        // empty string, which also decrypts to "".
        if (preferences.contains(encryptKey(key)))
            return decrypt(preferences.getString(encryptKey(key), ""));
        else
            return "";
    }

    /**
     *  Encrypts a given key if key encryption is enabled in the constructor
     *
     * @param key           Name of the key
     * @return              The encrypted key
     */
    private String encryptKey(String key) {
        // The flag must match between the instance that wrote a file and the one reading it;
        // otherwise the names differ and lookups miss.
        return (encryptKeys ? encrypt(key, keyCipher) : key);
    }

    /**
     *  Stores an encrypted value in the preferences
     *
     * @param key           Name of the key
     * @param value         Unencrypted value to store
     */
    private void storeValue(String key, String value) {
        final String encrypted = encrypt(value, encryptCipher);
        preferences.edit().putString(key, encrypted).commit();
    }

    /**
     *  Encrypts the given value by using an cipher object
     *  and encodes the cipher text with base64
     *
     * @param plainText     Plain text to be encrypted
     * @param cipher        Cipher object
     * @return              Encoded cipher text (Base64)
     */
    protected String encrypt(String plainText, Cipher cipher) {
        byte[] cipherText = new byte[0];
        try {
            cipherText = runCipher(cipher, plainText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        // NO_WRAP gives one line with no trailing newline and matches the NO_WRAP flag used in
        // decrypt.
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    /**
     *  Decrypts a cipher text from Base64 format
     *
     * @param encodedCipherText     Encoded cipher text
     * @return                      Plain text, decrypted
     */
    protected String decrypt(String encodedCipherText) {
        // A value written under another password usually fails padding in doFinal and surfaces as
        // CryptoException.
        byte[] plainText = Base64.decode(encodedCipherText, Base64.NO_WRAP);
        plainText = runCipher(decryptCipher, plainText);
        try {
            return new String(plainText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    /**
     *  Runs a cipher object and replaces the try catch block for the cipher
     *
     * @param cipher        Cipher object
     * @param input         Input bytes array to en- or decrypt
     * @return              Output bytes array regarding to the cipher mode
     */
    private static byte[] runCipher(Cipher cipher, byte[] input) {
        try {
            // Any failure, such as BadPaddingException or IllegalBlockSizeException, becomes the
            // unchecked CryptoException.
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }
}
