/*
 * Shows one circle's topics in two pull-to-refresh lists, hot and new, and a pair of radio buttons
 * switches between them. initView reads the circle from the arguments. initData builds both
 * adapters and lists, registers mMessagePresenterListener with the shared MessagePresenter, and
 * starts the first load by clicking one tab. Requests go through MessagePresenter, and results
 * come back through the listener, which stores the last item's tid (new) or time (hot) as the
 * cursor for the next pull-up. isHot decides which list refreshData and loadMoreDatas act on, and
 * onDestroyView removes the listener before unbinding the views.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.adapter.TopicListAdapter;
import com.teldalin.meipei.adapter.viewHolders.TopicListRecycleHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CircleTopicListFragment extends BaseFragment
{
	@Bind(R.id.tv_right_view) protected TextView					mTvRightView;
	@Bind(R.id.iv_left_view) protected ImageView					mIvLeftView;
	@Bind(R.id.tv_title_view) protected TextView					mTvTitleView;
	@Bind(R.id.rdoBtnNew) protected RadioButton						rdoBtnNew;
	@Bind(R.id.rdoBtnHot) protected RadioButton						rdoBtnHot;
	@Bind(R.id.view_new) protected View								mViewNew;
	@Bind(R.id.view_hot) protected View								mViewHot;
	@Bind(R.id.fl_new) protected FrameLayout						flNew;
	@Bind(R.id.fl_hot) protected FrameLayout						flHot;
	@Bind(R.id.recycleview_circle_list_hot)
	protected PullToRefreshRecycleView								mRecycleviewCircleListHot;
	@Bind(R.id.recycleview_circle_list_new)
	protected PullToRefreshRecycleView								mRecycleviewCircleListNew;

	private TopicListAdapter										mAdapterNew;
	/**
	 * Both adapters are constructed with this same list instance.
	 */
	private List<TopicBean>											mDatas;
	/**
	 * This comes from the "circleId" argument and is sent with every list request and with the
	 * write-topic screen.
	 */
	private long													circleId		= 0;
	private String													circleName		= "";
	private MessagePresenter										mMessagePresenter;
	private TopicListAdapter										mAdapterHot;
	/**
	 * This flag is passed to mAdapterNew.notifyDataSetChanged(boolean, list). It is true only
	 * after a pull-up, and a refresh or a tab switch sets it back to false.
	 */
	private boolean													isLoadMoreNew	= false;
	private boolean													isLoadMoreHot	= false;
	/**
	 * This is the paging cursor for the new list. It is 0 for a first-page request and afterwards
	 * holds the tid of the last topic received.
	 */
	private long													tidNew			= 0;
	/**
	 * This is the hot list's cursor, and it holds the last topic's time value rather than its tid.
	 */
	private long													tidTimeHot		= 0;
	/**
	 * This flag picks the tab that initData clicks first: new when true, hot otherwise.
	 */
	private boolean													isComeFromWrite	= false;
	/**
	 * This flag marks the visible tab, and refreshData and loadMoreDatas branch on it. Its initial
	 * true value is overwritten by the tab click in initData.
	 */
	private boolean													isHot			= true;

	/**
	 * MessagePresenter calls back here after each request. The Start callbacks do nothing, and
	 * every Success or Fail callback for a list ends that list's refresh indicator.
	 */
	private MessagePresenterListener	mMessagePresenterListener	= new MessagePresenterListener()
																	{
																		@Override
																		public void GetCircleTopicListNewStart()
																		{
																		}
																		@Override
																		public void GetCircleTopicListNewSuccess(
																				List<TopicBean> topicBeanList)
																		{
																			// A null list leaves the adapter untouched. An empty
																			// list keeps the old cursor but is still passed to
																			// the adapter along with the load-more flag.
																			if (topicBeanList != null)
																			{
																				if (!topicBeanList.isEmpty())
																				{
																					// For example, if a page ends with a topic whose tid
																					// is 812, the next pull-up calls
																					// doGetCircleTopicListNew(circleId, 812).
																					tidNew = topicBeanList.get(topicBeanList.size() - 1).getTid();
																				}
																				mAdapterNew.notifyDataSetChanged(isLoadMoreNew, topicBeanList);
																			}
																			// This runs whether or not data arrived, so the pull
																			// indicator never stays spinning after a response.
																			mRecycleviewCircleListNew.onRefreshComplete();
																		}
																		@Override
																		public void GetCircleTopicListNewFail()
																		{
																			mRecycleviewCircleListNew.onRefreshComplete();
																		}
																		@Override
																		public void GetCircleTopicListHotStart()
																		{
																		}
																		@Override
																		public void GetCircleTopicListHotSuccess(
																				List<TopicBean> topicBeanList)
																		{
																			if (topicBeanList != null)
																			{
																				if (!topicBeanList.isEmpty())
																				{
																					// The hot cursor uses getTime of the last item,
																					// which matches the value loadMoreDatas sends as
																					// tidTimeHot.
																					tidTimeHot = topicBeanList.get(topicBeanList.size() - 1).getTime();
																				}
																				mAdapterHot.notifyDataSetChanged(isLoadMoreHot, topicBeanList);
																			}
																			mRecycleviewCircleListHot.onRefreshComplete();
																		}
																		@Override
																		public void GetCircleTopicListHotFail()
																		{
																			mRecycleviewCircleListHot.onRefreshComplete();
																		}
																		@Override
																		public void DoPraiseStart()
																		{
																		}
																		@Override
																		public void DoPraiseSuccess(TopicBean topicBeanList)
																		{
																			// The callback does not say which list the praise
																			// came from, so both adapters are redrawn.
																			showToast("\u70b9\u8d5e\u6210\u529f", 1, 1);
																			mAdapterNew.notifyDataSetChanged();
																			mAdapterHot.notifyDataSetChanged();
																		}
																		@Override
																		public void DoPraiseFail()
																		{
																		}
																	};

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_circle_topic_list;
	}

	@Override
	public void initView(View view)
	{
		Bundle args = getArguments();
		// Bundle.getLong returns 0 for a missing key. getArguments must not be null here, because
		// the first getLong call on it would throw.
		circleId = args.getLong("circleId");
		circleName = args.getString("circleName");
		isComeFromWrite = args.getBoolean("isComeFromWrite", false);
		// The right-hand view becomes the write-topic action, which onClick handles.
		mTvRightView.setVisibility(View.VISIBLE);
		mTvRightView.setText(R.string.title_fragment_write_topic);
		mTvTitleView.setText(circleName);
	}

	@Override
	public void initData()
	{
		// The list starts empty, and its contents change only through the adapters'
		// notifyDataSetChanged calls in the listener.
		mDatas = new ArrayList<TopicBean>();
		mAdapterNew = new TopicListAdapter(getActivity(), mDatas);
		mAdapterHot = new TopicListAdapter(getActivity(), mDatas);
		mRecycleviewCircleListHot.getRefreshableView().setAdapter(mAdapterHot);
		mRecycleviewCircleListHot.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(),
				1));
		mRecycleviewCircleListHot.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecycleviewCircleListHot.setScrollingWhileRefreshingEnabled(true);
		// Mode.BOTH turns on pull-down, which calls refreshData, and pull-up, which calls
		// loadMoreDatas. Both are wired in setListListener.
		mRecycleviewCircleListHot.setMode(PullToRefreshBase.Mode.BOTH);
		mRecycleviewCircleListHot.getRefreshableView().setHasFixedSize(true);
		mRecycleviewCircleListHot.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
		// The footer is added before the final setAdapter, so the list view is given the adapter
		// after it has its footer.
		mAdapterHot.addFooterView(getFooterView(mRecycleviewCircleListHot));
		mRecycleviewCircleListHot.getRefreshableView().setAdapter(mAdapterHot);

		mRecycleviewCircleListNew.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(),
				1));
		mRecycleviewCircleListNew.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecycleviewCircleListNew.setScrollingWhileRefreshingEnabled(true);
		mRecycleviewCircleListNew.setMode(PullToRefreshBase.Mode.BOTH);
		mRecycleviewCircleListNew.getRefreshableView().setHasFixedSize(true);
		mRecycleviewCircleListNew.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
		mAdapterNew.addFooterView(getFooterView(mRecycleviewCircleListNew));
		mRecycleviewCircleListNew.getRefreshableView().setAdapter(mAdapterNew);

		// The listeners must exist before the first tab click, because that click can lead to
		// refresh callbacks on these lists.
		setListListener();

		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		// The listener is registered before the tab click below, so the response to the first
		// request is delivered to this fragment.
		mMessagePresenter.addListener(this.mMessagePresenterListener);

		// performClick goes through the listener the ViewBinder attached, so the first load
		// follows the same onClick path as a user tap.
		if (isComeFromWrite)
		{
			this.rdoBtnNew.performClick();
		}
		else
		{
			this.rdoBtnHot.performClick();
		}
	}

	@Override
	public void initListener()
	{
		// This uses the adapters created in initData, so it only works after initData has run.
		// Like setListListener, it installs item and click listeners on both adapters.
		mAdapterNew.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onLongClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
			}

			@Override
			public void onItemClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
				Bundle args = new Bundle();
				args.putLong("tid", itemData.getTid());
				DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, args);
			}
		});
		mAdapterNew.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onClick(View v, TopicBean itemData, TopicListRecycleHolder holder)
			{
				// Every action on an item's sub-views needs a login. Without one, only the login
				// dialog is shown.
				if (!App.self.checkLogin())
				{
					App.self.showLoginDialog(getActivity());
				}
				else
				{
					Bundle args = new Bundle();
					switch (v.getId())
					{
						// The gift area opens the author's homepage with isTask set, while a tap
						// on the avatar opens the same page without that flag.
						case R.id.rl_gift:
							args.putLong("otherUid", itemData.getUserCommon().getUid());
							args.putBoolean("isTask", true);
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,
									args);
							break;
						case R.id.rl_comment:
							args.putLong("tid", itemData.getTid());
							args.putBoolean("isComment", true);
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS,
									args);
							break;
						case R.id.rl_praise:
							mMessagePresenter.doPraise(itemData);
							break;
						// This opens another instance of this same screen for the topic's own
						// circle, passing the two arguments initView reads.
						case R.id.tv_circle_name:
							args.putLong("circleId", itemData.getCircileId());
							args.putString("circleName", itemData.getCircleName());
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST,
									args);
							break;
						case R.id.img_head:
							args.putLong("otherUid", itemData.getUserCommon().getUid());
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,
									args);
							break;
						case R.id.rl_mine:
							// Tapping your own topic shows a tip instead of opening MindActivity,
							// which receives the tid, type 0 and the author.
							if (itemData.getUserCommon().getUid() == App.getUid())
							{
								Helper.showMsg(getActivity(), R.string.topic_mine_tip);
							}
							else
							{
								args.putLong("tid", itemData.getTid());
								args.putInt("type", 0);
								args.putSerializable("userCommon", itemData.getUserCommon());
								Helper.starAct(getActivity(), MindActivity.class, args);
							}
							break;
						default:
							break;
					}
				}
			}
		});

		// The hot adapter gets handlers identical to the new adapter's, so a change to one block
		// must be repeated here.
		mAdapterHot.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onLongClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
			}

			@Override
			public void onItemClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
				Bundle args = new Bundle();
				args.putLong("tid", itemData.getTid());
				DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, args);
			}
		});
		mAdapterHot.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onClick(View v, TopicBean itemData, TopicListRecycleHolder holder)
			{
				if (!App.self.checkLogin())
				{
					App.self.showLoginDialog(getActivity());
				}
				else
				{
					Bundle args = new Bundle();
					switch (v.getId())
					{
						case R.id.rl_gift:
							args.putLong("otherUid", itemData.getUserCommon().getUid());
							args.putBoolean("isTask", true);
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,
									args);
							break;
						case R.id.rl_comment:
							args.putLong("tid", itemData.getTid());
							args.putBoolean("isComment", true);
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS,
									args);
							break;
						case R.id.rl_praise:
							mMessagePresenter.doPraise(itemData);
							break;
						case R.id.tv_circle_name:
							args.putLong("circleId", itemData.getCircileId());
							args.putString("circleName", itemData.getCircleName());
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST,
									args);
							break;
						case R.id.img_head:
							args.putLong("otherUid", itemData.getUserCommon().getUid());
							DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,
									args);
							break;
						case R.id.rl_mine:
							if (itemData.getUserCommon().getUid() == App.getUid())
							{
								Helper.showMsg(getActivity(), R.string.topic_mine_tip);
							}
							else
							{
								args.putLong("tid", itemData.getTid());
								args.putInt("type", 0);
								args.putSerializable("userCommon", itemData.getUserCommon());
								Helper.starAct(getActivity(), MindActivity.class, args);
							}
							break;
						default:
							break;
					}
				}
			}
		});
	}

	/**
	 * ButterKnife routes taps on the back icon, the write action and the two tabs here through the
	 * ViewBinder.
	 */
	@OnClick(
	{ R.id.iv_left_view, R.id.tv_right_view, R.id.rdoBtnNew, R.id.rdoBtnHot })
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_right_view:
				if (!App.self.checkLogin())
				{
					App.self.showLoginDialog(getActivity());
				}
				else
				{
					Bundle args = new Bundle();
					// The write screen receives this circle's id and name along with
					// isComeFromCircle.
					args.putBoolean("isComeFromCircle", true);
					args.putLong("circleId", circleId);
					args.putString("circleName", circleName);
					DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.WRITE_TOPIC, args);
				}
				break;
			case R.id.iv_left_view:
				getActivity().finish();
				break;
			case R.id.rdoBtnNew:
			{
				// Switching to the new tab resets the cursor to 0 and load-more to false, so the
				// adapter gets a fresh first page instead of an appended one.
				isHot = false;
				tidNew = 0;
				isLoadMoreNew = false;
				// The tab indicators use INVISIBLE so they keep their layout space, while the list
				// containers use GONE.
				mViewHot.setVisibility(View.INVISIBLE);
				mViewNew.setVisibility(View.VISIBLE);
				flHot.setVisibility(View.GONE);
				flNew.setVisibility(View.VISIBLE);
				mMessagePresenter.doGetCircleTopicListNew(circleId, tidNew);
			}
				break;
			case R.id.rdoBtnHot:
			{
				// This mirrors the new-tab case, resetting tidTimeHot and isLoadMoreHot before
				// requesting the first hot page.
				isHot = true;
				tidTimeHot = 0;
				isLoadMoreHot = false;
				mViewNew.setVisibility(View.INVISIBLE);
				mViewHot.setVisibility(View.VISIBLE);
				flNew.setVisibility(View.GONE);
				flHot.setVisibility(View.VISIBLE);
				mMessagePresenter.doGetCircleTopicListHot(circleId, tidTimeHot);
			}
				break;
			default:
				break;
		}
	}

	/**
	 * This installs adapter handlers without a login check; most sub-view taps only show a toast,
	 * while praise and avatar taps act. It also wires the pull event and refresh listeners of both
	 * lists.
	 */
	private void setListListener()
	{
		mAdapterNew.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onClick(View v, TopicBean itemData, TopicListRecycleHolder holder)
			{
				switch (v.getId())
				{
					case R.id.rl_gift:
						showToast("\u9001\u793c", 1, 1);
						break;
					case R.id.rl_comment:
						showToast("\u8bc4\u8bba", 1, 1);
						break;
					// Praise goes straight to the presenter, and the result arrives in
					// DoPraiseSuccess, which redraws both adapters.
					case R.id.rl_praise:
						mMessagePresenter.doPraise(itemData);
						break;
					case R.id.tv_circle_name:
						showToast("\u5708\u5b50\u540d", 1, 1);
						break;
					case R.id.img_head:
						Bundle args = new Bundle();
						args.putLong("otherUid", itemData.getUserCommon().getUid());
						DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
						break;
					case R.id.rl_mine:
						showToast("\u5fc3\u610f", 1, 1);
						break;
					default:
						break;
				}
			}
		});

		mAdapterNew.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onLongClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
			}

			@Override
			public void onItemClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
				Bundle args = new Bundle();
				args.putLong("tid", itemData.getTid());
				DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, args);
			}
		});

		mAdapterHot.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onClick(View v, TopicBean itemData, TopicListRecycleHolder holder)
			{
				switch (v.getId())
				{
					case R.id.rl_gift:
						showToast("\u9001\u793c", 1, 1);
						break;
					case R.id.rl_comment:
						showToast("\u8bc4\u8bba", 1, 1);
						break;
					case R.id.rl_praise:
						mMessagePresenter.doPraise(itemData);
						break;
					case R.id.tv_circle_name:
						showToast("\u5708\u5b50\u540d", 1, 1);
						break;
					case R.id.img_head:
						Bundle args = new Bundle();
						args.putLong("otherUid", itemData.getUserCommon().getUid());
						DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
						break;
					case R.id.rl_mine:
						showToast("\u5fc3\u610f", 1, 1);
						break;
					default:
						break;
				}
			}
		});

		mAdapterHot.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicBean, TopicListRecycleHolder>()
		{
			@Override
			public void onLongClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
			}

			@Override
			public void onItemClick(View view, TopicBean itemData, TopicListRecycleHolder holder)
			{
				Bundle args = new Bundle();
				args.putLong("tid", itemData.getTid());
				DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, args);
			}
		});

		mRecycleviewCircleListHot.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>()
		{
			@Override
			public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction)
			{
				// 显示上次加载的时间
				if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH))
				{
					// The label shows the time the pull started, not the time the last load
					// succeeded.
					String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\u4e0a\u6b21\u5237\u65b0\u65f6\u95f4 : " + label);
				}
			}
		});
		// Both lists call the same refreshData and loadMoreDatas, which act on whichever tab isHot
		// names rather than on the list that was pulled.
		mRecycleviewCircleListHot.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView)
			{
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView)
			{
				loadMoreDatas();
			}
		});

		mRecycleviewCircleListNew.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>()
		{
			@Override
			public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction)
			{
				// 显示上次加载的时间
				if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH))
				{
					String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\u4e0a\u6b21\u5237\u65b0\u65f6\u95f4 : " + label);
				}
			}
		});
		mRecycleviewCircleListNew.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView)
			{
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView)
			{
				loadMoreDatas();
			}
		});
	}

	/**
	 * Example: on the hot tab, if the last hot item had time 1500, this sets isLoadMoreHot and
	 * requests doGetCircleTopicListHot(circleId, 1500).
	 */
	private void loadMoreDatas()
	{
		if (isHot)
		{
			isLoadMoreHot = true;
			mMessagePresenter.doGetCircleTopicListHot(circleId, tidTimeHot);
		}
		else
		{
			isLoadMoreNew = true;
			mMessagePresenter.doGetCircleTopicListNew(circleId, tidNew);
		}
	}

	/**
	 * The cursor and the load-more flag are reset before the request, so the success callback
	 * replaces the list instead of appending to it.
	 */
	private void refreshData()
	{
		if (isHot)
		{
			tidTimeHot = 0;
			isLoadMoreHot = false;
			mMessagePresenter.doGetCircleTopicListHot(circleId, tidTimeHot);
		}
		else
		{
			tidNew = 0;
			isLoadMoreNew = false;
			mMessagePresenter.doGetCircleTopicListNew(circleId, tidNew);
		}
	}

	/**
	 * The null check covers a view destroyed before initData obtained the presenter.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (mMessagePresenter != null)
		{
			// The shared presenter would otherwise keep calling this listener, which touches views
			// and adapters of a destroyed view.
			mMessagePresenter.removeListener(this.mMessagePresenterListener);
		}
		// This runs the ViewBinder's unbind, which sets every bound view field to null, so no view
		// field may be used after this point.
		ButterKnife.unbind(this);
	}
}
