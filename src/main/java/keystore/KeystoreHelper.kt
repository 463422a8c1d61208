/*
 * Stores string values in shared preferences, encrypted with AES-CBC under a random key. That AES
 * key is kept only RSA-wrapped, in a separate preferences file, under a key pair held in the
 * Android Keystore. Initialisation ensures the RSA pair exists and loads or creates the wrapped
 * key; getAesKey repeats this if it did not finish. putValue encrypts with a fresh IV and stores
 * Base64 of IV plus ciphertext; getValue reverses this. If the AES key cannot be unwrapped, stored
 * values are cleared and a new key is made.
 */
package keystore

import android.content.Context
import android.content.SharedPreferences
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import android.util.Log
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

object KeystoreHelper {
    /** The object itself, under the name its Java callers use. */
    @JvmField
    val instance = this

    /**
     * Provider name given to Cipher.getInstance for both RSA operations, while keys are read from
     * the "AndroidKeyStore" store.
     */
    private val keyStoreProvider = "AndroidKeyStoreBCWorkaround"

    private val keyStore = KeyStore.getInstance("AndroidKeyStore")
    /**
     * Base64 of the RSA-wrapped AES key; it stays uninitialised if init throws before loadAesKey
     * finishes.
     */
    private lateinit var encryptedKeyB64: String

    /**
     * Errors are only logged so the object can still be created; getAesKey retries the same setup
     * on first use.
     */
    init {
        try {
            ensureRsaKey()
            loadAesKey()
        } catch (e: Exception) {
            Log.e("KeystoreHelper", "init failed", e)
        }
    }

    private fun concat(a: ByteArray, b: ByteArray): ByteArray {
        val result = ByteArray(a.size + b.size)
        System.arraycopy(a, 0, result, 0, a.size);
        System.arraycopy(b, 0, result, a.size, b.size);

        return result
    }

    /**
     * 16 bytes matches the AES block size, the IV length CBC needs.
     */
    private fun newIv(): IvParameterSpec {
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return IvParameterSpec(iv)
    }

    /**
     * Expects the layout encrypt writes: the first 16 bytes are the IV, the rest is ciphertext;
     * text is decoded with the platform default charset.
     */
    private fun decrypt(encryptedData: ByteArray): String {
        val (iv, data) = splitIvAndData(encryptedData)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, getAesKey(), iv);
        return String(cipher.doFinal(data))
    }

    private fun encrypt(data: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        val ivSpec = newIv()
        cipher.init(Cipher.ENCRYPT_MODE, getAesKey(), ivSpec)
        val encrypted = cipher.doFinal(data)

        // For example a 5-byte value pads to one 16-byte block, so 16 IV bytes plus 16 ciphertext
        // bytes are encoded.
        return Base64.encodeToString(concat(ivSpec.iv, encrypted), Base64.DEFAULT)
    }

    /**
     * A 128-bit key; only its RSA-wrapped form is written, under "aesKey" in "cryptKeys", and the
     * returned string lets the caller use it straight away.
     */
    private fun generateAndStoreAesKey(): String {
        val key = ByteArray(16)
        SecureRandom().nextBytes(key)
        val encryptedKey = Base64.encodeToString(rsaEncrypt(key), Base64.DEFAULT)
        getKeyPrefs().edit().apply {
            putString("aesKey", encryptedKey)
            apply()
        }
        return encryptedKey
    }

    /**
     * Unwraps the key on every call, so each encrypt or decrypt also does an RSA private-key
     * operation.
     */
    private fun getAesKey(): Key {
        if (!this::encryptedKeyB64.isInitialized) {
            ensureRsaKey()
            loadAesKey()
        }
        return try {
            val decryptedKey = rsaDecrypt(Base64.decode(encryptedKeyB64, Base64.DEFAULT))
            SecretKeySpec(decryptedKey, "AES");
        } catch (e: Exception) {
            Log.e("KeystoreHelper", "unable to decrypt aes key. generating a new one and deleting all stored secrets", e)

            // idea is to delete every stored secret when aes key id deleted, because it is irretrievably lost
            getPrefs().edit().clear().apply()

            // Replacing the field makes later calls use the new key instead of failing again.
            encryptedKeyB64 = generateAndStoreAesKey()
            SecretKeySpec(rsaDecrypt(Base64.decode(encryptedKeyB64, Base64.DEFAULT)), "AES")
        }
    }

    /**
     * load(null) must run before the store can be queried; the pair is generated only when the
     * alias is absent, valid for 30 years from now.
     */
    private fun ensureRsaKey() {
        keyStore.load(null)

        if (!keyStore.containsAlias("rsaKey")) {
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            end.add(Calendar.YEAR, 30)

            val spec = KeyPairGeneratorSpec.Builder(AppGlobals.instance)
                    .setAlias("rsaKey")
                    .setSubject(X500Principal("CN=rsaKey"))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(start.time)
                    .setEndDate(end.time)
                    .build()

            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            generator.initialize(spec)
            generator.generateKeyPair()
        }
    }

    /**
     * Streams the input through the cipher; given rsaEncrypt's output for a key, it yields the
     * original 16 bytes.
     */
    private fun rsaDecrypt(data: ByteArray): ByteArray {
        val rsaKey = keyStore.getKey("rsaKey", null) as PrivateKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", keyStoreProvider)
        cipher.init(Cipher.DECRYPT_MODE, rsaKey)
        val bais = ByteArrayInputStream(data)
        return CipherInputStream(bais, cipher).use { it.readBytes() }
    }

    /**
     * Closing the CipherOutputStream at the end of use finishes the cipher, so os holds the full
     * result only after that block.
     */
    private fun rsaEncrypt(data: ByteArray): ByteArray {
        val pubKey = keyStore.getCertificate("rsaKey").publicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", keyStoreProvider)
        cipher.init(Cipher.ENCRYPT_MODE, pubKey)
        val os = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(os, cipher)
        cipherOutputStream.use {
            it.write(data)
        }
        return os.toByteArray()
    }

    /**
     * Input shorter than 16 bytes makes the copy throw; getValue catches this and returns null.
     */
    private fun splitIvAndData(data: ByteArray): Pair<IvParameterSpec, ByteArray> {
        val iv = ByteArray(16)
        System.arraycopy(data, 0, iv, 0, iv.size);

        val pureData = ByteArray(data.size - iv.size)
        System.arraycopy(data, iv.size, pureData, 0, pureData.size);

        return Pair(IvParameterSpec(iv), pureData)

    }


    fun removeValue(id: String) {
        getPrefs().edit().remove(id).apply()
    }

    /**
     * Returns null when the id is absent or when decoding or decryption fails; errors are logged,
     * not thrown.
     */
    fun getValue(id: String): String? {
        return try {
            getPrefs().getString(id, null)?.let { Base64.decode(it, Base64.DEFAULT) }?.let { decrypt(it) }
        } catch (e: Exception) {
            Log.e("KeystoreHelper", "could not decrypt the value for id '$id'", e)
            null
        }
    }

    /**
     * A null value deletes the entry; on failure the error is logged and nothing is stored.
     */
    fun putValue(id: String, value: String?) {
        try {
            if (value == null)
                removeValue(id)
            else
                getPrefs().edit().putString(id, encrypt(value.toByteArray())).apply()

        } catch (e: Exception) {
            Log.e("KeystoreHelper", "could not save value for id '$id'", e)
        }
    }

    /**
     * The value file is named per environment, while the wrapped key in "cryptKeys" is one for all
     * environments.
     */
    private fun getPrefsName() = "crypt${AppUtils.getEnvironment().capitalize()}"
    private fun getPrefs(): SharedPreferences = AppGlobals.instance.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
    private fun getKeyPrefs(): SharedPreferences = AppGlobals.instance.getSharedPreferences("cryptKeys", Context.MODE_PRIVATE)

    /**
     * Reuses the stored wrapped key, otherwise creates and stores a new one.
     */
    private fun loadAesKey() {
        encryptedKeyB64 = getKeyPrefs().getString("aesKey", null) ?: generateAndStoreAesKey()
    }

}
