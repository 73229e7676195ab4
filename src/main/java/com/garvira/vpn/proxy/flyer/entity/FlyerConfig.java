package com.garvira.vpn.proxy.flyer.entity;

/** The app's config from the backend: the proxy black and white lists and the local-proxy switch (1 = on). */
public class FlyerConfig {
    public String black;
    public String white;
    public int useLocalProxy;
}
