/*
 * Android service that, once started, runs one background thread which every ten seconds prints
 * the file at DataUtils.PrinterFileTemp through Printer.printFile. Destroying the service
 * interrupts that thread.
 */
package com.norrilio.core.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.common.util.Logger;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.TransEntity;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.DepartDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.TransDao;

import java.util.List;

public class PrinterService extends Service {
    BillItemDao bd;
    MenuDao md;
    DepartDao dd;
    BillDao mn_bd;
    /**
     * Set at the start of every pass of the print loop, before its sleep, so it shows when the
     * loop last began a cycle. It is static so other code can read it without the service
     * instance.
     */
    public static long lastPrintTime=System.currentTimeMillis();
    Thread printThread;
    Thread printThread2;
    List<BillItemEntity> Bi_list;
    List<MenuEntity> menu_List;
    TransDao transDao;
    List<TransEntity> transEntities;
    int num = 0;
    int sub = 0;

    @Override
    public IBinder onBind(Intent intent) {

        // Binding is not supported; the service runs only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bd = new BillItemDao();
        dd = new DepartDao();
        mn_bd = new BillDao();
        md = new MenuDao();
        transDao = new TransDao();
        Logger.d("upload service onCreate.");
    }

    @Override
    public void onDestroy() {
        Logger.d("upload service onDestroy.");
        // The interrupt wakes the thread from its sleep, and run then returns.
        if (printThread2 != null) {
            printThread2.interrupt();
        }
        // Starts whatever service of this app handles this action while this one is being destroyed.
        startService(new Intent("com.renravia.teahouse.upload").setPackage(getPackageName()));
        super.onDestroy();
    }

    public  void printSubBill(){
        Printer.printFile(DataUtils.PrinterFileTemp);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Only one print thread is created per service instance; later start requests reuse it.
        if(printThread2 ==null){
            printThread2 = new Thread(){
                @Override
                public void run() {
                    // The loop ends when onDestroy interrupts it. Any other exception is logged
                    // and the next pass runs.
                    while(true){
                        try {
                            Logger.e("printer service onstart1");
                            lastPrintTime = System.currentTimeMillis();
                            // The wait comes before each print, so the first print happens ten
                            // seconds after the thread starts.
                            sleep(10000);
                            printSubBill();
                            Logger.e("printer service onstart5");
                        } catch (InterruptedException e) {
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            printThread2.start();
        }
        else{
            if(!printThread2.isAlive()){
                printThread2.start();
            }
        }
    }
}
