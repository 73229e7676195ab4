package com.garvira.vpn.proxy.flyer.entity;

/** A VPN node and its measured speed. */
public class FlyerNode {
    public String id;
    private int flyerSpeed;

    public void setFlyerSpeed(int flyerSpeed) {
        this.flyerSpeed = flyerSpeed;
    }
}
