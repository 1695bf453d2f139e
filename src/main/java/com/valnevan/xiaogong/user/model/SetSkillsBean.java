/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.valnevan.xiaogong.user.model;

public class SetSkillsBean {
}
