/*
 * Two-level picker built on two parallel string arrays. One ListView and one adapter serve both
 * levels: mItems is refilled, and mProvinceIndex tells the item click and back press which level
 * is showing. A province tap fills the list from the matching cities entry, and a city tap builds
 * the result and finishes. Back, from the hardware key or the left toolbar icon, steps from the
 * cities to the provinces before leaving. The arrays must match in length and order, or a province
 * shows another province's cities, or indexing past the end throws.
 */
package com.teldalin.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivitySpecial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择省市: a province list, then that province's cities. Picking a city returns RESULT_OK with
 * "provice", "city" and "Area" (always "", there is no third level) in the result extras.
 * The provinces come from R.array.cities_provinces and, at the same index, their cities from
 * R.array.cities_cities, each item the city names joined by ",".
 */
public class CitiesActivity extends BaseActivitySpecial implements View.OnClickListener {

    protected ImageView ivLeftView;
    protected TextView tvTitleView;
    protected ListView lvCities;

    private String[] mProvinces;
    private String[] mCities;
    /**
     * The adapter's backing list; it is changed in place and followed by notifyDataSetChanged, so
     * the adapter is never replaced.
     */
    private final List<String> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * -1 while the province list shows; otherwise the index of the province whose cities show.
     */
    private int mProvinceIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);
        ivLeftView = (ImageView) findViewById(R.id.iv_left_view);
        tvTitleView = (TextView) findViewById(R.id.tv_title_view);
        lvCities = (ListView) findViewById(R.id.lv_cities);

        mProvinces = getResources().getStringArray(R.array.cities_provinces);
        mCities = getResources().getStringArray(R.array.cities_cities);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mItems);
        lvCities.setAdapter(mAdapter);

        ivLeftView.setOnClickListener(this);
        lvCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the rows as currently shown, so it is a province index on the
                // first level and a city row on the second.
                if (mProvinceIndex == -1) {
                    showCities(position);
                } else {
                    selectCity(mItems.get(position));
                }
            }
        });
        showProvinces();
    }

    private void showProvinces() {
        mProvinceIndex = -1;
        tvTitleView.setText(R.string.cities_title_province);
        mItems.clear();
        mItems.addAll(Arrays.asList(mProvinces));
        mAdapter.notifyDataSetChanged();
        // Jumps back to the top, so returning from a city list does not keep any scroll offset.
        lvCities.setSelection(0);
    }

    private void showCities(int provinceIndex) {
        mProvinceIndex = provinceIndex;
        tvTitleView.setText(mProvinces[provinceIndex]);
        mItems.clear();
        // Example: the item "A, B,,C " splits into "A", " B", "" and "C " and gives A, B, C; blank
        // pieces are dropped.
        for (String city : mCities[provinceIndex].split(",")) {
            if (city.trim().length() > 0) {
                mItems.add(city.trim());
            }
        }
        mAdapter.notifyDataSetChanged();
        lvCities.setSelection(0);
    }

    private void selectCity(String city) {
        Bundle bundle = new Bundle();
        // mProvinceIndex is a valid index here because selectCity is reached only from the city
        // level.
        bundle.putString("provice", mProvinces[mProvinceIndex]);
        bundle.putString("city", city);
        bundle.putString("Area", "");
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                // Routed through onBackPressed so the toolbar icon steps back one level, like the
                // hardware key.
                onBackPressed();
                break;
        }
    }

    /**
     * Back from a city list returns to the provinces; from the provinces it closes the picker
     * with no result.
     */
    @Override
    public void onBackPressed() {
        if (mProvinceIndex != -1) {
            showProvinces();
        } else {
            super.onBackPressed();
        }
    }
}
