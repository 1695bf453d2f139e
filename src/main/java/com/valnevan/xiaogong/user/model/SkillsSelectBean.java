/*
 * Pairs one SkillsTag from WorkTagListResult with an int position. Both can be replaced through
 * setters.
 */
package com.valnevan.xiaogong.user.model;

//用于选择标签后所需要返回的资料
public class SkillsSelectBean {

    private WorkTagListResult.SkillsTag skillsTag;

    /**
     * Stays 0 until setIndex is called, because the constructor only sets the tag.
     */
    private int index;

    public SkillsSelectBean(WorkTagListResult.SkillsTag skillsTag) {
        this.skillsTag = skillsTag;
    }

    public WorkTagListResult.SkillsTag getSkillsTag() {
        return skillsTag;
    }

    public void setSkillsTag(WorkTagListResult.SkillsTag skillsTag) {
        this.skillsTag = skillsTag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
