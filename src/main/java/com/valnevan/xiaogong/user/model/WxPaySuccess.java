package com.valnevan.xiaogong.user.model;

//微信回调
public class WxPaySuccess {
}
