package ixvolio;

/**
 * Stand-in for the app's address decoder. No working decoder is written here: the native key
 * library's stand-in (stubs/native/api_keys.c) hands plain addresses, so decrypt hands its input
 * back unchanged.
 */
public class CipherUtil {

    public static String decrypt(String text, String key) {
        return text;
    }
}
