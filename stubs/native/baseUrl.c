/*
 * Stand-in for the app's native library "baseUrl" (not in the first commit): UrlUtil's three native getters
 * return the Java system properties otv.live.base.url, otv.alt.base.url and otv.payment.base.url, which the
 * start command and the tests point at the backend stand-in in stubs/server.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) return NULL;
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL Java_com_evbedor_otv_utilities_UrlUtil_getLiveBaseUrl(JNIEnv *env, jclass cls) {
    return property(env, "otv.live.base.url");
}

JNIEXPORT jstring JNICALL Java_com_evbedor_otv_utilities_UrlUtil_getAltBaseUrl(JNIEnv *env, jclass cls) {
    return property(env, "otv.alt.base.url");
}

JNIEXPORT jstring JNICALL Java_com_evbedor_otv_utilities_UrlUtil_getPaymentBaseUrl(JNIEnv *env, jclass cls) {
    return property(env, "otv.payment.base.url");
}
