package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.contacts.Contacts;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** AddressEditActivity's keyword search in the chosen city, answered by the place-search stand-in from its places. */
public class AddressSearchTest extends AppTestCase {

    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.desc_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aKeywordListsThePlacesOfTheCityAndAPickClosesTheScreen() {
        Contacts.city = "深圳市";
        AddressEditActivity edit = open(AddressEditActivity.class);
        ListView list = (ListView) edit.findViewById(R.id.list_view);
        type(edit, R.id.search_content, "步行街");
        idle();
        // 北京路步行街 (广州市) and 王府井步行街 (北京市) are outside the city
        assertEquals("[华强北步行街, 东门步行街]", rows(list).toString());

        // a new keyword replaces the results (the screen hands the adapter the same list again)
        type(edit, R.id.search_content, "深圳湾");
        idle();
        assertEquals("[深圳湾体育中心, 深圳湾公园]", rows(list).toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(edit.isFinishing());
    }
}
