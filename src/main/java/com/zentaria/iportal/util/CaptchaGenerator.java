/*
 * Draws a 100 by 50 bitmap holding a random four-digit code in randomly colored, bolded, skewed
 * and struck-through text, then adds two random noise lines. One shared instance from getInstance
 * keeps the code of the latest createBitmap call for getCode.
 */
package com.zentaria.iportal.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 生成验证码
 */
public class CaptchaGenerator {

    private int width = 100;
    private int height = 50;

    private int baseX = 10;
    private int spacingRange = 15;
    private int baseY = 30;
    private int yRange = 20;
    private int codeLength = 4;
    private int noiseLines = 2;
    private int fontSize = 30;

    private String code;
    private Random random = new Random();

    private int x;
    private int y;

    /**
     * Each channel is a random 0 to 255 divided by rate; nextColor passes 1, so the full range is
     * used.
     */
    private int randomColor(int rate) {
        return Color.rgb(
            random.nextInt(256) / rate,
            random.nextInt(256) / rate,
            random.nextInt(256) / rate
        );
    }

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    private static CaptchaGenerator instance;

    private void drawNoiseLine(Canvas g, Paint paint) {
        int color = nextColor();
        int x1 = random.nextInt(width);
        int y1 = random.nextInt(height);
        int x2 = random.nextInt(width);
        int y2 = random.nextInt(height);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        g.drawLine(x1, y1, x2, y2, paint);
    }

    private void applyRandomStyle(Paint paint) {
        paint.setColor(nextColor());
        paint.setFakeBoldText(random.nextBoolean());
        // Integer division: nextInt(11) gives 0 to 10, so skew is 0 except when it is 10, which
        // gives 1.
        float skew = random.nextInt(11) / 10;
        paint.setTextSkewX(random.nextBoolean() ? skew : -skew);
        paint.setStrikeThruText(true);
    }

    /**
     * Digits 0 to 9 are appended as text, so leading zeros stay, as in 0427.
     */
    private String generateCode() {
        StringBuilder codeBuffer = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            codeBuffer.append(String.valueOf(random.nextInt(10)));
        }
        return codeBuffer.toString();
    }

    private int nextColor() {
        return randomColor(1);
    }

    private void advancePosition() {
        x += baseX + random.nextInt(spacingRange);
        y = baseY + random.nextInt(yRange);
    }

    public Bitmap createBitmap() {
        x = 0;
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas g = new Canvas(bm);
        code = generateCode();

        g.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < code.length(); i++) {
            applyRandomStyle(paint);
            advancePosition();
            // Digit i is centered at x = 10 + 25i on baseline 30, so the four digits sit at 10,
            // 35, 60 and 85.
            g.drawText("" + code.charAt(i), baseX + 25 * i, baseY, paint);
        }

        // Noise lines are drawn after the text, so they cross over the digits.
        for (int i = 0; i < noiseLines; i++) {
            drawNoiseLine(g, paint);
        }

        g.save(Canvas.ALL_SAVE_FLAG);
        g.restore();

        return bm;
    }

    /**
     * Null until createBitmap first runs; each later call replaces it.
     */
    public String getCode() {
        return code;
    }

}
