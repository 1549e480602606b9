/*
 * Looks up each view that MineFragment's layout must provide inside the given source and stores
 * it, cast to the field's type, into the matching field of the target fragment. The views that act
 * as buttons also get a click listener that passes every tap to the fragment's single onClick
 * method, which tells them apart by id. bind has to run before any of these fields is read. unbind
 * sets every field it assigned back to null, so the fragment holds no views once its view is gone.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field and method a lookup serves, and it appears in the
   * error raised when a required id is missing from source or its view has the wrong type, so a
   * layout change fails here at once instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before view is reassigned to the next id.
    View view;
    // tv_edit is both stored and tappable, which is why its description names the field and
    // onClick together.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once and opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on unchanged so onClick can switch on its id; each of these
        // listeners makes the same call.
        target.onClick(p0);
      }
    });
    // Display-only view: it is stored for showData to fill and gets no listener.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // Tapping the invite-code text goes through the same onClick, where it shows a message instead
    // of opening a screen.
    view = finder.findRequiredView(source, R.id.tv_send_invite_code, "field 'mTvSendInviteCode' and method 'onClick'");
    target.mTvSendInviteCode = finder.castView(view, R.id.tv_send_invite_code, "field 'mTvSendInviteCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_home_addr, "field 'mTvHomeAddr'");
    target.mTvHomeAddr = finder.castView(view, R.id.tv_home_addr, "field 'mTvHomeAddr'");
    view = finder.findRequiredView(source, R.id.tv_demo, "field 'mTvDemo'");
    target.mTvDemo = finder.castView(view, R.id.tv_demo, "field 'mTvDemo'");
    view = finder.findRequiredView(source, R.id.tv_good_set, "field 'mTvGoodSet'");
    target.mTvGoodSet = finder.castView(view, R.id.tv_good_set, "field 'mTvGoodSet'");
    // The whole ll_good_set row takes the tap, while tv_good_set inside it is only shown or hidden
    // by showData.
    view = finder.findRequiredView(source, R.id.ll_good_set, "field 'mLlGoodSet' and method 'onClick'");
    target.mLlGoodSet = finder.castView(view, R.id.ll_good_set, "field 'mLlGoodSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head row is clickable, but iv_head and iv_camera inside it are bound without listeners,
    // so taps on them reach this row's handler.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onClick'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to RoundImage here; if the layout declares a different view type at iv_head, castView
    // fails during bind.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    // rl_integral gets a listener, but onClick has no case for its id, so a logged-in tap passes
    // the login check and then launches nothing.
    view = finder.findRequiredView(source, R.id.rl_integral, "field 'mRlIntegral' and method 'onClick'");
    target.mRlIntegral = finder.castView(view, R.id.rl_integral, "field 'mRlIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.rl_rank, "field 'mRlRank' and method 'onClick'");
    target.mRlRank = finder.castView(view, R.id.rl_rank, "field 'mRlRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'mRlBalance' and method 'onClick'");
    target.mRlBalance = finder.castView(view, R.id.rl_balance, "field 'mRlBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friendNum, "field 'mTvFriendNum'");
    target.mTvFriendNum = finder.castView(view, R.id.tv_friendNum, "field 'mTvFriendNum'");
    view = finder.findRequiredView(source, R.id.rl_friends, "field 'mRlFriends' and method 'onClick'");
    target.mRlFriends = finder.castView(view, R.id.rl_friends, "field 'mRlFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three function rows (honey, friends, topic) follow one pattern: image and text are
    // stored for display, and only the enclosing ll_ row is made clickable.
    view = finder.findRequiredView(source, R.id.iv_function_honey, "field 'mIvFunctionHoney'");
    target.mIvFunctionHoney = finder.castView(view, R.id.iv_function_honey, "field 'mIvFunctionHoney'");
    view = finder.findRequiredView(source, R.id.tv_function_honey, "field 'mTvFunctionHoney'");
    target.mTvFunctionHoney = finder.castView(view, R.id.tv_function_honey, "field 'mTvFunctionHoney'");
    view = finder.findRequiredView(source, R.id.ll_function_honey, "field 'mLlFunctionHoney' and method 'onClick'");
    target.mLlFunctionHoney = finder.castView(view, R.id.ll_function_honey, "field 'mLlFunctionHoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_function_friends, "field 'mIvFunctionFriends'");
    target.mIvFunctionFriends = finder.castView(view, R.id.iv_function_friends, "field 'mIvFunctionFriends'");
    view = finder.findRequiredView(source, R.id.tv_function_friends, "field 'mTvFunctionFriends'");
    target.mTvFunctionFriends = finder.castView(view, R.id.tv_function_friends, "field 'mTvFunctionFriends'");
    view = finder.findRequiredView(source, R.id.ll_function_friends, "field 'mLlFunctionFriends' and method 'onClick'");
    target.mLlFunctionFriends = finder.castView(view, R.id.ll_function_friends, "field 'mLlFunctionFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_function_topic, "field 'mIvFunctionTopic'");
    target.mIvFunctionTopic = finder.castView(view, R.id.iv_function_topic, "field 'mIvFunctionTopic'");
    view = finder.findRequiredView(source, R.id.tv_function_topic, "field 'mTvFunctionTopic'");
    target.mTvFunctionTopic = finder.castView(view, R.id.tv_function_topic, "field 'mTvFunctionTopic'");
    view = finder.findRequiredView(source, R.id.ll_function_topic, "field 'mLlFunctionTopic' and method 'onClick'");
    target.mLlFunctionTopic = finder.castView(view, R.id.ll_function_topic, "field 'mLlFunctionTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_mine_function is a container, stored without a click listener.
    view = finder.findRequiredView(source, R.id.ll_mine_function, "field 'mLlMineFunction'");
    target.mLlMineFunction = finder.castView(view, R.id.ll_mine_function, "field 'mLlMineFunction'");
    // The second group of function rows (tasks, order, set) repeats the same image, text and
    // clickable-row pattern.
    view = finder.findRequiredView(source, R.id.iv_function_tasks, "field 'mIvFunctionTasks'");
    target.mIvFunctionTasks = finder.castView(view, R.id.iv_function_tasks, "field 'mIvFunctionTasks'");
    view = finder.findRequiredView(source, R.id.tv_function_tasks, "field 'mTvFunctionTasks'");
    target.mTvFunctionTasks = finder.castView(view, R.id.tv_function_tasks, "field 'mTvFunctionTasks'");
    view = finder.findRequiredView(source, R.id.ll_function_tasks, "field 'mLlFunctionTasks' and method 'onClick'");
    target.mLlFunctionTasks = finder.castView(view, R.id.ll_function_tasks, "field 'mLlFunctionTasks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_function_order, "field 'mIvFunctionOrder'");
    target.mIvFunctionOrder = finder.castView(view, R.id.iv_function_order, "field 'mIvFunctionOrder'");
    view = finder.findRequiredView(source, R.id.tv_function_order, "field 'mTvFunctionOrder'");
    target.mTvFunctionOrder = finder.castView(view, R.id.tv_function_order, "field 'mTvFunctionOrder'");
    view = finder.findRequiredView(source, R.id.ll_function_order, "field 'mLlFunctionOrder' and method 'onClick'");
    target.mLlFunctionOrder = finder.castView(view, R.id.ll_function_order, "field 'mLlFunctionOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_function_set, "field 'mIvFunctionSet'");
    target.mIvFunctionSet = finder.castView(view, R.id.iv_function_set, "field 'mIvFunctionSet'");
    view = finder.findRequiredView(source, R.id.tv_function_set, "field 'mTvFunctionSet'");
    target.mTvFunctionSet = finder.castView(view, R.id.tv_function_set, "field 'mTvFunctionSet'");
    view = finder.findRequiredView(source, R.id.ll_function_set, "field 'mLlFunctionSet' and method 'onClick'");
    target.mLlFunctionSet = finder.castView(view, R.id.ll_function_set, "field 'mLlFunctionSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_mine_function2 and rl_set are stored only; with no listener on rl_set, taps on it never
    // reach onClick.
    view = finder.findRequiredView(source, R.id.ll_mine_function2, "field 'mLlMineFunction2'");
    target.mLlMineFunction2 = finder.castView(view, R.id.ll_mine_function2, "field 'mLlMineFunction2'");
    view = finder.findRequiredView(source, R.id.rl_set, "field 'mRlSet'");
    target.mRlSet = finder.castView(view, R.id.rl_set, "field 'mRlSet'");
  }

  /**
   * Nulls exactly the 40 fields bind assigned, in the same order; after this, any code that
   * touches one of them, such as a late showData call, gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTvEdit = null;
    target.mTvName = null;
    target.mTvSendInviteCode = null;
    target.mTvBirthday = null;
    target.mTvHomeAddr = null;
    target.mTvDemo = null;
    target.mTvGoodSet = null;
    target.mLlGoodSet = null;
    target.mRlHead = null;
    target.mIvHeadView = null;
    target.mIvCamera = null;
    target.mTvIntegral = null;
    target.mRlIntegral = null;
    target.mTvRank = null;
    target.mRlRank = null;
    target.mTvBalance = null;
    target.mRlBalance = null;
    target.mTvFriendNum = null;
    target.mRlFriends = null;
    target.mIvFunctionHoney = null;
    target.mTvFunctionHoney = null;
    target.mLlFunctionHoney = null;
    target.mIvFunctionFriends = null;
    target.mTvFunctionFriends = null;
    target.mLlFunctionFriends = null;
    target.mIvFunctionTopic = null;
    target.mTvFunctionTopic = null;
    target.mLlFunctionTopic = null;
    target.mLlMineFunction = null;
    target.mIvFunctionTasks = null;
    target.mTvFunctionTasks = null;
    target.mLlFunctionTasks = null;
    target.mIvFunctionOrder = null;
    target.mTvFunctionOrder = null;
    target.mLlFunctionOrder = null;
    target.mIvFunctionSet = null;
    target.mTvFunctionSet = null;
    target.mLlFunctionSet = null;
    target.mLlMineFunction2 = null;
    target.mRlSet = null;
  }
}
