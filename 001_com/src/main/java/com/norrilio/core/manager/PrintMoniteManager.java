/*
 * Finds print-job text files in the printer temp folder that have been waiting longer than a
 * threshold and groups them by bill into PrintMoniteEntity records. getPrintMoniteList sorts the
 * files with FileDateTimeComparator, filters them, and splits each name on underscores into order
 * type, bill ID and an optional item ID. addToList then either merges the file into the entry
 * already holding that bill or creates a new entry, filling in the table name from the bill
 * record. The returned list keeps the order in which each bill was first met.
 */
package com.norrilio.core.manager;

import com.common.util.EmptyUtils;
import com.common.util.FileUtils;
import com.common.util.Logger;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.entity.PrintMoniteEntity;
import com.norrilio.core.utils.DataUtils;
import com.norrilio.core.utils.FileDateTimeComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PrintMoniteManager {
    private static PrintMoniteManager mInstance;
    /**
     * Default minimum age in milliseconds, used when the caller passes zero or a negative value.
     */
    public static final long LAST_TIME = 60 * 1000;  //1分钟再监控

    private PrintMoniteManager() {
    }

    public static PrintMoniteManager getInstance() {
        if (mInstance == null) {
            mInstance = new PrintMoniteManager();
        }
        return mInstance;
    }

    /**
     * createTime is a minimum file age, not a timestamp: with 0 it becomes 60000, so a file
     * modified 90 s ago is reported and one modified 30 s ago is not.
     */
    public List<PrintMoniteEntity> getPrintMoniteList(long createTime) {
        if (createTime <= 0) {
            createTime = LAST_TIME;
        }

        List<PrintMoniteEntity> list = new ArrayList<>();
        String printFile = DataUtils.PrinterFileTemp;
        Logger.d("printFile :: " + printFile);

        File rootDir = new File(printFile);
        File[] files = rootDir.listFiles();
        if (EmptyUtils.isEmpty(files)) {
            return list;
        }
        Arrays.sort(files, new FileDateTimeComparator());
        if (files == null) {
            return list;
        }
        // Reports a file only if its name ends in "txt", it was last modified at least createTime
        // ms ago (LAST_TIME, one minute, when not given), and its path contains "Trans" or "Part".
        for (File file : files) {
            if (file.getName().endsWith("txt")) {
                if (System.currentTimeMillis() - file.lastModified() >= createTime) {
                    if (file.getAbsolutePath().contains("Trans") || file.getAbsolutePath().contains("Part")) {

                        String ips = "";
                        String type = "";
                        String orderType = "";
                        String billId = "";
                        String billItemId = "";
                        // Example: "p1_k_Part_B100_I7.txt" gives ips "p1", type "k", orderType
                        // "Part", billId "B100" and billItemId "I7".
                        String fileName = FileUtils.getFileNameWithoutExtension(file.getName());
                        String[] names = fileName.split("_");
                        ips = names[0];
                        type = names[1];
                        orderType = names[2];
                        billId = names[3];
                        // Only Part orders read a fifth segment; for other order types billItemId
                        // stays empty.
                        if (orderType.contains("Part")) {
                            if (names.length >= 5) {
                                billItemId = names[4];
                            }
                        }
                        addToList(list, file.getAbsolutePath(), orderType, billId, billItemId, file.lastModified());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Bill IDs are compared without regard to case, and a path already held by the entry is not
     * added twice. Example: a Trans file and two Part files for B100 give one entry with three
     * paths, isNotPrintTrans true and notPrintPartNum 2.
     */
    private void addToList(List<PrintMoniteEntity> list, String path, String orderType, String billId, String billItemId, long time) {
        Logger.e("orderType:" + orderType + "  billId:" + billId + " billItemId:" + billItemId);
        boolean exist = false;
        Iterator<PrintMoniteEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            PrintMoniteEntity entit = iterator.next();
            if (entit.billId.equalsIgnoreCase(billId)) {
                exist = true;
                if (!entit.printList.contains(path)) {
                    entit.printList.add(path);
                }
                if (orderType.equalsIgnoreCase("Trans")) {
                    entit.isNotPrintTrans = true;
                } else if (orderType.contains("Part")) {
                    entit.notPrintPartNum++;
                }
            }
        }

        if (!exist) {
            PrintMoniteEntity entity = new PrintMoniteEntity();
            entity.billId = billId;

            // Table name and createTime are set only when the bill is found; createTime is the
            // modification time of the first file seen for that bill.
            BillEntity billEntity = new BillDao().findByBillID(billId);
            if (billEntity != null) {
                entity.createTime = time;
                entity.tableName = billEntity.getTableName();
            }

            entity.isNotPrintTrans = orderType.equalsIgnoreCase("Trans");
            // A new entry counts as one unprinted part for any order type other than Trans, which
            // starts at zero parts with the Trans flag set.
            entity.notPrintPartNum = orderType.equalsIgnoreCase("Trans") ? 0 : 1;
            entity.printList = new ArrayList<>();
            entity.printList.add(path);
            list.add(entity);
        }
    }
}
