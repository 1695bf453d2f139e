/*
 * Maps the service-type catalogue reply into a two-level tree: the outer object holds a list of
 * service types, and each type carries its own list of skills. After parsing, the only value that
 * changes is the selected flag on SkillsTag; every other value is read-only text.
 */
package com.valnevan.xiaogong.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The whole workTag/list reply: service types (TagInfo), each with its skills (SkillsTag).
 * TagInfo travels in Intent extras, so both nested classes are Serializable.
 */
public class WorkTagListResult {

    private List<TagInfo> list;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder; it is null if nothing filled it.
     */
    public List<TagInfo> getList() {
        return list;
    }

    public static class TagInfo implements Serializable {

        private String id;
        private String name;
        private String image_fid;
        /**
         * Nests the skills under each type; it is null when nothing filled it, so check it before
         * iterating.
         */
        private List<SkillsTag> next_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_fid() {
            return image_fid;
        }

        public List<SkillsTag> getNext_list() {
            return next_list;
        }
    }

    public static class SkillsTag implements Serializable {

        private String id;
        private String name;
        private String introduce;
        private String intr_img;
        private String image_fid;
        /**
         * Client-side selection state; not sent by the server.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIntr_img() {
            return intr_img;
        }

        public String getImage_fid() {
            return image_fid;
        }

        /**
         * Starts false after parsing; being non-transient, it is written out with the skill when
         * the skill is serialized.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
