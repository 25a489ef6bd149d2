/*
 * Holds one dining bill as a flat record of public fields. Gson fills these fields from JSON and
 * writes them back out through the SerializedName keys, and a database layer in the db package
 * reads them through the IDbObject methods. whereClause and whereArgs work as a pair: the clause
 * carries four placeholders and the array fills them in the same order, so together they select a
 * stored row by bill number and checkout flag among archived and uploaded rows. The bill lines,
 * both payment lists, devId and AtLeaseCost carry the DbFieldTransient marker. No method computes
 * one field from others, so totals, flags and date parts agree only if callers set them together.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrilio.core.db.DbFieldTransient;

import java.io.Serializable;
import java.util.List;

/**
 * 账单实体类
 */
public class BillEntity implements Serializable, IDbObject {

    /**
     * 账单号
     */
    @SerializedName("BillID")
    public String BillID;

    /**
     * 桌号：开台时产生的主单桌号，哪怕后面转台也一直是开台时的台号
     */
    @SerializedName("TableID")
    public String TableID;

    /**
     * 副台号(子台号)
     */
    @SerializedName("SubTableID")
    public String SubTableID;

    /**
     * 台位名称
     */
    @SerializedName("TableName")
    public String TableName;

    /**
     * 台位全称
     */
    @SerializedName("TableFullName")
    public String TableFullName;

    /**
     * 所在餐区的编号
     */
    @SerializedName("TableAreaID")
    public String TableAreaID;

    /**
     * 所在餐区的名称
     */
    @SerializedName("TableAreaName")
    public String  TableAreaName;

    /**
     * 台位类别编号
     */
    @SerializedName("TableTypeID")
    public String TableTypeID;

    /**
     * 台位类别名称
     */
    @SerializedName("TableTypeName")
    public String TableTypeName;

    /**
     * 会员编号
     */
    @SerializedName("MemberID")
    public String MemberID;

    /**
     * 会员卡号
     */
    @SerializedName("MemberCardID")
    public String MemberCardID;

    /**
     * 会员姓名
     */
    @SerializedName("MemberName")
    public String MemberName;

    /**
     * 台位人数
     */
    @SerializedName("PeopleCount")
    public int PeopleCount;

    /**
     * 负责人编号
     */
    @SerializedName("ChargePersonID")
    public String ChargePersonID;

    /**
     * 负责人姓名
     */
    @SerializedName("ChargePerson")
    public String ChargePerson;

    /**
     * 建单时间
     */
    @SerializedName("CreateTime")
    public String CreateTime;

    /**
     * 开单操作员编码
     */
    @SerializedName("CreatePersonID")
    public String CreatePersonID;

    /**
     * 开单操作员
     */
    @SerializedName("CreatePerson")
    public String CreatePerson;

    /**
     * 账单标识（1:未结、0:已结）
     */
    @SerializedName("IsCheckOuting")
    public int IsCheckOuting;

    /**
     * 结账时间
     */
    @SerializedName("CheckOutTime")
    public String CheckOutTime;

    /**
     * 结账人编号
     */
    @SerializedName("CheckOutPersonID")
    public String CheckOutPersonID;

    /**
     * 结账人
     */
    @SerializedName("CheckOutPerson")
    public String CheckOutPerson;

    /**
     * 有消费账单结账状态（1:未完成、0:完成）
     */
    @SerializedName("CheckOutNull")
    public int CheckOutNull;

    /**
     * 拆单时间
     */
    @SerializedName("DeleteTime")
    public String DeleteTime;

    /**
     * 拆单人员编号
     */
    @SerializedName("DeletePersonID")
    public String DeletePersonID;

    /**
     * 拆单人员
     */
    @SerializedName("DeletePerson")
    public String DeletePerson;

    /**
     * 折扣编号
     */
    @SerializedName("DiscountID")
    public String DiscountID;

    /**
     * 折扣名称
     */
    @SerializedName("DiscountName")
    public String DiscountName;

    /**
     * 折扣率%
     */
    @SerializedName("DiscountRate")
    public float DiscountRate;

    /**
     * 折扣人编号
     */
    @SerializedName("DiscountPersonID")
    public String DiscountPersonID;

    /**
     * 折扣人
     */
    @SerializedName("DiscountPerson")
    public String DiscountPerson;

    /**
     * 消费总额
     */
    @SerializedName("SumOfConsume")
    public float SumOfConsume;

    /**
     * 当前服务费率%
     */
    @SerializedName("ServiceRate")
    public float ServiceRate;

    /**
     * 服务费
     */
    @SerializedName("SumOfService")
    public float SumOfService;

    /**
     * 参与折扣总额
     */
    @SerializedName("SumForDiscount")
    public float SumForDiscount;

    /**
     * 带走总额
     */
    @SerializedName("SumOfCarry")
    public float SumOfCarry;

    /**
     * 应付总额
     */
    @SerializedName("SumToPay")
    public float SumToPay;

    /**
     * 已付总额
     */
    @SerializedName("SumPaid")
    public float SumPaid;

    /**
     * 现金金额
     */
    @SerializedName("SumInCash")
    public float SumInCash;

    /**
     * 挂账金额
     */
    @SerializedName("SumOfInvoice")
    public float SumOfInvoice;

    /**
     * 现金支付金额
     */
    @SerializedName("SumOfCashPaid")
    public float SumOfCashPaid;

    /**
     * 现金找零金额
     */
    @SerializedName("SumOfCashBack")
    public float SumOfCashBack;

    /**
     * 营业日期
     */
    @SerializedName("BillDate")
    public String BillDate;

    /**
     * 营业段编号
     */
    @SerializedName("BillPeriod")
    public String BillPeriod;

    /**
     * 账单的年份
     */
    @SerializedName("BillYear")
    public int BillYear;

    /**
     * 账单的月份
     */
    @SerializedName("BillMonth")
    public int BillMonth;

    /**
     * 账单的日期
     */
    @SerializedName("BillDay")
    public int BillDay;

    /**
     * 是否归档 1:是
     */
    @SerializedName("IsArchived")
    public int IsArchived;

    /**
     * 是否已上传 1:是
     */
    @SerializedName("IsUploaded")
    public int IsUploaded;

    /**
     * 是否已删除 0:正常;1:已删除
     */
    @SerializedName("IsDeleted")
    public int IsDeleted;

    /**
     * 结单次数
     */
    @SerializedName("PrintCount")
    public int PrintCount;

    /**
     * 消零
     */
    @SerializedName("ReduceMantissa")
    public float ReduceMantissa;

    /**
     * 公司编号
     */
    @SerializedName("BranchID")
    public String BranchID;

    /**
     * 公司名称
     */
    @SerializedName("BranchName")
    public String BranchName;

    /**
     * 工作站编号
     */
    @SerializedName("WorkStationID")
    public String WorkStationID;

    /**
     * 工作站名称
     */
    @SerializedName("WorkStationName")
    public String WorkStationName;

    /**
     * 备注
     */
    @SerializedName("Remark")
    public String Remark;

    /**
     * 原先账单号
     */
    @SerializedName("OriginalID")
    public String OriginalID;

    /**
     * 班次编号
     */
    @SerializedName("ShiftID")
    public String ShiftID;

    /**
     * 公司编号
     */
    @SerializedName("SubjectID")
    public String SubjectID;

    /**
     * 公司名称
     */
    @SerializedName("SubjectName")
    public String SubjectName;

    /**
     * 设备id 信息
     */
    @DbFieldTransient
    @SerializedName("devId")
    public String devId;

    /**
     * 账单头数据是从那个服务端获取的 1-->餐创 ；2-->bs
     */

    @SerializedName("billFrom")
    public int billFrom;

    /**
     * Has no SerializedName, so under Gson's default naming the JSON key is the field name itself.
     * The Expose annotation matters only when the Gson instance is built to exclude fields without
     * it, and then this field is still read and written. It starts as the text "0" rather than
     * null and is declared as a String, not a number, so code that needs an amount has to parse
     * it.
     */
    @DbFieldTransient
    @Expose
    public String AtLeaseCost = "0";
    /**
     * 账单明细
     */
    @DbFieldTransient
    @SerializedName("billItemArray")
    public List<BillItemEntity> itemList;

    /**
     * 本地支付明细
     */
    @DbFieldTransient
    @SerializedName("billPayMentArray")
    public List<PaymentEntity> paymentList;

    /**
     * 运营平台支付明细
     */
    @DbFieldTransient
    @SerializedName("payMentArray")
    public List<AccountPaymentEntity> acPaymentList;

    /**
     * Supplies the selection that whereArgs fills. The four question marks are bound by position,
     * so the column order here must stay in step with the array order there, and any added
     * condition needs an argument at the same position.
     */
    @Override
    public String whereClause() {
        // A row matches only when all four conditions hold. Because IsArchived and IsUploaded are
        // bound to "1", a row holding 0 in either column is never selected by this clause.
        return "BillID = ? and IsArchived=? and IsUploaded=? and IsCheckOuting=?";
    }

    /**
     * Builds the four placeholder values from this object's state at the time of the call. Only
     * BillID and IsCheckOuting come from fields; the archived and uploaded values are fixed to "1"
     * whatever this object holds in IsArchived and IsUploaded.
     */
    @Override
    public String[] whereArgs() {
        // Example: BillID "B001" with IsCheckOuting 0 yields {"B001", "1", "1", "0"}.
        // IsCheckOuting becomes text through string concatenation, and a null BillID goes into the
        // array as a null element.
        return new String[] { this.BillID, "1", "1", this.IsCheckOuting + "" };
    }

    /**
     * Returns false for every argument, including this same object. Code that relies on this
     * method to find an already stored bill therefore never treats two entities as having the same
     * key.
     */
    @Override
    public boolean isPrimaryKeyEqual(Object object) {
        return false;
    }

    public String getBillID() {
        return BillID;
    }

    /**
     * BillID is the first bound value in whereArgs, so changing it here or through the public
     * field changes which stored row the selection matches.
     */
    public void setBillID(String billID) {
        BillID = billID;
    }

    public String getTableID() {
        return TableID;
    }

    public void setTableID(String tableID) {
        TableID = tableID;
    }

    public String getSubTableID() {
        return SubTableID;
    }

    public void setSubTableID(String subTableID) {
        SubTableID = subTableID;
    }

    /**
     * SubjectID and SubjectName have their own JSON keys, separate from BranchID and BranchName,
     * and neither pair is ever copied into the other by this class.
     */
    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getTableFullName() {
        return TableFullName;
    }

    public void setTableFullName(String tableFullName) {
        TableFullName = tableFullName;
    }

    public String getTableAreaID() {
        return TableAreaID;
    }

    public void setTableAreaID(String tableAreaID) {
        TableAreaID = tableAreaID;
    }

    public String getTableAreaName() {
        return TableAreaName;
    }

    public void setTableAreaName(String tableAreaName) {
        TableAreaName = tableAreaName;
    }

    public String getTableTypeID() {
        return TableTypeID;
    }

    public void setTableTypeID(String tableTypeID) {
        TableTypeID = tableTypeID;
    }

    public String getTableTypeName() {
        return TableTypeName;
    }

    public void setTableTypeName(String tableTypeName) {
        TableTypeName = tableTypeName;
    }

    public String getMemberID() {
        return MemberID;
    }

    /**
     * MemberID, MemberCardID and MemberName are set one at a time; this setter neither clears nor
     * fills the other two.
     */
    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getMemberCardID() {
        return MemberCardID;
    }

    public void setMemberCardID(String memberCardID) {
        MemberCardID = memberCardID;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public int getPeopleCount() {
        return PeopleCount;
    }

    /**
     * Assigns the count as given with no range check, so zero or negative values are stored
     * unchanged and nothing else on the bill is adjusted.
     */
    public void setPeopleCount(int peopleCount) {
        PeopleCount = peopleCount;
    }

    public String getChargePersonID() {
        return ChargePersonID;
    }

    public void setChargePersonID(String chargePersonID) {
        ChargePersonID = chargePersonID;
    }

    public String getChargePerson() {
        return ChargePerson;
    }

    public void setChargePerson(String chargePerson) {
        ChargePerson = chargePerson;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Times are kept as text in whatever form the caller or the JSON supplies; nothing here parses
     * or checks the format.
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreatePersonID() {
        return CreatePersonID;
    }

    public void setCreatePersonID(String createPersonID) {
        CreatePersonID = createPersonID;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public void setCreatePerson(String createPerson) {
        CreatePerson = createPerson;
    }

    public int getIsCheckOuting() {
        return IsCheckOuting;
    }

    /**
     * The value set here becomes the fourth whereArgs entry. A bill switched from 1 to 0 before a
     * lookup matches rows whose flag is 0, not the row as it was stored with 1.
     */
    public void setIsCheckOuting(int isCheckOuting) {
        IsCheckOuting = isCheckOuting;
    }

    public String getCheckOutTime() {
        return CheckOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        CheckOutTime = checkOutTime;
    }

    public String getCheckOutPersonID() {
        return CheckOutPersonID;
    }

    public void setCheckOutPersonID(String checkOutPersonID) {
        CheckOutPersonID = checkOutPersonID;
    }

    public String getCheckOutPerson() {
        return CheckOutPerson;
    }

    public void setCheckOutPerson(String checkOutPerson) {
        CheckOutPerson = checkOutPerson;
    }

    public int getCheckOutNull() {
        return CheckOutNull;
    }

    /**
     * Independent of IsCheckOuting: setting one flag leaves the other unchanged, and only
     * IsCheckOuting takes part in the selection.
     */
    public void setCheckOutNull(int checkOutNull) {
        CheckOutNull = checkOutNull;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        DeleteTime = deleteTime;
    }

    public String getDeletePersonID() {
        return DeletePersonID;
    }

    public void setDeletePersonID(String deletePersonID) {
        DeletePersonID = deletePersonID;
    }

    public String getDeletePerson() {
        return DeletePerson;
    }

    public void setDeletePerson(String deletePerson) {
        DeletePerson = deletePerson;
    }

    public String getDiscountID() {
        return DiscountID;
    }

    public void setDiscountID(String discountID) {
        DiscountID = discountID;
    }

    public String getDiscountName() {
        return DiscountName;
    }

    public void setDiscountName(String discountName) {
        DiscountName = discountName;
    }

    public float getDiscountRate() {
        return DiscountRate;
    }

    /**
     * Stored as given, with no range check. Neither SumForDiscount, SumToPay nor any other amount
     * is recalculated here.
     */
    public void setDiscountRate(float discountRate) {
        DiscountRate = discountRate;
    }

    public String getDiscountPersonID() {
        return DiscountPersonID;
    }

    public void setDiscountPersonID(String discountPersonID) {
        DiscountPersonID = discountPersonID;
    }

    public String getDiscountPerson() {
        return DiscountPerson;
    }

    public void setDiscountPerson(String discountPerson) {
        DiscountPerson = discountPerson;
    }

    public float getSumOfConsume() {
        return SumOfConsume;
    }

    /**
     * Each amount is a separate float field. For example, raising SumOfConsume from 100 to 120
     * leaves SumOfService, SumToPay and SumPaid at whatever they held, so callers recompute and
     * set those themselves.
     */
    public void setSumOfConsume(float sumOfConsume) {
        SumOfConsume = sumOfConsume;
    }

    public float getServiceRate() {
        return ServiceRate;
    }

    public void setServiceRate(float serviceRate) {
        ServiceRate = serviceRate;
    }

    public float getSumOfService() {
        return SumOfService;
    }

    public void setSumOfService(float sumOfService) {
        SumOfService = sumOfService;
    }

    public float getSumForDiscount() {
        return SumForDiscount;
    }

    public void setSumForDiscount(float sumForDiscount) {
        SumForDiscount = sumForDiscount;
    }

    public float getSumOfCarry() {
        return SumOfCarry;
    }

    public void setSumOfCarry(float sumOfCarry) {
        SumOfCarry = sumOfCarry;
    }

    public float getSumToPay() {
        return SumToPay;
    }

    public void setSumToPay(float sumToPay) {
        SumToPay = sumToPay;
    }

    public float getSumPaid() {
        return SumPaid;
    }

    public void setSumPaid(float sumPaid) {
        SumPaid = sumPaid;
    }

    public float getSumInCash() {
        return SumInCash;
    }

    public void setSumInCash(float sumInCash) {
        SumInCash = sumInCash;
    }

    public float getSumOfInvoice() {
        return SumOfInvoice;
    }

    public void setSumOfInvoice(float sumOfInvoice) {
        SumOfInvoice = sumOfInvoice;
    }

    public float getSumOfCashPaid() {
        return SumOfCashPaid;
    }

    public void setSumOfCashPaid(float sumOfCashPaid) {
        SumOfCashPaid = sumOfCashPaid;
    }

    public float getSumOfCashBack() {
        return SumOfCashBack;
    }

    /**
     * Assigns only this field. SumOfCashPaid and SumInCash keep their values, and nothing in this
     * class derives the change given from the cash paid.
     */
    public void setSumOfCashBack(float sumOfCashBack) {
        SumOfCashBack = sumOfCashBack;
    }

    public String getBillDate() {
        return BillDate;
    }

    /**
     * Stores the string only. BillYear, BillMonth and BillDay are separate int fields that this
     * setter leaves untouched, so a caller changing the business date sets all four to keep them
     * in agreement.
     */
    public void setBillDate(String billDate) {
        BillDate = billDate;
    }

    public String getBillPeriod() {
        return BillPeriod;
    }

    public void setBillPeriod(String billPeriod) {
        BillPeriod = billPeriod;
    }

    public int getBillYear() {
        return BillYear;
    }

    public void setBillYear(int billYear) {
        BillYear = billYear;
    }

    public int getBillMonth() {
        return BillMonth;
    }

    public void setBillMonth(int billMonth) {
        BillMonth = billMonth;
    }

    public int getBillDay() {
        return BillDay;
    }

    public void setBillDay(int billDay) {
        BillDay = billDay;
    }

    public int getIsArchived() {
        return IsArchived;
    }

    /**
     * whereArgs never reads this field and always binds "1" for the column, so setting 0 here does
     * not change which row the selection looks for.
     */
    public void setIsArchived(int isArchived) {
        IsArchived = isArchived;
    }

    public int getIsUploaded() {
        return IsUploaded;
    }

    /**
     * As with IsArchived, whereArgs ignores the stored value and binds "1" for this column.
     */
    public void setIsUploaded(int isUploaded) {
        IsUploaded = isUploaded;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getPrintCount() {
        return PrintCount;
    }

    /**
     * Replaces the count outright. Nothing in this class increments it, so a caller that needs a
     * running count adds one itself before setting it.
     */
    public void setPrintCount(int printCount) {
        PrintCount = printCount;
    }

    public float getReduceMantissa() {
        return ReduceMantissa;
    }

    /**
     * billFrom has a lower camel case JSON key like devId, but unlike devId it carries no
     * DbFieldTransient marker.
     */
    public int getBillFrom() {
        return billFrom;
    }

    public void setBillFrom(int billFrom) {
        this.billFrom = billFrom;
    }

    /**
     * Pairs with getReduceMantissa above. The float amount is stored as given, and this class
     * never subtracts it from SumToPay or any other total.
     */
    public void setReduceMantissa(float reduceMantissa) {
        ReduceMantissa = reduceMantissa;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getWorkStationID() {
        return WorkStationID;
    }

    public void setWorkStationID(String workStationID) {
        WorkStationID = workStationID;
    }

    public String getWorkStationName() {
        return WorkStationName;
    }

    public void setWorkStationName(String workStationName) {
        WorkStationName = workStationName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getOriginalID() {
        return OriginalID;
    }

    public void setOriginalID(String originalID) {
        OriginalID = originalID;
    }

    public String getShiftID() {
        return ShiftID;
    }

    public void setShiftID(String shiftID) {
        ShiftID = shiftID;
    }

    /**
     * devId is the only DbFieldTransient field with accessors. The three lists and AtLeaseCost are
     * reached only through their public fields.
     */
    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Lists every field in declaration order, including the three lists and AtLeaseCost. Null
     * fields print as the text null through string concatenation. Each list prints through its own
     * toString, which calls toString on every element, so the output grows with the number of bill
     * lines and payments.
     */
    @Override
    public String toString() {
        // Floats print in Float.toString form, so 12.5f appears as 12.5 and 100f as 100.0. Int
        // flags print as plain digits.
        return "BillEntity [BillID=" + BillID + ", TableID=" + TableID
                + ", SubTableID=" + SubTableID + ", TableName=" + TableName
                + ", TableFullName=" + TableFullName + ", TableAreaID="
                + TableAreaID + ", TableAreaName=" + TableAreaName
                + ", TableTypeID=" + TableTypeID + ", TableTypeName="
                + TableTypeName + ", MemberID=" + MemberID + ", MemberCardID="
                + MemberCardID + ", MemberName=" + MemberName + ", PeopleCount="
                + PeopleCount + ", ChargePersonID=" + ChargePersonID
                + ", ChargePerson=" + ChargePerson + ", CreateTime="
                + CreateTime + ", CreatePersonID=" + CreatePersonID
                + ", CreatePerson=" + CreatePerson + ", IsCheckOuting="
                + IsCheckOuting + ", CheckOutTime=" + CheckOutTime
                + ", CheckOutPersonID=" + CheckOutPersonID
                + ", CheckOutPerson=" + CheckOutPerson + ", CheckOutNull="
                + CheckOutNull + ", DeleteTime=" + DeleteTime
                + ", DeletePersonID=" + DeletePersonID + ", DeletePerson="
                + DeletePerson + ", DiscountID=" + DiscountID
                + ", DiscountName=" + DiscountName + ", DiscountRate="
                + DiscountRate + ", DiscountPersonID=" + DiscountPersonID
                + ", DiscountPerson=" + DiscountPerson + ", SumOfConsume="
                + SumOfConsume + ", ServiceRate=" + ServiceRate
                + ", SumOfService=" + SumOfService + ", SumForDiscount="
                + SumForDiscount + ", SumOfCarry=" + SumOfCarry
                + ", SumToPay=" + SumToPay + ", SumPaid=" + SumPaid
                + ", SumInCash=" + SumInCash + ", SumOfInvoice="
                + SumOfInvoice + ", SumOfCashPaid=" + SumOfCashPaid
                + ", SumOfCashBack=" + SumOfCashBack + ", BillDate=" + BillDate
                + ", BillPeriod=" + BillPeriod + ", BillYear=" + BillYear
                + ", BillMonth=" + BillMonth + ", BillDay=" + BillDay
                + ", IsArchived=" + IsArchived + ", IsUploaded=" + IsUploaded
                + ", IsDeleted=" + IsDeleted + ", PrintCount=" + PrintCount
                + ", ReduceMantissa=" + ReduceMantissa + ", BranchID="
                + BranchID + ", BranchName=" + BranchName + ", WorkStationID="
                + WorkStationID + ", WorkStationName=" + WorkStationName
                + ", Remark=" + Remark + ", OriginalID=" + OriginalID
                + ", ShiftID=" + ShiftID + ", SubjectID=" + SubjectID
                + ", SubjectName=" + SubjectName + ", devId=" + devId
                + ", billFrom=" + billFrom + ", AtLeaseCost=" + AtLeaseCost
                + ", itemList=" + itemList + ", paymentList=" + paymentList
                + ", acPaymentList=" + acPaymentList + "]";
    }

}
