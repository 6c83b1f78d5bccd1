/*
 * Stand-in for the app's native libYLEncode (not served): composeUri percent-encodes the non-ASCII
 * bytes of the path and appends the device id and the device info to it as ordinary,
 * percent-encoded query parameters.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* Encodes every byte but unreserved ones, or with keepAscii only non-ASCII bytes and spaces. */
static size_t encode(const char *in, char *out, int keepAscii) {
	static const char hex[] = "0123456789ABCDEF";
	size_t n = 0;
	for (const unsigned char *p = (const unsigned char *) in; *p; p++) {
		if ((*p >= 'a' && *p <= 'z') || (*p >= 'A' && *p <= 'Z') || (*p >= '0' && *p <= '9')
				|| strchr("-_.~", *p) || (keepAscii && *p > ' ' && *p < 0x80)) {
			if (out) out[n] = *p;
			n++;
		} else {
			if (out) {
				out[n] = '%';
				out[n + 1] = hex[*p >> 4];
				out[n + 2] = hex[*p & 15];
			}
			n += 3;
		}
	}
	return n;
}

static size_t append(char *out, size_t n, const char *name, const char *value) {
	size_t len = strlen(name);
	memcpy(out + n, name, len);
	n += len;
	return n + encode(value, out + n, 0);
}

JNIEXPORT jstring JNICALL Java_com_garviDor_YLEncode_composeUri(JNIEnv *env, jclass cls,
		jstring uri, jstring aKey, jstring kValue) {
	if (uri == NULL) {
		return NULL;
	}
	const char *u = (*env)->GetStringUTFChars(env, uri, NULL);
	const char *k = aKey ? (*env)->GetStringUTFChars(env, aKey, NULL) : "";
	const char *v = kValue ? (*env)->GetStringUTFChars(env, kValue, NULL) : "";
	size_t size = encode(u, NULL, 1) + encode(k, NULL, 0) + encode(v, NULL, 0) + 32;
	char *out = malloc(size);
	size_t n = encode(u, out, 1);
	n = append(out, n, strchr(u, '?') ? "&deviceId=" : "?deviceId=", k);
	n = append(out, n, "&deviceInfo=", v);
	out[n] = '\0';
	jstring result = (*env)->NewStringUTF(env, out);
	free(out);
	(*env)->ReleaseStringUTFChars(env, uri, u);
	if (aKey) (*env)->ReleaseStringUTFChars(env, aKey, k);
	if (kValue) (*env)->ReleaseStringUTFChars(env, kValue, v);
	return result;
}
