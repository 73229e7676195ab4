package com.garvira.vpn.proxy.flyer.entity;

/** An access token and the time, in milliseconds, at which it lapses. */
public class FlyerToken {
    public String token;
    public long lapseTime;
}
