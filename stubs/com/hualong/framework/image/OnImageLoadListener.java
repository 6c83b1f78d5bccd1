// Stand-in for the app's framework library (not served): the older name of ImageCallback.
package com.hualong.framework.image;

public interface OnImageLoadListener extends ImageCallback {
}
