/*
 * Defines the schema of the local SQLite database "teahouse.db" as CREATE TABLE strings held in
 * instance fields, and builds or rebuilds the tables through SQLiteOpenHelper's callbacks. On the
 * first open, onCreate runs createTable, which executes the CREATE strings one after another, and
 * then calls the static listener. When the stored version is below DATABASE_VERSION, onUpgrade
 * drops and recreates a fixed set of tables and rebuilds three of them through recreateKeepingRows
 * so that rows in shared columns survive. It then adds billFrom to bi_Bill for versions up to 13
 * and notifies the listener. The listener is one static field for the whole process, so it must be
 * set before the database is first opened for its callbacks to run.
 */
package com.norrilio.core.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.common.util.Logger;
import com.norrilio.core.api.BaseConst;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor only records the name and version; SQLiteOpenHelper opens the file and runs
 * onCreate or onUpgrade when a readable or writable database is first requested, and it runs them
 * inside a transaction that a thrown exception rolls back.
 */
public class DbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices with a lower stored version.
	 * That call wipes every table onUpgrade drops, but for the payment, shift and activity log
	 * rows that it copies back. Lowering it below the stored version makes
	 * opening fail.
	 */
	public static final int DATABASE_VERSION = 22;

	/**
	 * The devId column is appended only when BaseConst.mUseWindows is true as the instance is
	 * built, so two devices can hold different bi_Bill layouts. onUpgrade never drops bi_Bill; it
	 * only adds billFrom. Because of that, a table created without devId keeps lacking it after
	 * the flag changes.
	 */
	String bill ="create table bi_Bill("
				+ "BillID varchar(50) PRIMARY KEY,"
				+ "TableID varchar(50),"
				+ "SubTableID INTEGER, "
				+ " TableName          varchar(50),"
				+ " TableFullName        varchar(50),"
				+ " TableAreaID          varchar(50),"
				+ " TableAreaName        varchar(50),"
				+ " TableTypeID          varchar(50),"
				+ " TableTypeName        varchar(50),"
				+ " MemberID             varchar(50),"
				+ " MemberCardID         varchar(50),"
				+ " MemberName           varchar(50),"
				+ " PeopleCount          INTEGER,"
				+ " ChargePersonID       varchar(50),"
				+ " ChargePerson         varchar(50),"
				+ "CreateTime           varchar(50),"
				+ "CreatePersonID       varchar(50),"
				+ "CreatePerson         varchar(50),"
				+ "IsCheckOuting        INTEGER,"
				+ "CheckOutTime         varchar(50),"
				+ "CheckOutPersonID     varchar(50),"
				+ "CheckOutPerson       varchar(50),"
				+ "CheckOutNull          INTEGER,"
				+ " DeleteTime           varchar(50),"
				+ "DeletePersonID       varchar(50),"
				+ "DeletePerson         varchar(50),"
				+ "DiscountID           varchar(50),"
				+ "DiscountName         varchar(50),"
				+ "DiscountRate         FLOAT,"
				+ " DiscountPersonID     varchar(50),"
				+ " DiscountPerson       varchar(50),"
				+ " SumOfConsume         FLOAT,"
				+ " ServiceRate          FLOAT ,"
				+ "SumOfService         FLOAT ,"
				+ "SumForDiscount       FLOAT ,"
				+ "SumOfCarry           FLOAT ,"
				+ "SumToPay             FLOAT ,"
				+ "SumPaid              FLOAT ,"
				+ "SumInCash            FLOAT ,"
				+ "SumOfInvoice         FLOAT ,"
				+ "SumOfCashPaid        FLOAT ,"
				+ "SumOfCashBack        FLOAT ,"
				+ "BillDate             varchar(50) ,"
				+ "BillPeriod           varchar(50) ,"
				+ "BillYear             INTEGER ,"
				+ "BillMonth            INTEGER ,"
				+ "BillDay              INTEGER ," 
				+ "billFrom              INTEGER ,"
				+ "IsArchived           INTEGER,"
				+ "IsUploaded           INTEGER ,"
				+ "IsDeleted            INTEGER,"
				+ "PrintCount           INTEGER,"
				+ "ReduceMantissa       FLOAT ,"
				+ "BranchID             varchar(150) ,"
				+ "BranchName           varchar(50),"
				+ "WorkStationID        varchar(50),"
				+ "WorkStationName      varchar(50) ,"
				+ "Remark               varchar(50),"
				+ "OriginalID           varchar(50) ,"
                + "SubjectID varchar(50),SubjectName varchar(50),ShiftID varchar(50)"
                + (BaseConst.mUseWindows ? ", devId varchar(50)" : "")
				+ ")";
	/**
	 * BillID ties each item to a bi_Bill row, but no foreign key is declared, so SQLite does not
	 * check that the bill exists or delete items with it.
	 */
	String billItem = "create table bi_BillItem(BillItemID varchar(50) " + " PRIMARY KEY ,BillID varchar(50),"
				+ "MenuID  varchar(50),MenuName  varchar(50),MenuUnitID varchar(50),MenuUnitName varchar(50),MenuTypeID varchar(50),MenuTypeName varchar(50),DepartID varchar(50),DepartName  varchar(50),DepartTypeID varchar(50),"
				+ "DepartTypeName varchar(50)," + "AmountOrder FLOAT,AmountOnTable FLOAT,AmountCancel FLOAT,MenuPrice FLOAT,MenuPrice2 FLOAT,SumOfConsume FLOAT,"
				+ "SumForDiscount FLOAT,SumOfService FLOAT,SumOfCookWay FLOAT,CookWayID varchar(255),CookWay varchar(255),CookWayPrice FLOAT,MenuPart varchar(255),"
				+ "Request varchar(255),TasteType varchar(255),CreatePersonID varchar(50),CreatePerson varchar(50),CreateTime DATETIME,ServingState INTEGER,IsSentMenu INTEGER,"
				+ "IsSent INTEGER,Remark varchar(255),IsSpecialPrice INTEGER,IsDiscount INTEGER ,DiscountRate FLOAT,IsPrinted INTEGER,hasPrintedTotal INTEGER,PrintTime DATETIME,IsOnTable INTEGER,"
				+ "OnTableTime DATETIME,IsService INTEGER,MenuSetID varchar(255),MenuSetName varchar(255),MenuSetPrefix varchar(255),MenuSetItemID varchar(255),CostPrice FLOAT,"
				+ "TaxRate FLOAT,MeasureMin FLOAT,StartMin FLOAT,IsTimeMenu INTEGER,SumOfTax FLOAT)";

	/**
	 * No primary key is declared, so several rows may share a ShiftID. The sums are varchar, so
	 * they get TEXT affinity and are stored as text.
	 */
	String bi_Shift = "create table bi_Shift(ShiftID varchar(50)," +
            "MinBillID varchar(50)," +
            "MaxBillID varchar(50)," +
            "ShiftTime varchar(50)," +
            "ShiftPersonID varchar(50)," +
            "ShiftPerson varchar(50)," +
            "CheckTime varchar(50)," +
            "CheckPersonID varchar(50)," +
            "CheckPerson varchar(50)," +
            "BillCount INTEGER," +
            "NullCount INTEGER," +
            "PaymentCount INTEGER," +
            "InCashCount INTEGER," +
            "PeopleCount INTEGER," +
            "SumOfConsume varchar(50)," +
            "SumOfService varchar(50)," +
            "SumForDiscount varchar(50)," +
            "SumPaid varchar(50)," +
            "SumInCash varchar(50)," +
            "BillDate varchar(50)," +
            "BillPeriod varchar(50)," +
            "IsArchived INTEGER," +
            "IsUploaded INTEGER," +
            "IsDeleted INTEGER," +
            "PrintCount INTEGER," +
            "BranchID varchar(50)," +
            "BranchName varchar(50)," +
            "WorkStationID varchar(50)," +
            "WorkStationName varchar(50)," +
            "ShiftCommission varchar(50)," +
            "Remark varchar(255))";

	/**
	 * onUpgrade drops and recreates this table, so its rows are lost on every version raise and
	 * must be reloaded.
	 */
	String createDepartSQL = "create table mn_Depart(" + "DepartID varchar(50) " + " PRIMARY KEY," + "storeId varchar(50)," + "DepartName varchar(50),"
				+ "PrinterType INTEGER," + "isPrintTotalSingle varchar(10)," + "PrinterIP varchar(50)" + ")";

	/**
	 * PaySum and SumPaid have TEXT affinity, so ordering by them compares strings: "10" sorts
	 * before "9". Arithmetic such as SUM still converts them to numbers.
	 */
	String billPayment = "create table bi_BillPayment(PayMentID varchar(50) primary key," + "BillID varchar(50)," + "SubjectID varchar(50)," + "SubjectName varchar(50),"
				+ "ExchangeRate INTEGER," + "PaySum varchar(50)," + "SumPaid varchar(50)" + ")";

	String dd_Subject = "create table dd_Subject(SubjectID varchar(50) primary key," + "SubjectName varchar(50)," + "SubjectTypeID varchar(50),"
				+ "ExchangeRate varchar(50)," + "BalanceType INTEGER," + "IsVisible INTEGER)";

	String createDepartTypeSQL = "create table mn_DepartType(" + "DepartTypeID varchar(50) "
				+ " PRIMARY KEY," + "DepartTypeName varchar(50)," + "DepartID varchar(50)," + "IsDiscount INTEGER," + "DiscRate FLOAT" + ")";

	/**
	 * DiscRate here is varchar (TEXT affinity), while mn_DepartType stores its DiscRate as FLOAT,
	 * so equal rates are not compared alike across the two tables.
	 */
	String mn_MenuTypeSQL = "create table mn_MenuType(" + "MenuTypeID varchar(50) " + " PRIMARY KEY,"
				+ "MenuTypeName varchar(50)," + "DepartTypeID varchar(50)," + "IsDiscount INTEGER," + "DiscRate " + " varchar(50),"
				+ "PrintPRI INTEGER" + ")";

	String mn_MenuPriceItemSQL = "create table mn_MenuPriceItem(" + "MenuPriceID  varchar(50) " + " PRIMARY KEY,"
				+ "MenuID varchar(50)," + "MenuUnit varchar(50)," + "PriceForDefault FLOAT," + "PriceForMember FLOAT," + "PriceForRoom FLOAT,"
				+ "PriceForRoomMember FLOAT," + "PriceForCost FLOAT" + ")";

	/**
	 * onUpgrade drops and recreates mn_Menu on every version raise. The string already holds
	 * RemainCount, recommendTime and isDeleted, so the ALTER helpers for those columns fail with a
	 * duplicate column error on a table built from it.
	 */
	String mn_Menu = "create table mn_Menu(" + "MenuID varchar(50) " + " PRIMARY KEY," + "MenuName varchar(50)," + "ToSpell varchar(50),"
				+ "MenuTypeID varchar(50)," + "MenuUnit varchar(50)," + " BarCode varchar(50)," + "MenuPrice1 FLOAT,MenuPrice2 FLOAT,"
				+ "MenuPrice3 FLOAT,MenuPrice4 FLOAT," + "CostPrice FLOAT," + "DiscRate FLOAT,"
				+ "IsDiscount INTEGER, " + "IsMenuSets INTEGER, " + "ResetAmount INTEGER," + "BySeanson INTEGER," + "NeedToPrint INTEGER,"
				+ "AutoSaleOut INTEGER," + "mIsNull INTEGER," + "IsTableOrder INTEGER," + "DepartID varchar(50)," + "isCardPay INTEGER,"
				+ "IsPersonOrder INTEGER," + "IsService INTEGER," + "MenuName1 varchar(50)," + "MenuName2 varchar(50), " + "MenuName3 varchar(50),"
				+ "LowAmount FLOAT," + "HighAmount FLOAT," + "MeasureMin FLOAT," + "StartMin FLOAT," + "IsTimeMenu INTEGER,"
				+ "RemainCount varchar(20)," + "Remark varchar(255)," + "recommendTime varchar(50),"
				+ "IsCustomSets varchar(20)," + "isCyberBarShow INTEGER," + "isHotSale INTEGER," +"isRecommend INTEGER," + "isDeleted INTEGER"+ ")";

	/**
	 * SQLite does not enforce varchar lengths, so the varchar(5) state and flag columns accept
	 * longer values.
	 */
	String createTableSQL = "create table tb_Table(" + "TableID varchar(50) " + " PRIMARY KEY," + "TableName varchar(50),"
				+ "TableTypeID varchar(50)," + "BillID varchar(50)," + "CreateTime varchar(50)," + "TableAreaID " + "varchar(50)," + "TableState " + "varchar(5),"
		+ "UnionTableID varchar(50)," + "IsUnion varchar(5)," + "BookState varchar(5)," + "BookPerson varchar(20)," + "BookPhone varchar(20)," + "ArriveTime varchar(20)," + "IsStop varchar(5)"
				+ "," + "time varchar(20)"
				+ ")";

	String createTableAreaSQL = "create table tb_TableArea(" + "TableAreaID varchar(50) " + " PRIMARY KEY," + "TableAreaName varchar(50))";

	/**
	 * MenuID is the key, so a plain INSERT of a second cook way for the same MenuID fails on the
	 * primary key constraint.
	 */
	String create_mn_CookWaySQL = "create table mn_CookWay(" + "MenuID varchar(50) " + " PRIMARY KEY," + "CookWayID varchar(50),"
				+ "CookWayName varchar(50)," + "Price FLOAT)";
	String create_mn_CookWaySetSQL = "create table mn_CookwaySet(" + "CookWaySetID varchar(50) " + " PRIMARY KEY," + "CookWaySetName varchar(50),"
				+ "ListIndex INTEGER)";
	/**
	 * The key is CookWayID rather than MenuTypeID, so one cook way can be stored under only one
	 * menu type.
	 */
	String create_mn_CookwayTypeSQL = "create table mn_CookwayType(" + "MenuTypeID varchar(50)," + "CookWayID varchar(50)" + " PRIMARY KEY,"
				+ "CookWayName varchar(50)," + "Price FLOAT," + "NeedToSetAmount INTEGER)";
	/**
	 * No key is declared, so the same DataType and Attribute pair can appear in several rows; a
	 * reader decides which one counts.
	 */
	String create_sys_Setting = "create table sys_Setting(" + "DataType varchar(50)," + "Attribute varchar(50)," + "Content varchar(255))";
	String create_pv_User = "create table pv_User(" + "UserID varchar(50) " + " PRIMARY KEY," + "UserName varchar(50)," + "UserGroupID varchar(50),"
				+ "UserGroupName varchar(50)," + "AllowPresent INTEGER," + "AllowLock INTEGER," + "LimitDiscount INTEGER," + "Password varchar(50),"
				+ "StopFlag INTEGER," + "Remark varchar(255))";

	String create_pv_UserGroup = "create table pv_UserGroup(" + "UserGroupID varchar(50)," + "UserGroupName varchar(50)," + "StopFlag INTEGER,"
			+ "Remark varchar(255))";

	String create_TableMenu = "create table tb_TableMenu(" + "TableTypeID varchar(50)," + "MenuID varchar(50)," + "MenuAmount INTEGER)";

	String create_mn_SpecailType = "create table mn_SpecailType(" + "SpecailTypeID varchar(50)," + "SpecailTypeName varchar(50)," + "ListIndex INTEGER)";

	String create_mn_SpecailMenu = "create table mn_SpecailMenu(" + "SpecailTypeID varchar(50)," + "MenuID varchar(50)," + "ListIndex INTEGER)";

	String create_TableType = "create table tb_TableType(" + "TableTypeID varchar(50)," + "TableTypeName varchar(50)," + "AllowPeople INTEGER,"
				+ "ServiceRate varchar(50)," + "BalconyCost varchar(50)," + "PriceIndex varchar(50)," + "AtLeaseCost varchar(50)," + "PriceRate varchar(50))";
	
	/**
	 * _id is an AUTOINCREMENT rowid alias, so ids are never reused after deletes. Flag starts at 0
	 * when an insert leaves it out. InsertTime already exists here as varchar, so
	 * onUpdateInsertTime fails on a table built from this string.
	 */
	String create_cm_TableKey = "CREATE TABLE cm_TableKey(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "TableName VARCHAR(45) NULL,"+ "KeyId VARCHAR(45) NULL," 
				+ "InsertTime  varchar(50)," +"Flag INTEGER NULL DEFAULT 0)";
	/**
	 * Inserts must give BookID and storeId; NOT NULL rejects a row that lacks either one.
	 */
	String create_tb_Book ="CREATE TABLE tb_Book(" + "BookID VARCHAR(50)  NOT NULL PRIMARY KEY," + "storeId VARCHAR(50)  NOT NULL," 
				+ "MemberID VARCHAR(50)  NULL," + "ClientName VARCHAR(50)  NULL," + "BookPerson VARCHAR(50)  NULL," 
				+ "PeopleCout INTEGER  NULL," + "Phone VARCHAR(50)  NULL," + "BookTime VARCHAR(50)  NULL," + "ArriveTime VARCHAR(50)  NULL," 
				+ "ReserveTime VARCHAR(50)  NULL," + "TableID VARCHAR(50)  NULL," + "Period VARCHAR(50)  NULL," + "CreatePerson VARCHAR(50)  NULL," 
				+ "BookType VARCHAR(50)  NULL," + "Hate VARCHAR(50)  NULL," +"Favor VARCHAR(50)  NULL," + "Prepay VARCHAR(50)  NULL," 
				+ "Paid VARCHAR(50)  NULL," + "Status VARCHAR(50)  NULL," + "Remark VARCHAR(50)  NULL" + ")";
	
	String createTaste = "create table mn_TasteType(" + "TasteTypeID varchar(20)" + "  PRIMARY KEY," + "TasteTypeName varchar(20)," + "Taste1 varchar(20),"
				+ "Taste2 varchar(20)," + "Taste3 varchar(20)," + "Taste4 varchar(20)," + "Taste5 varchar(20)," + "Price1 varchar(20),"
				+ "Price2 varchar(20)," + "Price3 varchar(20)," + "Price4 varchar(20)," + "Price5 varchar(20)," + "MultiSelect INTEGER)";

	String create_bookStatus = "create table bookStatus(" + "BookID varchar(50)," + "Status INTEGER)"; // 台位状态 ：1 预订 2点单 9 结账

	String create_bookMenu = "create table bookMenu(BookMenuId varchar(50) primary key," + "BookId varchar(50)," + "MenuID varchar(50)," + "Quantity varchar(5))"; // 预订时点的菜

	/**
	 * Replaces the single static listener for every DbHelper instance; passing null stops both
	 * callbacks.
	 */
	public static void setOnDbHelperListener(OnDbHelperListener listener) {
		mListener = listener;
	}

	/**
	 * Amount and Price are varchar(5) with TEXT affinity, so they are stored as text and compare
	 * as strings.
	 */
	String create_MenuSet = "create table mn_MenuSet(" + "MenuID varchar(50)," + "SubMenuID varchar(50)," + "Amount varchar(5)," + "Price varchar(5))";

	String AC_ACCOUNT = "create table ac_Account(" + "AccountID varchar(50) " + " PRIMARY KEY," + "AccountName varchar(20)," + "ToSpell " + " varchar(20),"
				+ "Contact varchar(20)," + "Balance FLOAT," + "CreditLimit FLOAT," + "IsStop INTEGER," + "CreateTime varchar(20)," + "CreatePersonID varchar(20),"
				+ "CreatePerson varchar(20)," + "Remark varchar(200))";

	/**
	 * BillDate is declared FLOAT and CreateTime INTEGER, unlike the varchar dates elsewhere.
	 * onUpgrade rebuilds this table through recreateKeepingRows, so its rows survive a version
	 * raise.
	 */
	String AC_PAYMENT = "create table ac_Payment(" + "PaymentID varchar(50) " + " PRIMARY KEY," + "AccountID varchar(20)," + "customerId varchar(20),"
				+ "Amount " + " varchar(20)," + "Balance varchar(20)," + "BillID varchar(50)," + "BillDate FLOAT," + "CreateTime INTEGER," + "CreatePersonID "
				+ "varchar(20)," + "CreatePerson varchar(20)," + "Remark varchar(200))";
	String create_mn_MenuUnitSQL = "create table mn_MenuUnit(" + "MenuID varchar(50)," + "MenuUnit varchar(50)," + "MenuPrice1 FLOAT,MenuPrice2 FLOAT,"
			+ "MenuPrice3 FLOAT)";
	
	/**
	 * storeId is the primary key, so the table holds at most one device row per store.
	 */
	String create_DeviceInfo = "create table deviceInfo(" +
			"storeId varchar(50)" +" PRIMARY KEY," +
			"storeAddr varchar(50)," +
			"storePhone varchar(50)," +
			"devId varchar(50)," +
			"FileServer varchar(50)," +
			"TcpServer varchar(50)," +
			"devName varchar(50)," +
			"isMain varchar(50)," +
			"storeName varchar(50)," +
			"devBarCode varchar(50)," +
			"remark varchar(50)," +
			"printerIp varchar(50)," +
			"devType varchar(50)," +
			"lastTime varchar(50)," +
			"createTime varchar(50)," +
			"isEnabled varchar(50)," +
			"mainDevIp varchar(50))";

	//操作记录Se_ActivityLog
	String create_Op = "CREATE TABLE SE_ActivityLog(logId INTEGER PRIMARY KEY, storeId varchar(20),userId varchar(30),activityTime varchar(45),timeConsume varchar(45)," +
			"status INTEGER,message varchar(45),isupload INTEGER,activityName varchar(45))";

	//用于给登录用户添加权限
	String create_Privilege = "create table Privilege(UserID varchar(15)," +
			"PrivilegeKey varchar(255) )";

	//会员交接班
	@Deprecated
    String member_nextshift = "create table member_nextshift("+"BillID varchar(15) primary key,"+"IsArchived  INTEGER, "+"createTime " + "varchar(50),"+"amount varchar(50)," +
			"SubjectName varchar(20),"+"SubjectID " + "varchar(20),"+"ChargePerson varchar(20),"+"ChargePersonID varchar(20))";
	// 新的交接班
	String create_PaymentStatus = "CREATE TABLE member_nextshift(RecNo varchar(20) " + "PRIMARY KEY, " +
			"BillID varchar(30),isArchived INTEGER,createTime varchar(30),amount varchar(20),SubjectID varchar(20)," +
			"SubjectName varchar(45),isupload INTEGER,ChargePerson varchar(20),ChargePersonID varchar(20))";

	//用于保存上次结单的小票
	String create_Trans= "CREATE TABLE TransTable(transId INTEGER PRIMARY KEY, billId varchar(30),isPrinted INTEGER)";

	//mn_customMenuSet
	String create_CustomMenuSet= "CREATE TABLE mn_CustomMenuSet(MenusetId INTEGER PRIMARY KEY, " +
			"MenuID varchar(30), SubMenuID varchar(30),SubMenuName varchar(50),Amount varchar(30),price1 varchar(20),sorts varchar(20),MenuUnit varchar(20),RowID varchar(20))";

	//st_item
	String create_STItem="create table st_Item(storeId varchar(20), ItemID  varchar(30) ,  ItemName varchar(30) , " +
			" ItemTypeID varchar(30) , Unit varchar(30) ,Price varchar(20),  LowAmount varchar(20) ,HighAmount varchar(20) , "+
			" ToSpell varchar(30),IsMenu varchar(30),Unit1 varchar(20), Unit2 varchar(20),Unit3 varchar(20) ,  " +
			" RateUnit1ToUnit2 varchar(30) ,  RateUnit2ToUnit3 varchar(30),BarCode varchar(20),StockID varchar(20),RemainAmount varchar(20))";
	
	// st_menuItem
	String create_menuItem ="CREATE TABLE st_menuItem(MenuID varchar(30)," +
			"MenuUnit varchar(30), ItemID varchar(30), StockID varchar(30),Amount varchar(30))";
	
	/**
	 * Holds twenty-four columns, t0 to t23, plus week. No key is declared, so rows for the same
	 * storeId and TableAreaID are not merged. The table is emptied on every upgrade.
	 */
	String TablePolicy = "CREATE TABLE tb_TablePolicy(storeId varchar(30), TableAreaID varchar(30), " +
			"t0 varchar(30), t1 varchar(30), t2 varchar(30), t3 varchar(30), t4 varchar(30), t5 varchar(30), t6 varchar(30)," +
			" t7 varchar(30), t8 varchar(30), t9 varchar(30), t10 varchar(30), t11 varchar(30), t12 varchar(30), t13 varchar(30)," +
			" t14 varchar(30), t15 varchar(30), t16 varchar(30), t17 varchar(30), t18 varchar(30), t19 varchar(30), t20 varchar(30)," +
			" t21 varchar(30), t22 varchar(30), t23 varchar(30)," +
			"week varchar(30))";
	
	/**
	 * Both onUpgrade and onUpdateMenuItem drop and recreate this table, so its rows are lost each
	 * time either one runs.
	 */
	String ItemType = "CREATE TABLE ItemType(ItemTypeID varchar(30) PRIMARY KEY, ItemTypeName varchar(30)," +
			"IsMenuType varchar(30))";

	/**
	 * levelID is the key; the values are varchar, so they get TEXT affinity like the other
	 * text-typed amounts.
	 */
	String memberLevel = "CREATE TABLE memberLevel(levelID varchar(30) PRIMARY KEY,levelName varchar(30)," +
			"recharge varchar(30),promotionValue varchar(30),isAutomaticPromotion varchar(30),discount varchar(30))";

	/**
	 * Both onUpgrade and onUpdateMenuItem empty this table by dropping and recreating it.
	 */
	String backcount = "CREATE TABLE bi_backcount(backID varchar(30) PRIMARY KEY,BillID varchar(50) ,MenuID varchar(50),MenuPrice FLOAT," +
			"MenuUnitName varchar(50),CreateTime varchar(50),MenuName text,storeId varchar(50),AmountNum FLOAT,remark varchar(50))";
	
	/**
	 * SQLite maps TINYINT(1) and TINYINT(15) to INTEGER affinity, so the '0' defaults are stored
	 * as the integer 0. DATETIME gets NUMERIC affinity. menuID is NOT NULL, but it has no key, so
	 * duplicates are allowed.
	 */
	String pointMenu = "CREATE TABLE mn_PointMenu( menuID VARCHAR(50) NOT NULL , menuName VARCHAR(50) , " +
			"menuStatus TINYINT(1) DEFAULT '0' ,menuMoneyPrice TINYINT(15) DEFAULT '0' , menuIntegralPrice INTEGER  , " +
			"validStartTime DATETIME , validEndTime DATETIME , createTime DATETIME)";

	Context context;

	/**
	 * Both callbacks run inside the helper's own callbacks and therefore inside SQLiteOpenHelper's
	 * transaction, so an exception thrown from them rolls back the create or upgrade.
	 */
	public interface OnDbHelperListener
	{
		/**
		 * Called after every table from createTable exists, so the listener can seed rows into
		 * them.
		 */
		public void onCreate(SQLiteDatabase db);

		/**
		 * Called last in onUpgrade, with the stored and target versions, after all the rebuilds
		 * and the billFrom step.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer);
	}

	/**
	 * It is public, so it can also be assigned directly; setOnDbHelperListener does the same
	 * thing.
	 */
	public static OnDbHelperListener mListener;

	/**
	 * Changing this name makes the helper open a new, empty file, which goes through onCreate
	 * instead of onUpgrade.
	 */
	private static final String DATABASE_NAME = "teahouse.db";

	/**
	 * The null factory gives default cursors. No database is opened here.
	 */
	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.d("onCreate");
		createTable(db);
		createMe(db);

		if (mListener != null)
		{
			mListener.onCreate(db);
		}
	}

	/**
	 * The statements use CREATE TABLE without IF NOT EXISTS, so calling this on a database that
	 * already holds any of these tables throws at the first one that exists. No foreign keys are
	 * declared, so the order does not matter to SQLite.
	 */
	public void createTable(SQLiteDatabase db) {
		db.execSQL(createTableSQL);
		db.execSQL(createTableAreaSQL);
		db.execSQL(createDepartSQL);
		db.execSQL(mn_MenuTypeSQL);
		db.execSQL(mn_Menu);
		db.execSQL(mn_MenuPriceItemSQL);
		db.execSQL(billItem);
		db.execSQL(create_mn_CookwayTypeSQL);
		db.execSQL(create_mn_CookWaySQL);
		db.execSQL(createDepartTypeSQL);
		db.execSQL(bill);  
		db.execSQL(billPayment);
		db.execSQL(dd_Subject);
		db.execSQL(bi_Shift);
		db.execSQL(create_sys_Setting);
		db.execSQL(create_pv_User);
		db.execSQL(create_pv_UserGroup);
		db.execSQL(create_TableMenu);
		db.execSQL(create_TableType);
		db.execSQL(create_mn_SpecailMenu);
		db.execSQL(create_mn_SpecailType);
		db.execSQL(create_cm_TableKey);
		db.execSQL(create_tb_Book);
		db.execSQL(create_mn_CookWaySetSQL);
		db.execSQL(createTaste);
		db.execSQL(create_bookStatus);
		db.execSQL(create_bookMenu);

		db.execSQL(AC_ACCOUNT);
		db.execSQL(AC_PAYMENT);
		db.execSQL(create_MenuSet);
		db.execSQL(create_mn_MenuUnitSQL);

		db.execSQL(create_DeviceInfo);
		
		db.execSQL(create_Op);
		db.execSQL(create_Privilege);
		// member_nextshift is built from create_PaymentStatus, with RecNo as its key; the
		// deprecated member_nextshift string is never executed here.
		db.execSQL(create_PaymentStatus);
		db.execSQL(create_Trans);

		//自定义套餐
		db.execSQL(create_CustomMenuSet);
		db.execSQL(create_STItem);
		db.execSQL(create_menuItem);
		db.execSQL(TablePolicy);
		
		db.execSQL(ItemType);
		
		db.execSQL(memberLevel);
		db.execSQL(backcount);

		db.execSQL(pointMenu);
	}

	/**
	 * SQLite rejects ADD COLUMN for a name the table already has. mn_Menu built from the mn_Menu
	 * string already contains RemainCount, so this succeeds only on a table that lacks it.
	 */
	public void alert(SQLiteDatabase db){
		String insertMenu = "ALTER TABLE mn_Menu ADD COLUMN RemainCount varchar";
		db.execSQL(insertMenu);
	}

	private void createMe(SQLiteDatabase db) {
	}

	/**
	 * This fails with a duplicate column error on an mn_Menu that already has recommendTime, which
	 * the current CREATE string includes.
	 */
	public void onUpdateTable(SQLiteDatabase db) {
		String insertMenu1 = "ALTER TABLE mn_Menu ADD COLUMN recommendTime char(50)";
		db.execSQL(insertMenu1);
	}

	/**
	 * create_STItem already defines StockID, and onUpgrade rebuilds st_Item from it, so this
	 * succeeds only on an st_Item built without that column.
	 */
	public void onUpdateStockID(SQLiteDatabase db) {
		String insert = "ALTER TABLE st_Item ADD COLUMN StockID char(20)";
		db.execSQL(insert);
	}
	
	/**
	 * Like the other ADD COLUMN helpers, this throws if isDeleted is already present, as it is in
	 * the mn_Menu string.
	 */
	public void onUpdateIsDeleted(SQLiteDatabase db) {
		String insertMenu2 = "ALTER TABLE mn_Menu ADD COLUMN isDeleted INTEGER";
		db.execSQL(insertMenu2);
	}

	/**
	 * The column is added with INTEGER affinity, while create_cm_TableKey declares InsertTime as
	 * varchar, so the type depends on which path built the table.
	 */
	public void onUpdateInsertTime(SQLiteDatabase db) {
		String insertMenu2 = "ALTER TABLE cm_TableKey ADD COLUMN InsertTime INTEGER";
		db.execSQL(insertMenu2);
	}

	/**
	 * create_CustomMenuSet already has price1, and onUpgrade rebuilds that table from it, so this
	 * runs only against a table lacking the column.
	 */
	public void onUpdatePrice1(SQLiteDatabase db) {
		String insertMenu2 = "ALTER TABLE mn_CustomMenuSet ADD COLUMN price1 char(20)";
		db.execSQL(insertMenu2);
	}

	/**
	 * Fails with a duplicate column error when sorts already exists, which it does in
	 * create_CustomMenuSet.
	 */
	public void onUpdateSorts(SQLiteDatabase db) {
		String insertMenu2 = "ALTER TABLE mn_CustomMenuSet ADD COLUMN sorts char(20)";
		db.execSQL(insertMenu2);
	}

	/**
	 * bi_Shift is never rebuilt by onUpgrade, so whether ShiftCommission exists depends on the
	 * string the table was first created from; this throws if it is already there.
	 */
	public void onUpdateShiftCommission(SQLiteDatabase db) {
		String insertMenu2 = "ALTER TABLE bi_Shift ADD COLUMN ShiftCommission char(50)";
		db.execSQL(insertMenu2);
	}

	/**
	 * Dropping first lets the CREATE without IF NOT EXISTS succeed; all existing back-count rows
	 * are discarded.
	 */
	public void onCreateBackCount(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS bi_backcount");
		db.execSQL(backcount);
	}

	/**
	 * Drops and recreates six tables in pairs, with every row discarded. These are the same pairs
	 * onUpgrade rebuilds, so running this after an upgrade only empties them again.
	 */
	public void onUpdateMenuItem(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS st_menuItem");
		db.execSQL(create_menuItem);
		db.execSQL("DROP TABLE IF EXISTS st_Item");
		db.execSQL(create_STItem);
		db.execSQL("DROP TABLE IF EXISTS ItemType");
		db.execSQL(ItemType);
		db.execSQL("DROP TABLE IF EXISTS memberLevel");
		db.execSQL(memberLevel);
		db.execSQL("DROP TABLE IF EXISTS bi_backcount");
		db.execSQL(backcount);
		db.execSQL("DROP TABLE IF EXISTS mn_PointMenu");
		db.execSQL(pointMenu);
	}

	/**
	 * Apart from the billFrom step, oldVer is ignored: an upgrade from any lower version drops the
	 * same tables. Tables it does not touch, such as bi_Bill, bi_BillItem, bi_Shift and tb_Table,
	 * keep their rows and layout. A table that is missing on the old file stays missing unless it
	 * is created here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		Logger.d("onUpgrade");
		db.execSQL("DROP TABLE IF EXISTS mn_Menu");
		db.execSQL(mn_Menu);
		db.execSQL("DROP TABLE IF EXISTS pv_User");
		db.execSQL(create_pv_User);
		db.execSQL("DROP TABLE IF EXISTS Privilege");
		db.execSQL(create_Privilege);
		// Columns are matched case-insensitively, so the deprecated layout's IsArchived copies
		// into isArchived. Rows from a layout without RecNo arrive with RecNo NULL, which SQLite
		// permits in a non-INTEGER primary key.
		recreateKeepingRows(db, "member_nextshift", create_PaymentStatus);

		db.execSQL("DROP TABLE IF EXISTS mn_CustomMenuSet");
		db.execSQL(create_CustomMenuSet);

		// logId is an INTEGER PRIMARY KEY, so it aliases the rowid. Copied rows keep their ids,
		// and new inserts continue after the largest one.
		recreateKeepingRows(db, "SE_ActivityLog", create_Op);


		// Keeps payment rows across the upgrade; any columns the new layout adds are NULL in the
		// copied rows.
		recreateKeepingRows(db, "ac_Payment", AC_PAYMENT);
		db.execSQL("DROP TABLE IF EXISTS TransTable");
		db.execSQL(create_Trans);

		db.execSQL("DROP TABLE IF EXISTS mn_TasteType");
		db.execSQL(createTaste);
		db.execSQL("DROP TABLE IF EXISTS st_Item");
		db.execSQL(create_STItem);

		db.execSQL("DROP TABLE IF EXISTS mn_Depart");
		db.execSQL(createDepartSQL);
		
		db.execSQL("DROP TABLE IF EXISTS st_menuItem");
		db.execSQL(create_menuItem);
		
		db.execSQL("DROP TABLE IF EXISTS tb_TablePolicy");
		db.execSQL(TablePolicy);
		
		db.execSQL("DROP TABLE IF EXISTS ItemType");
		db.execSQL(ItemType);
		
		db.execSQL("DROP TABLE IF EXISTS memberLevel");
		db.execSQL(memberLevel);
		
		db.execSQL("DROP TABLE IF EXISTS bi_backcount");
		db.execSQL(backcount);

		db.execSQL("DROP TABLE IF EXISTS mn_PointMenu");
		db.execSQL(pointMenu);
		
		// A bi_Bill created from the current string already has billFrom. The ALTER then throws a
		// duplicate column error, and the catch swallows it so the listener still runs.
		try {
			if (oldVer <= 13){
				String insertMenu = "ALTER TABLE bi_Bill ADD COLUMN billFrom INTEGER";
				db.execSQL(insertMenu);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		// Notified after every rebuild, so the listener works on the new schema.
		if (mListener != null)
		{
			mListener.onUpgrade(db, oldVer, newVer);
		}
	}

	/**
	 * Rebuilds a table from its CREATE string and keeps its rows, which may not have been
	 * uploaded yet: the columns that the old and the new table share are copied back.
	 */
	private void recreateKeepingRows(SQLiteDatabase db, String table, String create) {
		// The name is bound as a parameter to the sqlite_master lookup. A missing table has no
		// rows to keep, so it is simply created.
		if (DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[] { table }) == 0) {
			db.execSQL(create);
			return;
		}
		// Renaming frees the name so the CREATE string can be run unchanged. This fails if a table
		// named with the _old suffix already exists.
		db.execSQL("ALTER TABLE " + table + " RENAME TO " + table + "_old");
		db.execSQL(create);
		// LIMIT 0 returns no rows, but the cursor still reports the column names of the new
		// layout.
		Cursor c = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
		// Wrapping the list in commas and lowercasing it makes contains match whole names only.
		// For example, ",logid,status," matches ",status," but not ",stat,". SQLite treats column
		// names case-insensitively.
		String newColumns = "," + TextUtils.join(",", c.getColumnNames()).toLowerCase() + ",";
		c.close();
		c = db.rawQuery("SELECT * FROM " + table + "_old LIMIT 0", null);
		List<String> shared = new ArrayList<String>();
		// The old spelling is kept. Columns found only in the old table are dropped; columns found
		// only in the new one get their default or NULL.
		for (String column : c.getColumnNames()) {
			if (newColumns.contains("," + column.toLowerCase() + ",")) {
				shared.add(column);
			}
		}
		c.close();
		String columns = TextUtils.join(",", shared);
		// Columns are listed by name on both sides, so the copy works even when the new table
		// orders its columns differently.
		db.execSQL("INSERT INTO " + table + "(" + columns + ") SELECT " + columns + " FROM " + table + "_old");
		// The old table is dropped only after the copy has succeeded; if the INSERT throws, this
		// line is never reached.
		db.execSQL("DROP TABLE " + table + "_old");
	}


}
