package com.galravo.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的基类，子类只需实现getView
 * notifyDataSetChanged(List) keeps the given list itself (null shows an empty list), so callers
 * may pass the same list again after changing it.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public BasicAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataSetChanged(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
