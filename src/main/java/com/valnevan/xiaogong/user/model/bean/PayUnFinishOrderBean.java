package com.valnevan.xiaogong.user.model.bean;

//支付未完成订单的通知bean
public class PayUnFinishOrderBean {
}
