/*
 * Carries one department record, filled from JSON through the Gson key annotations and stored as
 * an IDbObject keyed by DepartID. equals compares the content fields except PrinterType, while
 * isPrimaryKeyEqual looks at DepartID alone. Two records can therefore share a key yet differ in
 * content.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class DepartEntity implements IDbObject {

	@SerializedName("storeID")
	public String storeID;
	@SerializedName("DepartID")
	public String DepartID;
	@SerializedName("DepartName")
	public String DepartName;
	/**
	 * JSON key PrinterIP fills the field printerIP; the annotation, not the field name, decides
	 * the mapping, so renaming the field leaves the key unchanged.
	 */
	@SerializedName("PrinterIP")
	public String printerIP;
	@SerializedName("PrinterType")
	public String PrinterType;
	@SerializedName("isPrintTotalSingle")
	public String isPrintTotalSingle;

	public String getStoreID() {
		return storeID;
	}

	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}

	public String getDepartID() {
		return DepartID;
	}

	public void setDepartID(String departID) {
		DepartID = departID;
	}

	public String getDepartName() {
		return DepartName;
	}

	public void setDepartName(String departName) {
		DepartName = departName;
	}

	public String getPrinterIP() {
		return printerIP;
	}

	public void setPrinterIP(String printerIP) {
		this.printerIP = printerIP;
	}

	public String getPrinterType() {
		return PrinterType;
	}

	public void setPrinterType(String printerType) {
		PrinterType = printerType;
	}

	public String getIsPrintTotalSingle() {
		return isPrintTotalSingle;
	}

	public void setIsPrintTotalSingle(String isPrintTotalSingle) {
		this.isPrintTotalSingle = isPrintTotalSingle;
	}

	@Override
	public String toString() {
		return "DepartEntity [storeID=" + storeID + ", DepartID=" + DepartID
				+ ", DepartName=" + DepartName + ", printerIP=" + printerIP
				+ ", PrinterType=" + PrinterType + ", isPrintTotalSingle="
				+ isPrintTotalSingle + "]";
	}
	
	@Override
	public boolean equals(Object o) {
		if (null != o && o instanceof DepartEntity) {
			DepartEntity temp = (DepartEntity) o;
			// A null field on this object makes its equals call throw, and the catch swallows it.
			// The method then falls through to Object identity, as it also does when any compared
			// field differs.
			try{	
				//判断除打印机类型外的部门字段均相等
				if(	this.storeID.equals(temp.storeID)
					&&this.DepartID.equals(temp.DepartID)	
					&&this.DepartName.equals(temp.DepartName)	
					&&this.isPrintTotalSingle.equals(temp.isPrintTotalSingle)
					&&this.printerIP .equals(temp.printerIP )){
					return true;
				}
				
			}catch(Exception e){
			}
		}
		return super.equals(o);
	}

	@Override
	public String whereClause() {
		// The single placeholder is bound to the one element returned by whereArgs, so the clause
		// and the argument array must change together.
		return "DepartID = ?";
	}

	@Override
	public String[] whereArgs() {
		return new String[]{DepartID};
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (null != o && o instanceof DepartEntity) {
			DepartEntity temp = (DepartEntity) o;
			// A null DepartID on this object throws here, is caught, and yields false.
			try{
				if( this.DepartID.equals(temp.DepartID)){
					return true;
				}
			}catch(Exception e){
			}
		}
		return false;	
	}

}
