package com.valnevan.xiaogong.user.model.bean;

//注册成功的通知bean
public class RegisterSuccessBean {
}
