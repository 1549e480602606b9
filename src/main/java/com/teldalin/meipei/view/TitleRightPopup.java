/*
 * Shows a focusable popup list of distinct text actions below an anchor view and reports the
 * tapped label and index to one listener. The mutators edit mActionItems and set mIsDirty. show()
 * rebuilds the adapter only when that flag is set, so edits take effect at the next show() call.
 * Everything depends on the content view that the constructor inflates from a non-null context.
 */
package com.teldalin.meipei.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;

import java.util.ArrayList;

/**
 * 顶栏右边Popup
 * 
 */
public class TitleRightPopup extends PopupWindow
{
	private Context mContext;

	/**
	 * Labels in display order; the adapter and the click handler both read this list, so a list
	 * position is an index here.
	 */
	private ArrayList<String> mActionItems = new ArrayList<String>();
	protected final int LIST_PADDING = 10;
	private ListView mListView;

	private OnItemOnClickListener mItemOnClickListener;

	private int mScreenWidth, mScreenHeight;
	/**
	 * Set by each method that changes mActionItems and cleared by populateActions(); it starts
	 * false, so with no action ever added the list gets no adapter.
	 */
	private boolean mIsDirty;

	private int popupGravity = Gravity.RIGHT | Gravity.TOP;

	/**
	 * 锚点控件在屏幕上的区域
	 */
	private Rect mRect = new Rect();

	private final int[] mLocation = new int[2];
	
	

	/**
	 * @return the mActionItems
	 */
	public ArrayList<String> getmActionItems()
	{
		// Returns the live list, not a copy; editing it directly leaves mIsDirty unchanged, so the
		// popup keeps its old adapter until a mutator marks it dirty.
		return mActionItems;
	}

	public TitleRightPopup(Context context)
	{
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public TitleRightPopup(Context context, int width, int height)
	{
		this.mContext = context;
		// With a null context setup stops here: no size, background or content view is set and
		// mListView stays null.
		if (mContext == null)
		{
			return;
		}

		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);

		mScreenWidth = App.self.getWidth();
		mScreenHeight = App.self.getHeight();

		setWidth(width);
		setHeight(height);

		setBackgroundDrawable(new BitmapDrawable());
		LayoutInflater inflater = LayoutInflater.from(mContext);
		setContentView(inflater.inflate(R.layout.title_right_popup, null));

		initUI();

	}

	private void initUI()
	{
		mListView = (ListView) getContentView().findViewById(R.id.title_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id)
			{
				// The popup closes before the listener runs, and the listener gets the label at
				// the tapped position with that position.
				dismiss();

				if (mItemOnClickListener != null)
				{
					mItemOnClickListener.onItemClick(mActionItems.get(index),
							index);
				}
			}
		});
	}

	/**
	 * 显示弹窗列表界面
	 */
	public void show(View view)
	{
		// 获取在整个屏幕内的位置

		view.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
				mLocation[1] + view.getHeight());
		if (mIsDirty)
		{
			populateActions();
		}
		// Placed from the top right of the window: y is the anchor's bottom minus 30 px, so an
		// anchor at y=50 with height 100 gives bottom 150 and a popup top of 120.
		showAtLocation(view, popupGravity, -10, mRect.bottom - 30);
	}

	/**
	 * 更新列表数据
	 */
	private void populateActions()
	{
		mIsDirty = false;
		mListView.setAdapter(new BaseAdapter()
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				TextView textView = null;
				// A recycled row keeps its creation style, so only its text is replaced; new rows
				// get white 14 sp centred single-line text with 20 px top and bottom padding.
				if (convertView == null)
				{
					textView = new TextView(mContext);
					textView.setTextColor(mContext.getResources().getColor(
							android.R.color.white));
					textView.setTextSize(14);
					textView.setGravity(Gravity.CENTER);
					textView.setPadding(0, 20, 0, 20);
					textView.setSingleLine(true);
				} else
				{
					textView = (TextView) convertView;
				}

				String item = mActionItems.get(position);
				textView.setText(item);
				textView.setCompoundDrawablePadding(LIST_PADDING);
				return textView;
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public Object getItem(int position)
			{
				return mActionItems.get(position);
			}

			@Override
			public int getCount()
			{
				return mActionItems.size();
			}
		});
	}

	/**
	 * 添加子类
	 */
	public void addAction(String action)
	{
		// Null labels and labels already present are ignored and leave mIsDirty unchanged.
		if (action != null && !mActionItems.contains(action))
		{
			mActionItems.add(action);
			mIsDirty = true;
		}
	}

	// 添加子类
	public void addAction(int action)
	{
		// Resolves the string resource id through the context, then applies the same checks as the
		// String version.
		String actionString = mContext.getString(action);
		if (actionString != null && !mActionItems.contains(actionString))
		{
			mActionItems.add(actionString);
			mIsDirty = true;
		}
	}

	public void reNameAction(String oldName, String action)
	{
		// Only the first occurrence of oldName is replaced, and the new name is not checked
		// against existing labels.
		if (action != null && mActionItems.contains(oldName))
		{
			mActionItems.set(mActionItems.indexOf(oldName), action);
			mIsDirty = true;
		}
	}

	public void cleanAction()
	{
		if (!mActionItems.isEmpty())
		{
			mActionItems.clear();
			mIsDirty = true;
		}
	}

	public void replaceAction(int pos, String action)
	{
		// Positions at or above the size are ignored without marking the list dirty.
		if (pos < mActionItems.size())
		{
			mActionItems.set(pos, action);
			mIsDirty = true;
		}
	}

	public void removeAction(int pos)
	{
		if (pos < mActionItems.size())
		{
			mActionItems.remove(pos);
			mIsDirty = true;
		}
	}

	/**
	 * 根据位置得到指定的Action
	 */
	public String getAction(int position)
	{
		// Out-of-range positions on either side give null instead of an exception.
		if (position < 0 || position >= mActionItems.size())
			return null;
		return mActionItems.get(position);
	}

	/**
	 * 设置监听事件
	 */
	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener)
	{
		this.mItemOnClickListener = onItemOnClickListener;
	}

	/**
	 * @ClassName: OnItemOnClickListener
	 * @Description: 弹窗内Item项的监听事件
	 */
	public interface OnItemOnClickListener
	{
		public void onItemClick(String value, int index);
	}
}
