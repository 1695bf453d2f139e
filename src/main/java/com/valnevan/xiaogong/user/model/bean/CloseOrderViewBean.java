package com.valnevan.xiaogong.user.model.bean;

//关闭订单页面bean
public class CloseOrderViewBean {
}
