/*
 * Lets the user edit a club notice. initData fills the text field from the "notice" argument, or
 * shows a hint when it is missing or empty, then registers a listener on the shared
 * MessagePresenter. Tapping the right header text trims the text and sends it through
 * doClubModifyAffiche, and the screen closes only when the presenter reports success. The back
 * icon hides the keyboard and closes the host activity without sending anything.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.utils.Helper;
import com.brinero.framework.base.BaseFragment;

/**
 * 社团 ----- 编辑公告界面
 */
public class ClubNoticeEditFragment extends BaseFragment{


    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_right_view)
    protected TextView tvRightView;
    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;
    @Bind(R.id.et_club_about_edit)
    protected EditText etClubAboutEdit;
    //社团通知
    private String notice = "";
    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_notice_edit;
    }

    @Override
    public void initView(View view) {
        tvRightView.setText("完成");
        tvTitleView.setText("编辑公告");
    }

    @Override
    public void initData() {
        // getArguments is dereferenced directly, so the fragment must be created with a Bundle; a
        // missing "notice" key yields null.
        notice = getArguments().getString("notice");

        //判断是否编辑过
        if (notice == null || notice.equals("")) {
            etClubAboutEdit.setHint("未编辑");
        } else {
            etClubAboutEdit.setText(notice);
        }

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_left_view, R.id.tv_right_view})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                // Hides the soft keyboard tied to the edit field before the activity closes.
                Helper.forceHideKeyboard(getActivity(),etClubAboutEdit);
                getActivity().finish();
                break;
            case R.id.tv_right_view:
                updata();
                break;
        }
    }

    private void updata() {
        // trim strips surrounding whitespace, so "  hi " is sent as "hi", and an all-blank entry
        // is sent as empty text.
        notice = etClubAboutEdit.getText().toString().trim();
        // The outcome arrives later through DoModifyAfficheSuccess or DoModifyAfficheFail.
        mMessagePresenter.doClubModifyAffiche(notice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initData obtained the presenter.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoModifyAfficheStart() {

        }

        @Override
        public void DoModifyAfficheSuccess() {
            showToast("修改成功", 1, 1);
            // Success closes the editor; on failure nothing happens, so the typed text stays in
            // place.
            getActivity().finish();
        }

        @Override
        public void DoModifyAfficheFail() {

        }
    };

}
