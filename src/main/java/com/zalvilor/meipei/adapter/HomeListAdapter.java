/*
 * Renders feed rows, one per UserDynamicList order, each showing a first user, an optional second
 * user, a time, an optional picture and a caption chosen by the order type. The adapter ignores
 * convertView and keeps its own map from position to the row view inflated for it. Each getView
 * call first restores default captions and visibilities and then lets the type switch override
 * them. Tapping either avatar opens BuddyGuyActivity for that user through startActivityForResult,
 * which needs the context to be an Activity.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.model.UserDynamicList;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserDynamicList> mData;
    private LayoutInflater mInflater;
    /**
     * Keyed by list position; a position gets a row inflated on its first request, and the same
     * view object is returned for it on every later call, so rows are never shared between
     * positions.
     */
    private Map<Integer, View> map;//用来判断是否是第一次创建
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Shared holder, reassigned at the start of every getView call, so it only refers to the row
     * being bound during that call.
     */
    private ViewHolder holde = null;

    public HomeListAdapter(Context context, List<UserDynamicList> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(context);
        map = new HashMap<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final UserDynamicList.OrderEntity data = mData.get(position).getOrder();
        // The first request for a position inflates square_item and stores it with its holder as
        // tag; later requests take the stored view back and read the holder from its tag.
        if (map.get(position) == null) {
            holde = new ViewHolder();
            view = mInflater.inflate(R.layout.square_item, null);
            holde.image1 = (RoundImage) view.findViewById(R.id.iv_head1);
            holde.image2 = (RoundImage) view.findViewById(R.id.iv_head2);
            holde.name1 = (TextView) view.findViewById(R.id.tv_name1);
            holde.name2 = (TextView) view.findViewById(R.id.tv_name2);
            holde.time = (TextView) view.findViewById(R.id.tv_time);
            holde.tip1 = (TextView) view.findViewById(R.id.tv_tip1);
            holde.tip2 = (TextView) view.findViewById(R.id.tv_tip2);
            holde.regard = (ImageView) view.findViewById(R.id.iv_regard);
            holde.link = (ImageView) view.findViewById(R.id.iv_link);
            holde.relativeLayout = (RelativeLayout) view.findViewById(R.id.rl2);
            view.setTag(holde);
            map.put(position, view);
        } else {
            view = map.get(position);
            holde = (ViewHolder) view.getTag();
        }
        //初始化页面
        holde.relativeLayout.setVisibility(View.VISIBLE);
        // With the line above, these reset every widget the switch below may change, because a
        // reused row still carries its last bind; for example a row hidden by a type "6" bind
        // shows its second block again.
        holde.regard.setVisibility(View.VISIBLE);
        holde.tip1.setText("为");
        holde.tip2.setText("完成了任务");
        holde.link.setVisibility(View.GONE);
        holde.name1.setText(data.getUserSysId().getName());
        holde.image1.setUrlAndIconUrl(data.getUserSysId().getSmallPicture(), data.getUserSysId().getIconPicture());
        holde.time.setText(data.getUpdateTime());


        // Without a picture id the regard image is not loaded here, so it keeps whatever it last
        // showed.
        if (!TextUtils.isEmpty(data.getPicSysId())) {
            imageLoader.displayImage("http://www.appserver.example/api/modules/picture/downloadSmallPic/" + data.getPicSysId(), holde.regard, Configs.imageOptionIcon);
        }
        // Types "4" and "7" do not fill the second user's name and avatar; type "7" shows the
        // payment user's name in tip1 instead.
        if (!data.getType().equals("4") && !data.getType().equals("7")){
            holde.name2.setText(data.getPaymentUserSysId().getName());
            holde.image2.setUrlAndIconUrl(data.getPaymentUserSysId().getSmallPicture(), data.getPaymentUserSysId().getIconPicture());
        }


        // Types not listed keep the defaults set above: both users shown, with "为" between them
        // and "完成了任务" after.
        switch (data.getType()) {
            case "5"://绑定
                holde.tip1.setText("被");
                holde.tip2.setText("绑定了");
                holde.regard.setVisibility(View.INVISIBLE);
                break;
            case "6"://解绑
                holde.relativeLayout.setVisibility(View.GONE);
                holde.tip1.setText("成功解除了绑定");
                holde.link.setVisibility(View.INVISIBLE);
                break;
            case "8":
                holde.tip1.setText("被");
                holde.tip2.setText("设为男闺蜜");
                holde.regard.setImageResource(R.drawable.link_green);
                break;
            case "9"://取消
                holde.tip1.setText("和");
                holde.tip2.setText("解除了男闺蜜关系");
                holde.link.setVisibility(View.INVISIBLE);
                holde.regard.setVisibility(View.GONE);
                break;
            case "2":
                holde.regard.setVisibility(View.INVISIBLE);
                break;
            case "3"://一份心意
                holde.tip2.setText("送了一份心意");
                break;
            case "4"://邀请码
                holde.relativeLayout.setVisibility(View.GONE);
                String str4 = "发出一个  邀请码  点击领取";
                SpannableStringBuilder style4 = new SpannableStringBuilder(str4);
                // In the fixed text, positions 4 and 5 are spaces, so the range 6 to 9 (end
                // exclusive) colours exactly the three characters 邀请码.
                style4.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holde.tip1.setText(style4);
                break;
            case "7":
                holde.relativeLayout.setVisibility(View.GONE);
                holde.regard.setVisibility(View.INVISIBLE);
                String str7 = data.getPaymentUserSysId().getName();
                SpannableStringBuilder style7 = new SpannableStringBuilder(str7);
                // The span covers characters 6..8 and is applied only when the name has at least
                // 8 characters.
                if (str7.length() >= 8) {
                    style7.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holde.tip1.setText(style7);
                break;
            default:
                break;
        }

        // A new listener is set on each bind so it captures the order of the current position.
        holde.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastClick gates the click so rapid repeat taps open nothing; the cast
                // below fails if the adapter was built with a non-Activity context.
                if (!Utils.isFastClick()){
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putString("sysId",data.getUserSysId().getSysId());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, BuddyGuyActivity.class);
                    ((Activity)mContext).startActivityForResult(intent, 0);
                }
            }
        });

        // Opens the payment user's page; this listener is set for every type, including "4" and
        // "7" where image2 is not filled.
        holde.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()){
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putString("sysId",data.getPaymentUserSysId().getSysId());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, BuddyGuyActivity.class);
                    ((Activity)mContext).startActivityForResult(intent, 0);
                }
            }
        });

        return view;
    }

    /**
     * Holds the row's child views so they are looked up once, when the row is inflated.
     */
    private class ViewHolder {
        RoundImage image1;
        RoundImage image2;
        TextView name1;
        TextView name2;
        TextView time;//更新时间
        ImageView regard;
        ImageView link;
        RelativeLayout relativeLayout;
        TextView tip1, tip2;
    }
}
