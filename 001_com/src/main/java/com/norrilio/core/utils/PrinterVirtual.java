/*
 * Acts as a printer by either writing printVirtualEntity as JSON to a file or posting it as a
 * PrintService request to ip:port. The superclass flag isPrintFile picks the mode. init must run
 * first, to open the file or build the URL. writeData then writes or sends and sets isOk to 1 or
 * 0, and close finishes the file or socket.
 */
package com.norrilio.core.utils;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.google.gson.Gson;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.entity.PrintVirtualEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jvc.util.LogUtils;

/**
 * 虚拟打印
 */
public class PrinterVirtual extends Printer {
    private String mUrl;

    @Override
    public void init(String ip, int port) {
        isOk = 1;
        this.ip = ip;
        this.port = port;
        // File mode: the file goes under filePath with a name from IDUtils.newPrintFileId. If it
        // cannot be opened, isOk drops to 0.
        if (isPrintFile) {
            File fileRoot = new File(filePath);
            if (!fileRoot.exists()) {
                fileRoot.mkdirs();
            }
            fileName = IDUtils.newPrintFileId(filePath, ip,
                    printerType + "", orderType, billId,billItemId);
            try {
                out = new FileOutputStream(new File(fileName));
                isOk = 1;
            } catch (FileNotFoundException e) {
                LogUtils.error(e);
                isOk = 0;
            }
        } else {
            mUrl = String.format("http://%s:%s", ip, port);
        }

    }

    @Override
    public void writeData(byte[] data, boolean isFlush) {
        if (isPrintFile) {
            PrintVirtualEntity entity = printVirtualEntity;
            if (entity==null){
                isOk=0;
                return;
            }
            String msg = new Gson().toJson(entity);
            Logger.e("msg:"+msg);
            try {
                out.write(msg.getBytes("gbk"));
                out.flush();
                isOk = 1;
            } catch (Exception e) {
                e.printStackTrace();
                isOk = 0;
            }

        } else {
            if (EmptyUtils.isEmpty(mUrl) || printVirtualEntity == null) {
                isOk = 0;
                return;
            }
            Logger.e("testtype:"+printVirtualEntity.sendType);
            BaseReq req = null;
            if(printVirtualEntity.sendType==0){
                req = new BaseReq("PrintService", "printBack");
            }
            else if(printVirtualEntity.sendType==1){
                req = new BaseReq("PrintService", "printHurry");
                req.addParam("isHurry",printVirtualEntity.flag+"");
            }
            else if(printVirtualEntity.sendType==2){
                req = new BaseReq("PrintService", "printPart");
                req.addParam("bySeanson",printVirtualEntity.bySeanson+"");
            }
            else if(printVirtualEntity.sendType==3){
                req = new BaseReq("PrintService", "printChangeTable");
                req.addParam("billId",billId);
            }
            else if(printVirtualEntity.sendType==4){
                Logger.e("testtype:");
                req = new BaseReq("PrintService", "printTotal");
                req.addParam("flag",printVirtualEntity.flag+"");
            }
            // A sendType outside 0 to 4 sends nothing yet reports success with isOk 1.
            if(req==null){
                isOk=1;
                return;
            }
            req.addParam("tableName",printVirtualEntity.tableName);
            req.addParam("peopleCount",printVirtualEntity.peopleCount);
            if(printVirtualEntity.billItem!=null){
                req.addParam("billItem",new Gson().toJson(printVirtualEntity.billItem));
            }
            if(printVirtualEntity.billEntity!=null){
                req.addParam("billEntity",new Gson().toJson(printVirtualEntity.billEntity));
            }
            req.setUrl(mUrl);
            // Blocks the calling thread until the request finishes; isOk mirrors its result.
            boolean isSuccess = ApiCore.requestSync(req);
            isOk = isSuccess ? 1 : 0;
        }
    }

    @Override
    public void close() {
        try {
            if (isPrintFile) {
                if (out != null) {
                    out.close();
                }
                // The .txt suffix is added only after a successful write, so a file still lacking
                // it was not completed.
                if (isOk == 1) {
                    File printerFile = new File(fileName);
                    printerFile.renameTo(new File(fileName + ".txt"));
                }

            } else {
                // Network mode closes the superclass socket if one exists.
                if (socket != null) {
                    socket.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
