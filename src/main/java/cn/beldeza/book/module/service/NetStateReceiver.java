/*
 * Tracks connectivity as a small code kept in the static networkType field: 0 for none, 1 for wifi
 * and 2 for mobile. onReceive runs for each broadcast. It reads the mobile and wifi network infos,
 * maps them to a code, and posts a MsgEvent on the default EventBus only when the code changes, so
 * repeated broadcasts with the same state post nothing. getNetworkType instead checks the active
 * network and overwrites the same field without posting, so the next broadcast compares against
 * the value it stored.
 */
package cn.beldeza.book.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.beldeza.book.module.bean.MsgEvent;

import org.greenrobot.eventbus.EventBus;

public class NetStateReceiver extends BroadcastReceiver {

    // 表示当前的网络连接状态，0表示无网络，1表示wifi连接，2表示移动网络连接
    public static int networkType=0;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //mobile为移动流量
        NetworkInfo gprs = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        //wifi
        NetworkInfo wifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // With neither network connected the code drops to 0. The mobile info is null-checked
        // because a device may have no mobile network, while the wifi info is used directly.
        if (!(gprs != null && gprs.isConnected()) && !wifi.isConnected()) {
            if (networkType!=0){
                networkType=0;
                MsgEvent event = new MsgEvent(MsgEvent.Net_None, null);
                EventBus.getDefault().post(event);
                Log.e("BeldeZa", "Net_None");
            }
        } else {
            // This branch is for wifi only. When both networks are connected, neither inner branch
            // matches, so the stored code stays as it was and no event is posted.
            if (!(gprs != null && gprs.isConnected()) && wifi.isConnected()){
                if (networkType!=1){
                    networkType=1;
                    MsgEvent event = new MsgEvent(MsgEvent.Net_Wifi, null);
                    EventBus.getDefault().post(event);
                    Log.e("BeldeZa", "Net_Wifi");
                }
            } else if (gprs != null && gprs.isConnected() && !wifi.isConnected()){
                if (networkType!=2){
                    networkType=2;
                    MsgEvent event = new MsgEvent(MsgEvent.Net_Moble, null);
                    EventBus.getDefault().post(event);
                    Log.e("BeldeZa", "Net_Moble");
                }
            }
        }
    }

    /**
     * 判断当前联网模式
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkType = manager.getActiveNetworkInfo();
        // Unlike onReceive, this looks only at the active network, so with both up it reports
        // whichever one the system has made active. Any other connected type maps to 0.
        if(networkType!=null && networkType.isConnected()){
            if (networkType.getType() == ConnectivityManager.TYPE_WIFI) {
                NetStateReceiver.networkType=1;
                return 1 ;
            } else if (networkType.getType()== ConnectivityManager.TYPE_MOBILE) {
                NetStateReceiver.networkType=2;
                return 2 ;
            } else {
                NetStateReceiver.networkType=0;
                return 0;
            }
        }
        NetStateReceiver.networkType=0;
        return 0;

    }
}
