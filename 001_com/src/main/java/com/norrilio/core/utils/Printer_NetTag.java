/*
 * Builds TSC label commands, one dish per label, and sends them through the Printer superclass.
 * Each print call rebuilds the command object with init, draws text lines and asks for as many
 * labels as the dish quantity. It then unboxes the command bytes for PrintfData, which chooses
 * file or network output by isPrintFile.
 */
package com.norrilio.core.utils;

import com.gprinter.command.TscCommand;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.TakeAwayBillEntity;
import com.norrilio.core.api.entity.TakeAwayMenu;

import java.util.Vector;

import jvc.util.LogUtils;

/**
 * 标签打印
 */

public class Printer_NetTag extends Printer {
	/**
	 * Rebuilt by init on every print call, so settings and text never carry over between labels.
	 */
	private TscCommand tsc = null;


	private void init() {
		// The arguments are the TscCommand constructor's label width, height and gap.
		tsc = new TscCommand(48, 30, 10);

		tsc.addReference(0, 5);

		// 设定标签打印的速度
		tsc.addSpeed(TscCommand.SPEED.SPEED1DIV5);
		// 设定标签打印的浓度
		tsc.addDensity(TscCommand.DENSITY.DNESITY0);
		tsc.addDirection(TscCommand.DIRECTION.BACKWARD, TscCommand.MIRROR.NORMAL);

	}


	public int printTakeText(TakeAwayBillEntity billEntity,TakeAwayMenu awayMenu) {
		init();
		// Clears the label image before any text is drawn.
		tsc.addCls();
		// 绘制简体中文

		tsc.addText(0, 0, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "牌号:"+billEntity.getPayType());
		tsc.addText(0, 40, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "单号:"+billEntity.getOrderId());
		tsc.addText(0, 80, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, awayMenu.getMenuName());
		tsc.addText(0, 160, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "时间:"+billEntity.getOrderTime());

		int num= (int) awayMenu.getMenuNum();
		// Asks for num sets of one copy each, num being the menu quantity truncated to int; a
		// quantity of 2.0 gives two labels.
		tsc.addPrint(num, 1);
		Vector<Byte> data = new Vector<Byte>(4096, 1024);
		// 组合打印指令
		data = tsc.getCommand();
		// getCommand returns a Vector of boxed Byte, so each value is unboxed into the byte array
		// the writer takes.
		Byte[] Bytes = data.toArray(new Byte[data.size()]);
		byte[] sendData = new byte[Bytes.length];
		for (int i = 0; i < Bytes.length; i++) {
			sendData[i] = Bytes[i].byteValue();
		}
		if(PrintfData(sendData)){
			return 1;
		}
		else{
			return 0;
		}

	}

	public int printText(BillEntity billEntity, BillItemEntity billItem_Entity) {
		init();
		tsc.addCls();
		// Each line sits py below the last at x 5, so the six lines fall at y 0, 38, 76, 114, 152
		// and 190.
		int x=5;
		int py=38;
		int y=0;
		// 绘制简体中文
		tsc.addText(x, py*(y++), TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "牌号:"+billEntity.TableID);
		tsc.addText(x, py*(y++), TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "单号:"+billEntity.BillID);
		tsc.addText(x, py*(y++), TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, billItem_Entity.getMenuName());

		tsc.addText(x, py*(y++), TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "口味:"+billItem_Entity.getCookWay());
		tsc.addText(x, py*(y++), TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "时间:"+billItem_Entity.getCreateTime());
		tsc.addText(x, py*(y++), TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
				TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "金额:"+billItem_Entity.getMenuPrice());
		// Labels printed equal the ordered amount minus the cancelled amount, truncated: 3 ordered
		// and 1 cancelled give 2.
		int num= (int) (billItem_Entity.getAmountOrder()-billItem_Entity.getAmountCancel());
		LogUtils.info("num:"+num);
		tsc.addPrint(num, 1);
		Vector<Byte> data = new Vector<Byte>(4096, 1024);
		// 组合打印指令
		data = tsc.getCommand();
		Byte[] Bytes = data.toArray(new Byte[data.size()]);
		byte[] sendData = new byte[Bytes.length];
		for (int i = 0; i < Bytes.length; i++) {
			sendData[i] = Bytes[i].byteValue();
		}
		if(PrintfData(sendData)){
			return 1;
		}
		else{
			return 0;
		}

	}

	public int printEnglishText(BillEntity billEntity, BillItemEntity billItemEntity) {

		// Draws nothing and returns 0, the same value the other methods return for a failed print.
		return 0;
	}

	public  boolean PrintfData(byte[] data){
		// File mode reports success without checking isOk; network mode reports isOk == 1 after
		// the two-argument writeData.
		if (isPrintFile()){
			writeData(data);
			return  true;
		}
		else{
			writeData(data,true);
			if(isOk==1){
				return true;
			}
			else {
				return false;
			}
		}

	}
	@Override
	public void close() {
		try {
			// Waits one second before the superclass close. An interrupt during the wait is only
			// printed, and the close still goes ahead.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int oldIsOk=isOk;
		if(oldIsOk==1&&isOk==0){
			isOk=2;
		}
		super.close();


	}
}
