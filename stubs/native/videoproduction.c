/*
 * Stand-in for the native library "videoproduction" behind MultiAppManager.music(String) and
 * MultiAppManager.theme(String). Both return the content server's base URL: the Java system
 * property "content.server.url", or "http://127.0.0.1:8765/" when it is not set. The key argument
 * is ignored; nothing is decoded.
 */
#include <jni.h>

#define DEFAULT_CONTENT_SERVER_URL "http://127.0.0.1:8765/"

static jstring content_server_url(JNIEnv *env) {
    jstring fallback = (*env)->NewStringUTF(env, DEFAULT_CONTENT_SERVER_URL);
    if (fallback == NULL) {
        return NULL;
    }
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        (*env)->ExceptionClear(env);
        return fallback;
    }
    jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "content.server.url");
    if (get_property == NULL || key == NULL) {
        (*env)->ExceptionClear(env);
        return fallback;
    }
    jstring url = (jstring) (*env)->CallStaticObjectMethod(env, system, get_property, key, fallback);
    if ((*env)->ExceptionCheck(env) || url == NULL) {
        (*env)->ExceptionClear(env);
        return fallback;
    }
    return url;
}

JNIEXPORT jstring JNICALL
Java_com_dravotor_moviemaker_MultiAppManager_music(JNIEnv *env, jclass clazz, jstring key) {
    (void) clazz;
    (void) key;
    return content_server_url(env);
}

JNIEXPORT jstring JNICALL
Java_com_dravotor_moviemaker_MultiAppManager_theme(JNIEnv *env, jclass clazz, jstring keyMusic) {
    (void) clazz;
    (void) keyMusic;
    return content_server_url(env);
}
