/*
 * Turns text into dot-matrix grids by reading fixed-size glyph records from font files, and turns
 * bitmaps into the same grid form. The static init must run first: it sets a cache directory under
 * the external cache dir and copies the font assets there if the GBK 24 file is absent. An
 * instance then needs open() before getCharGBK or parseToDotFont(int, String, int), because read()
 * seeks the handles that open() creates; close() releases them.
 */
package cn.renreria.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.common.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 点阵字库生成
 */
public class DotFontReader {
    /**
     * Single-bit masks from most to least significant, so KEY[i % 8] selects bit i of a byte in
     * MSB-first order.
     */
    private static final char[] KEY = {0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};
    /**本地缓存地址*/
    private static Context mContext;
    /**
     * Static, so it is shared by every reader instance and set only by init.
     */
    private static String mLocalPath;
    /**字库路径*/
    private static final String FONT_DIR = "";
    private static final String FONT_GBK24S = "";

    private static final String FONT_ASC24_12 = "";
    private static final String FONT_ASC48_24 = "";
    private static final String FONT_GBK48S = "";

    /**
     * Null until open() succeeds; the ASC files hold single-byte glyphs and the GBK files two-byte
     * glyphs, one file per size.
     */
    private RandomAccessFile mASC24File;
    private RandomAccessFile mASC48File;
    private RandomAccessFile mGBK24File;
    private RandomAccessFile mGBK48File;

    public static void init(Context context) {
        mContext = context;
        mLocalPath = getExternalFilesDir(mContext) + FONT_DIR;
        // Only the GBK 24 file is checked; because copyFontToLocal deletes that file on failure,
        // the next init copies everything again.
        if(!isFontLocalExist()){
            copyFontToLocal();
        }
    }

    private static String getExternalFilesDir(Context context) {
        return context.getExternalCacheDir() + File.separator;
    }

    public static boolean isFontLocalExist(){
        return FileUtils.isFileExist(mLocalPath + FONT_GBK24S);
    }

    /**
     * Creates empty target files, then overwrites each one from the assets; if any copy fails,
     * only the GBK 24 file is deleted, which marks the whole set as missing.
     */
    public static void copyFontToLocal(){
        FileUtils.createDir(mLocalPath, true);

        FileUtils.createFile(mLocalPath + FONT_GBK24S, true);
        FileUtils.createFile(mLocalPath + FONT_ASC24_12, true);
        FileUtils.createFile(mLocalPath + FONT_ASC48_24, true);
        FileUtils.createFile(mLocalPath + FONT_GBK48S, true);

        try {
            InputStream is = mContext.getAssets().open(FONT_GBK24S);
            FileUtils.writeFile(mLocalPath + FONT_GBK24S, is);
            is = mContext.getAssets().open(FONT_ASC48_24);
            FileUtils.writeFile(mLocalPath + FONT_ASC48_24, is);
            is = mContext.getAssets().open(FONT_ASC24_12);
            FileUtils.writeFile(mLocalPath + FONT_ASC24_12, is);
            is = mContext.getAssets().open(FONT_GBK48S);
            FileUtils.writeFile(mLocalPath + FONT_GBK48S, is);
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(mLocalPath + FONT_GBK24S);
        }
    }

    public DotFontReader(){
    }

    /**
     * If one file fails to open, it and the handles after it stay null; later reads on them throw
     * inside read(), which catches the exception and returns -1.
     */
    public void open(){
        try {
            mASC24File = new RandomAccessFile(mLocalPath + FONT_ASC24_12,"r");
            mASC48File = new RandomAccessFile(mLocalPath + FONT_ASC48_24,"r");
            mGBK24File = new RandomAccessFile(mLocalPath + FONT_GBK24S,"r");
            mGBK48File = new RandomAccessFile(mLocalPath + FONT_GBK48S,"r");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If one close throws, for example on a null handle, the handles after it are not closed.
     */
    public void close(){
        try {
            mASC24File.close();
            mASC48File.close();
            mGBK24File.close();
            mGBK48File.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GBK字库转点阵
     * @param s 文字
     * @param size 大小 24 和 48
     * @return 点阵数组
     */
    public List<DotFont> parseToDotFont(int index, String s, int size) {
        // Adds one entry per UTF-16 char; getCharGBK returns null on an encoding failure, so the
        // list can contain nulls.
        List<DotFont> result = new ArrayList<>();
        for (int i = 0; i < s.length(); i++) {
            String sub = s.substring(i, i+1);
            result.add(getCharGBK(index, sub, size));
        }
        return result;
    }

    /**
     * 位图转点阵
     * @param bitmap 位图，黑色像素为点
     * @return 点阵
     */
    public DotFont parseToDotFont(Bitmap bitmap){
        DotFont dotWork = new DotFont();
        dotWork.width = bitmap.getWidth();
        dotWork.height = bitmap.getHeight();
        // Same [height][width][1] layout as the font grids; for example, a 12x24 bitmap gives
        // colors[24][12][1].
        int[][][] colors = new int[dotWork.height][dotWork.width][1];
        //像素值转数组
        for(int y = 0;y < bitmap.getHeight(); y++) {
            for(int x = 0;x < bitmap.getWidth(); x++) {
                int pix = bitmap.getPixel(x,y);
                // Only exact opaque black (0xFF000000) becomes 1; near-black or transparent pixels
                // become 0.
                if (pix == Color.BLACK) {
                    colors[y][x][0] = 1;
                } else {
                    colors[y][x][0] = 0;
                }
            }
        }
        dotWork.colors = colors;
        return dotWork;
    }

    /**
     * GBK字库转点阵
     * @param s 文字
     * @param size 大小 24 和 48
     * @return 点阵数组，编码失败时为 null
     */
    public DotFont getCharGBK(int index, String s, int size){
        DotFont result = new DotFont();

        try {
            // A char outside GBK raises UnsupportedEncodingException, an IOException, so the
            // method returns null.
            byte[] sc = s.getBytes("GBK");
            boolean useASC = false;
            int gbkType = 0;
            int offset;
            if(sc.length == 1){
                // Single-byte glyphs are stored starting from the space character, so 'A' (65)
                // maps to record 33, and the glyph is half as wide as it is tall.
                gbkType = sc[0] - 32;
                offset = size / 2;
                useASC = true;
            } else{
                int b1 = sc[0] & 0xff;
                int b2 = sc[1] & 0xff;
                gbkType = getGBKOffset(b1, b2);
                offset = size;
            }

            // Bytes per glyph record: 24x24 GBK gives 72, 12x24 ASC gives 36, and 48x48 GBK gives
            // 288.
            int len = size * offset / 8;

            byte[] readBuff = new byte[len];
            // For example, 'A' at size 24 starts at byte 33 * 36 = 1188 of the ASC 24 file.
            long pos = gbkType * len;
            // The byte count is ignored; a short or failed read leaves the buffer's zeros, which
            // become blank dots.
            read(pos, readBuff, size, useASC);
            result.text = s;
            result.index = index;
            result.width = offset;
            result.height = size;
            result.colors = parseToColor(readBuff, offset, size, size, useASC);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从字库中读取数据
     * @param pos 字库中的偏移
     * @param buff 读取缓冲
     * @return 读取的字节数，失败时为 -1
     */
    private int read(long pos, byte[] buff, int size, boolean useASC) {
        try {
            if(size == 24) {
                if(useASC) {
                    mASC24File.seek(0);
                    mASC24File.seek(pos);
                    return mASC24File.read(buff);
                } else {
                    mGBK24File.seek(0);
                    mGBK24File.seek(pos);
                    return mGBK24File.read(buff);
                }
            } else {
                if(useASC) {
                    mASC48File.seek(0);
                    mASC48File.seek(pos);
                    return mASC48File.read(buff);
                } else {
                    mGBK48File.seek(0);
                    mGBK48File.seek(pos);
                    return mGBK48File.read(buff);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 字节转点阵数字
     * @param ziMoData 字模数据
     * @param xPix 宽度
     * @param yPix 高度
     * @return 点阵数组 [高][宽][1]
     */
    private static int[][][] parseToColor(byte[] ziMoData, int xPix, int yPix, int size, boolean useASC) {
        // Here x walks rows and y walks columns. For size 24 the bit index is column * height +
        // row, so each column takes 24 bits (3 bytes); row 0, column 1 gives bit 24, the top bit
        // of byte 3. For size 48 the index is row-major; the GBK case multiplies by height, which
        // equals the width there.
        int[][][] resultArray = new int[yPix][xPix][1];
        for (int x = 0; x < yPix; x++) {
            for (int y = 0; y < xPix; y++) {
                int i;
                if(useASC){
                    if(size == 24){
                        i = y * yPix + x;
                    } else{
                        i = x * xPix + y;
                    }
                } else {
                    if(size == 24){
                        i = y * yPix + x;
                    } else{
                        i = x * yPix + y;
                    }
                }

                int flag = 0;
                // The stored value is the masked bit, not 0 or 1; for example, KEY[2] yields 32,
                // so callers must treat any nonzero value as a dot.
                flag = ziMoData[i / 8] & KEY[i % 8];
                resultArray[x][y][0] = flag;
            }
        }
        return resultArray;
    }

    public static int getGBKOffset(int b1, int b2){
        // Each lead byte from 0x81 owns 192 slots for trail bytes from 0x40; for example, 0xB0
        // 0xA1 gives 47 * 192 + 97 = 9121.
        return  (b1 - 0x81) * 192 + (b2 - 0x40);
    }
}
