/*
 * Draws an ad panel that scales a 220 by 375 design to the height it is given. The constructor
 * builds every child once, starts a spinning loading layer and keeps the content hidden.
 * onSizeChanged must run with a nonzero height before bind, because it sets the scale and the
 * cacheHeight that bind checks. bind fills texts and images from an AdInfo and then swaps the
 * loading layer for the content. The claim button copies the code text to the clipboard, and close
 * schedules ResetTextRunnable after the base close.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.image.transform.IconTransformation;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.AdItem;
import cn.com.zalrivik.venvy.model.ad.AdLink;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.util.Sdk;

import java.util.List;

public final class CouponAdView extends BaseOverlayView {
	/**
	 * Design width, in the same units as height; every size in onSizeChanged is a design value
	 * multiplied by scale.
	 */
	private final static float width = 220;
	/**
	 * Design height; scale is the real height divided by this, so a height of 750 gives scale 2
	 * and a panel 440 wide.
	 */
	private final static float height = 375;

	/**
	 * Starts at 1 and is changed only by onSizeChanged.
	 */
	private float scale;
	/**
	 * Zero until onSizeChanged runs; bind does nothing while it is zero, so the size must be known
	 * before data can be shown.
	 */
	private float cacheHeight;

	private Context context;

	//整个层最外层布局
	private RelativeLayout.LayoutParams rootParams;
	private FrameLayout rootLayout;

	//层内容布局
	private FrameLayout.LayoutParams contentParams;
	private FrameLayout contentLayout;
	//整体背景
	private FrameLayout.LayoutParams loadingParams;
	private FrameLayout loadingLayout;
	private FrameLayout.LayoutParams loadingImageParams;
	private AdImageView loadingImage;

	private FrameLayout.LayoutParams redBackgroundParams;
	private AdImageView redBackground;
	private FrameLayout.LayoutParams whiteBackgroundParams;
	private AdImageView whiteBackground;
	private FrameLayout.LayoutParams couponImageParams;
	private AdImageView couponImage;
	private FrameLayout.LayoutParams redPacketIconParams;
	private AdImageView redPacketIcon;
	private FrameLayout.LayoutParams redPacketContentParams;
	private AdImageView redPacketContent;

	private FrameLayout.LayoutParams adIconParams;
	private AdImageView adIcon;
	private FrameLayout.LayoutParams titleParams;
	/**
	 * Package-visible, like copyText, claimButton and descText, so other classes in this package
	 * can reach it.
	 */
	TextView titleText;
	private FrameLayout.LayoutParams copyTextParams;
	TextView copyText;

	private FrameLayout.LayoutParams bannerImageParams;
	private AdImageView bannerImage;
	private FrameLayout.LayoutParams claimButtonParams;
	TextView claimButton;
	private FrameLayout.LayoutParams descTextParams;
	TextView descText;

	/**
	 * Package-visible so HideCopiedToastTask can hide it again after a copy.
	 */
	FrameLayout copiedToastLayout;
	private FrameLayout.LayoutParams copiedToastParams;
	private FrameLayout.LayoutParams copiedToastTextParams;
	private TextView copiedToastText;

	public CouponAdView(Context context) {
		super(context);
		scale = 1;
		cacheHeight = 0;
		this.context = context;

		// Children are added to each FrameLayout back to front, so later views draw on top: the
		// red background lowest, the copied cover highest.
		rootLayout = new FrameLayout(this.context);
		rootParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);


		contentLayout = new FrameLayout(this.context);
		contentParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		// Covers the panel until bind succeeds; every onSizeChanged shows it again and hides the
		// content.
		loadingLayout = new FrameLayout(this.context);
		loadingLayout.setBackgroundColor(Color.parseColor("#1A1A1A"));
		loadingParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);


		loadingImage = new AdImageView(this.context);
		loadingImage.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
		loadingImageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		loadingImageParams.gravity = Gravity.CENTER;
		loadingLayout.addView(loadingImage, loadingImageParams);
		// The rotation starts once here and is not stopped anywhere in this class.
		loadingImage.startAnimation(AnimationFactory.createRotateAnimation());


		redBackground = new AdImageView(this.context);
		redBackground.setBackgroundColor(Color.parseColor("#D84E43"));
		// Fills the content layout and gets no size in onSizeChanged, so it follows the scaled
		// content width.
		redBackgroundParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		redBackgroundParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(redBackground, redBackgroundParams);

		whiteBackground = new AdImageView(this.context);
		whiteBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
		whiteBackgroundParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		whiteBackgroundParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(whiteBackground, whiteBackgroundParams);

		couponImage = new AdImageView(this.context);
		couponImage.setScaleType(ImageView.ScaleType.FIT_XY);
		couponImage.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_icon_coupon_ad"));
		couponImageParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		couponImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(couponImage, couponImageParams);

		redPacketIcon = new AdImageView(this.context);
		redPacketIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_icon_redpackets_icon"));
		redPacketIconParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		redPacketIconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(redPacketIcon, redPacketIconParams);

		redPacketContent = new AdImageView(this.context);
		redPacketContent.setScaleType(ImageView.ScaleType.FIT_XY);
		redPacketContent.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_icon_redpackets_contant"));
		redPacketContentParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		redPacketContentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(redPacketContent, redPacketContentParams);

		adIcon = new AdImageView(this.context);
		adIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_icon_ad"));
		adIconParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adIconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(adIcon, adIconParams);

		titleText = new TextView(this.context);
		titleText.setTextColor(Color.parseColor("#FFFFFF"));
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(titleText, titleParams);

		copyText = new TextView(this.context);
		copyText.setGravity(Gravity.CENTER);
		copyText.setLines(2);
		// copyText, claimButton and descText start invisible and become visible only in
		// onSizeChanged, so none of them show before a size is known.
		copyText.setVisibility(View.INVISIBLE);
		copyText.setTextColor(Color.parseColor("#D84E43"));
		copyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		copyTextParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		copyTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(copyText, copyTextParams);

		bannerImage = new AdImageView(this.context);
		// The banner keeps this small loading drawable until bind has a second image to load into
		// it.
		bannerImage.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_small_loading"));
		bannerImageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bannerImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(bannerImage, bannerImageParams);

		claimButton = new TextView(this.context);
		claimButton.setLines(1);
		claimButton.setText("领取红包");
		claimButton.setGravity(Gravity.CENTER);
		claimButton.setVisibility(View.INVISIBLE);
		claimButton.setTextColor(Color.parseColor("#FFFFFF"));
		claimButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		claimButton.setBackgroundColor(Color.parseColor("#D84E43"));
		claimButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		claimButtonParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(claimButton, claimButtonParams);

		descText = new TextView(this.context);
		descText.setGravity(Gravity.CENTER);
		descText.setTextColor(Color.parseColor("#cacaca"));
		descText.setVisibility(View.INVISIBLE);
		descText.setLines(2);
		descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		descTextParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		contentLayout.addView(descText, descTextParams);

		copiedToastLayout = new FrameLayout(this.context);
		// Translucent cover over the whole content width, made visible only after a copy and
		// hidden again one second later.
		copiedToastLayout.setBackgroundColor(Color.parseColor("#A6888888"));
		copiedToastLayout.setVisibility(View.INVISIBLE);
		copiedToastParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		contentLayout.addView(copiedToastLayout, copiedToastParams);


		copiedToastText = new TextView(this.context);
		copiedToastText.setLines(1);
		copiedToastText.setGravity(Gravity.CENTER);
		copiedToastText.setText("复制成功");
		copiedToastText.setTextColor(Color.parseColor("#FFFFFF"));
		copiedToastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		copiedToastText.setBackgroundColor(Color.parseColor("#888888"));
		copiedToastTextParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		copiedToastTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		copiedToastLayout.addView(copiedToastText, copiedToastTextParams);

		// loadingLayout is added first so contentLayout sits above it; visibility, not order,
		// decides which of the two the user sees.
		rootLayout.addView(loadingLayout, loadingParams);
		rootLayout.addView(contentLayout, contentParams);
		addContentView(rootLayout, rootParams);

	}

	@Override
	public void onSizeChanged(float width, float height) {
		cacheHeight = height;
		// For height 750, scale is 750 / 375 = 2 and the 220 design width becomes 440; the int
		// casts truncate, so at scale 0.5 the coupon height 75 becomes 37, not 37.5.
		scale = height / CouponAdView.height;
		// Each size change returns to the loading state until the next bind swaps it back.
		contentLayout.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		// Root, content, loading and cover layers all share the scaled design width so they stack
		// exactly.
		rootParams.width = (int) (CouponAdView.width * scale);
		rootLayout.setLayoutParams(rootParams);

		contentParams.width = (int) (CouponAdView.width * scale);
		contentLayout.setLayoutParams(contentParams);

		loadingParams.width = (int) (CouponAdView.width * scale);
		loadingLayout.setLayoutParams(loadingParams);

		copiedToastParams.width = (int) (CouponAdView.width * scale);
		copiedToastLayout.setLayoutParams(copiedToastParams);

		// The white card is 8 units narrower and 7 shorter than the design and starts 4 units
		// down, leaving red edges around it.
		whiteBackgroundParams.width = (int) (212 * scale);
		whiteBackgroundParams.height = (int) (368 * scale);
		whiteBackgroundParams.topMargin = (int) (4 * scale);
		whiteBackground.setLayoutParams(whiteBackgroundParams);

		couponImageParams.width = (int) (212 * scale);
		couponImageParams.height = (int) (75 * scale);
		couponImage.setLayoutParams(couponImageParams);

		adIconParams.width = (int) (42 * scale);
		adIconParams.height = (int) (42 * scale);
		adIconParams.topMargin = (int) (50 * scale);
		adIcon.setLayoutParams(adIconParams);

		redPacketIconParams.width = (int) (44 * scale);
		redPacketIconParams.height = (int) (44 * scale);
		redPacketIconParams.topMargin = (int) (49 * scale);
		redPacketIcon.setLayoutParams(redPacketIconParams);

		bannerImageParams.width = (int) (208 * scale);
		bannerImageParams.height = (int) (64 * scale);
		bannerImageParams.topMargin = (int) (306 * scale);
		bannerImage.setLayoutParams(bannerImageParams);

		titleParams.height = (int) (50 * scale);
		titleParams.topMargin = (int) (5 * scale);
		titleText.setLayoutParams(titleParams);

		redPacketContentParams.width = (int) (200 * scale);
		redPacketContentParams.height = (int) (70 * scale);
		redPacketContentParams.topMargin = (int) (110 * scale);
		redPacketContent.setLayoutParams(redPacketContentParams);

		copyTextParams.topMargin = (int) (120 * scale);
		copyTextParams.width = (int) (150 * scale);
		copyTextParams.height = (int) (40 * scale);
		copyText.setLayoutParams(copyTextParams);
		copyText.setVisibility(View.VISIBLE);
		// The claim button's click copies the code text through CopyClickListener; a new listener
		// is attached on every size change.
		claimButton.setOnClickListener(new CopyClickListener(this));

		claimButtonParams.width = (int) (150 * scale);
		claimButtonParams.height = (int) (40 * scale);
		claimButtonParams.topMargin = (int) (190 * scale);
		claimButton.setLayoutParams(claimButtonParams);
		claimButton.setVisibility(View.VISIBLE);

		// The confirmation text uses the claim button's size and its 190-unit top margin, so it
		// appears exactly over the button.
		copiedToastTextParams.width = (int) (150 * scale);
		copiedToastTextParams.height = (int) (40 * scale);
		copiedToastTextParams.topMargin = (int) (190 * scale);
		copiedToastText.setLayoutParams(copiedToastTextParams);

		descTextParams.width = (int) (150 * scale);
		descTextParams.height = (int) (40 * scale);
		descTextParams.topMargin = (int) (230 * scale);
		descText.setLayoutParams(descTextParams);
		descText.setVisibility(View.VISIBLE);
		// Shows the panel through the base class only after every child has been sized.
		super.show();
	}

	@Override
	public void bind(AdInfo adInfo) {
		try {
			// Skipped entirely until onSizeChanged has recorded a nonzero height; an exception
			// anywhere inside ends binding early with the loading layer still showing.
			if (cacheHeight != 0) {
				// TextUtils.isEmpty treats null as empty, so a missing field leaves the view's
				// current text in place.
				if (!TextUtils.isEmpty(adInfo.getTitle())) {
					titleText.setText(adInfo.getTitle());
				}

				if (!TextUtils.isEmpty(adInfo.getContent().getCopyText())) {
					String copySlotText = adInfo.getContent().getCopyText();
					int slotTextLength = copySlotText.length();
					// Codes longer than 10 characters are split over the two lines: a 14-character
					// code shows its first 10, a newline, then the last 4; copyText strips that
					// newline again.
					if (slotTextLength > 10) {
						copyText.setText(copySlotText.subSequence(0, 10) + "\n" + copySlotText.subSequence(10, slotTextLength));
					} else {
						copyText.setText(adInfo.getContent().getCopyText());
					}
				}
				if (!TextUtils.isEmpty(adInfo.getContent().getButtonText())) {
					claimButton.setText(adInfo.getContent().getButtonText());
				}
				if (!TextUtils.isEmpty(adInfo.getDescription())) {
					String descSlotText = adInfo.getDescription();
					int descTextLength = descSlotText.length();
					// Same split at 12 characters for the description, so 20 characters become
					// lines of 12 and 8.
					if (descTextLength > 12) {
						descText.setText(descSlotText.subSequence(0, 12) + "\n" + descSlotText.subSequence(12, descTextLength));
					} else {
						descText.setText(adInfo.getDescription());
					}
				}

				//data icon 广告标示素材
				List<AdItem> images = adInfo.getContent().getImages();
				if (images != null && images.size() > 0) {
					// Images load only when there are at least two: the second fills the banner
					// and owns the click and tracking URLs, the first becomes the icon; a single
					// image leaves both views unchanged.
					if (images.size() >= 2) {
						bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(mContext).load(images.get(1).getUrl())
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.placeholder(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_small_loading"))
								.into(bannerImage);
						List<AdLink> links = adInfo.getLinks();
						String targetUrl = null;
						// Only the first link is used; with no links the banner gets no click
						// listener here.
						if (links != null && links.size() > 0) {
							targetUrl = links.get(0).getUrl();
							bannerImage.setOnClickListener(new PanelLinkClickListener(this, targetUrl));
						}

						Glide.with(mContext).load(images.get(0).getUrl())
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.transform(new BitmapTransformation[]{new IconTransformation(mContext)})
								.into(adIcon);
						// The second image's impression and display trackers each start on their
						// own thread, so these requests run off the calling thread.
						if (images.get(1).getTracking().getImpressionTracker() != null && !TextUtils.isEmpty(images.get(1).getTracking().getImpressionTracker().getUrl())) {
							new Thread(new UrlRequestRunnable(this, images.get(1).getTracking().getImpressionTracker().getUrl())).start();
						}
						if (images.get(1).getTracking().getDisplayTracker() != null && !TextUtils.isEmpty(images.get(1).getTracking().getDisplayTracker().getUrl())) {

							new Thread(new UrlRequestRunnable(this, images.get(1).getTracking().getDisplayTracker().getUrl())).start();
						}
					}
				}
				// The swap happens only after every step above has finished without an exception.
				contentLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * The 500 ms delay lets the close run before the texts are reset.
	 */
	@Override
	public void close() {
		super.close();
		// new Handler() uses the calling thread's Looper, so close must be called on a thread that
		// has one, such as the main thread.
		new Handler().postDelayed(new ResetTextRunnable(this), 500);

	}

	/**
	 * Copies the displayed text without the newline that bind adds to a long code. Uses
	 * ClipData on API 11 and newer, and the older text ClipboardManager otherwise.
	 */
	@SuppressLint("NewApi")
	public void copyText() {
		try {
			// Reads the text shown on screen, so it copies whatever bind last set there.
			String text = copyText.getText().toString().replace("\n", "");
			if (Sdk.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = android.content.ClipData.newPlainText("text", text);
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(text);
			}
			// The cover appears at once and HideCopiedToastTask hides it after 1000 ms; a second
			// copy within that time schedules a second hide, and the first one can hide the cover
			// early.
			copiedToastLayout.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new HideCopiedToastTask(this), 1000);

		} catch (Exception e) {
			// If any step fails, the failure is only printed, and when it happens before the cover
			// is shown the cover stays hidden.
			e.printStackTrace();
		}
	}

}
