package com.norrilio.core.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.io.UnsupportedEncodingException;

/** USB 打印机：按 VID/PID 查找设备、申请权限，写入批量输出端点 */
public class UsbController {
	private static final String ACTION_USB_PERMISSION = "com.norrilio.core.USB_PERMISSION";
	private static final int TIMEOUT = 3000;
	private static final int PACKET = 4096;

	private Context mContext;
	private UsbManager mUsbManager;
	private UsbDeviceConnection mConnection;
	private UsbInterface mInterface;
	private UsbEndpoint mEndpoint;

	public UsbController(Context context, Handler handler) {
		mContext = context;
		mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
	}

	public UsbDevice getDev(int vid, int pid) {
		for (UsbDevice dev : mUsbManager.getDeviceList().values()) {
			if (dev.getVendorId() == vid && dev.getProductId() == pid) {
				return dev;
			}
		}
		return null;
	}

	public boolean isHasPermission(UsbDevice dev) {
		return mUsbManager.hasPermission(dev);
	}

	public void getPermission(UsbDevice dev) {
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
		mUsbManager.requestPermission(dev, pi);
	}

	public void sendMsg(String text, String charset, UsbDevice dev) {
		try {
			sendByte(text.getBytes(charset), dev);
		} catch (UnsupportedEncodingException e) {
			sendByte(text.getBytes(), dev);
		}
	}

	public boolean sendByte(byte[] data, UsbDevice dev) {
		if (data == null || !open(dev)) {
			return false;
		}
		for (int off = 0; off < data.length; off += PACKET) {
			int len = Math.min(PACKET, data.length - off);
			if (mConnection.bulkTransfer(mEndpoint, data, off, len, TIMEOUT) < 0) {
				return false;
			}
		}
		return true;
	}

	private boolean open(UsbDevice dev) {
		if (mConnection != null) {
			return true;
		}
		if (dev == null || !mUsbManager.hasPermission(dev)) {
			return false;
		}
		for (int i = 0; i < dev.getInterfaceCount(); i++) {
			UsbInterface intf = dev.getInterface(i);
			for (int j = 0; j < intf.getEndpointCount(); j++) {
				UsbEndpoint ep = intf.getEndpoint(j);
				if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
					mConnection = mUsbManager.openDevice(dev);
					if (mConnection == null || !mConnection.claimInterface(intf, true)) {
						close();
						return false;
					}
					mInterface = intf;
					mEndpoint = ep;
					return true;
				}
			}
		}
		return false;
	}

	public void close() {
		if (mConnection != null) {
			if (mInterface != null) {
				mConnection.releaseInterface(mInterface);
			}
			mConnection.close();
		}
		mConnection = null;
		mInterface = null;
		mEndpoint = null;
	}
}
