/*
 * Wraps a decoded Bitmap. Only this package can create one or read its bitmap.
 */
package com.telmelix.dblock.framework.implementation;

import android.graphics.Bitmap;

import com.telmelix.dblock.framework.Image;

public class AndroidImage implements Image {
	final Bitmap bitmap;

	AndroidImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
