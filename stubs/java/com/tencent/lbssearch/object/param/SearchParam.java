// Stand-in for the place-search SDK's query: keyword, boundary (a city region or a circle round a point) and paging.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.result.SearchResultObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchParam {

    private String keyword;
    private Region region;
    private Nearby nearby;
    private int pageSize = 10;
    private int pageIndex = 1;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region region) {
        this.region = region;
        this.nearby = null;
        return this;
    }

    public SearchParam boundary(Nearby nearby) {
        this.nearby = nearby;
        this.region = null;
        return this;
    }

    /**
     * Answers round a point (Nearby) always come nearest first; a region has no point to order by,
     * so its answers keep the order of the places list.
     */
    public SearchParam orderby(boolean orderby) {
        return this;
    }

    public SearchParam page_size(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Pages count from 1.
     */
    public SearchParam page_index(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Answers this query from the places list (TencentSearch passes it; each entry has title,
     * address, lat, lng and city).
     */
    public SearchResultObject answer(JSONArray places) throws JSONException {
        List<SearchResultObject.SearchResultData> found = select(places, true);
        if (found.isEmpty() && region != null && region.autoExtend) {
            found = select(places, false);
        }
        if (nearby != null) {
            Collections.sort(found, new Comparator<SearchResultObject.SearchResultData>() {
                @Override
                public int compare(SearchResultObject.SearchResultData a, SearchResultObject.SearchResultData b) {
                    return Double.compare(distance(nearby.point, a.location), distance(nearby.point, b.location));
                }
            });
        }
        int from = Math.max(pageIndex - 1, 0) * pageSize;
        int to = Math.min(from + pageSize, found.size());
        SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<>();
        if (from < to) {
            result.data.addAll(found.subList(from, to));
        }
        return result;
    }

    private List<SearchResultObject.SearchResultData> select(JSONArray places, boolean inRegion) throws JSONException {
        List<SearchResultObject.SearchResultData> found = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
            data.title = place.getString("title");
            data.address = place.getString("address");
            data.location = new Location().lat((float) place.getDouble("lat")).lng((float) place.getDouble("lng"));
            String city = place.getString("city");
            if (keyword != null && !data.title.contains(keyword) && !data.address.contains(keyword)) {
                continue;
            }
            if (inRegion && region != null && region.city != null
                    && !city.contains(region.city) && !region.city.contains(city)) {
                continue;
            }
            if (nearby != null && distance(nearby.point, data.location) > nearby.r) {
                continue;
            }
            found.add(data);
        }
        return found;
    }

    /**
     * Distance in metres.
     */
    private static double distance(Location from, Location to) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(from.lat, from.lng, to.lat, to.lng, results);
        return results[0];
    }

    /**
     * Places in a city; with autoExtend, all places when the city has none.
     */
    public static class Region {
        private String city;
        private boolean autoExtend;

        public Region poi(String city) {
            this.city = city;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }

    /**
     * Places within r metres of a point.
     */
    public static class Nearby {
        private Location point;
        private int r;

        public Nearby point(Location point) {
            this.point = point;
            return this;
        }

        public Nearby r(int r) {
            this.r = r;
            return this;
        }
    }
}
