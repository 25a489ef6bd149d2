/*
 * Keeps receipt text and command bytes in one shared StringBuffer and does the line layout for the
 * RenreRiaPrinter interface. The layout methods measure text in encoded bytes through getLen and
 * take the line width from mFont and mTotalWord, so setFont must come before the writes it should
 * affect. Each writer pads or wraps to that width and ends in writeln. writeln goes through
 * write(String) to write(byte[]), which decodes the bytes with mCharset and appends them. Nothing
 * in this class sends the buffer anywhere.
 */
package cn.renreria.printer;

/**
 * 打印类
 * 
 * @ClassName: BasePrinter
 * @Description: 打印类，提供打印机的操作方法
 */
public abstract class BasePrinter implements RenreRiaPrinter {

  /**
   * 打印单引符
   */
  protected static final String LINE = "-";
  
  /**
   * 空格
   */
  protected static final String BLANK = " ";
  
  /**
   * 字节数组编码
   */
  protected static final String CHARSET = "GBK";

  /**
   * 换行符
   */
  protected static final String ENTER = "\n";

  /**
   * 初始化指令，用于恢复打印机默认设置 27,64
   */
  protected static final byte[] CMD_INIT = { 0x1b, 0x40 };

  /**
   * 设置文字标准大小打印,即标准号字体
   */
  protected static final byte[] CMD_FONT_NORMAL = { 29, 33, 0x00 };

  /**
   * 设置文字放大打印,即大号字体
   */
  protected static final byte[] CMD_FONT_LARGE = { 29, 33, 0x11 };

  /**
   * 设置文字靠左打印
   */
  protected static final byte[] CMD_ALIGN_LEFT = { 27, 97, 00 };

  /**
   * 设置文字居中打印
   */
  protected static final byte[] CMD_ALIGN_CENTER = { 27, 97, 1 };

  /**
   * 设置文字靠右打印
   */
  protected static final byte[] CMD_ALIGN_RIGHT = { 27, 97, 2 };

  // 80mm 打印机一行的字节数
  protected static final int MM_80_NUMBER = 48;
  
  // 80mm 打印机兼容的一行字节数
  protected static final int MM_80_NUMBER_42 = 42;

  /**
   * 当前字体，默认为标准号字体
   */
  protected int mFont = RenreRiaPrinter.FONT_STANDRAD;

  /**
   * 当前对齐方式，默认为靠左打印
   */
  protected int mAlign = RenreRiaPrinter.ALIGN_LEFT;

  /**
   * 当前设备一行的字数，默认为 28
   */
  protected int mTotalWord = 28;

  /**
   * 当前字符编码
   */
  protected String mCharset = CHARSET;

  /**
   * 文档内容缓存数据
   */
  protected StringBuffer mBuffer = new StringBuffer();

  /**
   * 连接打印服务
   */
  @Override
  public void connect() throws Exception {
  }

  @Override
  public void disconnect() {
  }

  @Override
  public void setFont(int font) throws Exception {
    // mFont is stored first because writeLine, writeCenter and the writeln layouts read it. Any
    // value other than FONT_STANDRAD selects the large command.
    mFont = font;
    if (font == FONT_STANDRAD) {
      write(CMD_FONT_NORMAL);
    } else {
      write(CMD_FONT_LARGE);
    }
  }

  @Override
  public void setAlign(int align) throws Exception {
    mAlign = align;
    if (align == ALIGN_LEFT) {
      write(CMD_ALIGN_LEFT);
    } else if (align == ALIGN_CENTER) {
      write(CMD_ALIGN_CENTER);
    } else if (align == ALIGN_RIGHT) {
      write(CMD_ALIGN_RIGHT);
    }
  }

  @Override
  public void writeLine() throws Exception {
    // 标准号字体时分隔线长度加倍
    int len = (mFont == FONT_STANDRAD) ? mTotalWord * 2 : mTotalWord;
    // With mTotalWord 16 this is 32 dashes in standard font and 16 in large.
    String lines = "";
    for (int i = 0; i < len; i++) {
      lines += LINE;
    }
    writeln(lines);
  }

  @Override
  public void write(byte[] text) throws Exception {
    // Null or empty arrays are ignored. Bytes are decoded with mCharset, so the buffer holds them
    // as text.
    if (text == null || text.length == 0) {
      return;
    }
    mBuffer.append(new String(text, mCharset));
  }

  @Override
  public void nextLine() throws Exception {
  }

  @Override
  public void writeln(String text) throws Exception {
    write(text + ENTER);
  }

  @Override
  public void writeln(String leftText, String rightText) throws Exception {
    // 一行打印字体个数
    int totalLen = (mFont == FONT_LARGE) ? mTotalWord / 2 : mTotalWord;
    // Width is counted in bytes, two per word of mTotalWord. With mTotalWord 16 that is 32 for
    // standard font and 16 for large.
    totalLen *= 2;
    int len = getLen(leftText) + getLen(rightText);
    while (len > totalLen) {
      // Takes totalLen/2 characters, not bytes, which for two-byte GBK characters fills one line.
      // At width 32, a 20-character Chinese left text (40 bytes) with a 4-byte right text first
      // prints 16 characters alone. The 4 characters left (8 bytes) then get 20 blanks before the
      // right text.
      String subLeftText = subString(leftText, totalLen / 2);
      writeln(subLeftText);

      // 如果截取后左边文字已全部打印，则左边文字置空
      if (subLeftText.length() >= leftText.length()) {
        leftText = "";
        len = getLen(leftText) + getLen(rightText);
        break;
      }

      // 截取后的长度小于总长度，则对原左边文字内容重新赋值
      leftText = leftText.substring(subLeftText.length());
      len = getLen(leftText) + getLen(rightText);
    }
    // If len still exceeds totalLen, for example when the right text alone is wider than the line,
    // getBlank gets a negative count and adds nothing.
    writeln(leftText + getBlank(totalLen - len) + rightText);
  }

  /**
   * 截取指定长度的文本
   * 
   * @Title: subString
   * @param text
   *          需截取的文本
   * @param length
   *          截取的长度
   * @return String 指定长度的文本
   */
  private String subString(String text, int length) {
    if (text.length() <= length) {
      return text;
    }
    return text.substring(0, length);
  }

  @Override
  public void writeCenter(String text) throws Exception {
    int len = getLen(text);
    // 一行打印字体个数
    int totalLen = (mFont == FONT_LARGE) ? mTotalWord / 2 : mTotalWord;
    totalLen *= 2;
    // The odd blank goes to the right: at width 32 a 9-byte text gets 11 blanks left and 12 right.
    // Text wider than the line gets no padding.
    int leftBlankLen = (totalLen - len) / 2;
    int rightBlankLen = totalLen - len - leftBlankLen;
    writeln(getBlank(leftBlankLen) + text + getBlank(rightBlankLen));
  }
  
  @Override
  public void writeCenter(String text, boolean addLine) throws Exception {
    int len = getLen(text);
    // 一行打印字体个数
    int totalLen = (mFont == FONT_LARGE) ? mTotalWord / 2 : mTotalWord;
    totalLen *= 2;
    int leftBlankLen = (totalLen - len) / 2;
    int rightBlankLen = totalLen - len - leftBlankLen;
    if (addLine) {
      writeln(getLine(leftBlankLen) + text + getLine(rightBlankLen));
    } else {
      writeln(getBlank(leftBlankLen) + text + getBlank(rightBlankLen));
    }
  }

  @Override
  public void writeln(String[] arrStr, int[] arrWidth, int[] arrAlign) throws Exception {
    // Arrays of different lengths print nothing.
    if ((arrStr.length != arrWidth.length) || (arrStr.length != arrAlign.length)) {
      return;
    }

    int totalWidth = (mFont == FONT_LARGE) ? mTotalWord / 2 : mTotalWord;
    totalWidth *= 2;
    int totalRate = 0;
    for (int rate : arrWidth) {
      totalRate += rate;
    }

    // 至少存在两列
    if (arrStr.length >= 2) {
      // Only the first column wraps. While the first two columns exceed their combined share,
      // leading characters of arrStr[0] are printed on lines of their own, and the caller's array
      // element is replaced by the rest.
      int len = getLen(arrStr[0]) + getLen(arrStr[1]);
      // 根据比率总和得到前两列的总宽度
      int leftTotalLen = Math.round((totalWidth * ((float) arrWidth[0] / (float) totalRate))
          + (totalWidth * ((float) arrWidth[1] / (float) totalRate)));

      // With ratios {2,1,1} at width 32 the first two columns share 16 + 8 = 24 bytes.
      while (len > leftTotalLen) {
        String subLeftText = subString(arrStr[0], totalWidth / 2);
        writeln(subLeftText);

        // 如果截取后左边文字已全部打印，则左边文字置空
        if (subLeftText.length() >= arrStr[0].length()) {
          arrStr[0] = "";
          break;
        }

        // 截取后的长度小于总长度，则对原左边文字内容重新赋值
        arrStr[0] = arrStr[0].substring(subLeftText.length());
        len = getLen(arrStr[0]) + getLen(arrStr[1]);
      }
    }

    String text = "";
    for (int i = 0; i < arrStr.length; i++) {
      // Each column gets round(totalWidth * ratio). Text at or over that width is cut to width/2
      // characters, for example 5 characters for width 11.
      int width = Math.round(totalWidth * ((float) arrWidth[i] / (float) totalRate));
      String name = getLen(arrStr[i]) >= width ? arrStr[i].substring(0, width / 2) : arrStr[i];
      if (arrAlign[i] == ALIGN_LEFT) {
        text += name + getBlank(width - getLen(name));
      } else if (arrAlign[i] == ALIGN_CENTER) {
        // 左、右空格，文字居中
        String leftBlank = getBlank((width - getLen(name)) / 2);
        // Width 11 with a 4-byte name gives 3 blanks on the left and 3 + 1 = 4 on the right.
        String rightBlank = leftBlank;

        // 与总宽度存在差值，则用空格补足
        int rightLen = width - getLen(name) - (getLen(leftBlank) * 2);
        if (rightLen > 0) {
          rightBlank += getBlank(rightLen);
        }

        text += leftBlank + name + rightBlank;
      } else if (arrAlign[i] == ALIGN_RIGHT) {
        text += getBlank(width - getLen(name)) + name;
      }
    }
    writeln(text);

  }

  @Override
  public void writeln(String[] arrStr, int[] arrWidth) throws Exception {
    // The alignment array is zero-filled with length 3, so only three-column input passes the
    // length check.
    writeln(arrStr, arrWidth, new int[3]);
  }

  @Override
  public void cut() throws Exception {
    write(new byte[] { 29, 86, 66, 0 });
  }

  @Override
  public void openCashBox() throws Exception {
    write(new byte[] { 27, 112, 0, 64, 80 });
  }

  @Override
  public void printCode(String url) throws Exception {
    // These are the same bytes as CMD_ALIGN_CENTER, and the last write uses the same bytes as
    // CMD_ALIGN_LEFT.
    write(new byte[] { 27, 97, 1 });

    // 二维码参数
    int store_len = url.length() + 3;
    byte store_pL = (byte) (store_len % 256);
    byte store_pH = (byte) (store_len / 256);

    byte[] modelQR = new byte[] { 0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00 };
    byte[] sizeQR = new byte[] { 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x07 };
    byte[] errorQR = new byte[] { 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31 };
    byte[] storeQR = new byte[] { 0x1D, 0x28, 0x6B, store_pL, store_pH, 0x31, 0x50, 0x30 };
    byte[] printQR = new byte[] { 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30 };

    // 初始化二维码参数
    write(modelQR);
    write(sizeQR);
    write(errorQR);
    write(storeQR);

    // 写入二维码数据
    write(url.getBytes());

    // 打印二维码
    write(printQR);

    // 恢复默认打印方式
    write(new byte[] { 27, 97, 0 });
  }

  protected void write(String text) throws Exception {
    write(text, mCharset);
  }

  protected void write(String text, String charset) throws Exception {
    write(text.getBytes(charset));
  }

  protected int getLen(String str) {
    if (str == null) {
      return 0;
    }
    try {
      // Counts bytes in mCharset. Null and encoding failures both count as 0.
      return str.getBytes(mCharset).length;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  protected String getBlank(int len) {
    String str = "";
    for (int i = 0; i < len; i++) {
      str += BLANK;
    }
    return str;
  }

  protected String getLine(int len) {
    String str = "";
    for (int i = 0; i < len; i++) {
      str += LINE;
    }
    return str;
  }

  protected boolean isEmpty(String str) {
    // True for null, whitespace-only text, or the word null in any letter case.
    return (str == null) || (str.trim().length() == 0) || (str.toLowerCase().equals("null"));
  }

  protected <V> boolean isEmpty(V[] sourceArray) {
    return (sourceArray == null) || (sourceArray.length == 0);
  }
  
  public boolean checkConnect(){
    return false;
  }
}
