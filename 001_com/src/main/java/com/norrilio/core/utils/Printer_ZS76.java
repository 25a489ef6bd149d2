/*
 * Sends fixed raw byte commands for one printer model through the inherited writeData, covering
 * init, openCasher, beep, setFont and cut, and builds a warning header for reprints. init runs the
 * base init first and then sets the line width total to 32, so it must come before any writing.
 * close adds a pause and a printer check that can rewrite isOk before the base close runs.
 */
package com.norrilio.core.utils;

import java.io.UnsupportedEncodingException;

public class Printer_ZS76 extends Printer {

	private static Boolean ISPRINTEROK = false;

	private static synchronized void setIsPrinterOk(boolean isPrinterOk) {
		synchronized (ISPRINTEROK) {
			ISPRINTEROK = isPrinterOk;
		}
	}

	private static synchronized boolean getIsPrinterOk() {
		synchronized (ISPRINTEROK) {
			return ISPRINTEROK;
		}
	}

	@Override
	public void init(String printeraddress, int printerport) {
		super.init(printeraddress, printerport);
		total = 32;
		byte[] command = new byte[3];
		command[0] = 0x1b;
		command[1] = 0x61;
		command[2] = 0;
		writeData(command);
	}

	@Override
	public void openCasher() {
		byte[] command = new byte[5];
		command[0] = 0x1b;
		command[1] = 0x70;
		command[2] = 0;
		command[3] = 64;
		command[4] = 0x50;
		writeData(command);
	}

	@Override
	public void beep() {
		byte[] command = {0x1b, 0x42, 0x02, 0x02};
		writeData(command);
	}

	@Override
	public byte[] getReprintBytes() {
		try {
			byte[] font = {0x1d, 0x21, 0x11};
			// The warning text is encoded as GBK and placed after the three font bytes; if that
			// charset is unavailable the stack trace is printed and an empty array is returned.
			byte[] content = "注意,可能已打印！\r\n".getBytes("gbk");
			byte[] data = new byte[content.length + font.length];

			System.arraycopy(font, 0, data, 0, font.length);
			System.arraycopy(content, 0, data, font.length, content.length);
			return data;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	@Override
	public void setFont(int font) {
		super.setFont(font);
		// Only font values 1 and 0 send extra commands; any other value just reaches the base
		// setFont.
		if (font == 1) {
			writeData(new byte[]{0x1d, 0x21, 0x11});
			writeData(new byte[]{0x1c, 0x21, 0x0c});
		}
		if (font == 0) {
			byte[] command = new byte[3];
			command[0] = 0x1d;
			command[1] = 0x21;
			command[2] = 0x00;
			writeData(command);
			command = new byte[3];
			command[0] = 0x1b;
			command[1] = 0x21;
			command[2] = 0x00;
			writeData(command);
			writeData(new byte[]{0x1c, 0x21, 0x00});
			command = new byte[3];
			command[0] = 0x1d;
			command[1] = 0x21;
			command[2] = 0x00;
			writeData(command);
		}
	}

	@Override
	public void cut() {
		byte[] command = {0x1d, 0x56, 0x42, 0x00};
		writeData(command);
	}

	@Override
	public void close() {
		// Output that goes to a file skips the wait and the printer check.
		if (isPrintFile()) {
			super.close();
			return;
		}

		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		int oldIsOk = this.isOk;

		testPrinter();

		// A status of 1 before testPrinter and 0 after it becomes 2, so a status that dropped
		// during close is told apart from one that was already 0.
		if (oldIsOk == 1 && this.isOk == 0) {
			this.isOk = 2;
		}

		super.close();
	}
	
	public static void main(String[] args) throws Exception {
		int count = 1;
		for(int i = 0; i < count; i++) {
			Printer printer = new Printer_ZS76();
		
			printer.init("", 9100);
			printer.setFont(1);
			printer.writeCenter("" + i);
			printer.writeLine();
			printer.writeln("", "");
			printer.writeLine();
			printer.cut();	
			printer.close();
			System.out.println(i + "=" + printer.isOk);
		}
	}
}
