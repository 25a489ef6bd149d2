/*
 * Lists writable storage mounts by reading /proc/mounts and measuring each one with StatFs, then
 * answers questions about them. getDSInfos is the single source: it keeps read-write mounts whose
 * path contains "/data", "sd", "udisk" or "usb". It also appends the Environment external storage
 * directory when that is mounted and no kept path already contains it. Every has/get method calls
 * getDSInfos afresh and filters its list by the same path substrings, so each call rereads the
 * mount table and queries sizes again; nothing is cached between calls.
 */
package com.common.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DSUtils {
    /**
     * All path checks use indexOf, so a constant matches anywhere in the path, e.g. both
     * "/mnt/sdcard" and "/storage/sdb1" contain "sd".
     */
    private static final String SDCARD = "sd";
    private static final String UDISK = "udisk";
    private static final String USB = "usb";
    private static final String DATA = "/data";
    private static final String EXFORMAT = "tmpfs";
    private static final String RW = "rw";
    
    /**
     * One storage entry; the sizes are in bytes and are -1 when StatFs could not read the path.
     */
    public static class DSInfo {
        public String path; //信息路径
        /**
         * Filesystem type from the third /proc/mounts field, or empty for an entry built from the
         * external storage directory.
         */
        public String format;   // 文件格式
        public long maxSize;    // 最大存储大小
        public long availSize;  // 可用存储大小
        
        @Override
        public String toString() {
            return "DSInfo [path=" + path + ", format=" + format + ", maxSize=" + maxSize
                    + ", availSize=" + availSize + "]";
        }
    }
    
    /**
     * 判断SD卡是否存在
     * 
     * @return
     */
    public static boolean hasSdcard() {
        // The full list is built first, including StatFs calls for every entry, before any path is
        // checked.
        List<DSInfo> list = getDSInfos();
        for (DSInfo info : list) {
            if (info.path.indexOf(SDCARD) != -1) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 判断U盘是否存在
     * 
     * @return
     */
    public static boolean hasUdisk() {
        List<DSInfo> list = getDSInfos();
        for (DSInfo info : list) {
            if (info.path.indexOf(UDISK) != -1 || info.path.indexOf(USB) != -1) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 判断是否有外部存储设备，如sdcard、Usb存储设备等
     * 
     * @return 如果有外部存储设备，则返回true，否则返回false
     */
    public static boolean hasExternalStore() {
        // Each branch rereads /proc/mounts, so a false result costs two full scans.
        if (hasSdcard() || hasUdisk()) {
            return true;
        }
        return false;
    }
    
    /**
     * 获取存储设备信息
     * 
     * @return
     */
    public static List<DSInfo> getDSInfos() {
        List<DSInfo> resultList = new ArrayList<DSInfo>();
        // Each /proc/mounts line is "device mountpoint fstype options ..." separated by spaces, so
        // fields 1 to 3 are the mount point, the type and the option list.
        File file = new File("/proc/mounts");
        try {
            BufferedReader buffer = new BufferedReader(new FileReader(file));
            String str = null;
            while ((str = buffer.readLine()) != null) {
                DSInfo info = null;
                String[] splits = str.split(" ");
                String path = splits[1]; // 路径
                String format = splits[2]; // 格式
                String flag = splits[3]; // 读写
                // Example: "/dev/block/x /data ext4 rw,nosuid 0 0" gives path "/data", format
                // "ext4" and flag "rw,nosuid"; the path contains "/data" and the flag contains
                // "rw", so the entry is kept, while a line with options "ro,..." is dropped.
                if ((path.indexOf(DATA) != -1 || path.indexOf(SDCARD) != -1
                        || path.indexOf(UDISK) != -1 || path.indexOf(USB) != -1)
                        && flag.indexOf(RW) != -1) {
                    info = new DSInfo();
                    info.path = path;
                    info.format = format;
                    info.maxSize = getMaxSizeMemory(path);
                    info.availSize = getAvailSizeMemory(path);
                    resultList.add(info);
                }
            }
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        String sdPath = null;
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // contains becomes true when some kept mount path includes the external directory as a
            // substring, such as a mount at exactly that path.
            boolean contains = false;
            if (!EmptyUtils.isEmpty(resultList)) {
                for (DSInfo info : resultList) {
                    if (info.path.indexOf(sdPath) != -1) {
                        contains = true;
                    }
                }
            }
            // When the external directory was not among the kept mounts, it is added with an empty
            // format so callers still see it.
            if (!contains) {
                DSInfo info = new DSInfo();
                info.path = sdPath;
                info.format = "";
                info.maxSize = getMaxSizeMemory(sdPath);
                info.availSize = getAvailSizeMemory(sdPath);
                resultList.add(info);
            }
        }
        
        return resultList;
    }
    
    /**
     * 获取默认的SD卡
     * 
     * @return
     */
    public static DSInfo getDefaultSdcard() {
        // Returns null when external storage is not mounted; otherwise it measures the external
        // storage directory directly, without reading /proc/mounts.
        DSInfo info = null;
        String sdPath = null;
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            info = new DSInfo();
            info.path = sdPath;
            info.format = "";
            info.maxSize = getMaxSizeMemory(sdPath);
            info.availSize = getAvailSizeMemory(sdPath);
        }
        return info;
    }
    
    /**
     * 获取SD存储设备信息
     * 
     * @return
     */
    public static List<DSInfo> getSdcardDSInfos() {
        List<DSInfo> sdcardList = new ArrayList<DSInfo>();
        List<DSInfo> dsInfos = getDSInfos();
        for (DSInfo info : dsInfos) {
            // Entries whose path contains "sd" are taken here; the external storage directory is
            // added after the loop when none of them holds it.
            if (info.path.indexOf(SDCARD) != -1) {
                sdcardList.add(info);
            }
        }
        
        String sdPath = null;
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            boolean contains = false;
            // The emptiness test is on the full mount list, while the containment test below looks
            // only at the "sd" entries, so the external directory is added here whenever its path
            // is not inside an "sd" entry, even if getDSInfos listed it through another path
            // match.
            if (!EmptyUtils.isEmpty(dsInfos)) {
                for (DSInfo info : sdcardList) {
                    if (info.path.indexOf(sdPath) != -1) {
                        contains = true;
                    }
                }
                if (!contains) {
                    DSInfo info = new DSInfo();
                    info.path = sdPath;
                    info.format = "";
                    info.maxSize = getMaxSizeMemory(sdPath);
                    info.availSize = getAvailSizeMemory(sdPath);
                    sdcardList.add(info);
                }
            }
        }
        return sdcardList;
    }
    
    /**
     * 获取Udisk存储设备信息
     * 
     * @return
     */
    public static List<DSInfo> getUdiskDSInfos() {
        List<DSInfo> udiskList = new ArrayList<DSInfo>();
        List<DSInfo> dsInfos = getDSInfos();
        for (DSInfo info : dsInfos) {
            // Either substring is enough, so "/mnt/usb0" and "/mnt/udisk" both match, each entry
            // being added at most once.
            if (info.path.indexOf(UDISK) != -1 || info.path.indexOf(USB) != -1) {
                udiskList.add(info);
            }
        }
        return udiskList;
    }
    
    /**
     * 获取外部设备信息
     * 
     * @return
     */
    public static List<DSInfo> getExternalDSInfos() {
        // SD entries come first, then USB entries; a path containing both "sd" and "usb" or
        // "udisk" is in both lists and so appears twice here.
        List<DSInfo> externalList = new ArrayList<DSInfo>();
        externalList.addAll(getSdcardDSInfos());
        externalList.addAll(getUdiskDSInfos());
        return externalList;
    }
    
    /**
     * 获取/data信息
     * 
     * @return
     */
    public static DSInfo getDataDSInfo() {
        // Returns the first entry in mount-table order whose path contains "/data", such as
        // "/data" itself or a mount below it, or null if there is none.
        List<DSInfo> list = getDSInfos();
        for (DSInfo info : list) {
            if (info.path.indexOf(DATA) != -1) {
                return info;
            }
        }
        return null;
    }
    
    /**
     * 获取外存最大的目录信息
     * 
     * @return
     */
    public static DSInfo getExternalMaxSizeDSInfo() {
        // A linear scan keeps the larger maxSize; because the test is strict less-than, ties keep
        // the earlier entry, so SD entries win ties over USB ones. Entries with size -1 lose to
        // any measured entry, and an empty list gives null.
        List<DSInfo> externalList = getExternalDSInfos();
        if (externalList != null && externalList.size() > 0) {
            DSInfo info = externalList.get(0);
            for (int i = 1; i < externalList.size(); i++) {
                DSInfo tempInfo = externalList.get(i);
                if (info.maxSize < tempInfo.maxSize) {
                    info = tempInfo;
                }
            }
            return info;
        }
        return null;
    }
    
    /**
     * 获取外存剩余空间最大的目录信息
     * 
     * @return
     */
    public static DSInfo getExternalMaxAvailSizeDSInfo() {
        // Same scan as getExternalMaxSizeDSInfo but on availSize; for example, sizes 5, 9, 9 pick
        // the second entry.
        List<DSInfo> externalList = getExternalDSInfos();
        if (externalList != null && externalList.size() > 0) {
            DSInfo info = externalList.get(0);
            for (int i = 1; i < externalList.size(); i++) {
                DSInfo tempInfo = externalList.get(i);
                if (info.availSize < tempInfo.availSize) {
                    info = tempInfo;
                }
            }
            return info;
        }
        return null;
    }
    
    /**
     * 获得最大存储容量
     */
    public static long getMaxSizeMemory(String path) {
        StatFs sf;
        try {
            sf = new StatFs(path);
            // The cast comes before the multiply so the product is computed in long: 4096-byte
            // blocks times 1,000,000 blocks is 4,096,000,000 bytes, beyond the int maximum of
            // 2,147,483,647.
            return (long) sf.getBlockSize() * sf.getBlockCount();
        } catch (IllegalArgumentException e) {
            // StatFs throws IllegalArgumentException when the path cannot be queried; -1 marks
            // that case for callers.
            return -1;
        }
    }
    
    /**
     * 获得剩余存储容量
     */
    public static long getAvailSizeMemory(String path) {
        StatFs sf;
        try {
            sf = new StatFs(path);
            // Counts only the blocks available to applications, with the same long multiply and
            // the same -1 on a failed StatFs.
            return (long) sf.getBlockSize() * sf.getAvailableBlocks();
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }
}
