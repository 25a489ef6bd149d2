/*
 * Carries one device's configuration record: identity, store details, server and printer
 * endpoints, main-device link, payment and business settings, and ten single-mode values, all as
 * Strings filled from JSON through Gson keys. equals compares sixteen core fields plus isMain and
 * isOpenSmallApp, and it ignores the mode values, remark, lastTime, callDevIp and TransPrinterIP.
 * isPrimaryKeyEqual treats two records as the same device when isMain, mainDevIp and printerIp
 * match. Unlike the other IDbObject entities here, whereClause and whereArgs supply no key filter.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoEntity implements IDbObject {

	/**
	 * Every field is a String, including isEnabled, isMain and the time fields, so every
	 * comparison in this class is textual: "1" and "01" do not match.
	 */
	@SerializedName("devId")
	public String devId;
	@SerializedName("devName")
	public String devName;
	@SerializedName("devBarCode")
	public String devBarCode;
	@SerializedName("remark")
	public String remark;
	@SerializedName("storeAddr")
	public String storeAddr;
	@SerializedName("storePhone")
	public String storePhone;
	@SerializedName("FileServer")
	public String FileServer;
	/**
	 * JSON key PrinterIP fills printerIp; the field name and the key differ in case, so only the
	 * annotation decides the mapping.
	 */
	@SerializedName("PrinterIP")
	public String printerIp;
	@SerializedName("devType")
	public String devType;
	@SerializedName("lastTime")
	public String lastTime;
	@SerializedName("createTime")
	public String createTime;
	@SerializedName("isEnabled")
	public String isEnabled;
	@SerializedName("mainDevIp")
	public String mainDevIp;
	@SerializedName("isMain")
	public String isMain;
	@SerializedName("storeId")
	public String storeId;
	@SerializedName("storeName")
	public String storeName;
	@SerializedName("TcpServer")
	public String TcpServer;
	@SerializedName("callDevIp")
	public String callDevIp;
	@SerializedName("businessType")
	public String businessType;
	@SerializedName("TransPrinterIP")
	public String TransPrinterIP;
	@SerializedName("payMethod")
	public String payMethod;
	/**
	 * The ten mode keys arrive all lower-case, for example masinglemode, and these annotations map
	 * them to camel-case fields. Gson matches keys by exact case, so a key sent in another case
	 * leaves the field null.
	 */
	@SerializedName("masinglemode")
	public String maSingleMode;
	@SerializedName("ccsinglemode")
	public String ccSingleMode;
	@SerializedName("jcsinglemode")
	public String jcSingleMode;
	@SerializedName("fesinglemode")
	public String feSingleMode;
	@SerializedName("ztsinglemode")
	public String ztSingleMode;
	@SerializedName("tcsinglemode")
	public String tcSingleMode;
	@SerializedName("cucsinglemode")
	public String cucSingleMode;
	@SerializedName("jqsinglemode")
	public String jqSingleMode;
	@SerializedName("jzsinglemode")
	public String jzSingleMode;
	@SerializedName("mdsinglemode")
	public String mdSingleMode;
	/**
	 * Likewise, the key isopensmallapp fills isOpenSmallApp.
	 */
	@SerializedName("isopensmallapp")
	public String isOpenSmallApp;

	/**
	 * TransPrinterIP and callDevIp are outside both equals and isPrimaryKeyEqual, so changing only
	 * these fields does not change either comparison's result.
	 */
	public String getTransPrinterIP() {
		return TransPrinterIP;
	}

	public void setTransPrinterIP(String transPrinterIP) {
		TransPrinterIP = transPrinterIP;
	}

	public String getStoreAddr() {
		return storeAddr;
	}

	public void setStoreAddr(String storeAddr) {
		this.storeAddr = storeAddr;
	}

	public String getStorePhone() {
		return storePhone;
	}

	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}

	public String getFileServer() {
		return FileServer;
	}

	public void setFileServer(String fileServer) {
		FileServer = fileServer;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getCallDevIp() {
		return callDevIp;
	}

	public void setCallDevIp(String callDevIp) {
		this.callDevIp = callDevIp;
	}

	public String getTcpServer() {
		return TcpServer;
	}

	public void setTcpServer(String tcpServer) {
		TcpServer = tcpServer;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getDevId() {
		return devId;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public String getDevBarCode() {
		return devBarCode;
	}

	public void setDevBarCode(String devBarCode) {
		this.devBarCode = devBarCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPrinterIp() {
		return printerIp;
	}

	public void setPrinterIp(String printerIp) {
		this.printerIp = printerIp;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	/**
	 * lastTime is also outside both comparisons, while createTime is part of equals.
	 */
	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}

	public String getMainDevIp() {
		return mainDevIp;
	}

	public void setMainDevIp(String mainDevIp) {
		this.mainDevIp = mainDevIp;
	}

	public String getIsMain() {
		return isMain;
	}

	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getMaSingleMode() {
		return maSingleMode;
	}

	public void setMaSingleMode(String maSingleMode) {
		this.maSingleMode = maSingleMode;
	}

	public String getCcSingleMode() {
		return ccSingleMode;
	}

	public void setCcSingleMode(String ccSingleMode) {
		this.ccSingleMode = ccSingleMode;
	}

	public String getJcSingleMode() {
		return jcSingleMode;
	}

	public void setJcSingleMode(String jcSingleMode) {
		this.jcSingleMode = jcSingleMode;
	}

	public String getFeSingleMode() {
		return feSingleMode;
	}

	public void setFeSingleMode(String feSingleMode) {
		this.feSingleMode = feSingleMode;
	}

	public String getZtSingleMode() {
		return ztSingleMode;
	}

	public void setZtSingleMode(String ztSingleMode) {
		this.ztSingleMode = ztSingleMode;
	}

	public String getTcSingleMode() {
		return tcSingleMode;
	}

	public void setTcSingleMode(String tcSingleMode) {
		this.tcSingleMode = tcSingleMode;
	}

	public String getCucSingleMode() {
		return cucSingleMode;
	}

	public void setCucSingleMode(String cucSingleMode) {
		this.cucSingleMode = cucSingleMode;
	}

	public String getJqSingleMode() {
		return jqSingleMode;
	}

	public void setJqSingleMode(String jqSingleMode) {
		this.jqSingleMode = jqSingleMode;
	}

	public String getJzSingleMode() {
		return jzSingleMode;
	}

	public void setJzSingleMode(String jzSingleMode) {
		this.jzSingleMode = jzSingleMode;
	}

	public String getMdSingleMode() {
		return mdSingleMode;
	}

	public void setMdSingleMode(String mdSingleMode) {
		this.mdSingleMode = mdSingleMode;
	}

	public String getIsOpenSmallApp() {
		return isOpenSmallApp;
	}

	public void setIsOpenSmallApp(String isOpenSmallApp) {
		this.isOpenSmallApp = isOpenSmallApp;
	}

	@Override
	public String toString() {
		// Prints all thirty-two fields in declaration order; null fields print as null.
		return "DeviceInfoEntity [devId=" + devId + ", devName=" + devName
				+ ", devBarCode=" + devBarCode + ", remark=" + remark
				+ ", storeAddr=" + storeAddr + ", storePhone=" + storePhone
				+ ", FileServer=" + FileServer + ", printerIp=" + printerIp
				+ ", devType=" + devType + ", lastTime=" + lastTime
				+ ", createTime=" + createTime + ", isEnabled=" + isEnabled
				+ ", mainDevIp=" + mainDevIp + ", isMain=" + isMain
				+ ", storeId=" + storeId + ", storeName=" + storeName
				+ ", TcpServer=" + TcpServer + ", callDevIp=" + callDevIp
				+ ", businessType=" + businessType + ", TransPrinterIP="
				+ TransPrinterIP + ", payMethod=" + payMethod
				+ ", maSingleMode=" + maSingleMode + ", ccSingleMode="
				+ ccSingleMode + ", jcSingleMode=" + jcSingleMode
				+ ", feSingleMode=" + feSingleMode + ", ztSingleMode="
				+ ztSingleMode + ", tcSingleMode=" + tcSingleMode
				+ ", cucSingleMode=" + cucSingleMode + ", jqSingleMode="
				+ jqSingleMode + ", jzSingleMode=" + jzSingleMode
				+ ", mdSingleMode=" + mdSingleMode + ", isOpenSmallApp="
				+ isOpenSmallApp + "]";
	}

	/**
	 * Compares text and accepts nulls: sameText(null, null) is true, sameText(null, "1") is false,
	 * and sameText("1", null) is false because String.equals returns false for a null argument.
	 */
	private static boolean sameText(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
	
	@Override
	public boolean equals(Object o) {
		if (null != o && o instanceof DeviceInfoEntity) {
			DeviceInfoEntity temp = (DeviceInfoEntity) o;
			// The sixteen plain equals calls throw when the field on this object is null. The
			// catch swallows that, and control reaches super.equals. So two distinct records with
			// devId null on both sides are unequal, while isMain null on both sides passes through
			// sameText.
			try{		
				//判断设备主要字段均相等（不含各路单多单模式）
				if(	this.devId.equals(temp.devId)
					&&this.devName.equals(temp.devName)
					&&this.devBarCode.equals(temp.devBarCode) 
					&&this.printerIp.equals(temp.printerIp) 
					&&this.devType.equals(temp.devType)
					&&this.storeAddr.equals(temp.storeAddr) 
					&&this.storePhone.equals(temp.storePhone)
					&&this.FileServer.equals(temp.FileServer)
					&&this.storeId.equals(temp.storeId)
					&&this.createTime.equals(temp.createTime)
					&&this.isEnabled.equals(temp.isEnabled)
					&&this.mainDevIp.equals(temp.mainDevIp)
					&&this.storeName.equals(temp.storeName)
					&&this.TcpServer.equals(temp.TcpServer)
					&&this.businessType.equals(temp.businessType)
					&&this.payMethod.equals(temp.payMethod)
					&&sameText(this.isMain, temp.isMain)
					&&sameText(this.isOpenSmallApp, temp.isOpenSmallApp)){
					return true;
				}
				
			}catch(Exception e){
			}
		}
		// Reached when any compared field differs or a comparison threw; Object.equals then
		// returns true only for the same instance.
		return super.equals(o);
	}

	/**
	 * Returns null here and in whereArgs, so this entity supplies no key filter, unlike
	 * DepartEntity and DepartTypeEntity, which bind their ID to a single placeholder.
	 */
	@Override
	public String whereClause() {
		return null;
	}

	@Override
	public String[] whereArgs() {
		return null;
	}

	/**
	 * Device identity is the triple isMain, mainDevIp and printerIp. For example, two records with
	 * isMain null on both sides and matching mainDevIp and printerIp are a match even if their
	 * devId values differ.
	 */
	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (null != o && o instanceof DeviceInfoEntity) {
			DeviceInfoEntity temp = (DeviceInfoEntity) o;
			// sameText runs first, so a differing isMain returns false without touching the other
			// fields. A null mainDevIp or printerIp on this object throws inside the try and is
			// caught, which also ends in false.
			try{		
				//主设备标识、主设备IP与打印机IP均相等时视为同一设备
				if(	sameText(this.isMain, temp.isMain) && this.mainDevIp.equals(temp.mainDevIp)&&this.printerIp.equals(temp.printerIp)
					){
					return true;
				}
				
			}catch(Exception e){
			}
		}
		return false;	
	}

}
