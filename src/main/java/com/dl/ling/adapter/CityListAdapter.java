/*
 * Builds an indexed city picker list. The constructor takes the bean's local cities, drops those
 * with empty keys, inserts three header entries, sorts by the first character of the area key and
 * records where each first letter begins. getView draws positions 0 to 2 as special rows: the
 * located city, a grid of common cities and a grid of hot cities. Every later position is a plain
 * city row, with a letter heading at the start of each group. updateLocateState drives the located
 * row, and every pick goes out through the OnCityClickListener.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.City;
import com.dl.ling.bean.CityBean;
import com.dl.ling.utils.PinyinUtils;
import com.dl.ling.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * 部分视图的种类 ：0 - 定位城市，1 - 常用城市，2 - 热门城市，3 - 所有城市
     */
    private final static int VIEW_TYPE_COUNT = 4;
    private Context mContext;

    private LayoutInflater inflater;
    /**
     * Maps a first letter to the position of the first entry in its group; filled once in the
     * constructor and read by getLetterPosition.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Has one slot per entry, but only slots where a new letter group begins hold that letter; the
     * rest stay null.
     */
    private String[] sections;

    /**
     * Name shown in the located row in the success state, and the text matched against city names
     * when that row is tapped.
     */
    private String locatedCity;
    // 定位状态："111" 定位中，"666" 定位失败，"888" 定位成功
    private String locateState = "111";
    private OnCityClickListener onCityClickListener;
    private List<City> cityList = new ArrayList<>();
    private CityBean cityBean;


    String TAG = "CityListAdapter";

    public CityListAdapter(Context context, CityBean mVcityBean) {

        mContext = context;
        cityBean = mVcityBean;
        inflater = LayoutInflater.from(context);

        cityList = mVcityBean.getLocal();

        // Removes entries whose key is empty, because the comparator's substring(0, 1) needs at
        // least one character in every key; stepping i back after a removal re-checks the element
        // that shifted into slot i.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getAreaKey().equals("")) {
                cityList.remove(i);
                i--;
            }

        }

        // Placeholder entries stand for the three header rows. Their keys start with digits, which
        // compare lower than letters, so the sort puts them at positions 0, 1 and 2 as long as
        // real keys begin with letters; getItemViewType depends on that order.
        City dingwei = new City();
        City rexion = new City();
        City changyong = new City();

        dingwei.setAreaAbbr("定位");
        dingwei.setAreaKey("00");

        changyong.setAreaAbbr("常用");
        changyong.setAreaKey("10");


        rexion.setAreaAbbr("热门");
        rexion.setAreaKey("20");

        cityList.add(0, dingwei);
        cityList.add(1, changyong);
        cityList.add(2, rexion);


        // Only the first key character is compared and Collections.sort is stable, so entries
        // sharing a first character keep their source order.
        Collections.sort(cityList, new CityComparator());

        int count = cityList.size();

        letterIndexes = new HashMap<String, Integer>();
        sections = new String[count];


        // Records each group boundary: when a row's first letter differs from the previous row's,
        // its position is stored. Example: letters A, A, B at positions 3, 4, 5 give A→3 and B→5,
        // with sections[3] = "A" and sections[5] = "B".
        for (int i = 0; i < count; i++) {
            // 当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(cityList.get(i).getAreaKey());
            // 上一个汉语拼音首字母，如果不存在为空
            String previousLetter = i >= 1 ? PinyinUtils.getFirstLetter(cityList.get(i - 1).getAreaKey()) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {

                letterIndexes.put(currentLetter, i);
                sections[i] = currentLetter;

            }
        }

    }

    /**
     * 更新定位城市状态，定位中、定位失败和定位成功(定位城市)
     */
    public void updateLocateState(String state, String city) {

        Log.d(TAG, "updateLocateState: " + city);
        Log.d(TAG, "updateLocateState: " + state);
        this.locateState = state;
        locatedCity = city;

        // Redraws the list so getView rebuilds the located row from the new state.
        notifyDataSetChanged();
    }

    /**
     * 根据传入的字母获取所在位置，如果没有则返回-1
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        // -1 tells the caller that no entry begins with that letter.
        return integer == null ? -1 : integer;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 each get their own type and all later positions share type 3,
        // giving the four declared types, so a recycled view is only handed to a row of the same
        // kind.
        return position <= 2 ? position : 3;
    }


    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList == null ? (Object) null : cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);

        CityViewHolder holder = null;
        //0 - 定位城市，1 - 常用城市，2 - 热门城市，3 - 所有城市
        switch (viewType) {
            case 0:


                // Header rows inflate a new view each time instead of reusing convertView.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                ViewGroup viewGroup = (ViewGroup) convertView.findViewById(R.id.layout_locate);

                TextView tv_located_city = (TextView) convertView.findViewById(R.id.tv_located_city);

                // An unknown state falls through to showing the city name, as the success state
                // does.
                switch (locateState) {
                    case "111":
                        tv_located_city.setText(mContext.getString(R.string.cp_locating));

                        break;
                    case "666":
                        tv_located_city.setText(R.string.cp_located_failed);

                        break;
                    case "888":
                        tv_located_city.setText(locatedCity);

                        break;
                    default:
                        tv_located_city.setText(locatedCity);
                        break;
                }

                // 点击item事件
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 定位失败，重新定位；定位成功，切换城市
                        if ("666".equals(locateState)) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onLocateClick();
                            }
                        } else if ("888".equals(locateState)) {

                            City city = null;

                            // Keeps the last entry whose name contains the located name, since the
                            // loop never stops early; with no match, no callback is made.
                            for (int i = 0; i < cityList.size(); i++) {

                                if (cityList.get(i).getName().contains(locatedCity)) {

                                    city = cityList.get(i);

                                }

                            }

                            if (onCityClickListener != null && city != null) {
                                onCityClickListener.onCityClick(city.getName(), city.getCid());
                            }
                        }
                    }
                });

                break;

            case 1:
                Log.d("city","getView:常用");
                convertView=inflater.inflate(R.layout.cp_view_hot_city, parent, false);

                WrapHeightGridView gridView = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                TextView tv_cy=(TextView) convertView.findViewById(R.id.tv_cy);
                tv_cy.setText("常用城市");

                // The grid gets its own adapter over the bean's common-city list, so a tap reports
                // the tapped grid item's name and cid.
                final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext, cityBean.getRestCityCommon());
                gridView.setAdapter(hotCityGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(hotCityGridAdapter.getItem(position).getName(),
                                    hotCityGridAdapter.getItem(position).getCid());
                        }
                    }
                });

                break;
            case 2:
                Log.d("city","getView:热门");
                // Uses the same layout as the common-city row; only the title and the data (the
                // hot-city list) differ.
                convertView=inflater.inflate(R.layout.cp_view_hot_city, parent, false);

                WrapHeightGridView hisgridView = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                TextView tv_cys=(TextView) convertView.findViewById(R.id.tv_cy);
                tv_cys.setText("热门城市");
                final HistGirdAdapter hisCityGridAdapter = new HistGirdAdapter(mContext, cityBean.getRestCityHot());
                hisgridView.setAdapter(hisCityGridAdapter);
               hisgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(hisCityGridAdapter.getItem(position).getName(),
                                    hisCityGridAdapter.getItem(position).getCid());
                        }
                    }
                });


                break;
            case 3:
                Log.d("city","getView:所有");
                // Only plain city rows reuse convertView, with their holder kept in the view's
                // tag.
                if (convertView == null) {
                    holder = new CityViewHolder();
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }

                getSectionForPosition(position);
                if (position >= 1) {
                    final String city = cityList.get(position).getName();
                    holder.name.setText(city);
                    String currentLetter = PinyinUtils.getFirstLetter(cityList.get(position).getAreaKey());
                    // 上一个汉语拼音首字母，如果不存在为空
                    String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(cityList.get(position - 1).getAreaKey()) : "";
                    // The heading shows only on the first row of a letter group. Otherwise it is
                    // hidden explicitly, because a recycled view may still have it visible.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(currentLetter);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }
                    // The listener is replaced on every bind, so a recycled row reports the name
                    // and cid of its current position.
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(city, cityList.get(position).getCid());
                            }
                        }
                    });
                }


                break;
            default:
                break;
        }

        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the key's first character, not an index into sections; a
        // key starting with 'B' gives 66.
        return cityList.get(position).getAreaKey().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first position whose upper-cased first key character equals
        // section, or -1. Example: section 66 ('B') matches a key starting with "b" or "B".
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cityList.get(i).getAreaKey();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;

    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * Receives a pick as the city name plus its cid, and onLocateClick when the located row is
     * tapped in the failed state.
     */
    public interface OnCityClickListener {
        void onCityClick(String name, String id);

        void onLocateClick();
    }

    /**
     * 所有城市列表排序方式
     */
    private class CityComparator implements Comparator<City> {

        @Override
        public int compare(City lhs, City rhs) {
            // The first characters are compared as strings, so order follows character codes:
            // digits come first, then uppercase letters, then lowercase letters.
            String a = lhs.getAreaKey().substring(0, 1);
            String b = rhs.getAreaKey().substring(0, 1);
            return a.compareTo(b);
        }

    }
}
