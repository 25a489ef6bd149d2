package com.norrilio.core.utils;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/** USB 标签打印机：取第一台打印机类设备，经 UsbController 发送 TSPL 指令 */
public class UsbAdmin {
	private UsbManager mUsbManager;
	private UsbController mController;
	private UsbDevice mDevice;

	public UsbAdmin(Context context) {
		mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		mController = new UsbController(context, null);
	}

	public void Openusb() {
		for (UsbDevice dev : mUsbManager.getDeviceList().values()) {
			for (int i = 0; i < dev.getInterfaceCount(); i++) {
				if (dev.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
					if (mController.isHasPermission(dev)) {
						mDevice = dev;
					} else {
						mController.getPermission(dev);
					}
					return;
				}
			}
		}
	}

	public boolean GetUsbStatus() {
		return mDevice != null;
	}

	public boolean sendCommand(byte[] data) {
		return mDevice != null && mController.sendByte(data, mDevice);
	}

	public void Closeusb() {
		mController.close();
		mDevice = null;
	}
}
