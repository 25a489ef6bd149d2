/*
 * Carries a device login summary: user, binding flag, host, service time, store list and the two
 * server addresses. Fields are public and also have getters and setters, so callers may use
 * either, and Gson maps them by the key in each SerializedName. The class implements neither
 * Serializable nor IDbObject, so it has no row-selection methods like the keyed entities in this
 * package.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.rsp.DeviceLoginRsp;

import java.util.List;

public class AllDevicesEntity {
    @SerializedName("loginLastTime")
    public String loginLastTime;  //最近一次登陆离现在的时间
    @SerializedName("userName")
    public String userName;   //用户名
    @SerializedName("userPhone")
    public String userPhone;   //联系方式
    /**
     * Kept as a String, so checks must compare text, and an absent key leaves it null rather than
     * giving a default.
     */
    @SerializedName("isNeedBinding")
    public String isNeedBinding;  //是否需要绑定 0需要 1不需要
    @SerializedName("mainDevIp")
    public String mainDevIp;  //主机IP
    @SerializedName("serviceTime")
    public String serviceTime;  //服务时间
    /**
     * Elements use the Store type nested in DeviceLoginRsp, so that class decides their JSON
     * shape.
     */
    @SerializedName("stores")
    public List<DeviceLoginRsp.Store> stores;   //门店信息
    /**
     * This JSON key is capitalized, unlike the camel-case keys above, and must match that case
     * exactly.
     */
    @SerializedName("FileServer")
    public String FileServer;  //文件服务器
    @SerializedName("TcpServer")
    public String TcpServer;  //消息传输服务器


    public String getLoginLastTime() {
        return loginLastTime;
    }

    public void setLoginLastTime(String loginLastTime) {
        this.loginLastTime = loginLastTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIsNeedBinding() {
        return isNeedBinding;
    }

    public void setIsNeedBinding(String isNeedBinding) {
        this.isNeedBinding = isNeedBinding;
    }

    public String getMainDevIp() {
        return mainDevIp;
    }

    public void setMainDevIp(String mainDevIp) {
        this.mainDevIp = mainDevIp;
    }

    public List<DeviceLoginRsp.Store> getStores() {
        return stores;
    }

    public void setStores(List<DeviceLoginRsp.Store> stores) {
        // Keeps the caller's list reference, so later changes to that list show through getStores.
        this.stores = stores;
    }

    public String getFileServer() {
        return FileServer;
    }

    public void setFileServer(String fileServer) {
        FileServer = fileServer;
    }

    public String getTcpServer() {
        return TcpServer;
    }

    public void setTcpServer(String tcpServer) {
        TcpServer = tcpServer;
    }

    /**
     * These accessors sit after the server ones, but toString still prints serviceTime in its
     * field position.
     */
    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AllDevicesEntity [loginLastTime=");
        builder.append(loginLastTime);
        builder.append(", userName=");
        builder.append(userName);
        builder.append(", userPhone=");
        builder.append(userPhone);
        builder.append(", isNeedBinding=");
        builder.append(isNeedBinding);
        builder.append(", mainDevIp=");
        builder.append(mainDevIp);
        builder.append(", serviceTime=");
        builder.append(serviceTime);
        builder.append(", stores=");
        // The list prints through its own toString, which in turn calls each Store's toString.
        builder.append(stores);
        builder.append(", FileServer=");
        builder.append(FileServer);
        builder.append(", TcpServer=");
        builder.append(TcpServer);
        builder.append("]");
        return builder.toString();
    }
}
