/*
 * Prints one sample receipt through PrinterImpl. connect sets the line width and charset, and the
 * header, item rows and separators are then queued as text in the printer's buffer. cut renders
 * that buffer and sends it out. Any exception is only printed, and disconnect runs in the finally
 * block whether or not printing failed.
 */
package cn.renreria;

import android.content.Context;

import cn.renreria.printer.RenreRiaPrinter;
import cn.renreria.printer.PrinterImpl;

public class RenreRiaPrinterDemo {

  /**
   * Width ratio of the two columns: on the 32-byte standard line that connect sets, the columns
   * are round(32*2/3)=21 and round(32/3)=11 bytes wide.
   */
  private static final int[] WIDTH = new int[] { 2, 1 };
  
  private static final int[] ALIGN = new int[] { RenreRiaPrinter.ALIGN_LEFT, RenreRiaPrinter.ALIGN_RIGHT };
  
  /**
   * 打印一个示例的小票
   * 
   * @param context 上下文
   */
  public static void print(Context context) {
    RenreRiaPrinter printer = new PrinterImpl();
    try {
      // 初始化打印服务
      printer.connect();
      
      // 设置大号字体后居中打印
      printer.setFont(RenreRiaPrinter.FONT_LARGE);
      printer.writeCenter("");
      
      // 设置大号字体后换行打印
      printer.setFont(RenreRiaPrinter.FONT_LARGE);
      printer.writeln("");
      
      // 设置标准号号字体后换行打印
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("");
      printer.writeln("");
      printer.writeln("");
      printer.writeln("");
      
      // 打印商品单引
      printer.writeLine();
      
      // 设置标准号号字体后打印一单行商品
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      // Both texts are measured in GBK bytes against a 32-byte line, and the gap between them is
      // filled with blanks.
      printer.writeln("菜品按时计费", "*1.0");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("", "30");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("", "*1.0");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("", "0");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("", "*1.0");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("", "0.01");
      
      // 设置标准号号字体后打印一单行超字长商品
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("剁椒鱼头剁椒", "*1.0");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("", "30");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("剁椒鱼头剁椒鱼头", "*1.0");
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln("", "30");
      
      // 设置标准号号字体后按列打印商品
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln(new String[]{"", "*1.0"}, WIDTH, ALIGN);
      printer.setFont(RenreRiaPrinter.FONT_STANDRAD);
      printer.writeln(new String[]{"", "30"}, WIDTH, ALIGN);
      
      // 打印商品单引
      printer.writeLine();
      
      // 进行切纸
      printer.cut();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      printer.disconnect();
    }
  }

}
