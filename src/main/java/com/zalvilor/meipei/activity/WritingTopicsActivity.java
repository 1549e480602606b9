/*
 * Runs the screen for composing a topic post: a title that fetches name suggestions from the
 * server as it is typed, a body with emoticon insertion, up to nine pictures, mentioned users and
 * a target circle. Pictures come from the picker (request 256/257 results) into picPaths, which
 * refreshPicViews redraws as thumbnails followed by an add tile. Submitting goes through
 * checkAndPublish, then uploadPicAt uploads pictures one after another and stores each returned id
 * in themePic1..9 by index, ending in publishTopic or, when no real circle is chosen yet, in
 * gotoCircleList. Static lists in AtUserList and CircleListActivity carry selections between
 * screens; onResume reads them and onDestroy clears them. onCreate must create picPaths before
 * readIntentExtras, which can add to it.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.teldalin.meipei.adapter.EmoViewPagerAdapter;
import com.teldalin.meipei.adapter.EmoteAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.teldalin.meipei.model.FaceText;
import com.zalvilor.meipei.model.Name;
import com.zalvilor.meipei.model.SysPicture;
import com.teldalin.meipei.view.imageswitch.ImageSwitchActivity;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.zalvilor.meipei.util.LocationUtil;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.NetworkUtils;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.view.dialog.DialogSave;
import com.zalvilor.meipei.view.sortlist.AtUserList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_writing_topic)
public class WritingTopicsActivity extends BaseActivity {
    @ViewInject(R.id.tv_title_view)
    private TextView titleText;
    @ViewInject(R.id.tv_right_view)
    private TextView rightText;
    @ViewInject(R.id.tv_circle_name)
    private TextView currentCircle;
    @ViewInject(R.id.edt_content)
    private EmoticonsEditText topicContent;
    @ViewInject(R.id.layout_emo)
    private LinearLayout layoutEmo;
    @ViewInject(R.id.pager_emo)
    private ViewPager pagerEmo;
    @ViewInject(R.id.linear_pic)
    private LinearLayout layoutPic;
    @ViewInject(R.id.linear_container)
    private LinearLayout picContainer;
    @ViewInject(R.id.edt_title)
    private AutoCompleteTextView topicTitle;//edittext的自动提示补全功能
    @ViewInject(R.id.tv_num)
    private TextView tv_picNum;
    @ViewInject(R.id.rl_pic_num)
    private RelativeLayout picLayout;
    @ViewInject(R.id.tvAtNum)
    private TextView atNum;
    @ViewInject(R.id.rlytAtNum)
    private RelativeLayout atLayout;
    /**
     * Local file paths of the chosen pictures, in display and upload order; entry i is uploaded by
     * uploadPicAt(i) and its server id lands in themePic(i+1).
     */
    private ArrayList<String> picPaths;
    /**
     * Snapshots of the title and trimmed body, taken in checkAndPublish or the circle click, or
     * restored from extras; publishTopic and gotoCircleList send these rather than reading the
     * views again.
     */
    private String name = "";
    private String content = "";
    /**
     * Server picture ids filled by setThemePic after each upload; an empty value means no picture
     * in that slot, and both publishTopic and gotoCircleList skip empty slots.
     */
    private String themePic1 = "";//第1张图
    private String themePic2 = "";
    private String themePic3 = "";
    private String themePic4 = "";
    private String themePic5 = "";
    private String themePic6 = "";
    private String themePic7 = "";
    private String themePic8 = "";
    private String themePic9 = "";
    /**
     * Paths of photos taken with the camera, kept beside picPaths; deleting a thumbnail removes
     * its path from both lists.
     */
    private ArrayList<String> addedPic = new ArrayList<>();
    /**
     * Comma-joined mention list, rebuilt in gotoCircleList from AtUserList.selectedUsers or
     * restored from extras.
     */
    String atList = "";
    private String circleid = "";
    private String circlename = "";
    /**
     * True when submitting must first pick a circle; uploadPicAt reads it after the last upload to
     * choose between the circle list and publishTopic.
     */
    private boolean isSend = false;
    private LocationHelper locationHelper;
    /**
     * Emoticon list shared from FaceTextUtils, sliced into pages by createEmoPageView.
     */
    List<FaceText> faceTexts;
    /**
     * 根据顺序设置对应位置的图片
     *
     * @param position 位置索引
     * @param picId    图片id号
     */
    private void setThemePic(int position, String picId) {
        // position is zero-based, so position 0 fills themePic1 and position 8 fills themePic9;
        // any position outside 0..8 reaches default and the id is not stored.
        switch (position + 1) {
            case 1:
                themePic1 = picId;
                break;
            case 2:
                themePic2 = picId;
                break;
            case 3:
                themePic3 = picId;
                break;
            case 4:
                themePic4 = picId;
                break;
            case 5:
                themePic5 = picId;
                break;
            case 6:
                themePic6 = picId;
                break;
            case 7:
                themePic7 = picId;
                break;
            case 8:
                themePic8 = picId;
                break;
            case 9:
                themePic9 = picId;
                break;
            default:
                break;
        }
    }

    /**
     * 查询话题名称
     *
     * @param name 搜索的话题名称
     */
    private void searchTopicNames(String name) {
        // Fetches up to 10 topic names matching the typed title (page 1) and loads them into the
        // title's suggestion dropdown.
        xHttpClient ht = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/topic/topicNameCount";
        ht.setParam("name", name);
        ht.setParam("pageSize", "10");
        ht.setParam("curPage", "1");
        ht.setParam("curPage", "1");
        ht.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Both callbacks dismiss the shared loading dialog, even though this request does
                // not show it in onStart.
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(WritingTopicsActivity.this, getString(R.string.get_failure));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                Name namelist = JsonUtil.parseObject(responseInfo.result, Name.class);
                // Here the code is compared as the string "200", unlike the other responses in
                // this class, which compare an int.
                if (namelist != null && namelist.getCode().equals("200") && namelist.getData() != null) {
                    List<Name.DataEntity.NameListEntity> details = namelist.getData().getNameList();
                    // Starts as an empty array so a valid response with no names still installs an
                    // empty adapter, clearing stale suggestions.
                    String[] data = new String[0];
                    if (details != null && details.size() > 0) {
                        int count = details.size();
                        data = new String[count];
                        for (int i = 0; i < count; i++)
                            data[i] = details.get(i).getName();
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                            WritingTopicsActivity.this, android.R.layout.simple_dropdown_item_1line, data);
                    topicTitle.setAdapter(arrayAdapter);//将最新数据展示到下拉框
                    arrayAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 创建一页表情
     *
     * @param index 要创建的页脚
     * @return 表情页控件
     */
    private View createEmoPageView(int index) {
        // Builds one emoticon page of 21 items; for example index 2 takes faceTexts items 42 to
        // 62, and index 5 takes everything from 105 to the end. subList throws if faceTexts is
        // shorter than the range asked for; an index outside 0..5 yields an empty page.
        View viewPage = View.inflate(this, R.layout.layout_emo_gridview, null);
        GridView faceGridView = (GridView) viewPage.findViewById(R.id.gridview);

        List<FaceText> data = new ArrayList<FaceText>();
        if (index == 0) {
            data.addAll(faceTexts.subList(0, 21));
        } else if (index == 1) {
            data.addAll(faceTexts.subList(21, 42));
        } else if (index == 2) {
            data.addAll(faceTexts.subList(42, 63));
        } else if (index == 3) {
            data.addAll(faceTexts.subList(63, 84));
        } else if (index == 4) {
            data.addAll(faceTexts.subList(84, 105));
        } else if (index == 5) {
            data.addAll(faceTexts.subList(105, faceTexts.size()));
        }
        final EmoteAdapter adapter = new EmoteAdapter(this, data);
        faceGridView.setAdapter(adapter);

        faceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked emoticon's text is what gets inserted into the body, not an image.
                String text = ((FaceText) adapter.getItem(position)).text
                        .toString();

                try {
                    if (topicContent != null && !TextUtils.isEmpty(text)) {
                        // Inserts at the selection start, so a typed cursor position is kept; if
                        // text is selected it is not replaced, just prefixed.
                        int cursorPosition = topicContent
                                .getSelectionStart();// 获取光标所在位置
                        Editable editable = topicContent.getText().insert(
                                cursorPosition, text);// 插入文本
                        // Replaces the body with the edited content; setText moves the cursor, so
                        // it is reset below to just after the inserted text, e.g. cursor 3 plus a
                        // 4-character emoticon gives 7.
                        topicContent.setText(editable);
						/* 重新设置光标 */
                        Editable etable = topicContent.getText();
                        if (etable instanceof Spannable) {
                            Selection.setSelection((Spannable) etable,
                                    cursorPosition + text.length());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return viewPage;
    }

    /**
     * 创建并初始化表格布局
     */
    private void initEmoPager() {
        // Must run after the shared emoticon list is loaded, since createEmoPageView slices it by
        // fixed offsets.
        faceTexts = FaceTextUtils.faceTexts;

        List<View> viewPages = new ArrayList<View>();
        // Six pages, indices 0 to 5, matching the ranges handled in createEmoPageView.
        for (int i = 0; i <= 5; i++) {
            View view = createEmoPageView(i);
            viewPages.add(view);
        }

        EmoViewPagerAdapter adapter = new EmoViewPagerAdapter(viewPages);
        pagerEmo.setAdapter(adapter);
    }

    /**
     * 刷新图片显示列表
     */
    private void refreshPicViews() {
        // Rebuilds the whole strip from picPaths each call, so callers only need to change
        // picPaths and call this again.
        picContainer.removeAllViews();
        for (int i = 0; i < picPaths.size(); i++) {
            // Captured as final so the delete listener removes this exact path by value, not by
            // index, which stays correct after earlier deletions.
            final String path = picPaths.get(i);
            // Decodes a small 150 by 150 thumbnail for display; the full file is only read at
            // upload time.
            Bitmap bitmap = ImageHelper.extractThumbNail(path, 150, 150, true);

            final View picView = LayoutInflater.from(this).inflate(
                    R.layout.layout_write_topic_pic, null);
            ImageView pic = (ImageView) picView.findViewById(R.id.img_pic);
            pic.setImageBitmap(bitmap);

            ImageView delPic = (ImageView) picView.findViewById(R.id.img_del);
            // 设置删除图片点击
            delPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picPaths.remove(path);
                    picContainer.removeView(picView);
                    addedPic.remove(path);
                    // Once the last picture is deleted, the strip and the count badge are hidden.
                    if (picPaths.size() == 0) {
                        layoutPic.setVisibility(View.GONE);
                        picLayout.setVisibility(View.GONE);
                    }
                    tv_picNum.setText("" + picPaths.size());
                }
            });
            picContainer.addView(picView);
        }

        // The badge shows the picture count, e.g. three paths show "3".
        if (picPaths.size() != 0) {
            picLayout.setVisibility(View.VISIBLE);
            tv_picNum.setText("" + picPaths.size());
        } else {
            picLayout.setVisibility(View.GONE);
        }

        // The add tile reuses the picture layout and is appended after the thumbnails, so it stays
        // last.
        View addPicView = LayoutInflater.from(this).inflate(
                R.layout.layout_write_topic_pic, null);

        // 设置添加图片ImageView样式
        ImageView addPic = (ImageView) addPicView.findViewById(R.id.img_pic);
        addPic.setImageResource(R.drawable.add_default);
        // 设置图片点击事件
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent picSwitch = new Intent();
                Bundle bundle = new Bundle();
                // Passes the current selection to the picker; its result returns through
                // onActivityResult as request 257 and replaces picPaths.
                bundle.putStringArrayList("filePaths", picPaths);
                picSwitch.setClass(WritingTopicsActivity.this.activity, ImageSwitchActivity.class);
                picSwitch.putExtras(bundle);
                startActivityForResult(picSwitch, 257);
            }
        });

        // 设置添加图片删除图标隐藏
        ImageView addDel = (ImageView) addPicView.findViewById(R.id.img_del);
        // INVISIBLE rather than GONE keeps the tile the same size as the thumbnail tiles.
        addDel.setVisibility(View.INVISIBLE);
        picContainer.addView(addPicView);
    }

    /**
     * 发送之前检测话题标题、内容
     */
    private void checkAndPublish() {
        // The title is taken untrimmed while the body is trimmed, so a body of only spaces counts
        // as empty.
        name = topicTitle.getText().toString();
        content = topicContent.getText().toString().trim();

        // Rejects only when both title and body are empty; a title alone then fails the next
        // check.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "内容不能为空");
        } else if (content.length() < 5) {
            ToastUtil.showToast(this, "话题不能少于5个字哦~");
        } else if (content.length() >= 5 & circlename.equals("必选")) {
            isSend = true;
            if (picPaths.size() == 0) {
                gotoCircleList(isSend);
            } else {
                uploadPicAt(0);
            }
        } else {
            // A circle is already set, so the topic is published directly, or after the upload
            // chain finishes.
            if (picPaths.size() == 0) {
                //循环图片列表，上传图片,当图片数量为0的时候，直接提交
                publishTopic();
            } else {
                uploadPicAt(0);
            }
        }
    }

    /**
     * 放弃编辑
     */
    private void confirmDiscard() {
        // Only the body is checked; with an empty body the screen closes at once even if a title
        // was typed.
        String content = topicContent.getText().toString().trim();
        if (content.equals("")) {
            finish();
        } else {
            // The first listener (continue editing) does nothing here; the second closes the
            // screen.
            DialogSave.getInstance().show(activity, "是否放弃输入的内容?", "继续编辑", "确认放弃",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
        }
    }

    /**
     * 上传图片
     *
     * @param position 上传的图片位置
     */
    public void uploadPicAt(final int position) {
        // Uploads the picture at position, then on success calls itself for the next one, so
        // uploads run strictly in order; when position reaches the end of picPaths it publishes or
        // goes to the circle list.
        xHttpClient ht = new xHttpClient("", "");
        LogUtil.logPath(picPaths.get(position));
        // Each picture is passed through ImageHelper.saveThumbNail with 853 and 640 and the
        // resulting path is uploaded instead of the original.
        String path = ImageHelper.saveThumbNail(this, picPaths.get(position), 853, 640);
        ht.upload(ApiConfig.BASE_URL + "/api/modules/picture/upload", path, new xResopnse() {
            @Override
            public void onStart() {
                // The message counts from one, e.g. position 2 shows the third photo.
                LoadingDialog.getInstance().show(WritingTopicsActivity.this, "正在上传第" + (position + 1) + "张照片...", false);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            // A failure stops the chain; ids already stored stay in themePic fields, and a new
            // submit restarts at 0 and overwrites them.
            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(WritingTopicsActivity.this, "上传失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ObjectResponse response = ResponseParser.toObjectResponse(
                        responseInfo.result, SysPicture.class);
                if (response != null) {
                    if (response.getCode() == 200) {
                        SysPicture picData = ((SysPicture) response.getData());
                        // Stores the returned id in the slot matching this picture's index before
                        // moving on.
                        setThemePic(position, picData.getSysId());
                        int nextPosition = position + 1;
                        // For example with three paths, success at position 2 gives nextPosition
                        // 3, which is not less than 3, so the chain ends here.
                        if (nextPosition < picPaths.size()) {
                            uploadPicAt(nextPosition);
                        } else {
                            // 如果没有要上传的文件则直接发布
                            if (isSend) {
                                LoadingDialog.getInstance().dismiss();
                                gotoCircleList(isSend);
                                finish();
                            } else {
                                publishTopic();
                            }
                        }
                    } else {
                        ToastUtil.showToast(WritingTopicsActivity.this,
                                response.getMessage());
                    }
                } else {
                    ToastUtil.showToast(WritingTopicsActivity.this, "上传失败");
                }
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * Opens the circle list carrying the whole draft (text, mentions, picture ids and paths,
     * circle) under the same keys readIntentExtras reads back.
     */
    public void gotoCircleList(boolean isSend) {
        Intent circleList = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSend", isSend);
        bundle.putString("userId", UserManager.getUser().getUserId());
        bundle.putString("name", name);
        // Joins the selected users with commas: ["a","b"] builds ",a,b" and substring(1) drops the
        // leading comma to give "a,b".
        if (!AtUserList.selectedUsers.isEmpty()) {
            atList = "";
            for (String str : AtUserList.selectedUsers) {
                atList += "," + str;
            }
            atList = atList.substring(1, atList.length());
            bundle.putString("atList", atList);
        }
        bundle.putString("content", content);
        // Address comes from LocationUtil, which the location lookup started in onCreate may fill.
        bundle.putString("publishAddress", LocationUtil.getAddress());
        bundle.putString("circleid", circleid);
        bundle.putString("circlename", circlename);
        // Only slots holding an id are added, so empty slots are left out of the bundle.
        if (!TextUtils.isEmpty(themePic1)) {
            bundle.putString("themePic1", themePic1);
            LogUtil.log("publish", "img=======" + themePic1);
        }
        if (!TextUtils.isEmpty(themePic2))
            bundle.putString("themePic2", themePic2);
        if (!TextUtils.isEmpty(themePic3))
            bundle.putString("themePic3", themePic3);
        if (!TextUtils.isEmpty(themePic4))
            bundle.putString("themePic4", themePic4);
        if (!TextUtils.isEmpty(themePic5))
            bundle.putString("themePic5", themePic5);
        if (!TextUtils.isEmpty(themePic6))
            bundle.putString("themePic6", themePic6);
        if (!TextUtils.isEmpty(themePic7))
            bundle.putString("themePic7", themePic7);
        if (!TextUtils.isEmpty(themePic8))
            bundle.putString("themePic8", themePic8);
        if (!TextUtils.isEmpty(themePic9))
            bundle.putString("themePic9", themePic9);
        // Local paths are also sent so the thumbnails can be rebuilt when the draft comes back.
        if (!picPaths.isEmpty())
            bundle.putStringArrayList("picList", picPaths);
        circleList.setClass(activity, CircleListActivity.class);
        circleList.putExtras(bundle);
        startActivity(circleList);
        // When isSend is false this screen stays open underneath the circle list.
        if (isSend)
            finish();
    }

    /**
     * 获取当前Activity的信息
     */
    public void readIntentExtras() {
        // Sets up the header, then restores a draft from extras if present.
        rightText.setVisibility(View.INVISIBLE);
        titleText.setText("写话题");
        Bundle extras = getIntent().getExtras();
        // With extras, fields are restored from the keys gotoCircleList writes; content, circleid
        // and circlename are assigned even when absent.
        if (extras != null) {
            if (extras.getString("name") != null)
                name = extras.getString("name");
            if (extras.getString("atList") != null)
                atList = extras.getString("atList");
            content = extras.getString("content");
            circleid = extras.getString("circleid");
            circlename = extras.getString("circlename");
            if (extras.getString("themePic1") != null) {
                themePic1 = extras.getString("themePic1");
                // The first picture id is also inserted at the front of picPaths.
                picPaths.add(0, themePic1);
            }
            if (extras.getString("themePic2") != null)
                themePic2 = extras.getString("themePic2");
            if (extras.getString("themePic3") != null)
                themePic3 = extras.getString("themePic3");
            if (extras.getString("themePic4") != null)
                themePic4 = extras.getString("themePic4");
            if (extras.getString("themePic5") != null)
                themePic5 = extras.getString("themePic5");
            if (extras.getString("themePic6") != null)
                themePic6 = extras.getString("themePic6");
            if (extras.getString("themePic7") != null)
                themePic7 = extras.getString("themePic7");
            if (extras.getString("themePic8") != null)
                themePic8 = extras.getString("themePic8");
            if (extras.getString("themePic9") != null)
                themePic9 = extras.getString("themePic9");
            // When a path list is present, it replaces picPaths as a whole.
            if (extras.getStringArrayList("picList") != null) {
                picPaths = extras.getStringArrayList("picList");
            }
        } else {
            // Without extras a new draft starts with circle id "001" and the name "必选", which
            // checkAndPublish treats as no circle chosen.
            circleid = "001";
            circlename = "必选";
            content = "";
        }
        topicContent.setText(content);
        currentCircle.setText(circlename);
        // Removing each list from itself empties the shared circle selections so onResume does not
        // apply a stale choice.
        CircleListActivity.selectedIds.removeAll(CircleListActivity.selectedIds);
        CircleListActivity.selectedNames.removeAll(CircleListActivity.selectedNames);
    }

    /**
     * 创建话题
     */
    public void publishTopic() {
        // Posts the topic with the current snapshots; the mention list is joined the same way as
        // in gotoCircleList.
        String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/publishTopic";
        xHttpClient ht = new xHttpClient("", "");
        ht.setParam("userId", UserManager.getUser().getUserId());
        ht.setParam("name", name);
        if (!AtUserList.selectedUsers.isEmpty()) {
            String atUsers = "";
            for (String str : AtUserList.selectedUsers) {
                atUsers += "," + str;
            }
            ht.setParam("atList", atUsers.substring(1, atUsers.length()));
        }
        ht.setParam("content", content);
        ht.setParam("publishAddress", LocationUtil.getAddress());
        // The last selected circle overrides circleid, e.g. selected ids ["3","7"] send "7".
        if (!CircleListActivity.selectedIds.isEmpty()) {
            circleid = CircleListActivity.selectedIds.get(CircleListActivity.selectedIds.size() - 1);
        }
        ht.setParam("circleid", circleid);

        // Picture ids are sent only for filled slots, so a post with two pictures carries
        // themePic1 and themePic2.
        if (!TextUtils.isEmpty(themePic1)) {
            ht.setParam("themePic1", themePic1);
            LogUtil.log("publish", "img=======" + themePic1);
        }
        if (!TextUtils.isEmpty(themePic2))
            ht.setParam("themePic2", themePic2);
        if (!TextUtils.isEmpty(themePic3))
            ht.setParam("themePic3", themePic3);
        if (!TextUtils.isEmpty(themePic4))
            ht.setParam("themePic4", themePic4);
        if (!TextUtils.isEmpty(themePic5))
            ht.setParam("themePic5", themePic5);
        if (!TextUtils.isEmpty(themePic6))
            ht.setParam("themePic6", themePic6);
        if (!TextUtils.isEmpty(themePic7))
            ht.setParam("themePic7", themePic7);
        if (!TextUtils.isEmpty(themePic8))
            ht.setParam("themePic8", themePic8);
        if (!TextUtils.isEmpty(themePic9))
            ht.setParam("themePic9", themePic9);

        ht.post(url, new xResopnse() {
            @Override
            public void onStart() {
                LoadingDialog.getInstance().show(WritingTopicsActivity.this, false);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(WritingTopicsActivity.this, "发布失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
                if (response != null) {
                    // On success hides both keyboards, returns RESULT_OK to the caller, closes
                    // this screen and opens the circle's page with isNew set.
                    if (response.getCode() == 200) {
                        ToastUtil.showToast(WritingTopicsActivity.this, response.getMessage());
                        Helper.forceHideKeyboard(WritingTopicsActivity.this.getApplicationContext(),
                                topicContent);
                        Helper.forceHideKeyboard(WritingTopicsActivity.this.getApplicationContext(),
                                topicTitle);
                        setResult(RESULT_OK);
                        finish();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("circleid",circleid);
                        bundle.putString("circlename",circlename);
                        bundle.putBoolean("isNew", true);
                        intent.putExtras(bundle);
                        intent.setClass(WritingTopicsActivity.this.activity, CircleActivity.class);
                        WritingTopicsActivity.this.activity.startActivityForResult(intent, 0);
                    } else {
                        ToastUtil.showToast(WritingTopicsActivity.this, response.getMessage());
                    }
                } else {
                    ToastUtil.showToast(WritingTopicsActivity.this, "发布失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, e.g. a cancelled camera shot leaves picPaths
        // as it was.
        if (resultCode == RESULT_OK) {
            String pictureFilePath = "";
            switch (requestCode) {
                // Camera result: resolve the saved photo, compress it via saveThumbNail, and add
                // it only if the resulting file exists.
                case 256:
                    pictureFilePath = PhotoHelper.getResultPhotoPath(this, data,
                            StorageHelper.getImageDir(this));
                    pictureFilePath = ImageHelper.saveThumbNail(this, pictureFilePath, 853, 640);// 对图片压缩

                    if (pictureFilePath != null && !pictureFilePath.equals("")) {
                        File file = new File(pictureFilePath);
                        if (file.exists()) {
                            picPaths.add(pictureFilePath);// 在照片完成之后载入相册
                            layoutPic.setVisibility(View.VISIBLE);
                            refreshPicViews();
                            // Also recorded as a camera photo so its thumbnail delete removes it
                            // from both lists.
                            addedPic.add(pictureFilePath);
                        }
                    }
                    break;
                case 257:
                    // The picker returns the full selection, so picPaths is cleared and rebuilt
                    // from it, keeping only paths whose files exist.
                    Bundle bundle = data.getExtras();
                    ArrayList<String> filePath = bundle.getStringArrayList("filePaths");
                    picPaths.clear();
                    picContainer.removeAllViews();
                    for (String tempPath : filePath) {
                        if (tempPath != null && !tempPath.equals("")) {
                            File tempFile = new File(tempPath);

                            if (tempFile.exists()) {
                                picPaths.add(tempPath);
                                // Each call rebuilds the whole strip, so after the loop it matches
                                // the final picPaths.
                                refreshPicViews();
                            }
                        }
                    }
                    // Refreshes again for each camera path still on disk; picPaths itself is not
                    // changed here.
                    if (!addedPic.isEmpty()) {
                        for (String tempPath : addedPic) {
                            if (tempPath != null && !tempPath.equals("")) {
                                File tempFile = new File(tempPath);

                                if (tempFile.exists()) {
                                    refreshPicViews();
                                }
                            }
                        }
                    }
                    if (!picPaths.isEmpty())
                        layoutPic.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Passed on to the base class after handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler for all bound buttons; the id picks the action.
     */
    @OnClick({R.id.iv_left_view, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.rl_circle,R.id.button8})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:// 确认离开
                Helper.forceHideKeyboard(activity, topicContent);

                confirmDiscard();
                break;

            case R.id.button2:// 添加图片
                // With pictures selected the button toggles the picture strip (hiding the emoticon
                // panel when showing it); with none it opens the picker directly.
                if (0 != picPaths.size()) {
                    if (layoutPic.getVisibility() == View.GONE) {
                        Helper.forceHideKeyboard(activity,
                                topicContent);
                        layoutPic.setVisibility(View.VISIBLE);
                        layoutEmo.setVisibility(View.GONE);
                    } else {
                        layoutPic.setVisibility(View.GONE);
                    }
                } else {
                    Intent picSwitch = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("filePaths", picPaths);
                    picSwitch.setClass(activity, ImageSwitchActivity.class);
                    picSwitch.putExtras(bundle);
                    startActivityForResult(picSwitch,
                            257);
                }
                break;

            case R.id.button3:// 拍照
                // Nine is the number of themePic slots, so taking a photo is refused once nine
                // pictures are selected; the file is named from the current time in milliseconds.
                if (picPaths.size() >= 9) {
                    ToastUtil.showToast(WritingTopicsActivity.this, "最多只能上传9张图片");
                } else {
                    layoutEmo.setVisibility(View.GONE);
                    PhotoHelper.takePhoto(WritingTopicsActivity.this, StorageHelper.getImageDir(
                                    WritingTopicsActivity.this), System.currentTimeMillis() + ".jpg",
                            256);
                }
                break;

            case R.id.button4:// 表情
                // Toggles the emoticon panel; the picture strip is hidden either way so the two
                // never show together.
                if (layoutEmo.getVisibility() == View.VISIBLE) {
                    layoutPic.setVisibility(View.GONE);
                    layoutEmo.setVisibility(View.GONE);
                } else {
                    layoutPic.setVisibility(View.GONE);
                    layoutEmo.setVisibility(View.VISIBLE);
                }
                break;

            // Opens the contact list with flag 1 for picking mentions; onResume shows the count
            // from AtUserList.selectedUsers when returning.
            case R.id.button5://@某人
                Intent userList = new Intent();
                Bundle b = new Bundle();
                b.putInt("flag", 1);
                userList.setClass(activity, ContactActivity.class);
                userList.putExtras(b);
                startActivityForResult(userList, 258);
                break;

            case R.id.button6:// 提交到后台
                // When NetworkUtils reports no connection, this handler does nothing further.
                if (NetworkUtils.isConnected(this))// 检查网络
                    checkAndPublish();
                break;

            case R.id.button7://关闭当前Activity
                Helper.forceHideKeyboard(activity, topicContent);
                Helper.forceHideKeyboard(activity, topicTitle);
                finish();
                break;

            // Takes a body snapshot and opens the circle list with isSend false, so this screen
            // stays open and nothing is uploaded yet.
            case R.id.rl_circle://插入圈子
                content = topicContent.getText().toString().trim();
                isSend = false;
                gotoCircleList(isSend);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be injected before any field below is touched; picPaths is created before
        // readIntentExtras because that method may add to it or replace it.
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        picPaths = new ArrayList<>();// 已选图片路径
        readIntentExtras();//读取添加的数据
        initEmoPager();// 创建表情
        locationHelper = new LocationHelper();
        // Starts a location lookup only when either stored coordinate is zero, so publishTopic can
        // send an address.
        if (LocationUtil.getLatitude() == 0 || LocationUtil.getLongitude() == 0) {
            locationHelper.startLocation(this, null, false);
        }
        // Every change to the title sends a new name search, one request per keystroke.
        topicTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String name = topicTitle.getText().toString();//获取文本框中的字符串，用于查询关键字
                searchTopicNames(name);//查询操作
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Tapping or focusing the body hides the picture strip to leave room for typing.
        topicContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (layoutPic.getVisibility() == View.VISIBLE) {
                    layoutPic.setVisibility(View.GONE);
                }
            }
        });

        topicContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (layoutPic.getVisibility() == View.VISIBLE) {
                    layoutPic.setVisibility(View.GONE);
                }
            }
        });
        // Draws the initial strip: any restored pictures plus the add tile.
        refreshPicViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared mention and circle selections so the next composing screen starts
        // empty.
        AtUserList.selectedUsers.clear();
        CircleListActivity.selectedIds.clear();
        CircleListActivity.selectedNames.clear();
        Helper.forceHideKeyboard(getApplicationContext(), topicContent);
        Helper.forceHideKeyboard(getApplicationContext(), topicTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // A first back press goes through the discard confirmation; repeated key events from a
        // held key go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            confirmDiscard();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the mention count badge, e.g. two selected users show "2", or hides it when none
        // are selected.
        if (AtUserList.selectedUsers != null
                && AtUserList.selectedUsers.size() != 0) {
            atNum.setText("" + AtUserList.selectedUsers.size());
            atLayout.setVisibility(View.VISIBLE);
        } else {
            atLayout.setVisibility(View.GONE);
        }

        // The last circle chosen in the circle list becomes the current circle name, replacing the
        // value set when no circle was chosen.
        if (!CircleListActivity.selectedNames.isEmpty()) {
            circlename = CircleListActivity.selectedNames.get(CircleListActivity.selectedNames.size() - 1);
            currentCircle.setText(circlename);
        }
    }
}
