#include <jni.h>

/* BASE_ADS_URL is set by the build (Maven property ads.base.url). */
JNIEXPORT jstring JNICALL
Java_com_wellelor_christmassticker_utils_Constant_baseAdsUrl(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, BASE_ADS_URL);
}
