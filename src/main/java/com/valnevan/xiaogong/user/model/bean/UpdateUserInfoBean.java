package com.valnevan.xiaogong.user.model.bean;

//修改个人信息刷新商务界面的用户信息，以及编辑页面的

public class UpdateUserInfoBean {
}
