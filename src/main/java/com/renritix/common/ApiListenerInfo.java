package com.renritix.common;

/** Answers a login (a LoginMessageinfo) or a payment flow (its reply). */
public class ApiListenerInfo {
    public void onSuccess(Object obj) {
    }
}
