package cn.renreria.printer;

/**
 * 内置打印机接口
 */
public interface RenreRiaPrinter {

  int ALIGN_LEFT = 0;
  int ALIGN_CENTER = 1;
  int ALIGN_RIGHT = 2;

  int FONT_STANDRAD = 1;
  int FONT_LARGE = 2;

  void connect() throws Exception;

  void disconnect();

  boolean checkConnect();

  void setFont(int font) throws Exception;

  void setAlign(int align) throws Exception;

  void writeLine() throws Exception;

  void write(byte[] text) throws Exception;

  void nextLine() throws Exception;

  void writeln(String text) throws Exception;

  void writeln(String leftText, String rightText) throws Exception;

  void writeCenter(String text) throws Exception;

  void writeCenter(String text, boolean addLine) throws Exception;

  void writeln(String[] arrStr, int[] arrWidth, int[] arrAlign) throws Exception;

  void writeln(String[] arrStr, int[] arrWidth) throws Exception;

  void cut() throws Exception;

  void openCashBox() throws Exception;

  void printCode(String url) throws Exception;

  void printCode(String url, int width, int height) throws Exception;
}
