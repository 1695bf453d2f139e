package com.valnevan.xiaogong.user.model;

//修改资料的一些bean
public class UpdateMaterialBean {
}
