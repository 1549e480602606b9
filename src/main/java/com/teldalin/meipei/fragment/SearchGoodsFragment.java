/*
 * Entry screen for searching goods. A non-empty term typed by the user opens SEARCH_GOODS_RESULTS
 * with the term under "goodName" and is recorded at the top of an in-memory history list; tapping
 * a history entry opens the same screen for that entry. The history lives only in data, which
 * initView recreates empty. noHistory and haveHistory switch between the history header, clear
 * button and divider on one side and the empty-state layout on the other.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.HistoryListAdapter;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:搜索商品
 */
public class SearchGoodsFragment extends BaseFragment {


    @Bind(R.id.iv_cancel)
    ImageView itvCancel;
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.tv_search)
    TextView ivSearch;
    @Bind(R.id.btn_clear)
    Button btnClear;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.rl_for_null)
    RelativeLayout rlForNull;

    /**
     * History terms, newest first; a term is added only when it is not already present, so the
     * list holds no duplicates.
     */
    private List<String> data;
    private HistoryListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_goods;
    }

    @Override
    public void initView(View view) {
        // The list starts empty, so noHistory runs until a term is searched.
        data = new ArrayList<String>();

        if (data.size() == 0) {
            noHistory();
        } else {
            haveHistory();
        }
        adapter = new HistoryListAdapter(getActivity(), data);
        listview.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_search, R.id.iv_cancel, R.id.btn_clear})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_search:
                String text = edtSearch.getText().toString();
                // An empty term shows a message and neither navigates nor records anything.
                if (TextUtils.isEmpty(text)) {
                    Helper.showMsg(getActivity(), "搜索内容不能为空");
                } else {
                    // The first search into an empty list switches to the history layout before
                    // the term is added.
                    if (data.size() == 0) {
                        haveHistory();
                    }
                    Bundle bundle= new Bundle();
                    bundle.putString("goodName", text);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.SEARCH_GOODS_RESULTS, bundle);

                    // A repeated term keeps its place. For example, with history [b, a], searching
                    // a leaves [b, a], while searching c gives [c, b, a].
                    if (!data.contains(text)) {
                        data.add(0, text);
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.iv_cancel:
                getActivity().finish();
                break;
            case R.id.btn_clear:
                // Clearing restores the empty-state layout and empties the list, and the next
                // search brings the history header back.
                noHistory();
                data.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void noHistory() {
        view.setVisibility(View.GONE);
        btnClear.setVisibility(View.GONE);
        tvHistory.setVisibility(View.GONE);
        rlForNull.setVisibility(View.VISIBLE);
    }

    private void haveHistory() {
        view.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.VISIBLE);
        tvHistory.setVisibility(View.VISIBLE);
        // The empty-state layout is made INVISIBLE rather than GONE here, so it still takes up
        // layout space while history is shown.
        rlForNull.setVisibility(View.INVISIBLE);
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into data, the same list the adapter was built on; the term
        // is put back into the search box and searched again without changing the history order.
        edtSearch.setText(data.get(position));
        Bundle bundle= new Bundle();
        bundle.putString("goodName", data.get(position));
        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.SEARCH_GOODS_RESULTS, bundle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields that the binder set, after the base class has torn down the view.
        ButterKnife.unbind(this);
    }
}
