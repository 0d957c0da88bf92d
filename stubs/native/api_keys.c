/*
 * Stand-in for the app's native key library "api_keys" (ConstantsClass's five natives). It hides
 * nothing: each getter returns a plain setting, read from the system property, else the
 * environment variable, else a loopback default that points at the stand-in backend in
 * stubs/server. An empty value counts as unset.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, property));
    if (value != NULL && (*env)->GetStringUTFLength(env, value) > 0) {
        return value;
    }
    const char *variableValue = getenv(variable);
    return (*env)->NewStringUTF(env, variableValue != NULL && *variableValue != '\0' ? variableValue : fallback);
}

#define CONSTANTS_CLASS(name) \
    Java_com_selvarel_miner_app_ethereum_eth_digital_cloud_server_mining_cryptocoinminer_common_ConstantsClass_##name

/* API base address, ending in "/". */
JNIEXPORT jstring JNICALL CONSTANTS_CLASS(getBaseUrl)(JNIEnv *env, jclass type)
{
    return setting(env, "api.base.url", "API_BASE_URL", "http://127.0.0.1:18089/");
}

/* Full GET address of the ad configuration. */
JNIEXPORT jstring JNICALL CONSTANTS_CLASS(getBaseUrlAd)(JNIEnv *env, jclass type)
{
    return setting(env, "api.ad.url", "API_AD_URL", "http://127.0.0.1:18089/adConfig");
}

/* Socket.IO address. */
JNIEXPORT jstring JNICALL CONSTANTS_CLASS(getSocketUrl)(JNIEnv *env, jclass type)
{
    return setting(env, "api.socket.url", "API_SOCKET_URL", "http://127.0.0.1:18090");
}

/* Sent as the request header "key". */
JNIEXPORT jstring JNICALL CONSTANTS_CLASS(getHeaderKey)(JNIEnv *env, jclass type)
{
    return setting(env, "api.header.key", "API_HEADER_KEY", "local-dev-key");
}

/* Handed to CipherUtil.decrypt, which hands its input back (see stubs/java/ixvolio/CipherUtil.java). */
JNIEXPORT jstring JNICALL CONSTANTS_CLASS(getBansiKey)(JNIEnv *env, jclass type)
{
    return setting(env, "api.decode.key", "API_DECODE_KEY", "local-dev-key");
}
