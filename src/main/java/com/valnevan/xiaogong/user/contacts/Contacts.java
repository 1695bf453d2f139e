/*
 * Holds app-wide mutable state in public static fields that any code can read or replace at any
 * time, with no methods or access control. The lists are each created once when the class loads
 * and are then shared by reference, so callers change them in place rather than swapping them for
 * new lists.
 */
package com.valnevan.xiaogong.user.contacts;

import com.valnevan.xiaogong.user.model.CommonAddrInfo;
import com.valnevan.xiaogong.user.model.SkillsSelectedInfo;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.List;

public class Contacts {

    /**
     * ID and userAge start as empty strings, while userName, city, province and the other unset
     * strings start as null, so readers must handle both null and "".
     */
    public static String ID = "";
    public static String userName;
    public static String userAge = "";
    //当前城市
    public static String city;
    //当前城市
    public static String locationCity = "";
    //当前省份
    public static String province;
    //当前省份
    public static String locationprovince = "";
    //我居住的城市
    public static String locationMyCity = "";

    /**
     * Coordinates default to 0.0 until some code assigns them, so 0.0 cannot be told apart from
     * "not yet located".
     */
    public static double longitude;
    public static double latitude;

    public static String userFid;

    public static String adImage;

    public static String recruitUrl;

    public static String adImageUrl;

    public static String adImagestatus;

    /**
     * Shared mutable lists: adding or clearing through any reference is seen everywhere, because
     * no code here copies them.
     */
    public static List<String> jobFid = new ArrayList<>();

    public static List<SkillsSelectedInfo> skillsSelectedInfoList = new ArrayList<>();

    public static List<CommonAddrInfo> commonAddrInfoLists = new ArrayList<>();

    /**
     * Holds result entries of the location-search library's SearchResultObject type, kept as
     * returned without conversion.
     */
    public static List<SearchResultObject.SearchResultData> currentPoiList = new ArrayList<>();

}
