/*
 * Loads the city list, then the places of the chosen city grouped by category, and puts the first
 * place of each load on a WebView map page. initComponent starts the chain with getCities. A city
 * reply fills the spinner, a spinner selection calls getLocations, and a location reply fills
 * groups, expands every category and shows the first place. The lists cities and groups are the
 * live data of the spinner adapter and of PlaceAdapter, so they are replaced only inside
 * runOnUiThread and always followed by notifyDataSetChanged. Tapping a place loads its map page.
 */
package com.pritalia.app.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.widget.MyLearnLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图服务: pick a city, the company's places there are listed by category; a place shows on the
 * map page.
 */
public class MapNewActivity extends BaseActivity {
    WebView webview;
    MyLearnLayout layout_maps;
    RelativeLayout ll_view;
    ExpandableListView explist;
    Spinner spinner_city;
    ImageView inputname;
    ImageView addname;
    ImageView imag_up_down;

    Gson gson = new Gson();
    /**
     * The spinner's ArrayAdapter wraps this same list, so changing it and calling
     * notifyDataSetChanged is how the spinner updates.
     */
    private final List<String> cities = new ArrayList<>();
    private ArrayAdapter<String> cityAdapter;
    /**
     * PlaceAdapter and the child click listener index this list by group and child position, so it
     * must change only together with a notifyDataSetChanged.
     */
    private final List<LocationBean.Group> groups = new ArrayList<>();
    private PlaceAdapter placeAdapter;

    /** {code, message, data:[cityName]} */
    public static class CityBean {
        public String code;
        public String message;
        public List<String> data;
    }

    /** {code, message, data:[{category, locations:[place]}]} */
    public static class LocationBean {
        public String code;
        public String message;
        public List<Group> data;

        public static class Group {
            public String category;
            public List<Place> locations;
        }

        /**
         * Coordinates stay strings and go into the map URL unchanged.
         */
        public static class Place {
            public String id;
            public String name;
            public String phone;
            public String lat;
            public String lng;
            public String countyName;
            public String describe;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_map_new);
    }

    @Override
    protected void findWidgets() {
        // Done in findWidgets, so webview and the other views must already be assigned when it
        // runs.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cities);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(cityAdapter);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cities, which the adapter shows in the same order.
                getLocations(cities.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        placeAdapter = new PlaceAdapter();
        explist.setAdapter(placeAdapter);
        explist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                showPlace(groups.get(groupPosition).locations.get(childPosition));
                // Returning true marks the click as handled.
                return true;
            }
        });
        // 收起/展开地点列表
        imag_up_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between VISIBLE and GONE; GONE also frees the list's space in the
                // layout.
                explist.setVisibility(explist.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initComponent() {
        // Only the city request starts here; locations follow from the city reply or from a
        // spinner selection.
        getCities();
    }

    private void showPlace(LocationBean.Place place) {
        // map_page_url is a format string; lat fills its first argument and lng its second.
        webview.loadUrl(getString(R.string.map_page_url, place.lat, place.lng));
    }

    public void getCities() {
        Map<String, String> map = new HashMap<>();
        // The city list is requested with no parameters.
        OkhttpUtils.getInstance(this).getList("mapService/location/cityList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing inside the Runnable keeps the whole reply handling on the UI
                        // thread.
                        CityBean bean = gson.fromJson(json, CityBean.class);
                        // Only "1" means failure; a reply with no data leaves the current cities
                        // in place.
                        if ("1".equals(bean.code)) {
                            ToastUtils.show(bean.message);
                        } else if (bean.data != null) {
                            // Clearing and refilling the same list keeps the adapter's reference
                            // valid.
                            cities.clear();
                            cities.addAll(bean.data);
                            cityAdapter.notifyDataSetChanged();
                            // the spinner's first selection loads the first city
                            if (!cities.isEmpty() && spinner_city.getSelectedItemPosition() == 0) {
                                // Called directly because a selection that stays at position 0
                                // with the same id does not fire onItemSelected again. The
                                // emptiness check guards get(0).
                                getLocations(cities.get(0));
                            }
                        }
                    }
                });
            }
        });
    }

    public void getLocations(String cityName) {
        Map<String, String> map = new HashMap<>();
        map.put("cityName", cityName);
        // Sends the chosen city's name as the only parameter.
        OkhttpUtils.getInstance(this).getList("mapService/location/list", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LocationBean bean = gson.fromJson(json, LocationBean.class);
                        // A failure returns before clearing, so the previous city's places stay
                        // listed.
                        if ("1".equals(bean.code)) {
                            ToastUtils.show(bean.message);
                            return;
                        }
                        // Otherwise the list is cleared first, so a reply without data shows no
                        // categories.
                        groups.clear();
                        if (bean.data != null) {
                            groups.addAll(bean.data);
                        }
                        placeAdapter.notifyDataSetChanged();
                        // Groups are expanded only after the adapter has been told of the new
                        // data, so each index exists.
                        for (int i = 0; i < groups.size(); i++) {
                            explist.expandGroup(i);
                        }
                        // the city's first place is shown on the map
                        if (!groups.isEmpty() && !groups.get(0).locations.isEmpty()) {
                            // Both checks above guard the get(0) calls when the city has no
                            // categories or the first category has no places.
                            showPlace(groups.get(0).locations.get(0));
                        }
                    }
                });
            }
        });
    }

    /** categories with their places */
    private class PlaceAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // Reads groups live, so the counts follow the latest reply once notifyDataSetChanged
            // is called.
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).locations.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).locations.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions double as ids; hasStableIds returns false because positions shift when a
            // reply replaces groups.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when none is offered for reuse; recycled rows are
                // refilled below.
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            }
            // The header shows the category and its place count: category "A" with 3 places gives
            // "A(3)".
            LocationBean.Group group = groups.get(groupPosition);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(group.category + "(" + group.locations.size() + ")");
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            // The first line is the place name; the second is the county and phone separated by
            // two spaces.
            LocationBean.Place place = groups.get(groupPosition).locations.get(childPosition);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(place.name);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(place.countyName + "  " + place.phone);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true for the child click listener to receive taps on places.
            return true;
        }
    }
}
