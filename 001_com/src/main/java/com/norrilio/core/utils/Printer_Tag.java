/*
 * Builds label print jobs as TSC command bytes and sends them over USB, or through the base
 * class's writeData when isPrintFile() reports file mode. Each print method first calls init(),
 * which connects if needed and replaces tsc with a fresh builder holding fixed page settings. It
 * then clears the label, places text rows at y = 0, 40, 80, 120 and 160, and adds a print command
 * with a copy count. Finally it copies the command Vector into a byte array for PrintfData. tsc is
 * shared state, so init must run before any method adds commands to it.
 */
package com.norrilio.core.utils;

import com.common.util.Logger;
import com.gprinter.command.TscCommand;
import com.gprinter.command.TscCommand.DENSITY;
import com.gprinter.command.TscCommand.DIRECTION;
import com.gprinter.command.TscCommand.FONTMUL;
import com.gprinter.command.TscCommand.FONTTYPE;
import com.gprinter.command.TscCommand.MIRROR;
import com.gprinter.command.TscCommand.ROTATION;
import com.gprinter.command.TscCommand.SPEED;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.TakeAwayBillEntity;
import com.norrilio.core.api.entity.TakeAwayMenu;

import java.util.Vector;

public class Printer_Tag extends Printer {
	/**
	 * USB link used for every send outside file mode; created once in the private constructor.
	 */
	private UsbAdmin mUsbAdmin = null;
	private static Printer_Tag mInstance;
	/**
	 * Builder for the current label; null until init() first runs.
	 */
	private TscCommand tsc = null;

	public Printer_Tag(String IpAddress) {
		this();
	}

	private Printer_Tag() {
		super();
		mUsbAdmin = new UsbAdmin(ApiCore.mContext);

	}

	/**
	 * Lazily creates the shared instance on the first call and returns that same object
	 * afterwards.
	 */
	public static Printer_Tag getInstance() {
		if (mInstance == null) {
			mInstance = new Printer_Tag();
		}
		return mInstance;
	}
	
	/**
	 * Connects only outside file mode and only when not already connected. The result of connect
	 * is not checked, so a failed open surfaces later as a false return from PrintfData.
	 */
	public void init() {
		if(!isPrintFile()){
			if(!isConnected()){
				connect();
			}
		}
		
		// A new builder on every call drops any commands left from an earlier label.
		tsc = new TscCommand(48, 30, 10);
		tsc.addReference(0, 5);
		tsc.addSpeed(SPEED.SPEED1DIV5);
		tsc.addDensity(DENSITY.DNESITY0);
		tsc.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
	}

	/**
	 * Reports the USB status read right after the open attempt.
	 */
	public boolean connect() {

		Logger.d("mConnection  connect()");
		mUsbAdmin.Openusb();
		return isConnected();
	}

	public boolean isConnected() {
		return mUsbAdmin.GetUsbStatus();
	}

	@Override
	public void close() {
		
		if(isPrintFile()){
			super.close();
			return;
		}
		mUsbAdmin.Closeusb();
		super.close();
	}

	/**
	 * In file mode the bytes go to writeData and success is always reported. Otherwise the result
	 * is whether the USB send succeeded.
	 */
	public boolean PrintfData(byte[] data) {
		if(isPrintFile()){
			writeData(data);
			return true;
		}

		
		if (!mUsbAdmin.sendCommand(data)) {
			return false;
		}
		return true;
	}

	public int printText(BillEntity mBill, BillItemEntity billItem_Entity) {

		init();
		// Clears the label before placing rows. The "" + concatenation turns a null field into the
		// text "null" instead of throwing.
		tsc.addCls();
		tsc.addText(0, 0, FONTTYPE.SIMPLIFIED_CHINESE,ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
				"" +mBill.TableName); 
		tsc.addText(0, 40, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
				FONTMUL.MUL_1, FONTMUL.MUL_1, "" + mBill.BillID);
		
		tsc.addText(0, 80, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
				FONTMUL.MUL_1, FONTMUL.MUL_1, billItem_Entity.getMenuName());
		
		tsc.addText(0, 120, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
				FONTMUL.MUL_1, FONTMUL.MUL_1, "" + billItem_Entity.getCookWay());
		
		tsc.addText(0, 160, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
				FONTMUL.MUL_1, FONTMUL.MUL_1, "" + billItem_Entity.getCreateTime());
		
		// Copy count is ordered minus cancelled, truncated to int. For example, 3 ordered and 1
		// cancelled gives 2 labels; a count of zero or less is passed through unchanged.
		int num = (int) (billItem_Entity.getAmountOrder() - billItem_Entity.getAmountCancel());
		tsc.addPrint(num, 1);

		
		// The preallocated Vector is replaced by getCommand's result, and the loop unboxes each
		// Byte into the array.
		Vector<Byte> data = new Vector<Byte>(4096, 1024);
		data = tsc.getCommand();
		byte []sendData = new byte[data.size()];
		for(int i=0; i<data.size();i++){
			sendData[i]=data.get(i);
		}
		
		// Maps the send result to 1 for success and 0 for failure.
		if(PrintfData(sendData)){
			return 1;
		}else{
			return 0;
		}
		
	}

	/**
	 * Returns 0 without building or sending anything.
	 */
	public int printEnglishText(BillEntity mBill,
			BillItemEntity billItem_Entity) {
		return 0;
	}

	/**
	 * Same layout as printText except that no row is placed at y = 120; the copy count is the menu
	 * quantity.
	 */
	public int printTakeText(TakeAwayBillEntity mBill, TakeAwayMenu awayMenu) {

		init();

				tsc.addCls();
				tsc.addText(0, 0, FONTTYPE.SIMPLIFIED_CHINESE,ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
						"" +mBill.getPayType()); 
				tsc.addText(0, 40, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
						FONTMUL.MUL_1, FONTMUL.MUL_1, "" + mBill.getOrderId());
				
				tsc.addText(0, 80, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
						FONTMUL.MUL_1, FONTMUL.MUL_1, awayMenu.getMenuName());
				
				
				tsc.addText(0, 160, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
						FONTMUL.MUL_1, FONTMUL.MUL_1, "" + mBill.getOrderTime());
				


				int num = (int) (awayMenu.getMenuNum());
				tsc.addPrint(num, 1);

				
				Vector<Byte> data = new Vector<Byte>(4096, 1024);
				data = tsc.getCommand();
				byte []sendData = new byte[data.size()];
				for(int i=0; i<data.size();i++){
					sendData[i]=data.get(i);
				}
				if(PrintfData(sendData)){
					return 1;
				}else{
					return 0;
				}
	
	}

	/**
	 * Prints one label with "hello teashop" on the third row and the other rows empty. The send
	 * result is discarded.
	 */
	public void printText() {
		
		init();

				tsc.addCls();
				String payType = "";
				tsc.addText(0, 0, FONTTYPE.SIMPLIFIED_CHINESE,ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
						"" +payType); 
				String tableId = "";
				tsc.addText(0, 40, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
						FONTMUL.MUL_1, FONTMUL.MUL_1, "" + tableId);
				
				String meneName = "hello teashop";
				tsc.addText(0, 80, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
						FONTMUL.MUL_1, FONTMUL.MUL_1, "" + meneName);
				
				String menu = "";
				tsc.addText(0, 120, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
						FONTMUL.MUL_1, FONTMUL.MUL_1, "" + menu);
				
				String OrderTime = "";
				tsc.addText(0, 160, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
						FONTMUL.MUL_1, FONTMUL.MUL_1, "" + OrderTime);
				


				tsc.addPrint(1, 1);

				
				Vector<Byte> data = new Vector<Byte>(4096, 1024);
				data = tsc.getCommand();
				byte []sendData = new byte[data.size()];
				for(int i=0; i<data.size();i++){
					sendData[i]=data.get(i);
				}
				
				
				PrintfData(sendData);

	}

}
