package com.norrilio.core.utils;

import java.io.UnsupportedEncodingException;

/** 80mm 网络热敏打印机 (ESC/POS) */
public class Printer_RM80 extends Printer {

	@Override
	public void init(String printeraddress, int printerport) {
		super.init(printeraddress, printerport);
		writeData(new byte[]{0x1b, 0x61, 0x00});
	}

	@Override
	public void openCasher() {
		writeData(new byte[]{0x1b, 0x70, 0x00, 64, 0x50});
	}

	@Override
	public void beep() {
		writeData(new byte[]{0x1b, 0x42, 0x02, 0x02});
	}

	@Override
	public byte[] getReprintBytes() {
		try {
			byte[] font = {0x1d, 0x21, 0x11};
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
		if (font == 1) {
			writeData(new byte[]{0x1d, 0x21, 0x11});
		}
		if (font == 0) {
			writeData(new byte[]{0x1d, 0x21, 0x00});
			writeData(new byte[]{0x1b, 0x21, 0x00});
		}
	}

	@Override
	public void cut() {
		writeData(new byte[]{0x1d, 0x56, 0x42, 0x00});
	}

	@Override
	public void printCode(String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		byte[] data = url.getBytes();
		int storeLen = data.length + 3;
		writeData(new byte[]{0x1b, 0x61, 0x01});
		writeData(new byte[]{0x1d, 0x28, 0x6b, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});
		writeData(new byte[]{0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x43, 0x07});
		writeData(new byte[]{0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x45, 0x31});
		writeData(new byte[]{0x1d, 0x28, 0x6b, (byte) (storeLen % 256), (byte) (storeLen / 256), 0x31, 0x50, 0x30});
		writeData(data);
		writeData(new byte[]{0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x51, 0x30});
		writeData(new byte[]{0x1b, 0x61, 0x00});
	}

	@Override
	public void close() {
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

		if (oldIsOk == 1 && this.isOk == 0) {
			this.isOk = 2;
		}

		super.close();
	}
}
