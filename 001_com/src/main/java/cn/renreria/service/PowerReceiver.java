/*
 * Switches the printer power mode when AC power appears or disappears, based on battery
 * broadcasts. The static PosService.dcPluged flag holds the last known state, so only changes act
 * on it: new AC power selects mode 2, and losing it selects mode 1, each with a toast. Broadcasts
 * where the AC state has not changed do nothing.
 */
package cn.renreria.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;
import android.widget.Toast;

public class PowerReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        // A missing extra gives -1, which counts as no AC, so if the flag was set, mode 1 is
        // selected.
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        Log.i("PowerReceiver","acCharge: " + (acCharge ? "true" : "false"));
        if (!PosService.dcPluged && acCharge) {
            PosService.printerPowerMode(2);
            PosService.dcPluged = true;
            Toast.makeText(context, "acCharge: " + (acCharge ? "true" : "false"),Toast.LENGTH_LONG).show();
        } else if (PosService.dcPluged && !acCharge){
            PosService.printerPowerMode(1);
            PosService.dcPluged = false;
            Toast.makeText(context, "acCharge: " + (acCharge ? "true" : "false"),Toast.LENGTH_LONG).show();
        }
    }
}
