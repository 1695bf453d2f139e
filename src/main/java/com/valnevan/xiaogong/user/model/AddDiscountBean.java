package com.valnevan.xiaogong.user.model;

/**
 * 描述: 添加折扣详情
 */

public class AddDiscountBean {
}
