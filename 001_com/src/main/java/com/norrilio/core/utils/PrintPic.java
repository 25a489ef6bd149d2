package com.norrilio.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** 在白色画布上绘图并转为 1 位点阵（每行 width/8 字节，高位在前，黑色为 1） */
public class PrintPic {
	private Canvas canvas;
	private Paint paint;
	private Bitmap bitmap;
	private int width;
	private int length;

	public void initCanvas(int w) {
		width = w;
		length = 0;
		bitmap = Bitmap.createBitmap(w, w * 10, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
	}

	public void initPaint() {
		paint = new Paint();
		paint.setColor(Color.BLACK);
	}

	public void drawImage(float x, float y, Bitmap btm) {
		canvas.drawBitmap(btm, x, y, paint);
		length = Math.max(length, Math.min(bitmap.getHeight(), (int) y + btm.getHeight()));
	}

	public byte[] printDraw() {
		int rowBytes = width / 8;
		byte[] data = new byte[rowBytes * length];
		for (int y = 0; y < length; y++) {
			for (int x = 0; x < rowBytes * 8; x++) {
				int c = bitmap.getPixel(x, y);
				if (Color.red(c) + Color.green(c) + Color.blue(c) < 384) {
					data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
		}
		return data;
	}

	public int getWidth() {
		return width;
	}

	public int getLength() {
		return length;
	}
}
