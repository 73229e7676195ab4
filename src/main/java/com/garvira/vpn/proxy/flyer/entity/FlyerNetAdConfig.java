package com.garvira.vpn.proxy.flyer.entity;

import android.content.Context;

import com.garvira.vpn.proxy.flyer.FlyerApp;
import com.garvira.vpn.proxy.flyerad.FlyerAdConfig;

import store.FlyerConfigStore;

/** One ad unit from the backend: its type ("native" or "rewarded"), its id and its on/off flag (1 = on). */
public class FlyerNetAdConfig implements FlyerAdConfig {
    public String adType;
    public String adId;
    public int open;

    @Override
    public Context applicationContext() {
        return FlyerApp.instance;
    }

    @Override
    public String adId() {
        return adId;
    }

    @Override
    public boolean showAd() {
        return open == 1;
    }

    /** Connected while a VPN service is held. */
    @Override
    public boolean connected() {
        return FlyerConfigStore.instance.getServiceData() != null;
    }
}
