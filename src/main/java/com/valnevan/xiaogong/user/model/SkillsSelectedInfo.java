package com.valnevan.xiaogong.user.model;

/**
 * Element type of Contacts.skillsSelectedInfoList, which is only ever cleared.
 */
public class SkillsSelectedInfo {
}
