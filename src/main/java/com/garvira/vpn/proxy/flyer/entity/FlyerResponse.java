package com.garvira.vpn.proxy.flyer.entity;

/** The backend's answer: code 200 on success, else a message. */
public class FlyerResponse<T> {
    public int code;
    public String msg;
    public T data;
}
