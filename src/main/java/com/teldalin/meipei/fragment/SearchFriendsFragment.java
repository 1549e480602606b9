/*
 * Search form for finding people. Taps on the sex and age rows open dialogs whose buttons set
 * mGender or the age range and update the row text. The city row opens CitiesActivity, and
 * onActivityResult stores the chosen province and city. The search button runs search, which
 * requires at least one criterion, packs the criteria into a Bundle and opens the
 * SEARCH_FRIENDS_RESULT screen through DisplayFragmentWithBackBtnActivity. The criteria live only
 * in this fragment's fields, which start at their unset values when the fragment is constructed.
 */
package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.CitiesActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.view.dialog.DialogAge;
import com.teldalin.meipei.view.dialog.DialogGender;
import com.brinero.framework.base.BaseFragment;

public class SearchFriendsFragment extends BaseFragment {

    private MessagePresenter mMessagePresenter;

    @Bind(R.id.btn_search)
    protected Button mBtnSearch;

    @Bind(R.id.et_search)
    protected EditText mEtSearch;

    @Bind(R.id.rl_name)
    protected RelativeLayout mRlName;

    @Bind(R.id.tv_gender)
    protected TextView mTvGender;

    @Bind(R.id.rl_sex)
    protected RelativeLayout mRlSex;

    @Bind(R.id.tv_age)
    protected TextView mTvAge;

    @Bind(R.id.rl_age)
    protected RelativeLayout mRlAge;

    @Bind(R.id.tv_addr)
    protected TextView mTvAddr;

    @Bind(R.id.rl_city)
    protected RelativeLayout mRlCity;

    //查询条件合集
    private String mType = "0";//默认找认识:0
    /**
     * 1 for man, 0 for woman, -1 for no choice.
     */
    private int mGender = -1;
    /**
     * -1 in both age fields means no limit; otherwise they hold the start and end of the chosen
     * band, always set together by selectAge.
     */
    private int mAgeEnd = -1;//0,18  18,22  23,26  27,35  35,以上
    private int mAgeBegin = -1;
    private String mCity = "";
    /**
     * Province and city are set only in onActivityResult; an empty province means no location
     * criterion.
     */
    private String mProvice = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_friends;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_search, R.id.rl_name, R.id.rl_sex, R.id.rl_age, R.id.rl_city})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                search();
                break;
            case R.id.rl_sex:
                selectGender();
                break;
            case R.id.rl_age:
                selectAge();
                break;
            // Opens the city picker with an empty city extra and request code 0; the choice comes
            // back through onActivityResult.
            case R.id.rl_city: {
                Intent i = new Intent();
                i.setClass(getActivity(), CitiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("city", "");
                i.putExtras(bundle);
                startActivityForResult(i, 0);
                break;
            }
            // rl_name is listed in @OnClick but has no case, so its taps land here and change
            // nothing.
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {};

    /**
     * Description 选择性别
     */
    private void selectGender() {
        // The first listener is for man and the second for woman; each writes the row text and
        // mGender together so the two stay in step.
        DialogGender.getInstance().show(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvGender.setText(R.string.regist_info_man);
                mGender = 1;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvGender.setText(R.string.regist_info_woman);
                mGender = 0;
            }
        });
    }

    /**
     * Description 选择年龄
     * 0,18  18,22  23,26  27,35  35,以上
     */
    private void selectAge() {
        DialogAge.getInstance().show(getActivity(), new View.OnClickListener() {//不限
            @Override
            public void onClick(View v) {
                mTvAge.setText(R.string.search_friends_no_limited);
                mAgeBegin = -1;
                mAgeEnd = -1;
            }
        }, new View.OnClickListener() {//0,18
            @Override
            public void onClick(View v) {
                mTvAge.setText(R.string.search_friends_0_18);
                mAgeBegin = 0;
                mAgeEnd = 18;
            }
        }, new View.OnClickListener() {//18,22
            @Override
            public void onClick(View v) {
                mTvAge.setText(R.string.search_friends_18_22);
                mAgeBegin = 18;
                mAgeEnd = 22;
            }
        }, new View.OnClickListener() {//23,26
            @Override
            public void onClick(View v) {
                mTvAge.setText(R.string.search_friends_23_26);
                mAgeBegin = 23;
                mAgeEnd = 26;
            }
        }, new View.OnClickListener() {//27,35
            @Override
            public void onClick(View v) {
                mTvAge.setText(R.string.search_friends_27_35);
                mAgeBegin = 27;
                mAgeEnd = 35;
            }
        }, new View.OnClickListener() {//35,以上
            @Override
            public void onClick(View v) {
                // The open-ended band is stored as 35 to 99.
                mTvAge.setText(R.string.search_friends_35_99);
                mAgeBegin = 35;
                mAgeEnd = 99;
            }
        });
    }

    private void search() {
        String tmp = mEtSearch.getText().toString().trim();
        // A trimmed name, a gender, an age bound or a province is enough to search; spaces alone
        // in the name do not count.
        if (tmp.isEmpty() && mGender == -1 && mAgeBegin == -1 && mAgeEnd == -1 && mProvice.isEmpty()) {
            showToast("至少设置一个条件查询", 1, Toast.LENGTH_LONG);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("name", tmp);
            bundle.putInt("gender", mGender);
            bundle.putInt("ageBegin", mAgeBegin);
            bundle.putInt("ageEnd", mAgeEnd);
            // replaceAll removes every occurrence of each character, not just a trailing one, so a
            // city name that contains one of them in the middle also loses it.
            mCity = mCity.replaceAll("市", "");
            mCity = mCity.replaceAll("区", "");
            mCity = mCity.replaceAll("县", "");

            String tmpAddr = "";
            if (!TextUtils.isEmpty(mProvice)) {
                // Without a province the address stays empty even if a city is set; with province
                // P and city "X市" the value becomes "%P%X%".
                tmpAddr = "%" + mProvice + "%" + mCity + "%";
            }
            bundle.putString("tempAddr", tmpAddr);

            // Only "0", the initial value of mType, opens a result screen; any other value makes
            // search do nothing after validation.
            switch (mType) {
                case "0":
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.SEARCH_FRIENDS_RESULT, bundle);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any RESULT_OK result, whatever its requestCode, is read
        // as a city choice; data must then carry provice and city extras.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle bundle = data.getExtras();
                mProvice = bundle.getString("provice");
                mCity = bundle.getString("city");
                // The row shows province and city joined with no separator, before search strips
                // any suffixes from mCity.
                mTvAddr.setText(mProvice + mCity);
                break;
            default:
                break;
        }
    }
}
