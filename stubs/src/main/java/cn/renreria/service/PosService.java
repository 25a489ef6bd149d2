/*
 * Stand-in for the built-in printer and cash-drawer service of the POS model's firmware (a device
 * vendor library no registry serves). It drives no hardware: it keeps every print job's bytes in
 * PRINTED and counts drawer openings in cashBoxOpened, for a run to read; the power mode given by
 * printerPowerMode is kept in powerMode.
 */
package cn.renreria.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PosService {

    /** Every print job so far, in order. */
    public static final List<byte[]> PRINTED = Collections.synchronizedList(new ArrayList<byte[]>());
    public static volatile int cashBoxOpened;
    public static volatile int powerMode;

    public static boolean dcPluged;

    public PosService(Context context) {
    }

    /** The firmware's caller-ID events; the stand-in has no line to listen on. */
    public void startListener() {
    }

    public void printerPrint(byte[] data, int length) {
        PRINTED.add(Arrays.copyOf(data, length));
        System.out.println("PosService: printed " + length + " bytes");
    }

    public void openCashBox() {
        cashBoxOpened++;
        System.out.println("PosService: cash box opened");
    }

    public static void printerPowerMode(int mode) {
        powerMode = mode;
    }
}
