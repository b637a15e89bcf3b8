/*
 * Turns bitmaps into circular images with a white ring and writes bitmaps to PNG files.
 * toRoundedBitmap does the drawing: it picks a source area, masks it to a circle with a SRC_IN
 * draw, then strokes the border. loadRoundedBitmap and roundBitmap only supply it a bitmap.
 */
package com.zentaria.iportal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	public static Bitmap loadRoundedBitmap(Context mContext, int resId) {

		// Assumes the resource is a BitmapDrawable; any other drawable type fails this cast with a
		// ClassCastException.
		BitmapDrawable bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(resId);
		Bitmap bitmap = bmpDraw.getBitmap();

		return toRoundedBitmap(bitmap);
	}

	/**
	 * set the originalbitmap as circle with white boarder
	 * 
	 * @param bitmap
	 *            the original bitmap object
	 */
	public static Bitmap roundBitmap(Bitmap bitmap) {
		return toRoundedBitmap(bitmap);
	}
	
	/**
	 * Returns filePath when the write succeeds, and null when the file can't be opened or an I/O
	 * error occurs. PNG is lossless, so the quality value 100 has no effect.
	 */
	public static String saveBitmapAsPng(Bitmap bitmap, String filePath) {

		try {
			FileOutputStream output = new FileOutputStream(filePath);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.flush();
			} finally {
				// Closing in finally releases the file even when compress or flush throws; an
				// IOException from close also makes the method return null.
				output.close();
			}

		} catch (FileNotFoundException e) {

			e.printStackTrace();
			return null;

		} catch (IOException e) {

			e.printStackTrace();
			return null;
		}
		
		return filePath;
	}

	/**
	 * 将图片设置为圆形: crops the bitmap to a square and draws it as a circle
	 * with a white border.
	 * 
	 * @param bitmap
	 *            the original bitmap object
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap) {

		if (bitmap == null) {
			return null;
		}

		Bitmap result = null;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		float roundPx;
		float left, top, right, bottom, dstLeft, dstTop, dstRight, dstBottom;
		final Rect src;
		final Rect dst;

		// Portrait or square input: the source rect reaches past both sides and below the top
		// square. For w = 300 it is left -10, right 310, top 0, bottom 330, drawn into a 300 by
		// 300 destination. roundPx uses integer division, so w = 301 gives 150.
		if (w <= h) {

			roundPx = w / 2;

			left = -w / 30;
			right = w * 31 / 30;
			top = 0;
			bottom = w * 11 / 10;

			dstLeft = 0;
			dstTop = 0;
			dstRight = w;
			dstBottom = w;

			h = w;
		} else {
			// Landscape input takes a centred square. For w = 400 and h = 300, clip is 50 and the
			// source spans 50 to 350 horizontally.
			roundPx = h / 2;

			float clip = (w - h) / 2;
			left = clip;
			right = w - clip;
			top = 0;
			bottom = h;
			w = h;

			dstLeft = 0;
			dstTop = 0;
			dstRight = w;
			dstBottom = h;
		}

		result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();

		src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		dst = new Rect((int) dstLeft, (int) dstTop, (int) dstRight, (int) dstBottom);
		final Rect roundRect = new Rect((int) dstLeft, (int) dstTop, (int) dstRight, (int) dstBottom * 11 / 10);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(Color.WHITE);

		paint.setStrokeWidth(4);
		// The opaque white rounded rect has a radius of half its side, so it is a circle and
		// serves as the mask. It must be drawn before SRC_IN is set, because SRC_IN keeps bitmap
		// pixels only where the mask already has alpha.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);

		// Reset clears the SRC_IN mode so the border is drawn normally over the image.
		paint.reset();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// A 4-pixel stroke centred on radius w/2 - 2 stays inside the bitmap: for w = 300 it
		// covers radii 146 to 150.
		canvas.drawCircle(w / 2, h / 2, w / 2 - 2, paint);

		return result;
	}
}
