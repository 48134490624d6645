/*
 * Every call draws through one Canvas wrapped around the frame buffer, so the output lands in the
 * 480x800 buffer that AndroidFastRenderView later copies, scaled, to the display. Images load from
 * the app's assets and are unwrapped back to their Bitmap when drawn, so any Image made elsewhere
 * fails the cast. The paint and the two rectangles are reused by every call instead of being
 * allocated per draw.
 */
package com.telmelix.dblock.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.telmelix.dblock.framework.Graphics;
import com.telmelix.dblock.framework.Image;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
	private final AssetManager assets;
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Image newImage(String fileName) {
		// Try-with-resources closes the stream on every path, and an IO error becomes an unchecked
		// exception that names the file.
		try (InputStream in = assets.open(fileName)) {
			return new AndroidImage(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load image '" + fileName + "'", e);
		}
	}

	@Override
	public void clearScreen(int color) {
		canvas.drawColor(color);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		// Canvas wants right and bottom edges, not sizes: x 40 with width 100 fills 40 to 140.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		// With a null paint the bitmap is drawn at its natural size, top-left at x and y.
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawScaledImage(Image image, int x, int y, int width, int height,
			int srcX, int srcY, int srcWidth, int srcHeight) {
		// Both rectangles are built from edges, so each source size and each target size is added
		// to its start.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + width, y + height);
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}
}
