/*
 * Prints a sample cash receipt through PrinterImpl: a large centred title, a separator, two
 * three-column rows, a two-part line, a QR code and a centred caption. cut then renders and sends
 * the receipt, and disconnect runs in finally.
 */
package cn.renreria.printer;

import android.content.Context;

public class PrinterDemo {

  /** 一行中三列的宽度比例 */
  private static final int[] WIDTH = new int[] { 2, 1, 1 };
  
  /** 一行中各列的对齐方式 */
  private static final int[] ALIGN = new int[] { RenreRiaPrinter.ALIGN_LEFT, RenreRiaPrinter.ALIGN_RIGHT, RenreRiaPrinter.ALIGN_RIGHT };
  
  /**
   * 打印收银小票示例
   */
  public static void testPrint(Context context) {
    RenreRiaPrinter printer = new PrinterImpl();
    try {
      printer.connect();
      
      printer.setFont(RenreRiaPrinter.FONT_LARGE);
      printer.writeCenter("");
      
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("");
      
      printer.writeLine();
      // At width 32, the ratios {2,1,1} give columns of 16, 8 and 8 bytes.
      printer.writeln(new String[] { "", "", "" }, WIDTH, ALIGN);
      printer.writeln(new String[] { "", "", "" }, WIDTH, ALIGN);
      printer.writeln("", "");
      
      String qrUrl = "";
      printer.printCode(qrUrl);
      printer.writeCenter("");
      
      printer.cut();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      printer.disconnect();
    }
  }
}
