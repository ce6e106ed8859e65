/*
 * Encrypts and decrypts text with jasypt's AES256TextEncryptor, building a new encryptor on each
 * call with the same fixed password, so decryptPassword reverses encryptPassword. When jasypt
 * throws EncryptionOperationNotPossibleException, either method returns an empty string instead of
 * propagating the exception.
 */
package com.zenbemex.syrax.utils

import org.jasypt.exceptions.EncryptionOperationNotPossibleException
import org.jasypt.util.text.AES256TextEncryptor

class Security {
    companion object{
        fun encryptPassword(password: String) : String{
            return try{
                val aesEncryptor = AES256TextEncryptor()
                aesEncryptor.setPassword("<ENCRYPTION_PASSWORD>")
                aesEncryptor.encrypt(password)!!
            }catch (ex : EncryptionOperationNotPossibleException){
                ""
            }
        }
        fun decryptPassword(hash: String): String{
            return try {
                val aesEncryptor = AES256TextEncryptor()
                aesEncryptor.setPassword("<ENCRYPTION_PASSWORD>")
                aesEncryptor.decrypt(hash)!!
            }catch (ex : EncryptionOperationNotPossibleException){
                ""
            }
        }
    }
}
