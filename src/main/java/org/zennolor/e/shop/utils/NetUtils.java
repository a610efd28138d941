package org.zennolor.e.shop.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Finds a local IPv4 address by scanning the network interfaces.
 */
public class NetUtils {

    /**
     * @return 本机 IPv4 地址，没有网络时为 127.0.0.1
     */
    public static String getIp(Context context) {
        try {
            // Returns the first non-loopback IPv4 address, in the order the system lists
            // interfaces and their addresses, so a device with both Wi-Fi and cellular may report
            // either one.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Tracer.e("NetUtils", e.toString());
        }
        return "127.0.0.1";
    }
}
