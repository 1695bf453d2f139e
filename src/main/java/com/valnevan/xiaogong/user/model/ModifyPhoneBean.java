package com.valnevan.xiaogong.user.model;

/**
 * Has no fields or methods. Only its type carries meaning.
 */
public class ModifyPhoneBean {
}
