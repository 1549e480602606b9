/*
 * Binds LoveWallBean events into love-wall rows. Every row shows the sender's avatar, name and
 * relative time. A switch on the event type then fills the connecting text, the optional middle
 * picture and the visibility of the middle block. For gift events, MindHelper looks up a stored
 * MindBean by the event's context value to show its price and picture. The receiver's avatar and
 * name are bound after the switch, and only when a receiver exists.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.LoveWallListRecyclerHolder;
import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.litepal.MindHelper;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class LoveWallAdapter extends BaseRecyclerViewAdapter<LoveWallListRecyclerHolder, LoveWallBean> {
    private Context mContext;

    public LoveWallAdapter(Context context, List<LoveWallBean> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    protected LoveWallListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected LoveWallListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected LoveWallListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent,
                                                                 int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_love_wall, parent, false);
        return new LoveWallListRecyclerHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(LoveWallListRecyclerHolder holder, LoveWallBean data, int dataPosition) {
        holder.setOnClickListener(holder.image1,onClickListener,data,dataPosition);
        // Hidden before the switch, so on a reused holder only gift and best-friend rows (types 1
        // and 4), which set it visible again, show the middle picture.
        holder.regard.setVisibility(View.GONE);
        holder.image1.setHeadUrlHasLine(data.getSendUser());
        holder.name1.setText(data.getSendUser().getName());
        holder.time.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getCreateTime())));
        switch (data.getType()){
            case 1: //送礼
                holder.relativeLayout.setVisibility(View.VISIBLE);
                holder.tip1.setText("送");
                MindBean mindBean = new MindBean();
                // The context value serves as the mind id. When no stored mind matches, the price
                // text and picture are skipped and tip2 keeps whatever text it had.
                mindBean = MindHelper.getMindById(data.getContext());
                if (mindBean!=null) {
                    holder.tip2.setText("¥"+mindBean.getMindPrice()+"的心意");
                }
                holder.regard.setVisibility(View.VISIBLE);
                if (mindBean!=null&&mindBean.getMindPic()!=null&&!mindBean.getMindPic().isEmpty()) {
                    // The picture URL is the image base URL, a slash and the stored file name; it
                    // loads only when that name is non-null and non-empty.
                    App.imageLoader.displayImage(App.getImageUrl() + "/"+mindBean.getMindPic(), holder.regard,
                            App.imageOptionsHead);
                }
                break;
            case 2://邀请码
                holder.relativeLayout.setVisibility(View.GONE);
                String sing = "发出一个  邀请码  点击领取";
                SpannableStringBuilder style
                        = new SpannableStringBuilder(sing);
                // Characters 6 to 8 (the three-character word between the double spaces) get the
                // primary colour; the end index 9 is exclusive.
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tip1.setText(style);
                break;
            case 3://升级
                holder.relativeLayout.setVisibility(View.GONE);
                // Context values "1", "2" and "3" each pick a rank text; any other value falls
                // back to the same text as "3".
                String temp1 = data.getContext();
                switch (temp1){
                    case "1":
                        temp1 = "恭喜您升级为男生";
                        break;
                    case "2":
                        temp1 = "恭喜您升级为男人";
                        break;
                    case "3":
                        temp1 = "恭喜您升级为男神";
                        break;
                    default:
                        temp1 = "恭喜您升级为男神";
                        break;
                }
                SpannableStringBuilder style1
                        = new SpannableStringBuilder(temp1);
                // Indexes 6 and 7, the last two characters, are coloured; all four rank texts are
                // eight characters long, so the range always fits.
                style1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tip1.setText(style1);
                break;
            case 4://男闺蜜
                holder.relativeLayout.setVisibility(View.VISIBLE);
                holder.tip1.setText("把");
                holder.tip2.setText("设为男闺蜜");
                holder.regard.setVisibility(View.VISIBLE);
                holder.regard.setImageResource(R.mipmap.icon_love_wall_gm);
                break;

            case 5://解除男闺蜜
                holder.relativeLayout.setVisibility(View.VISIBLE);
                holder.tip1.setText("和");
                holder.tip2.setText("解除了男闺蜜关系");
                break;
            case 6://任务
                holder.relativeLayout.setVisibility(View.VISIBLE);
                holder.tip1.setText("为");
                // The context value is inserted as the task amount right after the currency sign.
                holder.tip2.setText("完成了¥"+data.getContext()+"的任务");
                break;

            // Unknown types leave the middle block and the tip texts as the holder already had
            // them; only the picture was hidden above.
            default:
                break;
        }

        // Without a receiver, the second avatar and name are not touched and get no new click
        // listener.
        if (data.getReceiveUser()!=null){
            holder.image2.setHeadUrl(data.getReceiveUser().getHead());
            holder.name2.setText(data.getReceiveUser().getName());
            holder.setOnClickListener(holder.image2,onClickListener,data,dataPosition);
        }
    }

    class HeaderHolder extends LoveWallListRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends LoveWallListRecyclerHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
