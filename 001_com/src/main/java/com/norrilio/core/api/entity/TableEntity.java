/*
 * Holds one dining table's row as Gson maps it from JSON keys such as "TableID", with public
 * fields that the getters and setters read and write directly. Equality and hashing rest on five
 * fields, while whereClause, whereArgs and isPrimaryKeyEqual look only at tableId. Two objects can
 * therefore share a key yet differ under equals, for example when the same table's state has
 * changed.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TableEntity implements Serializable, IDbObject{
	
	@SerializedName("TableID")
	public String tableId;
	@SerializedName("TableName")
	public String tableName;
	@SerializedName("TableTypeID")
	public String TableTypeID;
	@SerializedName("TableAreaID")
	public String TableAreaID;
	@SerializedName("UnionTableID")
	public String UnionTableID;
	/**
	 * IsUnion, BookState, IsStop and tableState are ints, so a key missing from the JSON leaves
	 * them at 0.
	 */
	@SerializedName("IsUnion")
	public int IsUnion;
	@SerializedName("BookState")
	public int BookState;
	@SerializedName("IsStop")
	public int IsStop;
	@SerializedName("TableState")
	public int tableState;
	
	@SerializedName("BillID")
	public String BillID;
	@SerializedName("CreateTime")
	public String CreateTime;

	@SerializedName("BookPerson")
	public String BookPerson;
	@SerializedName("BookPhone")
	public String BookPhone;
	@SerializedName("ArriveTime")
	public String ArriveTime;
	
	
	public String getBookPerson() {
		return BookPerson;
	}
	public void setBookPerson(String bookPerson) {
		BookPerson = bookPerson;
	}
	
	public String getBookPhone() {
		return BookPhone;
	}
	public void setBookPhone(String bookPhone) {
		BookPhone = bookPhone;
	}
	
	
	public String getArriveTime() {
		return ArriveTime;
	}
	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}
	public String getBillID() {
		return BillID;
	}
	public void setBillID(String billID) {
		BillID = billID;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getTableTypeID() {
		return TableTypeID;
	}
	public void setTableTypeID(String tableTypeID) {
		TableTypeID = tableTypeID;
	}
	public String getTableAreaID() {
		return TableAreaID;
	}
	public void setTableAreaID(String TableAreaID) {
		this.TableAreaID = TableAreaID;
	}
	public String getUnionTableID() {
		return UnionTableID;
	}
	public void setUnionTableID(String unionTableID) {
		UnionTableID = unionTableID;
	}
	public int getIsUnion() {
		return IsUnion;
	}
	public void setIsUnion(int isUnion) {
		IsUnion = isUnion;
	}
	public int getBookState() {
		return BookState;
	}
	public void setBookState(int bookState) {
		BookState = bookState;
	}
	public int getIsStop() {
		return IsStop;
	}
	public void setIsStop(int isStop) {
		IsStop = isStop;
	}
	
	public int getTableState() {
		return tableState;
	}
	public void setTableState(int tableState) {
		this.tableState = tableState;
	}
	
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TableEntity [tableId=");
		builder.append(tableId);
		builder.append(", tableName=");
		builder.append(tableName);
		builder.append(", TableTypeID=");
		builder.append(TableTypeID);
		builder.append(", TableAreaID=");
		builder.append(TableAreaID);
		builder.append(", UnionTableID=");
		builder.append(UnionTableID);
		builder.append(", IsUnion=");
		builder.append(IsUnion);
		builder.append(", BookState=");
		builder.append(BookState);
		builder.append(", IsStop=");
		builder.append(IsStop);
		builder.append(", tableState=");
		builder.append(tableState);
		builder.append(", BillID=");
		builder.append(BillID);
		builder.append(", CreateTime=");
		builder.append(CreateTime);
		builder.append("]");
		return builder.toString();
	}
	

	/**
	 * it simply check the {@link #tableId}, 
	 * {@link #tableState}, 
	 * {@link #tableName}, 
	 * {@link #BookState},
	 * {@link #IsStop}
	 */
	@Override
	public boolean equals(Object o) {
		// A null or non-TableEntity argument skips straight to the identity check at the end.
		if (o != null && o instanceof TableEntity) {
			try {
				TableEntity temp = (TableEntity) o;
				// If this.tableId or this.tableName is null, the call throws, the empty catch
				// swallows it and the method falls back to Object identity; a null on the other
				// side just makes that comparison false.
				if (this.tableId.equals(temp.tableId)
						&& this.tableState == temp.tableState
						&& this.tableName.equals(temp.tableName)
						&& this.BookState == temp.BookState
						&& this.IsStop == temp.IsStop) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		// Reached when any compared field differs or a null was hit, so here only the same
		// instance can still be equal.
		return super.equals(o);
	}
	
	@Override
	public int hashCode() {
		// Hashes the same five fields equals compares, counting a null string as 0; with a null
		// id, tableState 1, a null name, BookState 0 and IsStop 0 the steps give 0, 1, 31, 961,
		// 29791.
		int result = tableId != null ? tableId.hashCode() : 0;
		result = 31 * result + tableState;
		result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
		result = 31 * result + BookState;
		result = 31 * result + IsStop;
		return result;
	}
	
	@Override
	public String whereClause() {
		// The single placeholder pairs with the one-element array from whereArgs, which carries
		// tableId.
		return "TableID = ?";
	}
	
	@Override
	public String[] whereArgs() {
		return new String[]{this.getTableId()};
	}
	
	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (o != null && o instanceof TableEntity) {
			TableEntity temp = (TableEntity) o;
			try {
				// Compares tableId alone; a null id on this side throws inside the try and yields
				// false, so two tables without ids never count as the same row.
				return this.getTableId().equals(temp.getTableId());
			} catch (Exception e) {
			}
		}
		return false;
	}
}
