/*
 * Reads device identifiers: Android ID, IMEI, operator name, SIM state and a MAC address.
 * getMacAddress tries three sources in turn: the WifiManager connection info, the wlan0 network
 * interface, and two shell commands. Each source reports failure by returning DEFAULT_MAC_ADDRESS,
 * which tells getMacAddress to try the next one. getImei and getOperatorName return null rather
 * than throw when the context is null or the lookup fails.
 */
package com.quavanor.huizhaoquan.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {
    /**
     * Sentinel meaning no MAC was found; every MAC source returns it on failure, and getMacAddress
     * compares against it with equals.
     */
    private final static String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    /**
     * 获取WLAN的mac
     * @return wlan的mac
     */
    private static String getWlanMacAddress() {
        try{
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any letter case, is examined; all other
                // interfaces are skipped.
                if (nif.getName().equalsIgnoreCase("wlan0")) {

                    byte[] macBytes = nif.getHardwareAddress();
                    // An interface without a hardware address is skipped and the loop goes on to
                    // the next one.
                    if (macBytes == null || macBytes.length <= 0) {
                        continue;
                    }

                    StringBuilder builder = new StringBuilder();
                    for (byte mac: macBytes) {
                        // Each byte becomes two lowercase hex digits plus a colon, so bytes AC and
                        // 3F give "ac:3f:"; the next line drops the trailing colon.
                        builder.append(String.format("%02x:", mac));
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces falls through to the sentinel.
            e.printStackTrace();
        }

        return DEFAULT_MAC_ADDRESS;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Checks the permission for this app's own package; any exception counts as not
            // granted.
            int permissionStat = packageManager.checkPermission(permission, context.getPackageName());
            return  permissionStat == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
    private static String getMacFromShell() {
        ShellUtils.ShellResult shellResult;
        // The first command's output becomes the interface name in the sysfs path of the second
        // command; each command must return a zero code.
        shellResult = ShellUtils.execute("getprop wifi.interface", false);
        if (shellResult.code == 0) {
            String interfaceName = shellResult.output;
            if (interfaceName != null) {
                shellResult = ShellUtils.execute("cat /sys/class/net/" + interfaceName + "/address",
                        false);
                if (shellResult.code == 0) {
                    if (shellResult.output != null) {
                        return shellResult.output;
                    }
                }
            }
        }
        return DEFAULT_MAC_ADDRESS;
    }

    public static String getMacAddress(Context context) {
        String mac = getWifiMacAddress(context);
        // Fallback order is WifiManager, then the wlan0 interface, then the shell. If all three
        // give the sentinel, the text "please open wifi" is returned instead of a MAC.
        if (DEFAULT_MAC_ADDRESS.equals(mac)) {
            mac = getWlanMacAddress();
            if (DEFAULT_MAC_ADDRESS.equals(mac)) {
                mac = getMacFromShell();
                if (DEFAULT_MAC_ADDRESS.equals(mac)) {
                    mac = "please open wifi";
                }
            }
        }
        return mac;
    }

    public static String getImei(Context context) {
        String imei = null;
        if (context != null) {
            // If READ_PHONE_STATE is not granted, or the context is null, the result stays null.
            boolean hasPermission = hasPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (hasPermission) {
                TelephonyManager telephonyManager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
        }
        return imei;
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only for SIM_STATE_READY; absent, locked or other states give false. There is no
        // null check on context here.
        return TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState();
    }

    public static String getOperatorName(Context context) {
        String operatorName = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            operatorName = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            // Any failure, including a null context, yields null.
            operatorName = null;
        }
        return operatorName;
    }

    @SuppressLint("HardwareIds")
    private static String getWifiMacAddress(Context context) {
        String macAddress = DEFAULT_MAC_ADDRESS;
        WifiInfo info = null;
        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                info = manager.getConnectionInfo();
                // The manager's MAC is used only when both info and its MAC are non-null;
                // otherwise the sentinel is returned.
                if (info != null && info.getMacAddress() != null) {
                    macAddress = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;

    }

}
