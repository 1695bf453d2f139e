/*
 * Holds one Tencent search result entry, fixed at construction and exposed only through a getter.
 * No setter exists, so the object keeps the same entry.
 */
package com.valnevan.xiaogong.user.model.bean;

import com.tencent.lbssearch.object.result.SearchResultObject;

/**
 * 在搜索中需要将选中的地址返回到用户点击位置（RecyclerView item）进行处理，因此特此专门产生该bean
 */
public class AddressSelectedBean{
    private SearchResultObject.SearchResultData searchResultData;


    public AddressSelectedBean(SearchResultObject.SearchResultData searchResultData) {
        this.searchResultData = searchResultData;
    }

    public SearchResultObject.SearchResultData getSearchResultData() {
        return searchResultData;
    }

}
