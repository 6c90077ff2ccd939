/*
 * Stand-in for the game's native library, which is not in this project: it receives the video
 * events that VideoHelper passes on and writes them to stderr.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_VideoHelper_nativeExecuteVideoCallback(JNIEnv *env, jclass cls, jint tag, jint event)
{
    fprintf(stderr, "nativeExecuteVideoCallback tag %d event %d\n", tag, event);
    fflush(stderr);
}
