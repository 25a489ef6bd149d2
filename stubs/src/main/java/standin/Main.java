/*
 * Starts every stand-in server on this machine at once (the cloud, the TCP message server, the Ice
 * push server, the printers with their status port, call box and sales-report post, and WeChat Pay),
 * on the ports that the README's host settings name. Runs until stopped; each line typed on stdin is
 * sent to the connected terminal as a server command frame, and its reply is printed.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class Main {
    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "standin-out");
        CloudServer cloud = new CloudServer(9101, "/standin/cloud-store.json");
        cloud.start();
        ConnectServer connect = new ConnectServer(9103, null);
        IcePushServer ice = new IcePushServer(9104);
        PrinterServer printer = new PrinterServer(new File(dir, "printed"), 9100, 4000, 6000, 8989);
        WxPayServer pay = new WxPayServer(9106, "YOUR_WX_PARTNER_KEY");
        System.out.println("cloud " + cloud.getUrl() + " (uploaded files in " + cloud.getFileDir() + ")");
        System.out.println("connect server " + connect.getAddress() + ", Ice push port " + ice.getPort());
        System.out.println("printer " + printer.getPrintPort() + ", report " + printer.getReportUrl()
                + ", printed bytes in " + new File(dir, "printed").getAbsolutePath());
        System.out.println("WeChat Pay " + pay.getOrderUrl());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().length() > 0) {
                System.out.println(connect.sendCommand(line, 60000));
            }
        }
    }
}
