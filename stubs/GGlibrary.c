/*
 * Stand-in for GGlibrary, the native Flash engine (a renderer, not rebuilt here).
 * It has every native method of MobileMain and MobileView. Each call it receives is written as
 * one line (name and arguments) to stderr, or appended to the file named by the environment
 * variable GGLIBRARY_LOG when that is set. It keeps only the state its own answers need: the
 * game uses the accelerometer, which starts off and is switched by switchAcc.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static jboolean acc_enabled = JNI_FALSE;

static void engine_log(const char *format, ...)
{
	const char *path = getenv("GGLIBRARY_LOG");
	FILE *out = path ? fopen(path, "a") : stderr;
	va_list args;

	if (!out)
		return;
	va_start(args, format);
	vfprintf(out, format, args);
	va_end(args);
	fputc('\n', out);
	if (path)
		fclose(out);
	else
		fflush(out);
}

#define MAIN(name) JNIEXPORT void JNICALL Java_com_melrerix_oeverdream_MobileMain_##name
#define VIEW(type, name) JNIEXPORT type JNICALL Java_com_melrerix_oeverdream_MobileView_##name

MAIN(copyFontFile)(JNIEnv *env, jobject self, jobject assets)
{
	engine_log("copyFontFile");
}

MAIN(nativeFinalize)(JNIEnv *env, jobject self)
{
	engine_log("nativeFinalize");
}

MAIN(nativeInit)(JNIEnv *env, jobject self, jint width, jint height, jint version, jint platform)
{
	engine_log("nativeInit %d %d %d %d", width, height, version, platform);
}

VIEW(void, connectUrl)(JNIEnv *env, jobject self, jstring url)
{
	const char *chars = url ? (*env)->GetStringUTFChars(env, url, NULL) : NULL;

	engine_log("connectUrl %s", chars ? chars : "null");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, url, chars);
}

VIEW(void, flashPause)(JNIEnv *env, jobject self)
{
	engine_log("flashPause");
}

VIEW(void, flashResume)(JNIEnv *env, jobject self)
{
	engine_log("flashResume");
}

VIEW(void, setSilence)(JNIEnv *env, jobject self, jboolean silence)
{
	engine_log("setSilence %s", silence ? "true" : "false");
}

VIEW(void, onKeyUpCpp)(JNIEnv *env, jobject self, jint code, jobject event)
{
	engine_log("onKeyUpCpp %d", code);
}

VIEW(void, onTouchDownCpp)(JNIEnv *env, jobject self, jint x, jint y, jint pointer)
{
	engine_log("onTouchDownCpp %d %d %d", x, y, pointer);
}

VIEW(void, onTouchMoveCpp)(JNIEnv *env, jobject self, jint x, jint y, jint pointer)
{
	engine_log("onTouchMoveCpp %d %d %d", x, y, pointer);
}

VIEW(void, onTouchUpCpp)(JNIEnv *env, jobject self, jint x, jint y, jint pointer)
{
	engine_log("onTouchUpCpp %d %d %d", x, y, pointer);
}

VIEW(void, onAccelerometerCpp)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat z)
{
	engine_log("onAccelerometerCpp %g %g %g", x, y, z);
}

VIEW(jboolean, hasFlashACC)(JNIEnv *env, jobject self)
{
	engine_log("hasFlashACC");
	return JNI_TRUE;
}

VIEW(jboolean, isFlashAccEnable)(JNIEnv *env, jobject self)
{
	engine_log("isFlashAccEnable");
	return acc_enabled;
}

VIEW(void, switchAcc)(JNIEnv *env, jobject self)
{
	acc_enabled = !acc_enabled;
	engine_log("switchAcc %s", acc_enabled ? "on" : "off");
}

VIEW(void, setFlashZoomMode)(JNIEnv *env, jobject self, jint mode)
{
	engine_log("setFlashZoomMode %d", mode);
}

VIEW(void, setScreenWHJava)(JNIEnv *env, jobject self, jint width, jint height)
{
	engine_log("setScreenWHJava %d %d", width, height);
}

VIEW(void, nativeRender)(JNIEnv *env, jobject self)
{
	engine_log("nativeRender");
}
