package com.dl.ling.adapter;

import com.dl.ling.ui.SeachActivity;

import java.util.List;

/**
 * Date choices of the search filter (全部, 今天 … 自定义); the last one opens the date range.
 */
public class SeachDataAdapter extends GirdDropDownAdapter {

    public SeachDataAdapter(SeachActivity context, List<String> list) {
        super(context, list);
    }
}
