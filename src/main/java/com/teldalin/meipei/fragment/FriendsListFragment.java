/*
 * Shows the user's friends as a list sorted by the first letter of each nickname's pinyin, with a
 * letter side bar that jumps to the first friend under the touched letter. initData builds the
 * shared list, its SortAdapter and the side bar listener, and registers a callback with the
 * MessagePresenter; getLocalFriends, called on every resume, and the presenter's success callback
 * both refill that same list from their source, tag each friend through filledData, sort, and
 * refresh the adapter. These paths use objects that initData creates, so they need it to have run
 * first. onDestroyView unregisters the callback and releases the bound views.
 */
package com.teldalin.meipei.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.view.sortlist.CharacterParser;
import com.teldalin.meipei.view.sortlist.PinyinComparator;
import com.teldalin.meipei.view.sortlist.SideBar;
import com.teldalin.meipei.view.sortlist.SortAdapter;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @描述 好友列表fragment
 */
public class FriendsListFragment extends BaseFragment {

    @Bind(R.id.list_contact)
    protected ListView mListview;
    @Bind(R.id.txv_dialog)
    protected TextView mTxvDialog;
    @Bind(R.id.sidrbar)
    protected SideBar mSidrbar;
    @Bind(R.id.tv_nodata)
    protected TextView mTvNodata;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced, followed by notifyDataSetChanged.
     */
    private List<FriendsBean> mDatas;
    private SortAdapter mAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    RelativeLayout mRlBlank;
    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;

    /**
     * Taken from the fragment arguments and also passed to SortAdapter; values 1 and 4 turn the
     * right title view into a finish button.
     */
    private int flag = 0;
    private MessagePresenter mMessagePresenter;
    ///////////////数据回调接口//////////////////////////////////
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getAllFriendsStart() {

        }

        @Override
        public void getAllFriendsSuccess(List<FriendsBean> friendsBeanList) {
            // Replaces the whole list rather than appending, so two successful loads leave one
            // copy of each friend.
            mDatas.clear();
            mDatas.addAll(filledData(friendsBeanList));
            Collections.sort(mDatas, pinyinComparator);
            mAdapter.notifyDataSetChanged();
            // An empty result changes no visibility, so the list or blank view stays as it was
            // before the callback.
            if (!mDatas.isEmpty()) {
                mListview.setVisibility(View.VISIBLE);
                mRlBlank.setVisibility(View.GONE);
                mTvNodata.setVisibility(View.GONE);
            }
        }

        @Override
        public void getAllFriendsFail() {
            // The list is emptied here and the adapter is refreshed at once.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            mTvNodata.setVisibility(View.VISIBLE);
        }
    };
    /**
     * 方法1
     *
     * @param view 当前视图
     * @描述 初始化标题栏
     */
    @Override
    public void initView(View view) {
        mTvTitleView.setText(R.string.title_fragment_friends_list);
        mTvRightView.setVisibility(View.GONE);

    }


    /**
     * 方法2
     *
     * @描述 初始化列表、侧边栏和数据监听
     */
    @Override
    public void initData() {


        flag = getArguments().getInt("flag");
        // Any other flag leaves the right title view hidden, as initView set it.
        switch (flag) {
            case 1:

                mTvRightView.setVisibility(View.VISIBLE);
                mTvRightView.setText(R.string.friends_list_finish);
                break;
            case 4:
                mTvRightView.setVisibility(View.VISIBLE);
                mTvRightView.setText(R.string.friends_list_finish);
                break;
            default:
                break;
        }

        mDatas = new ArrayList<>();
        mAdapter = new SortAdapter(getActivity(), mDatas, flag);
        // 设置适配器
        mListview.setAdapter(mAdapter);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mSidrbar.setTextView(mTxvDialog);
        // 设置右侧触摸监听
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListview.setSelection(position);
                }
            }
        });
        // The callback registered here stays active until onDestroyView removes it.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends_list;
    }

    /**
     * 为列表数据设置排序首字母
     *
     * @param date 好友列表
     * @return 设置好首字母的列表
     */
    private List<FriendsBean> filledData(List<FriendsBean> date) {
        // The beans in the returned list are the same objects as the input, tagged in place rather
        // than copied.
        List<FriendsBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            FriendsBean sortModel = date.get(i);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(sortModel.getNickName());
            if (TextUtils.isEmpty(pinyin)) {
                sortModel.setSortLetters("#");
            } else {
                // For example, a nickname whose pinyin is "zhangsan" gives "Z"; pinyin starting
                // with a digit such as "1abc" gives "1", which fails the A-Z test and is tagged
                // "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 从本地数据库加载好友列表
     */
    public void getLocalFriends() {

        List<FriendsBean> friends = DataSupport.findAll(FriendsBean.class);
        // A null or empty result hides the list and shows the blank layout with the no-friends
        // text, while the current list contents are left untouched.
        if (friends != null && friends.size() > 0) {
            mListview.setVisibility(View.VISIBLE);
            mRlBlank.setVisibility(View.GONE);
            mTvNodata.setVisibility(View.GONE);
            mDatas.clear();
            mDatas.addAll(filledData(friends));
            Collections.sort(mDatas, pinyinComparator);
            mAdapter.notifyDataSetChanged();
        } else {
            mListview.setVisibility(View.GONE);
            mRlBlank.setVisibility(View.VISIBLE);
            mTvNodata.setVisibility(View.VISIBLE);
            mTvNodata.setText(R.string.no_data_my_friends);
        }


    }


    @Override
    public void initListener() {

    }
    /**
     * @描述 点击事件的集合
     */
    @OnClick({
            R.id.iv_left_view,
            R.id.tv_right_view
    })
    @Override
    public void onClick(View v) {
        // Both buttons close the host activity; the left icon also clears the static
        // SortAdapter.SELECTFRIENDS, so only the right finish button keeps the current selection
        // for the screen that opened this one.
        switch (v.getId()) {
            case R.id.iv_left_view:
                SortAdapter.SELECTFRIENDS.clear();
                getActivity().finish();
                break;
            case R.id.tv_right_view:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list from the database each time the fragment comes back to
        // the foreground.
        getLocalFriends();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if initData never ran; removing the callback stops later results
        // from reaching views that unbind is about to release.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
