/*
 * Renders a two-party chat as a list of message rows of several kinds: text, image, location,
 * voice, video, gift/want cards and topic cards. getItemViewType sorts each ChatBean by its type
 * code modulo 100 and by whether its sender is the current user, and createViewByType inflates the
 * matching layout. bindView then fills the row from the message's content fields. Voice and video
 * files are downloaded on first display, and card details are fetched from the server. The file
 * path or fetched details are written back into the ChatBean and saved through MsgHelper, so later
 * binds read the cached values instead of repeating the work.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.zalvilor.meipei.activity.LocationActivity;
import com.zalvilor.meipei.activity.TopicDetailsActivity;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.Product;
import com.zalvilor.meipei.model.TopicListEntity;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.zalvilor.meipei.util.DownloadManager;
import com.zalvilor.meipei.util.DownloadService;
import com.zalvilor.meipei.util.MsgHelper;
import com.zalvilor.meipei.util.StorageUtil;
import com.zalvilor.meipei.view.CustomVideoView;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageChatAdapter extends BaseListAdapter<ChatBean> {

	/**
	 * Image listener that runs a 500 ms fade only the first time a given URI finishes loading;
	 * later loads of the same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so the record of already shown URIs is shared by every adapter instance and
		 * grows for the life of the process; the synchronized wrapper allows callbacks from loader
		 * threads.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A failed or cancelled load passes a null bitmap, so nothing is animated or recorded
			// for it.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * View type ids must stay in the range 0 to 15, because getViewTypeCount reports 16 and the
	 * list view uses these ids as indexes into its recycle bins.
	 */
	private final int TYPE_RECEIVER_TXT = 0;
	private final int TYPE_SEND_TXT = 1;
	private final int TYPE_SEND_IMAGE = 2;
	private final int TYPE_RECEIVER_IMAGE = 3;
	private final int TYPE_SEND_LOCATION = 4;
	private final int TYPE_RECEIVER_LOCATION = 5;
	private final int TYPE_SEND_VOICE = 6;
	private final int TYPE_RECEIVER_VOICE = 7;
	private final int TYPE_SEND_VIDEO = 8;
	private final int TYPE_RECEIVER_VIDEO = 9;
	private final int TYPE_SEND_WANT = 10;
	private final int TYPE_RECEIVER_WANT = 11;
	private final int TYPE_SEND_MIND = 12;
	private final int TYPE_RECEIVER_MIND = 13;
	private final int TYPE_SEND_TOPIC = 14;// 话题
	private final int TYPE_RECEIVER_TOPIC = 15;
	/**
	 * Current user's id and small avatar, read once in the constructor; a row whose sender id
	 * equals userSysId is drawn as sent.
	 */
	String userSysId = "";
	String userHead = "";

	/**
	 * 加载图片的监听器
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Other party's details, empty until setTargetInfo is called. targetHead is the avatar on
	 * received rows, and targetId is the userId passed to the order screen for messages the other
	 * party sent.
	 */
	private String targetId = "";
	private String targetName = "";
	private String targetHead = "";
	/**
	 * 信息流显示图片的配置
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.no_pig)
			.showImageOnFail(R.drawable.no_pig).resetViewBeforeLoading(true)
			.cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(300)).build();
	/**
	 * Used by the voice and video branches of bindView to fetch media files into local storage.
	 */
	private DownloadManager downloadManager;

	/**
	 * Requires UserManage.getUser() to return a logged-in user here, because its id and avatar are
	 * read immediately; later changes to that user are not reflected in this adapter.
	 */
	public MessageChatAdapter(Activity context, List<ChatBean> list) {
		super(context, list);
		userSysId = UserManage.getUser().getUserId();
		userHead = UserManage.getUser().getHeadSmallPic();
		downloadManager = DownloadService.getDownloadManager(context);
	}

	/**
	 * Call this before the list is shown, because received avatars and order links read these
	 * fields at bind time.
	 */
	public void setTargetInfo(String targetId, String targetName,
			String targetHead) {
		this.targetId = targetId;
		this.targetName = targetName;
		this.targetHead = targetHead;
	}

	/**
	 * Only the last two digits of the type code decide the row kind; for example, 114 % 100 = 14
	 * gives an image row. Each kind then splits into a sent or received id by comparing the sender
	 * id with the current user's id.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatBean msg = list.get(position);
		// Branch order matters only for readability, since the remainders tested here do not
		// overlap; any remainder not listed, such as 1, falls through to the text ids.
		if (msg.getMsgType() % 100 == 14) {
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_IMAGE
					: TYPE_RECEIVER_IMAGE;
		} else if (msg.getMsgType() % 100 == 11) {
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_VOICE
					: TYPE_RECEIVER_VOICE;
		} else if (msg.getMsgType() % 100 == 5
				|| msg.getMsgType() % 100 == 8) {
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_WANT
					: TYPE_RECEIVER_WANT;
		} else if (msg.getMsgType() % 100 == 15) {
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_VIDEO
					: TYPE_RECEIVER_VIDEO;
		} else if (msg.getMsgType() % 100 == 12) {
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_LOCATION
					: TYPE_RECEIVER_LOCATION;
		} else if (msg.getMsgType() % 100 == 16
				|| msg.getMsgType() % 100 == 2
				|| msg.getMsgType() % 100 == 9) {
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_MIND
					: TYPE_RECEIVER_MIND;
		} else if (msg.getMsgType() % 100 == 13
				|| msg.getMsgType() % 100 == 6) {
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_TOPIC
					: TYPE_RECEIVER_TOPIC;
		} else {
			// Default case, covering plain text and every unrecognised type code.
			return msg.getUserSysId().equals(userSysId) ? TYPE_SEND_TXT
					: TYPE_RECEIVER_TXT;
		}
	}

	/**
	 * Must equal the number of distinct type ids above (0 to 15); a smaller value would let an id
	 * reach outside the recycler's bins.
	 */
	@Override
	public int getViewTypeCount() {
		return 16;
	}

	/**
	 * Called only when there is no recycled view. It repeats the modulo-100 grouping of
	 * getItemViewType and uses getItemViewType only to choose the sent or received layout. Layouts
	 * are inflated with a null parent, so layout params from the parent are not applied.
	 */
	private View createViewByType(final ChatBean message, int position) {

		// Same reduction as getItemViewType, so type 205 is handled like 5.
		int msgType = message.getMsgType() % 100;
		if (msgType == 14) {// 图片
			if (getItemViewType(position) == TYPE_RECEIVER_IMAGE) {
				return mInflater.inflate(R.layout.item_chat_received_image,
						null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_image, null);
			}
		} else if (msgType == 12) {
			if (getItemViewType(position) == TYPE_RECEIVER_LOCATION) {
				return mInflater
						.inflate(R.layout.item_chat_received_location, null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_location,
						null);
			}
		} else if (msgType == 11) {
			if (getItemViewType(position) == TYPE_RECEIVER_VOICE) {
				return mInflater.inflate(R.layout.item_chat_received_voice,
						null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_voice, null);
			}
		} else if (msgType == 13 || msgType == 6) {
			if (getItemViewType(position) == TYPE_RECEIVER_TOPIC) {
				return mInflater.inflate(R.layout.item_chat_received_topic,
						null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_topic, null);
			}
		} else if (msgType == 15) {
			if (getItemViewType(position) == TYPE_RECEIVER_VIDEO) {
				return mInflater.inflate(R.layout.item_chat_received_video,
						null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_video, null);
			}
		} else if (msgType == 16 || msgType == 2 || msgType == 9) {
			if (getItemViewType(position) == TYPE_RECEIVER_MIND) {
				return mInflater.inflate(R.layout.item_chat_received_mind,
						null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_mind, null);
			}
		} else if (msgType == 5 || msgType == 8) {
			// Want rows (5 and 8) reuse the gift card layouts; only the placeholder text and click
			// handling differ in bindView.
			if (getItemViewType(position) == TYPE_RECEIVER_WANT) {
				return mInflater.inflate(R.layout.item_chat_received_mind,
						null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_mind, null);
			}
		} else {
			if (getItemViewType(position) == TYPE_RECEIVER_TXT) {
				return mInflater.inflate(R.layout.item_chat_received_message,
						null);
			} else {
				return mInflater.inflate(R.layout.item_chat_sent_message, null);
			}
		}
	}

	/**
	 * Rows are recycled only within the same view type, so a convertView already has the layout
	 * for this message's kind. Views absent from that layout come back null from ViewHolder.get,
	 * which is why each switch branch below touches only its own kind's views.
	 */
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		final ChatBean item = list.get(position);
		// A recycled view is reused as is; every visibility and text set below must therefore be
		// reset for each message, or values from the previous message remain.
		if (convertView == null) {
			convertView = createViewByType(item, position);
		}
		/* 头像 */
		RoundImage iv_avatar = ViewHolder.get(convertView, R.id.iv_avatar);
		// 失败重发
		ImageView iv_fail_resend = ViewHolder.get(convertView,
				R.id.iv_fail_resend);
		// 发送状态
		TextView tv_send_status = ViewHolder.get(convertView,
				R.id.tv_send_status);
		/* 时间 */
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		/* 文本内容 */
		TextView tv_message = ViewHolder.get(convertView, R.id.tv_message);
		/* 图片 */
		ImageView iv_picture = ViewHolder.get(convertView, R.id.iv_picture);
		// 上传进度条
		ProgressBar progress_load = ViewHolder.get(convertView,
				R.id.progress_load);
		/* 位置布局 */
		// 位置名称
		TextView tv_location = ViewHolder.get(convertView, R.id.tv_location);

		/* 语音 */
		// 语音播放
		ImageView iv_voice = ViewHolder.get(convertView, R.id.iv_voice);
		// 语音布局
		LinearLayout layout_voice = ViewHolder.get(convertView,
				R.id.layout_voice);
		// 语音长度
		TextView tv_voice_length = ViewHolder.get(convertView,
				R.id.tv_voice_length);
		/* 意向布局 */
		TextView txv_mind_name = ViewHolder.get(convertView, R.id.txv_mind_name);
		TextView txv_mind_price = ViewHolder.get(convertView,
				R.id.txv_mind_price);
		ImageView img_mind = ViewHolder.get(convertView, R.id.img_mind);
		// Tags the card title with the message it now shows. getOrder compares this tag when its
		// response arrives, so a recycled row that now shows another message is not overwritten.
		if (txv_mind_name != null) {
			txv_mind_name.setTag(R.id.txv_mind_name, item);
		}

		/* 视频 */
		CustomVideoView videoview = ViewHolder.get(convertView,
				R.id.videoview);
		ImageView imgView = ViewHolder.get(convertView, R.id.img_video);
		/* 话题 */
		TextView txvContent = ViewHolder.get(convertView, R.id.txv_content);
		TextView txvName = ViewHolder.get(convertView, R.id.txv_name);
		ImageView imgTopic = ViewHolder.get(convertView, R.id.img_topic);
		// Same tag check, used by getTopic for topic cards.
		if (txvName != null) {
			txvName.setTag(R.id.txv_name, item);
		}

		// Avatar source depends only on who sent the message: the cached own avatar, or the target
		// avatar passed to setTargetInfo. A null or empty value falls back to the bundled default
		// image.
		String updUser = item.getUpdUser();
		String avatar = "";
		if (item.getUserSysId().equals(userSysId)) {// 自已的
			avatar = userHead;
		} else {
			avatar = targetHead;
		}
		if (avatar != null && !avatar.equals("")) {
			iv_avatar.setUrl(avatar);
		} else {
			iv_avatar.setImageResource(R.drawable.photo_150_150);
		}
		// Tapping any avatar opens the profile screen for that message's sender id.
		iv_avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("sysId", item.getUserSysId());
				intent.putExtras(bundle);
				intent.setClass(mContext, BuddyGuyActivity.class);
				mContext.startActivity(intent);
			}
		});

		tv_time.setText(DateFormatUtils.getNewUpdateDateString(
				item.getUpdDate(), item.getUpdTime()));
		tv_time.setVisibility(View.VISIBLE);

		// The label is formatted a second time so it can be inspected. For example, a '秒前' label
		// hides the time; '2分钟前' gives 2, which is at most 2, so the time is also hidden; '5分钟前'
		// stays visible.
		String time = DateFormatUtils.getNewUpdateDateString(item.getUpdDate(),
				item.getUpdTime());
		if (time.contains("秒前")) {
			tv_time.setVisibility(View.GONE);
		}
		if (time.contains("分钟前")) {
			String tmp = time.replace("分钟前", "");
			// Assumes the text left after removing the minute suffix is only digits;
			// Integer.valueOf throws on anything else.
			int temp = Integer.valueOf(tmp);
			if (temp <= 2) {
				tv_time.setVisibility(View.GONE);
			}
		}

		/* 如果是自己发送的消息 */
		if (getItemViewType(position) == TYPE_SEND_TXT
				|| getItemViewType(position) == TYPE_SEND_LOCATION
				|| getItemViewType(position) == TYPE_SEND_VOICE
				|| getItemViewType(position) == TYPE_SEND_MIND
				|| getItemViewType(position) == TYPE_SEND_WANT
				|| getItemViewType(position) == TYPE_SEND_TOPIC
				|| getItemViewType(position) == TYPE_SEND_VIDEO) {
			/* 消息状态 */
			if (item.getStatus() == 1) {
				// Sent, non-image rows only (images are handled in dealWithImage). Status codes
				// are 0 sending (spinner), 1 sent, 2 failed (resend icon shown) and 3 read. The
				// status label is set but kept invisible in every case.
				progress_load.setVisibility(View.INVISIBLE);
				iv_fail_resend.setVisibility(View.INVISIBLE);
				// Compares the full type code, not the modulo-100 value, so only a plain 11 counts
				// as voice in this block.
				if (item.getMsgType() == 11) {
					tv_send_status.setVisibility(View.GONE);
					tv_voice_length.setVisibility(View.VISIBLE);
				} else {
					tv_send_status.setVisibility(View.INVISIBLE);
					tv_send_status.setText("已发送");
				}
			} else if (item.getStatus() == 2) {
				progress_load.setVisibility(View.INVISIBLE);
				iv_fail_resend.setVisibility(View.VISIBLE);
				tv_send_status.setVisibility(View.INVISIBLE);
				if (item.getMsgType() == 11) {
					tv_voice_length.setVisibility(View.GONE);
				}
			} else if (item.getStatus() == 3) {
				progress_load.setVisibility(View.INVISIBLE);
				iv_fail_resend.setVisibility(View.INVISIBLE);
				if (item.getMsgType() == 11) {
					tv_send_status.setVisibility(View.GONE);
					tv_voice_length.setVisibility(View.VISIBLE);
				} else {
					tv_send_status.setVisibility(View.INVISIBLE);
					tv_send_status.setText("已阅读");
				}
			} else if (item.getStatus() == 0) {
				progress_load.setVisibility(View.VISIBLE);
				iv_fail_resend.setVisibility(View.INVISIBLE);
				tv_send_status.setVisibility(View.INVISIBLE);
				if (item.getMsgType() == 11) {
					tv_voice_length.setVisibility(View.GONE);
				}
			}
		}

		// Each branch fills the content views of its own layout. The try blocks swallow any
		// exception, so a malformed message leaves its row partly bound instead of stopping the
		// list.
		String text = item.getMsgContent();
		switch (item.getMsgType() % 100) {
		case 14:
			try {
				dealWithImage(position, progress_load, iv_fail_resend,
						tv_send_status, iv_picture, item);
			} catch (Exception e) {
			}
			break;
		case 12:
			/* 位置 */
			try {
				// Location fields: msgContent2 is the address text, and msgContent3 and
				// msgContent4 are latitude and longitude. They are parsed only on tap, so an
				// unparsable value fails inside the click, not during binding.
				if (!TextUtils.isEmpty(item.getMsgContent2())) {
					final String address = item.getMsgContent2();
					final String latitude = item.getMsgContent3();
					final String longtitude = item.getMsgContent4();
					tv_location.setText(address);
					tv_location.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext,
									LocationActivity.class);
							intent.putExtra("type", "scan");
							// The map screen is opened in "scan" mode with the coordinates as
							// doubles.
							intent.putExtra("latitude",
									Double.parseDouble(latitude));
							intent.putExtra("longtitude",
									Double.parseDouble(longtitude));
							mContext.startActivity(intent);
						}
					});
				}
			} catch (Exception e) {
			}
			break;
		case 11:
			/* 语音 */
			try {
				// Own voice notes show their length only once sent or read (status 1 or 3).
				// Received notes branch on msgContent4, the local file path, which stays empty
				// until a download succeeds.
				tv_voice_length.setVisibility(View.VISIBLE);
				if (item.getUserSysId().equals(userSysId)) {
					if (item.getStatus() == 3 || item.getStatus() == 1) {
						tv_voice_length.setVisibility(View.VISIBLE);
						String length = item.getMsgContent3();
						tv_voice_length.setText(length + "''");
					} else {
						tv_voice_length.setVisibility(View.INVISIBLE);
					}
				} else if (item.getMsgContent4().equals("")) {// 没下载过
					// Download address is the fixed file endpoint followed by the file id in
					// msgContent2.
					final String url = "http://www.chatapp.example/api/modules/file/download/"
							+ item.getMsgContent2();// 下载地址
					final String length = item.getMsgContent3();
					// The current time in milliseconds names the file, so each attempt writes a
					// new file rather than resuming an earlier partial one.
					final String fileName = System.currentTimeMillis()
							+ ".amr";
					// Files are grouped under the storage root by current user id, then by sender
					// id; mkdirs creates missing parent folders.
					final String folder = StorageUtil.getStoragePath(mContext)
							+ File.separator + userSysId + File.separator
							+ item.getUserSysId();
					File file = new File(folder);
					if (!file.exists()) {
						file.mkdirs();
					}
					final String path = folder + File.separator + fileName;
					try {
						downloadManager.download(url, fileName, path,
								true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
								false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
								new RequestCallBack<File>() {

									@Override
									public void onSuccess(
											ResponseInfo<File> responseInfo) {
										LogUtils.d(responseInfo.toString());
										progress_load.setVisibility(View.GONE);
										tv_voice_length
												.setVisibility(View.VISIBLE);
										tv_voice_length.setText(length + "''");
										iv_voice.setVisibility(View.VISIBLE);
										// Recording the path and saving the message means the next
										// bind takes the already-downloaded branch and skips the
										// download.
										item.setMsgContent4(path);
										MsgHelper.save(item);
									}

									@Override
									public void onFailure(HttpException error,
											String msg) {
										LogUtils.d(msg);
										// On failure msgContent4 stays empty, so the download is
										// retried the next time this row is bound.
										progress_load.setVisibility(View.GONE);
										tv_voice_length.setVisibility(View.GONE);
										iv_voice.setVisibility(View.INVISIBLE);
									}

									@Override
									public void onStart() {
										super.onStart();
										progress_load
												.setVisibility(View.VISIBLE);
										tv_voice_length.setVisibility(View.GONE);
										iv_voice.setVisibility(View.INVISIBLE);
									}
								});
					} catch (DbException e1) {
						LogUtils.e(e1.getMessage(), e1);
					}
				} else {// 下载过
					// msgContent3 holds the length in seconds, shown with a '' suffix; for
					// example, 7 becomes 7''.
					String length = item.getMsgContent3();
					tv_voice_length.setText(length + "''");
				}
				// Attached on every voice bind, including while a download is still in progress.
				layout_voice.setOnClickListener(new VoicePlayListener(
						mContext, item, iv_voice));
			} catch (Exception e) {
			}
			break;
		case 2:
		case 9:
		case 16:
			// Gift cards cache msgContent3 as the picture id, msgContent4 as the name and
			// msgContent5 as the price. When both name and price are empty, nothing has been
			// cached yet, so a placeholder is shown and getOrder fills the card and the cache
			// asynchronously.
			if (TextUtils.isEmpty(item.getMsgContent4())
					&& TextUtils.isEmpty(item.getMsgContent5())) {
				txv_mind_name.setVisibility(View.VISIBLE);
				txv_mind_name.setText("心意");
				txv_mind_price.setVisibility(View.GONE);
				img_mind.setVisibility(View.GONE);
				// getOrder updates these views only if the title's tag still points to this item
				// when the reply arrives.
				getOrder(txv_mind_name, txv_mind_price, img_mind, item);
			} else {
				// Cached branch: each field is drawn only if present, and the price view is made
				// visible only when a price exists.
				if (TextUtils.isEmpty(item.getMsgContent3())) {// 图片
					img_mind.setVisibility(View.GONE);
				} else {
					img_mind.setVisibility(View.VISIBLE);
					Configs.imageLoader
							.displayImage(
									"http://www.chatapp.example/api/modules/picture/downloadSmallPic/"
											+ item.getMsgContent3(), img_mind,
									Configs.imageOptions);
				}
				if (!TextUtils.isEmpty(item.getMsgContent4())) {// 名称
					txv_mind_name.setText(item.getMsgContent4());
				} else {
					txv_mind_name.setText("心意");
				}
				if (!TextUtils.isEmpty(item.getMsgContent5())) {
					txv_mind_price.setVisibility(View.VISIBLE);
					txv_mind_price.setText("￥" + item.getMsgContent5());
				}
			}
			break;
		case 5:
		case 8:
			// Same caching scheme as gift cards, with a different placeholder; want cards also
			// link to order confirmation.
			if (TextUtils.isEmpty(item.getMsgContent4())
					&& TextUtils.isEmpty(item.getMsgContent5())) {
				txv_mind_name.setVisibility(View.VISIBLE);
				txv_mind_name.setText("想要");
				txv_mind_price.setVisibility(View.GONE);
				img_mind.setVisibility(View.GONE);
				getOrder(txv_mind_name, txv_mind_price, img_mind, item);
			} else {
				if (TextUtils.isEmpty(item.getMsgContent3())) {// 图片
					img_mind.setVisibility(View.GONE);
				} else {
					img_mind.setVisibility(View.VISIBLE);
					Configs.imageLoader
							.displayImage(
									"http://www.chatapp.example/api/modules/picture/downloadSmallPic/"
											+ item.getMsgContent3(), img_mind,
									Configs.imageOptions);
				}
				if (!TextUtils.isEmpty(item.getMsgContent4())) {// 名称
					txv_mind_name.setText(item.getMsgContent4());
				} else {
					txv_mind_name.setText("想要");
				}
				if (!TextUtils.isEmpty(item.getMsgContent5())) {
					txv_mind_price.setVisibility(View.VISIBLE);
					txv_mind_price.setText("￥" + item.getMsgContent5());
				}
			}
			// The picture and the price both open order confirmation with goodSysId from
			// msgContent and sysId from msgContent2. userId is the current user for sent messages
			// and targetId otherwise, and the type is 4.
			img_mind.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("goodSysId", item.getMsgContent());
					bundle.putString("sysId", item.getMsgContent2());
					if (item.getUserSysId().equals(userSysId)) {
						bundle.putString("userId", userSysId);
					} else {
						bundle.putString("userId", targetId);
					}
					bundle.putInt("type", 4);
					intent.setClass(mContext, ConfirmOrderActivity.class);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
			txv_mind_price.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("goodSysId", item.getMsgContent());
					bundle.putString("sysId", item.getMsgContent2());
					if (item.getUserSysId().equals(userSysId)) {
						bundle.putString("userId", userSysId);
					} else {
						bundle.putString("userId", targetId);
					}
					bundle.putInt("type", 4);
					intent.setClass(mContext, ConfirmOrderActivity.class);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
			txv_mind_price.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("goodSysId", item.getMsgContent());
					bundle.putString("sysId", item.getMsgContent2());
					if (item.getUserSysId().equals(userSysId)) {
						bundle.putString("userId", userSysId);
					} else {
						bundle.putString("userId", targetId);
					}
					bundle.putInt("type", 4);
					intent.setClass(mContext, ConfirmOrderActivity.class);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
			break;
		case 6:
		case 13:// 显示话题
			// Topic cards use the same cache fields as gift cards: msgContent3 is a picture path,
			// msgContent4 the topic name (shown wrapped in #) and msgContent5 the text. An empty
			// cache triggers getTopic.
			if (TextUtils.isEmpty(item.getMsgContent4())
					&& TextUtils.isEmpty(item.getMsgContent5())) {
				txvName.setText("话题");
				imgTopic.setVisibility(View.GONE);
				txvContent.setVisibility(View.GONE);
				getTopic(txvName, txvContent, imgTopic, item);
			} else {
				if (TextUtils.isEmpty(item.getMsgContent3())) {// 图片
					imgTopic.setVisibility(View.GONE);
				} else {
					imgTopic.setVisibility(View.VISIBLE);
					Configs.imageLoader
							.displayImage(
									"http://www.chatapp.example/api/modules/picture/downloadPath?path="
											+ item.getMsgContent3(), imgTopic,
									Configs.imageOptions);
				}
				if (!TextUtils.isEmpty(item.getMsgContent4())) {// 名称
					txvName.setText("#" + item.getMsgContent4() + "#");
				} else {
					txvName.setText("话题");
				}
				if (!TextUtils.isEmpty(item.getMsgContent5())) {
					txvContent.setVisibility(View.VISIBLE);
					txvContent.setText(item.getMsgContent5());
				}
			}
			// The picture, title and text all open the topic screen with msgContent2 as the topic
			// id and msgContent as the second argument.
			imgTopic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startTopicDetail(item.getMsgContent2(),
							item.getMsgContent());
				}
			});
			txvName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startTopicDetail(item.getMsgContent2(),
							item.getMsgContent());
				}
			});
			txvContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startTopicDetail(item.getMsgContent2(),
							item.getMsgContent());
				}
			});
			break;
		case 15:// 显示视频
			// Same download-once scheme as voice: an empty msgContent4 means no local copy. The
			// play button is hidden while downloading and shown with its listener only after
			// success.
			if (item.getMsgContent4().equals("")) {// 没下载过
				final String url = "http://www.chatapp.example/api/modules/file/download/"
						+ item.getMsgContent2();// 下载地址
				// Videos go under the video directory, keyed by current user and sender, with a
				// time-based .mp4 name.
				final String fileName = System.currentTimeMillis() + ".mp4";
				final String folder = StorageUtil.getVideoDir(mContext)
						+ File.separator + userSysId + File.separator
						+ item.getUserSysId();
				File file = new File(folder);
				if (!file.exists()) {
					file.mkdirs();
				}
				final String path = folder + File.separator + fileName;

				try {
					downloadManager.download(url, fileName, path,
							true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
							false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
							new RequestCallBack<File>() {

								@Override
								public void onStart() {
									super.onStart();
									imgView.setVisibility(View.GONE);
								}

								@Override
								public void onSuccess(
										ResponseInfo<File> responseInfo) {
									LogUtils.d(responseInfo.toString());
									// The path is saved before the button is shown, so
									// VideoPlayClickListener receives an item that already holds
									// the local file.
									item.setMsgContent4(path);
									MsgHelper.save(item);
									imgView.setVisibility(View.VISIBLE);
									imgView.setOnClickListener(new VideoPlayClickListener(
											mContext, item, videoview,
											imgView));
								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									LogUtils.d(msg);
									imgView.setVisibility(View.GONE);
								}

							});
				} catch (DbException e1) {
					LogUtils.e(e1.getMessage(), e1);
				}
			}
			// Already downloaded: attach the play listener directly. During a first download
			// msgContent4 is still empty here, so the listener comes only from onSuccess.
			if (!TextUtils.isEmpty(item.getMsgContent4())) {
				imgView.setOnClickListener(new VideoPlayClickListener(
						mContext, item, videoview, imgView));
			}
			break;
		case 1:
			try {
				// Face codes are emoji characters (FaceTextUtils) and show as they are.
				SpannableString spannableString = new SpannableString(text);
				tv_message.setText(spannableString);
			} catch (Exception e) {
			}
			break;
		// Types with no branch, including the default text kind 0, get no content binding here.
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Binds an image row. Sent images come from the local file in msgContent4 and reuse the status
	 * mapping of bindView. Received images come from the server by msgContent2, and the spinner is
	 * shown only while loading. In both cases a tap opens the same address in the full-size
	 * viewer.
	 */
	private void dealWithImage(int position, ProgressBar progress_load,
			ImageView iv_fail_resend, TextView tv_send_status,
			ImageView iv_picture, final ChatBean item) {
		String photo = "";
		// Status codes as in bindView: 0 spinner, 2 resend icon, 1 and 3 set an invisible label.
		if (getItemViewType(position) == TYPE_SEND_IMAGE) {
			if (item.getStatus() == 0) {// loading
				progress_load.setVisibility(View.VISIBLE);
				iv_fail_resend.setVisibility(View.INVISIBLE);
				tv_send_status.setVisibility(View.INVISIBLE);
			} else if (item.getStatus() == 1) {// YES
				progress_load.setVisibility(View.INVISIBLE);
				iv_fail_resend.setVisibility(View.INVISIBLE);
				tv_send_status.setVisibility(View.INVISIBLE);
				tv_send_status.setText("已发送");
			} else if (item.getStatus() == 2) {// NO
				progress_load.setVisibility(View.INVISIBLE);
				iv_fail_resend.setVisibility(View.VISIBLE);
				tv_send_status.setVisibility(View.INVISIBLE);
			} else if (item.getStatus() == 3) {// Read
				progress_load.setVisibility(View.INVISIBLE);
				iv_fail_resend.setVisibility(View.INVISIBLE);
				tv_send_status.setVisibility(View.INVISIBLE);
				tv_send_status.setText("已阅读");
			}

			/* 发送的图片 */
			String showUrl = item.getMsgContent4();
			photo = "file:///" + showUrl;
			ImageLoader.getInstance().displayImage(photo, iv_picture);
		} else {// receiver
			// Kept in photo so the tap handler opens the same URL that was loaded into the
			// thumbnail.
			photo = "http://www.chatapp.example/api/modules/file/download/"
					+ item.getMsgContent2();
			ImageLoader.getInstance().displayImage(
					"http://www.chatapp.example/api/modules/file/download/"
							+ item.getMsgContent2(), iv_picture, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							progress_load.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							progress_load.setVisibility(View.INVISIBLE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							progress_load.setVisibility(View.INVISIBLE);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
							progress_load.setVisibility(View.INVISIBLE);
						}
					});
		}

		// Copied into a final local because the anonymous listener can capture only effectively
		// final values.
		final String p = photo;
		iv_picture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> photos = new ArrayList<String>();
				photos.add(p);
				App.instance.loadBigPic(mContext, photos, 0);
			}
		});
	}

	/**
	 * For own messages, msgContent may be "localPath&extra", and only the part before the first &
	 * is used; for example, "a/b.jpg&123" gives "a/b.jpg". Received messages return msgContent
	 * unchanged.
	 */
	private String getImageUrl(ChatBean item) {
		String text = item.getMsgContent();
		String showUrl = "";
		if (item.getUserSysId().equals(userSysId)) {
			if (text.contains("&")) {
				String[] arr = text.split("&");
				showUrl = arr[0];// 显示的本地图片路径
			} else {
				showUrl = text;
			}
		} else {
			showUrl = text;// 显示的网络图片ID
		}
		return showUrl;
	}

	/**
	 * Fetches the order behind a gift or want card and fills both the card and the message's cache
	 * fields. Static, so it works only through the passed views and item; they are touched only if
	 * the title's tag still equals chat.
	 */
	private static void getOrder(final TextView txvName,
			final TextView txvPrice, final ImageView imgMind,
			final ChatBean chat) {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.chatapp.example/app/modules/loginUser/orderDetail";
		// Order id comes from msgContent2, the owner from the message's belongId, and the payer is
		// always the logged-in user.
		httpClient.setParam("orderSysid", chat.getMsgContent2());
		httpClient.setParam("userSysId", chat.getBelongId());
		httpClient.setParam("paymentUserSysId", UserManage.getUser().getUserId());
		httpClient.post(url, new xResopnse() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ListResponse<Product> response = ResponseParser.toListResponse(
						responseInfo.result, Product.class);
				if (response != null) {
					List<Product> list = response.getData();
					if (list != null && list.size() > 0) {
						Product product = list.get(0);
						if (product != null) {
							// The message may be redrawn elsewhere before the reply arrives. The
							// cache fields are still updated when bound is false, so the next bind
							// of this message uses them.
							final boolean bound = txvName
									.getTag(R.id.txv_mind_name) == chat;
							if (TextUtils.isEmpty(product.getPicSysid())) {// 图片
								if (bound) {
									imgMind.setVisibility(View.GONE);
								}
							} else {
								if (bound) {
									imgMind.setVisibility(View.VISIBLE);
									Configs.imageLoader
											.displayImage(
													"http://www.chatapp.example/api/modules/picture/downloadSmallPic/"
															+ product.getPicSysid(),
													imgMind, Configs.imageOptions);
								}
								// The picture id is cached only when present; without it,
								// msgContent3 keeps its earlier value.
								chat.setMsgContent3(product.getPicSysid());
							}
							if (!TextUtils.isEmpty(product.getName())) {// 名称
								if (bound) {
									txvName.setText(product.getName());
								}
								chat.setMsgContent4(product.getName());
							} else if (bound) {
								txvName.setText("心意");
							}
							// Zero counts as a price; for example, 0 is cached as "0" and shown as
							// ￥0. A cached non-empty price also stops this message from triggering
							// another fetch.
							if (product.getPrice() >= 0) {
								if (bound) {
									txvPrice.setVisibility(View.VISIBLE);
									txvPrice.setText("￥" + product.getPrice());
								}
								chat.setMsgContent5(product.getPrice() + "");
							}
						}
						// Saved whenever the list is non-empty, even if the first product was null
						// and nothing changed.
						MsgHelper.save(chat);
					}

				}
			}

			@Override
			public void onStart() {
			}

			// Failures are ignored; the cache stays empty, so the next bind of this row fetches
			// again.
			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/**
	 * Fetches topic details for msgContent2 as the current user. Only a response with code 200 and
	 * a non-null body updates the cached fields, and the row if it still shows this message.
	 */
	private static void getTopic(TextView txvName, TextView txvContent,
			ImageView imgTopic, ChatBean item) {
		String url = "http://www.chatapp.example/api/modules/topic/topicDetail";
		xHttpClient client = new xHttpClient("", "");
		// Parameters are the logged-in user's id and the topic id held in msgContent2.
		client.setParam("userId", UserManage.getUser().getUserId());
		client.setParam("sysId", item.getMsgContent2());
		client.post(url, new xResopnse() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ObjectResponse<TopicListEntity> response = ResponseParser
						.toObjectResponse(responseInfo.result,
								TopicListEntity.class);
				if (response != null && response.getCode() == 200) {
					TopicListEntity topic = response.getData();
					if (topic != null) {
						// Compares against the tag set in bindView, so a recycled row that now
						// shows another message keeps its content.
						final boolean bound = txvName
								.getTag(R.id.txv_name) == item;
						if (topic.getThemePic1() == null
								|| TextUtils.isEmpty(topic.getThemePic1()
										.getSmallPicture())) {
							if (bound) {
								imgTopic.setVisibility(View.GONE);
							}
						} else {
							// The cached picture path is the same value later passed to the path
							// download URL in bindView's cached branch.
							item.setMsgContent3(topic.getThemePic1()
									.getSmallPicture());
							if (bound) {
								imgTopic.setVisibility(View.VISIBLE);
								Configs.imageLoader
										.displayImage(
												"http://www.chatapp.example/api/modules/picture/downloadPath?path="
														+ topic.getThemePic1()
																.getSmallPicture(),
												imgTopic, Configs.imageOptions);
							}
						}
						if (!TextUtils.isEmpty(topic.getName())) {// 名称
							if (bound) {
								txvName.setText("#" + topic.getName() + "#");
							}
							item.setMsgContent4(topic.getName());
						} else if (bound) {
							txvName.setText("话题");
						}
						if (!TextUtils.isEmpty(topic.getContent())) {
							if (bound) {
								txvContent.setVisibility(View.VISIBLE);
								txvContent.setText(topic.getContent());
							}
							item.setMsgContent5(topic.getContent());
						}
						// Saved even when no name or content was found; in that case the cache
						// stays empty and the next bind fetches again.
						MsgHelper.save(item);
					}
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/**
	 * Opens the topic screen with both values placed in the bundle as Serializable strings under
	 * "sysId" and "userId". bindView passes msgContent2 as sysId and msgContent as userId.
	 */
	private void startTopicDetail(final String sysId, String userId) {
		Intent intent = new Intent();
		intent.setClass(mContext, TopicDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("sysId", sysId);
		bundle.putSerializable("userId", userId);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}
}
