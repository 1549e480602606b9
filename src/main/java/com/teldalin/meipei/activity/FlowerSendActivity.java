/*
 * Flower-sending screen with a fixed grid of three flower counts, an optional message box and a
 * send button. Tapping a grid cell toggles it as the single selection stored in clickPosition.
 * Send reads that option and the trimmed message, fills in a default message when the box is
 * empty, and asks the shared MessagePresenter to publish using the blessId from the intent. The
 * presenter answers through mMessagePresenterListener, whose success callback shows a toast and
 * finishes; onDestroy removes the listener.
 */
package com.teldalin.meipei.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.BlessFlowersSendListAdapter;
import com.teldalin.meipei.adapter.viewHolders.BlessFlowersSendRecyclerHolder;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.utils.Helper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 送花界面
 */
public class FlowerSendActivity extends BaseActivitySpecial
{
	@Bind(R.id.recycleview_list)
	protected PullToRefreshRecycleView mRecyclerView;
	private BlessFlowersSendListAdapter mAdapter;

	@Bind(R.id.rl)
	protected RelativeLayout    rl;
	@Bind(R.id.ll)
	protected LinearLayout      ll;

	@Bind(R.id.ev_say)
	protected EditText evSay;

	@Bind(R.id.txv_send)
	protected TextView txvSend;

	private List<BlessFlowers>  mDatas;
	private MessagePresenter    mMessagePresenter;

	/**
	 * Replaced in init by the "blessId" intent extra, which is null if that extra is absent.
	 */
	private String              blessId   = "";

	private BlessFlowers        blessFlowersChosed;
	/**
	 * Index of the selected option, or -1 when nothing is selected; send refuses to go on while it
	 * is -1.
	 */
	private int                 clickPosition = -1;

	private String              content = "";
	private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener()
	{
		@Override
		public void doPubFlowersStart()
		{
			
		}

		@Override
		public void doPubFlowersSuccess()
		{
			// On success the screen shows a toast and closes; the start and fail callbacks do
			// nothing.
			Helper.showMsg(FlowerSendActivity.this, "祝福成功");
			finish();
		}

		@Override
		public void doPubFlowersFail()
		{
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flower_send);

		// Forces the window to fill the screen in both directions.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Binding has to come before init, which uses mRecyclerView right away.
		ButterKnife.bind(this);
		init();
		initListener();
		getData();
	}

	private void init()
	{
		blessId = getIntent().getStringExtra("blessId");

		mDatas = new ArrayList<BlessFlowers>();

		// Three fixed options, each built with its num and integral: 9 with 10, 99 with 100, 999
		// with 1000.
		BlessFlowers blessFlowersSmall = new BlessFlowers();
		blessFlowersSmall.setNum(9);
		blessFlowersSmall.setIntegral(10);
		mDatas.add(blessFlowersSmall);

		BlessFlowers blessFlowersMedium = new BlessFlowers();
		blessFlowersMedium.setNum(99);
		blessFlowersMedium.setIntegral(100);
		mDatas.add(blessFlowersMedium);

		BlessFlowers blessFlowersLarge = new BlessFlowers();
		blessFlowersLarge.setNum(999);
		blessFlowersLarge.setIntegral(1000);
		mDatas.add(blessFlowersLarge);

		mAdapter = new BlessFlowersSendListAdapter(this, mDatas);

		mRecyclerView.getRefreshableView().setAdapter(mAdapter);
		// Three columns, so the three options sit in a single row.
		mRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 3));

		mRecyclerView.setScrollingWhileRefreshingEnabled(true);
		// Pull-to-refresh is turned off because the option list never reloads.
		mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
		mRecyclerView.getRefreshableView().setHasFixedSize(true);
		mRecyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

		//创建mMessagePresenter
		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		mMessagePresenter.addListener(mMessagePresenterListener);
	}

	private void initListener()
	{
		mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<BlessFlowers, BlessFlowersSendRecyclerHolder>()
		{
			@Override
			public void onItemClick(View view, BlessFlowers blessFlowers, BlessFlowersSendRecyclerHolder blessFlowersSendRecyclerHolder)
			{
				// Toggle logic. With nothing selected, a tap selects the cell; tapping the
				// selected cell clears clickPosition back to -1; tapping another cell moves the
				// selection. Example: tap 1 gives 1, tap 1 again gives -1, then tap 0 and tap 2
				// gives 2.
				if (clickPosition == -1)
				{
					view.setPressed(true);
					clickPosition = blessFlowersSendRecyclerHolder.itemPosition;
				}
				else if (clickPosition == blessFlowersSendRecyclerHolder.itemPosition)
				{
					view.setPressed(false);
					clickPosition = -1;
				}
				else
				{
					view.setPressed(true);
					clickPosition = blessFlowersSendRecyclerHolder.itemPosition;
				}
				// The adapter receives the tapped position even when the tap deselected, and the
				// full refresh redraws every cell's state.
				mAdapter.setSeclection(blessFlowersSendRecyclerHolder.itemPosition);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onLongClick(View view, BlessFlowers blessFlowers, BlessFlowersSendRecyclerHolder blessFlowersSendRecyclerHolder)
			{

			}
		});
	}

	private void getData()
	{
		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		mMessagePresenter.addListener(mMessagePresenterListener);
	}

	@OnClick({
			R.id.rl, R.id.txv_send,R.id.ll
	})
	public void OnClick(View view)
	{
		switch (view.getId())
		{
			case R.id.rl:
				finish();
				break;
			case R.id.txv_send:
				if (clickPosition == -1)
				{
					Helper.showMsg(this, "请选择数量");
					return;
				}
				// Input of only spaces is empty after trim, so it is replaced by the default
				// message.
				content = evSay.getText().toString().trim();

				if (content.isEmpty())
				{
					content = "祝福你们长长久久~";
				}

				// clickPosition is used directly as an index into the adapter's list.
				blessFlowersChosed = mAdapter.getListData().get(clickPosition);
				//发送祝福请求
				mMessagePresenter.doPubFlowers(content, blessFlowersChosed.getNum(), blessId);
				break;
			case R.id.ll:
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing the listener stops the presenter obtained through getInstance from calling back
		// into this destroyed activity.
		if (mMessagePresenter != null)
		{
			mMessagePresenter.removeListener(mMessagePresenterListener);
		}
		ButterKnife.unbind(this);
	}
}
