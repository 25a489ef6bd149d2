/*
 * Turns the text that BasePrinter collects into a raster image for the POS service. connect must
 * run first, since it sets the 16-word line and UTF-8 charset that layout uses. Large-font lines
 * and QR codes are tagged with prefixes in the buffer. cut splits the buffer into lines, turns
 * each into DotFont glyphs, estimates the height, and draws onto a 384-pixel-wide bitmap. It then
 * sends the converted bytes through PosServiceManager.
 */
package cn.renreria.printer;

import android.graphics.Bitmap;

import cn.renreria.service.BitmapConvertor;
import cn.renreria.service.DotFont;
import cn.renreria.service.DotFontReader;
import cn.renreria.service.PosServiceManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterImpl extends BasePrinter {

  /**
   * Prefixes that cut reads back; they are only recognised at the start of a line.
   */
  private static final String FONT_LARGE_PRE = "2:";
  private static final String QR_PRE = "3:";
  
  private PosServiceManager mPosServiceManager;
  
  private static final int QR_WIDTH = 250;
  private static final int QR_HEIGHT = 250;
  
  private static final int PRINT_WIDTH = 384;
  private static final int DEFAULT_WORD_LENGTH = 16;
  private static final int DEFAULT_FONT_SIZE = 24;
  private static final int DEFAULT_FONT_LARGE_SIZE = 48;
  private static final int DEFAULT_Y = 50;
  private static final int LINE_H = 4;
  private static final int DEFAULT_HEIGHT = 200;
  private static final String DEFAULT_CHARSET = "UTF-8";
  
  private String mQrCodeUrl;
  private int mQrWidth = QR_WIDTH;
  private int mQrHeight = QR_HEIGHT;
  
  public PrinterImpl() {
    mPosServiceManager = PosServiceManager.getInstance();
  }

  @Override
  public void connect() throws Exception {
    // Replaces the base default of 28. Without connect, every width is computed from 28.
    mTotalWord = DEFAULT_WORD_LENGTH;
    mCharset = DEFAULT_CHARSET;
  }
  
  @Override
  public void openCashBox() throws Exception {
    mPosServiceManager.openCashBox();
  }
  
  @Override
  public void printCode(String url) throws Exception {
    this.printCode(url, QR_WIDTH, QR_HEIGHT);
  }
  
  @Override
  public void printCode(String url, int width, int height) throws Exception {
    mQrCodeUrl = url;
    mQrWidth = width;
    mQrHeight = height;
    // Only a marker line goes into the buffer. cut draws every QR line from mQrCodeUrl and the
    // stored size, so all QR lines in one buffer show the last url given.
    writeln(QR_PRE + url);
  }
  
  @Override
  public void setFont(int font) throws Exception {
    mFont = font;
    // Standard font writes nothing, so a line is standard unless the large prefix lands at its
    // start.
    if (font == FONT_LARGE) {
      write(FONT_LARGE_PRE);
    }
  }
  
  @Override
  public void setAlign(int align) throws Exception {}
  
  @Override
  public boolean checkConnect(){
    return true;
  }
  
  @Override
  public void cut() throws Exception {
    String printText = mBuffer.toString();
    if(printText == null) {
      return;
    }
    
    int height = 0;
    DotFontReader reader = new DotFontReader();
    reader.open();
    
    List<DotFont> fontList = new ArrayList<DotFont>();
    String[] lines = printText.split("\n"); 
    if (lines != null) {
      for (int i = 0, length = lines.length; i < length; i++) {
        String line = lines[i];
        // Each line's index i goes with its glyphs. Drawing starts a new row whenever a glyph's
        // index is higher than the one before.
        if (line.startsWith(FONT_LARGE_PRE)) {
          line = line.substring(FONT_LARGE_PRE.length());
          fontList.addAll(reader.parseToDotFont(i, line, DEFAULT_FONT_LARGE_SIZE));
          // Large text wraps at mTotalWord bytes and standard text at twice that, each row adding
          // its font size plus LINE_H pixels.
          height += (DEFAULT_FONT_LARGE_SIZE + LINE_H) * getTextLength(line, mTotalWord);
        } else if (line.startsWith(QR_PRE)) {
          height += mQrHeight + LINE_H;
          Bitmap qrCode = encodeAsBitmap(mQrCodeUrl);
          DotFont font = reader.parseToDotFont(qrCode);
          font.index = i;
          font.align = ALIGN_CENTER;
          fontList.add(font);
        } else {
          fontList.addAll(reader.parseToDotFont(i, line, DEFAULT_FONT_SIZE));
          height += (DEFAULT_FONT_SIZE + LINE_H) * getTextLength(line, mTotalWord * 2);
        }
      }
      height += DEFAULT_HEIGHT;
    }
    reader.close();
    
    Bitmap bm = drawMultilineTextToBitmap(fontList, height);
    BitmapConvertor bc = new BitmapConvertor();
    byte[] b = bc.toBytes(bm);
    mPosServiceManager.print(b);
    // The buffer is only cleared after print returns, so a thrown exception leaves the text in
    // place.
    mBuffer.setLength(0);
  }
  
  private int getTextLength(String text, int totalWord) {
    double num = (double)getLen(text) / (double)totalWord;
    // Bytes divided by totalWord and rounded up, plus one when the quotient is a whole number of 2
    // or more. At 32 bytes per line, 20 bytes give 1, 40 give 2 and 64 give 3.
    return (int) Math.ceil((num >= 2 && num % 1 == 0) ? num + 1 : num);
  }

  private void drawWork(Bitmap bitmap, int x, int y, DotFont font) {
    for (int i = 0; i < font.height; i++) {
      for (int j = 0; j < font.width; j++) {
        // Any first colour element above 0 becomes a black pixel.
        if (font.colors[i][j][0] > 0) {
          bitmap.setPixel(x + j, y + i, 0xFF000000);
        }
      }
    }
  }

  public Bitmap drawMultilineTextToBitmap(List<DotFont> list, int height) {
    Bitmap bitmap = Bitmap.createBitmap(PRINT_WIDTH, height, Bitmap.Config.ARGB_8888);
    bitmap.setDensity(Bitmap.DENSITY_NONE);
    bitmap.eraseColor(0xFFFFFFFF);
    int x = 0;
    int y = DEFAULT_Y;
    int lastIndex = 0;
    int lastHeight = 0;
    for (int i = 0; i < list.size(); i++) {
      DotFont font = list.get(i);
      // A row ends when the glyph would cross the right edge or belongs to a later line. y then
      // advances by the last glyph's height plus LINE_H.
      if (x + font.width > PRINT_WIDTH || lastIndex < font.index) {
        x = 0;
        y += lastHeight + LINE_H;
      }
      
      if (font.align == ALIGN_CENTER) {
        // Centred glyphs ignore the running x and are placed in the middle of PRINT_WIDTH.
        x = (PRINT_WIDTH - font.width) / 2;  
      }
      
      drawWork(bitmap, x, y, font);
      x += font.width;
      lastIndex = font.index;
      lastHeight = font.height;
    }
    return bitmap;
  }
  
  private Bitmap encodeAsBitmap(String str) {
    return createQrCode(str, mQrWidth, mQrHeight);
  }
  
  @Override
  protected int getLen(String str) {
    if (str == null) {
      return 0;
    }
    try {
      // Measures in GBK whatever mCharset is, so a Chinese character counts 2 for layout.
      return str.getBytes(CHARSET).length;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }
  
  private Bitmap createQrCode(String str, int width, int height) {
    BitMatrix result = null;
    try {
      Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
    } catch (IllegalArgumentException iae) {
      return null;
    } catch (WriterException we) {
    }

    // From here the matrix's own size is used, which can differ from the requested width and
    // height.
    width = result.getWidth();
    height = result.getHeight();
    final int BLACK = 0xFF000000;
    final int WHITE = 0xFFFFFFFF;

    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
      }
    }

    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }
}
