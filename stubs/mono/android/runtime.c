/* Stand-in for the managed runtime's native side: one trampoline per parameter shape, each boxing
   its arguments and handing them to mono.android.Runtime.dispatch. */
#include <jni.h>
#include <string.h>

static jobject box(JNIEnv *env, const char *name, const char *signature, jvalue v) {
    jclass type = (*env)->FindClass(env, name);
    return (*env)->CallStaticObjectMethodA(env, type, (*env)->GetStaticMethodID(env, type, "valueOf", signature), &v);
}

static void go(JNIEnv *env, jobject peer, const char *shape, jvalue *v) {
    jsize n = (jsize) strlen(shape);
    jobjectArray args = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (jsize i = 0; i < n; i++) {
        (*env)->SetObjectArrayElement(env, args, i,
                shape[i] == 'I' ? box(env, "java/lang/Integer", "(I)Ljava/lang/Integer;", v[i])
                : shape[i] == 'Z' ? box(env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", v[i]) : v[i].l);
    }
    jclass runtime = (*env)->FindClass(env, "mono/android/Runtime");
    (*env)->CallStaticVoidMethod(env, runtime, (*env)->GetStaticMethodID(env, runtime, "dispatch", "(Ljava/lang/Object;[Ljava/lang/Object;)V"), peer, args);
}

static void none(JNIEnv *env, jobject peer) { go(env, peer, "", NULL); }
static void l(JNIEnv *env, jobject peer, jobject a) { jvalue v[] = {{.l = a}}; go(env, peer, "L", v); }
static void li(JNIEnv *env, jobject peer, jobject a, jint b) { jvalue v[] = {{.l = a}, {.i = b}}; go(env, peer, "LI", v); }
static void zl(JNIEnv *env, jobject peer, jboolean a, jobject b) { jvalue v[] = {{.z = a}, {.l = b}}; go(env, peer, "ZL", v); }
static void ill(JNIEnv *env, jobject peer, jint a, jobject b, jobject c) { jvalue v[] = {{.i = a}, {.l = b}, {.l = c}}; go(env, peer, "ILL", v); }

static const char *shapes[] = {"", "L", "LI", "ZL", "ILL"};
static void *trampolines[] = {none, l, li, zl, ill};

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass runtime, jclass klass, jstring name, jstring signature, jstring shape) {
    const char *s = (*env)->GetStringUTFChars(env, shape, NULL);
    JNINativeMethod method = {(char *) (*env)->GetStringUTFChars(env, name, NULL), (char *) (*env)->GetStringUTFChars(env, signature, NULL), NULL};
    for (size_t i = 0; i < sizeof shapes / sizeof *shapes; i++) {
        if (strcmp(s, shapes[i]) == 0) {
            method.fnPtr = trampolines[i];
        }
    }
    if (method.fnPtr == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsupportedOperationException"), s);
    } else {
        (*env)->RegisterNatives(env, klass, &method, 1);
    }
    (*env)->ReleaseStringUTFChars(env, shape, s);
    (*env)->ReleaseStringUTFChars(env, name, method.name);
    (*env)->ReleaseStringUTFChars(env, signature, method.signature);
}
