/*
 * Fills the rows of a topic feed list from TopicBean items, built on BaseRecyclerViewAdapter,
 * which supplies the header, footer and item hooks overridden here and the onClickListener that
 * row taps go to. Each item bind first routes taps on four action areas, the avatar and the circle
 * name to that listener. It then writes the text fields, using fallback labels for a missing
 * address and for zero counts. Last, it turns the comma-separated media string into a grid of up
 * to nine image cells. Grid visibility always goes through hideImgView: for a count n it shows the
 * first n cells and hides the rest. Each cell also gets a click listener that carries the whole
 * URL array and the cell's own index.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.TopicListRecycleHolder;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.image.ImageClickListener;
import com.teldalin.meipei.utils.image.ImageConfigs;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class TopicListAdapter extends BaseRecyclerViewAdapter<TopicListRecycleHolder, TopicBean> {

    /**
     * Context kept for building item holders and for the ImageConfigs.loadImage and
     * ImageClickListener calls made while binding.
     */
    private Context mContext;
    /**
     * Keeps the list reference passed to the constructor, the same reference handed to the base
     * class.
     */
    private List<TopicBean> mData;

    /**
     * The context and list go to the base adapter first, as Java requires of a super call, and
     * only then are they stored in this class's own fields.
     */
    public TopicListAdapter(Context context, List<TopicBean> datas) {
        super(context, datas);
        mContext = context;
        mData = datas;

    }

    /**
     * Wraps the header view in a HeaderHolder so it fits the adapter's single holder type,
     * TopicListRecycleHolder; no topic data is bound to it here.
     */
    @Override
    protected TopicListRecycleHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    /**
     * Wraps the footer view the same way as the header, so the base adapter can hold it as a
     * TopicListRecycleHolder.
     */
    @Override
    protected TopicListRecycleHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    /**
     * Every item row is inflated from item_list_topic, whatever the viewType is.
     */
    @Override
    protected TopicListRecycleHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent still supplies layout params but the RecyclerView,
        // not the inflater, adds the view to the parent.
        View root = layoutInflater.inflate(R.layout.item_list_topic, parent, false);
        // Item holders also receive the context, unlike the header and footer holders, which pass
        // only the view.
        return new TopicListRecycleHolder(mContext, root);
    }


    /**
     * Binds one TopicBean into a row that may still hold an earlier item's state. For that reason
     * each check below writes its field in both the if branch and the else branch, instead of
     * writing only when data is present.
     */
    @Override
    protected void onBindItemViewData(TopicListRecycleHolder holder, TopicBean data, int dataPosition) {

        // The four action areas share one onClickListener. Only the view passed differs between
        // them; the item and its position are the same for all four.
        holder.setOnClickListener(holder.rlGift, onClickListener, data, dataPosition);
        holder.setOnClickListener(holder.rlComment, onClickListener, data, dataPosition);
        holder.setOnClickListener(holder.rlPraise, onClickListener, data, dataPosition);
        holder.setOnClickListener(holder.rlMine, onClickListener, data, dataPosition);

        // Taps on the avatar and the circle name go to that same listener, again with this row's
        // item and its position.
        holder.setOnClickListener(holder.imgHead, onClickListener, data, dataPosition);
        holder.setOnClickListener(holder.tvCircleName, onClickListener, data, dataPosition);

        // Content and circle name are written with no fallback; only time, address and the counts
        // have a substitute label.
        holder.tvContent.setText(data.getContent());
        // getUserCommon() is dereferenced with no null check, so every bound item needs a non-null
        // user object.
        holder.tvName.setText(data.getUserCommon().getName());
        holder.tvCircleName.setText(data.getCircleName());

        // 置顶时间
        if (data.isTop()) {
            // Pinned topics show the topic_top string in place of a time; all other topics show a
            // relative time.
            holder.tvTime.setText(R.string.topic_top);
        } else {
            // getTime() is turned into a string with String.valueOf before
            // DateFormatUtils.friendlyTime formats it.
            holder.tvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getTime())));
        }

        // 位置
        if (data.getCityAddress() != null && !data.getCityAddress().isEmpty()) {
            // The address shows only when it is non-null and non-empty; otherwise the fixed label
            // in the else branch takes its place.
            holder.tvAddress.setText(data.getCityAddress());
        } else {
            holder.tvAddress.setText("未知位置");
        }

        // A count above zero shows as the number, so 12 comments gives "12"; a zero or negative
        // count shows the topic_comment label. The "" + prefix makes a String, so the
        // setText(CharSequence) overload is used rather than setText(int), which would treat the
        // count as a resource id.
        if (data.getComment() > 0) {
            holder.tvCommentCount.setText("" + data.getComment());
        } else {
            holder.tvCommentCount.setText(R.string.topic_comment);
        }

        // Praises follow the same rule: a positive count shows as text, otherwise the topic_praise
        // label shows.
        if (data.getPraise() > 0) {
            holder.tvPraiseCount.setText("" + data.getPraise());
        } else {
            holder.tvPraiseCount.setText(R.string.topic_praise);
        }

        // getMind() follows the same rule, except that its fallback is a literal string rather
        // than a string resource.
        if (data.getMind() > 0) {
            holder.tvMine.setText("" + data.getMind());
        } else {
            holder.tvMine.setText("心意");
        }


        // The avatar is set from the whole user object rather than from a URL string.
        holder.imgHead.setHeadUrl(data.getUserCommon());


        // 九宫格
        if (data.getMedia() != null && !data.getMedia().equals("")) {
            // The container is set visible again here because a reused row may have been set to
            // GONE by an earlier bind.
            holder.lyPic.setVisibility(View.VISIBLE);

            String[] pics;
            // A media string with no comma becomes a one-element array. Otherwise it is split on
            // commas, so "u1,u2,u3" gives three entries. String.split drops trailing empty
            // strings, so "u1,u2," also gives only two entries.
            if (!data.getMedia().contains(",")) {
                pics = new String[]{data.getMedia()};
            } else {

                pics = data.getMedia().split(",");
            }

            // The array length picks the case. Each case walks the entries in order; for entry i
            // it calls hideImgView with i+1 and loads the URL into cell i+1 when the entry is
            // non-empty, or calls hideImgView with 0 when it is empty. Because every hideImgView
            // call sets all nine cells, the last call in a case decides what shows. For "u1,u2,u3"
            // the final call is hideImgView(holder, 3), which leaves img1 to img3 visible.
            switch (pics.length) {
                case 1:
                    // Single image: cell one shows pics[0], or every cell is hidden when that
                    // entry is empty.
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    break;
                // Two images: for "u1,u2" the second step's hideImgView(holder, 2) replaces the
                // first step's call with 1, so two cells end up visible.
                case 2:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    break;
                case 3:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[2] != null && !pics[2].equals("")) {
                        hideImgView(holder, 3);
                        ImageConfigs.loadImage(holder.img3, pics[2], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    break;
                // Cases four to nine repeat the same per-entry step with one more cell each. Nine
                // is the highest case, matching img1 to img9 in the holder.
                case 4:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[2] != null && !pics[2].equals("")) {
                        hideImgView(holder, 3);
                        ImageConfigs.loadImage(holder.img3, pics[2], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[3] != null && !pics[3].equals("")) {
                        hideImgView(holder, 4);
                        ImageConfigs.loadImage(holder.img4, pics[3], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    break;
                case 5:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[2] != null && !pics[2].equals("")) {
                        hideImgView(holder, 3);
                        ImageConfigs.loadImage(holder.img3, pics[2], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[3] != null && !pics[3].equals("")) {
                        hideImgView(holder, 4);
                        ImageConfigs.loadImage(holder.img4, pics[3], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[4] != null && !pics[4].equals("")) {
                        hideImgView(holder, 5);
                        ImageConfigs.loadImage(holder.img5, pics[4], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    break;
                case 6:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[2] != null && !pics[2].equals("")) {
                        hideImgView(holder, 3);
                        ImageConfigs.loadImage(holder.img3, pics[2], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[3] != null && !pics[3].equals("")) {
                        hideImgView(holder, 4);
                        ImageConfigs.loadImage(holder.img4, pics[3], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[4] != null && !pics[4].equals("")) {
                        hideImgView(holder, 5);
                        ImageConfigs.loadImage(holder.img5, pics[4], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[5] != null && !pics[5].equals("")) {
                        hideImgView(holder, 6);
                        ImageConfigs.loadImage(holder.img6, pics[5], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    break;
                case 7:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[2] != null && !pics[2].equals("")) {
                        hideImgView(holder, 3);
                        ImageConfigs.loadImage(holder.img3, pics[2], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[3] != null && !pics[3].equals("")) {
                        hideImgView(holder, 4);
                        ImageConfigs.loadImage(holder.img4, pics[3], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[4] != null && !pics[4].equals("")) {
                        hideImgView(holder, 5);
                        ImageConfigs.loadImage(holder.img5, pics[4], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[5] != null && !pics[5].equals("")) {
                        hideImgView(holder, 6);
                        ImageConfigs.loadImage(holder.img6, pics[5], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[6] != null && !pics[6].equals("")) {
                        hideImgView(holder, 7);
                        ImageConfigs.loadImage(holder.img7, pics[6], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    break;
                case 8:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[2] != null && !pics[2].equals("")) {
                        hideImgView(holder, 3);
                        ImageConfigs.loadImage(holder.img3, pics[2], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[3] != null && !pics[3].equals("")) {
                        hideImgView(holder, 4);
                        ImageConfigs.loadImage(holder.img4, pics[3], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[4] != null && !pics[4].equals("")) {
                        hideImgView(holder, 5);
                        ImageConfigs.loadImage(holder.img5, pics[4], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[5] != null && !pics[5].equals("")) {
                        hideImgView(holder, 6);
                        ImageConfigs.loadImage(holder.img6, pics[5], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[6] != null && !pics[6].equals("")) {
                        hideImgView(holder, 7);
                        ImageConfigs.loadImage(holder.img7, pics[6], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[7] != null && !pics[7].equals("")) {
                        hideImgView(holder, 8);
                        ImageConfigs.loadImage(holder.img8, pics[7], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    break;
                // Nine entries fill the full grid; the last step calls hideImgView(holder, 9),
                // which makes all nine cells visible.
                case 9:
                    if (pics[0] != null && !pics[0].equals("")) {
                        hideImgView(holder, 1);
                        ImageConfigs.loadImage(holder.img1, pics[0], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[1] != null && !pics[1].equals("")) {
                        hideImgView(holder, 2);
                        ImageConfigs.loadImage(holder.img2, pics[1], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[2] != null && !pics[2].equals("")) {
                        hideImgView(holder, 3);
                        ImageConfigs.loadImage(holder.img3, pics[2], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[3] != null && !pics[3].equals("")) {
                        hideImgView(holder, 4);
                        ImageConfigs.loadImage(holder.img4, pics[3], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }
                    if (pics[4] != null && !pics[4].equals("")) {
                        hideImgView(holder, 5);
                        ImageConfigs.loadImage(holder.img5, pics[4], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[5] != null && !pics[5].equals("")) {
                        hideImgView(holder, 6);
                        ImageConfigs.loadImage(holder.img6, pics[5], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[6] != null && !pics[6].equals("")) {
                        hideImgView(holder, 7);
                        ImageConfigs.loadImage(holder.img7, pics[6], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[7] != null && !pics[7].equals("")) {
                        hideImgView(holder, 8);
                        ImageConfigs.loadImage(holder.img8, pics[7], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    if (pics[8] != null && !pics[8].equals("")) {
                        hideImgView(holder, 9);
                        ImageConfigs.loadImage(holder.img9, pics[8], mContext);
                    } else {
                        hideImgView(holder, 0);
                    }

                    break;
            }
            // Each of the nine cells gets a new ImageClickListener holding the whole pics array
            // and its own zero-based index, from 0 for img1 to 8 for img9. This happens whether or
            // not the cell is visible; cells set to GONE receive no taps.
            holder.img1.setOnClickListener(new ImageClickListener(mContext, pics, 0));
            holder.img2.setOnClickListener(new ImageClickListener(mContext, pics, 1));
            holder.img3.setOnClickListener(new ImageClickListener(mContext, pics, 2));
            holder.img4.setOnClickListener(new ImageClickListener(mContext, pics, 3));
            holder.img5.setOnClickListener(new ImageClickListener(mContext, pics, 4));
            holder.img6.setOnClickListener(new ImageClickListener(mContext, pics, 5));
            holder.img7.setOnClickListener(new ImageClickListener(mContext, pics, 6));
            holder.img8.setOnClickListener(new ImageClickListener(mContext, pics, 7));
            holder.img9.setOnClickListener(new ImageClickListener(mContext, pics, 8));
        } else {
            // No media: the whole grid container is taken out of the layout, and the cells' own
            // visibility and listeners are left as they were.
            holder.lyPic.setVisibility(View.GONE);
        }
    }

    /**
     * 九宫格图片控制
     */
    private void hideImgView(TopicListRecycleHolder holder, int pos) {

        // Sets the visibility of all nine cells in one call. For pos n from 1 to 9 it shows img1
        // to imgn and sets the rest to GONE; for example, pos 4 shows img1 to img4 and hides img5
        // to img9. GONE takes no layout space, unlike INVISIBLE. A pos outside 0 to 9 matches no
        // case and changes nothing.
        switch (pos) {
            // pos 0 hides every cell; the bind code passes it when a media entry is empty.
            case 0:
                holder.img1.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 1:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 2:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 3:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 4:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 5:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.VISIBLE);
                holder.img6.setVisibility(View.GONE);
                holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 6:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.VISIBLE);
                holder.img6.setVisibility(View.VISIBLE);
                holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 7:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.VISIBLE);
                holder.img6.setVisibility(View.VISIBLE);
                holder.img7.setVisibility(View.VISIBLE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 8:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.VISIBLE);
                holder.img6.setVisibility(View.VISIBLE);
                holder.img7.setVisibility(View.VISIBLE);
                holder.img8.setVisibility(View.VISIBLE);
                holder.img9.setVisibility(View.GONE);
                break;
            case 9:
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.VISIBLE);
                holder.img6.setVisibility(View.VISIBLE);
                holder.img7.setVisibility(View.VISIBLE);
                holder.img8.setVisibility(View.VISIBLE);
                holder.img9.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Footer views reuse the row holder type so they fit the base adapter's generic holder
     * parameter. As a non-static inner class, each FooterHolder keeps a reference to its enclosing
     * adapter.
     */
    class FooterHolder extends TopicListRecycleHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header views are wrapped in the row holder type the same way as footers, passing only the
     * view to the parent constructor.
     */
    class HeaderHolder extends TopicListRecycleHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
