package com.valnevan.xiaogong.user.model;

//更新待完成订单的通知bean
public class UpdateWaitOrderList {
}
