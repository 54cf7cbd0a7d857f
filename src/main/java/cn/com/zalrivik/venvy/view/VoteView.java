/*
 * VoteView is an overlay panel that shows one vote either as rows with vote buttons or as result
 * rows with percentages, drawn over a loading layer until content is ready. onSizeChanged must
 * come first: it derives scale from the height, sizes the layers, shows the loading layer and
 * calls show. Until a height is set, bind does not rebuild. bind then clears the content layer and
 * rebuilds it with buildCompactList or buildExpandedList, choosing by the vote end time and a
 * pause time stored in Prefs. The result path posts DelayedRefreshTask, which sets
 * voteRefreshPending; onVoteEvent then merges live counts into voteItem and posts a rebuild when
 * the summed total grows.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.AdLink;
import cn.com.zalrivik.venvy.model.ad.AdMaterial;
import cn.com.zalrivik.venvy.model.event.VoteEvent;
import cn.com.zalrivik.venvy.model.vote.VoteInfo;
import cn.com.zalrivik.venvy.model.vote.VoteOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.Utils;
import cn.com.zalrivik.venvy.util.Prefs;
import cn.com.zalrivik.venvy.util.ResourceIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Layout sizes in this class are design units multiplied by scale, so every builder must run after
 * onSizeChanged has set scale; the fields below are shared by the builders, bind, onVoteEvent and
 * the listener and task classes that receive this view.
 */
public final class VoteView extends BaseOverlayView {
    FrameLayout contentLayout;
    private FrameLayout.LayoutParams contentParams;
    ObservableScrollView listView;
    private TextView titleView;
    private FrameLayout topClickArea;
    private FrameLayout bottomClickArea;
    private FrameLayout loadingLayout;
    private FrameLayout rootLayout;
    private RelativeLayout.LayoutParams rootParams;
    ImageView topArrowView;
    ImageView bottomArrowView;
    ImageView adImage;
    private FrameLayout.LayoutParams loadingParams;
    private LinearLayout listContainer;
    private ImageView shadowView;
    /**
     * Multiplier from design units to pixels, set to height / 375 in onSizeChanged; it stays 1.0
     * until then.
     */
    float scale = 1.0f;
    /**
     * A value of 0 means no size has been reported yet; bind skips the whole rebuild while it is
     * 0.
     */
    private float height = 0.0f;
    /**
     * Last ad passed to bind; onVoteEvent writes new counts and titles into its options in place.
     */
    AdInfo voteItem;
    /**
     * Gate for onVoteEvent: events are ignored unless this is true; refresh sets it and the
     * compact path of bind clears it.
     */
    boolean voteRefreshPending = false;
    /**
     * Source id from setSourceId, compared with the tag id of each incoming VoteEvent.
     */
    private String tagId = null;
    /**
     * Tag id of the bound ad, used as both key arguments when bind reads, and onPause writes, the
     * stored pause time.
     */
    private String mTagId = null;
    private String voteTagId = null;
    private FrameLayout.LayoutParams adParams;
    /**
     * Reset to null on each bind and then set to the first link URL, if any.
     */
    String targetUrl = null;
    /**
     * Sum of the parsed option counts at the last bind; onVoteEvent compares a new sum against it
     * but never updates it.
     */
    int totalVotes = 0;
    private ImageView loadingImage;
    private FrameLayout.LayoutParams loadingImageParams;
    /**
     * Set in bind to the current time cut to whole seconds by formatting it and parsing it back;
     * compared with endTime.
     */
    Date currentTime;
    Date endTime;

    /**
     * Only the two layers and the reusable ad image are built here; their widths are set later by
     * onSizeChanged, and the vote rows are built by bind.
     */
    public VoteView(Context context) {
        super(context);
        rootLayout = new FrameLayout(mContext);
        rootParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        contentLayout = new FrameLayout(mContext);
        contentParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        loadingLayout = new FrameLayout(mContext);
        // The loading layer is added first, so the content layer added after it draws on top;
        // onSizeChanged and bind switch between them with visibility.
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
        loadingParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        loadingImage = new ImageView(mContext);
        loadingImage.setImageResource(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);
        // The rotate animation starts at construction, whether or not the loading layer is visible
        // yet.
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());
        // adImage is one instance reused by every rebuild; bind empties contentLayout before each
        // build, which detaches it so it can be added again without already having a parent.
        adImage = new ImageView(mContext);
        adImage.setImageResource(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_icon_vote_ad"));
        rootLayout.addView(loadingLayout, loadingParams);
        rootLayout.addView(contentLayout, contentParams);
        addContentView(rootLayout, rootParams);
    }

    /**
     * Builds a StateListDrawable from three resource ids, where an id of -1 gives a null drawable
     * for that state. StateListDrawable picks the first state set in adding order that matches, so
     * the specific sets come first and the empty set last as the fallback. For example, a view
     * that is enabled and pressed but not focused skips the first entry and gets the pressed
     * drawable from the second; a view that is only enabled gets the normal drawable.
     */
    private static StateListDrawable buildStateDrawable(final Context context,
                                                       final int normalId, final int pressedId,
                                                       final int focusedId) {
        StateListDrawable stateDrawable = new StateListDrawable();
        final Drawable normal = normalId == -1 ? null : context
                .getResources().getDrawable(normalId);
        final Drawable pressed = pressedId == -1 ? null : context
                .getResources().getDrawable(pressedId);
        final Drawable focused = focusedId == -1 ? null : context
                .getResources().getDrawable(focusedId);
        stateDrawable.addState(new int[]{
                android.R.attr.state_enabled, android.R.attr.state_focused},
                focused);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed,
                android.R.attr.state_enabled}, pressed);
        stateDrawable.addState(new int[]{android.R.attr.state_focused},
                focused);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                pressed);
        stateDrawable.addState(new int[]{android.R.attr.state_enabled},
                normal);
        stateDrawable.addState(new int[]{}, normal);
        return stateDrawable;
    }

    /**
     * Builds the results view: the shadow, ad image, title, arrow controls and a scrolling list
     * with one row per option, each with a bordered icon, a title, a formatted count and a
     * ProgressTextView share. Options are sorted in place first. When isRefresh is true, each row
     * slides in and schedules DelayedRefreshTask, which turns on live updates through onVoteEvent.
     * Each bind in the shown code passes true.
     */
    void buildExpandedList(AdInfo adInfo, boolean isRefresh) {
        final VoteInfo voteInfo = adInfo.getVoteInfo();
        shadowView = new ImageView(mContext);
        shadowView.setBackgroundColor(Color.parseColor("#801c1c1c"));
        // Shadow column is 211 units wide from a left margin of 15, inside the 225-unit panel that
        // onSizeChanged sets.
        FrameLayout.LayoutParams shadowViewParams = new FrameLayout.LayoutParams((int) (211 * scale), LayoutParams.MATCH_PARENT);
        shadowViewParams.leftMargin = (int) (15 * scale);
        shadowViewParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(shadowView, shadowViewParams);
        // Ad image sits at the bottom, 76 units tall, below the list's 91-unit bottom margin.
        adParams = new FrameLayout.LayoutParams((int) (190 * scale), (int) (76 * scale), Gravity.BOTTOM);
        adParams.leftMargin = (int) (25 * scale);
        adParams.rightMargin = (int) (10 * scale);
        adParams.bottomMargin = 0;
        contentLayout.addView(adImage, adParams);
        String titleStr = adInfo.getTitle();
        titleView = new TextView(mContext);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(titleStr);
        titleView.setTextColor(Color.parseColor("#E6FFFFFF"));
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * scale));
        titleViewParams.leftMargin = (int) (25 * scale);
        titleViewParams.rightMargin = (int) (10 * scale);
        titleViewParams.topMargin = (int) (4 * scale);
        titleViewParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(titleView, titleViewParams);
        topArrowView = new ImageView(mContext);
        topArrowView.setClickable(true);
        topArrowView.setBackgroundDrawable(buildStateDrawable(mContext,
                ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_arrow_up"),
                ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_normal_arrow_up"),
                ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_normal_arrow_up")));
        // Arrow images are only 8 units tall; the transparent 40 by 40 areas added below carry the
        // click listeners.
        FrameLayout.LayoutParams topArrowViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                (int) (8 * scale));
        topArrowViewParams.topMargin = (int) (50 * scale);
        topArrowViewParams.leftMargin = (int) (15 * scale);
        topArrowViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(topArrowView, topArrowViewParams);
        topClickArea = new FrameLayout(mContext);
        topClickArea.setClickable(true);
        topClickArea.setBackgroundColor(Color.TRANSPARENT);
        // Top click area spans 25 to 65 units from the top, covering the 8-unit arrow placed at 50
        // to 58.
        FrameLayout.LayoutParams topClickAreaParams = new FrameLayout.LayoutParams((int) (40 * scale),
                (int) (40 * scale));
        topClickAreaParams.topMargin = (int) (25 * scale);
        topClickAreaParams.leftMargin = (int) (15 * scale);
        topClickAreaParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(topClickArea, topClickAreaParams);
        bottomArrowView = new ImageView(mContext);
        bottomArrowView.setClickable(true);
        bottomArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_normal_arrow_down"));
        FrameLayout.LayoutParams bottomArrowViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                (int) (8 * scale), Gravity.BOTTOM);
        bottomArrowViewParams.bottomMargin = (int) (91 * scale);
        bottomArrowViewParams.leftMargin = (int) (15 * scale);
        bottomArrowViewParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        contentLayout.addView(bottomArrowView, bottomArrowViewParams);
        bottomClickArea = new FrameLayout(mContext);
        bottomClickArea.setClickable(true);
        bottomClickArea.setBackgroundColor(Color.TRANSPARENT);
        // Bottom click area spans 71 to 111 units from the bottom, covering the arrow placed at 91
        // to 99 from the bottom.
        FrameLayout.LayoutParams bottomClickAreaParams = new FrameLayout.LayoutParams((int) (40 * scale), (int) (40 * scale));
        bottomClickAreaParams.bottomMargin = (int) (71 * scale);
        bottomClickAreaParams.leftMargin = (int) (15 * scale);
        bottomClickAreaParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        contentLayout.addView(bottomClickArea, bottomClickAreaParams);
        topClickArea.setOnClickListener(new ScrollTopClickListener(this));
        bottomClickArea.setOnClickListener(new ScrollBottomClickListener(this));
        listView = new ObservableScrollView(mContext);
        listView.setVerticalScrollBarEnabled(false);
        ScrollTouchFactory.create(listView);
        // The list viewport is 203 units tall; four rows take 3 × 52.75 + 45.75 = 204 units, so
        // about four rows fit without scrolling.
        FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (203 * scale));
        listViewParams.topMargin = (int) (62 * scale);
        listViewParams.leftMargin = (int) (15 * scale);
        listViewParams.bottomMargin = (int) (91 * scale);
        contentLayout.addView(listView, listViewParams);
        listContainer = new LinearLayout(mContext);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams listContainerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        listView.addView(listContainer, listContainerParams);
        listView.setScrollListener(new ScrollArrowListener(this));
        // len is read before the sort; sorting reorders the list without changing its size.
        final int len = voteInfo.getOptions().size();
        List<VoteOption> options = voteInfo.getOptions();
        // Collections.sort reorders this list in place with TimestampComparator, so index i below
        // means the position after sorting.
        Collections.sort(options, new TimestampComparator());
        // With four or fewer options, all rows fit in the viewport, so both arrows are hidden;
        // INVISIBLE keeps their space in the layout.
        if (len <= 4) {
            topArrowView.setVisibility(View.INVISIBLE);
            bottomArrowView.setVisibility(View.INVISIBLE);
        }
        // Total of all counts, used as the denominator for each row's share; a count that is
        // missing or does not parse as an int adds 0.
        int votes = 0;
        for (int i = 0; i < len; ++i) {
            int num = 0;
            try {
                num = Integer.parseInt(adInfo.getVoteInfo().getOptions().get(i).getCount());
            } catch (Exception e) {
            }
            votes += num;
        }
        DecimalFormat df = new DecimalFormat(".0000", new DecimalFormatSymbols(Locale.US));
        for (int i = 0; i < len; ++i) {
            FrameLayout item = new FrameLayout(mContext);
            RelativeLayout.LayoutParams itemParams;
            // For four or more options the last row is 45.75 tall with no 7-unit gap under it,
            // while the others are 52.75; with fewer than four options every row, including the
            // last, keeps the 52.75 height.
            if ((i == 3 && len == 4) || (len > 4 && i == len - 1)) {
                itemParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (45.75 * scale));
            } else {
                itemParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (52.75 * scale));
            }
            listContainer.addView(item, itemParams);
            FrameLayout row = new FrameLayout(mContext);
            RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (45.75 * scale));
            item.addView(row, rowParams);
            ImageView imageIcon = new ImageView(mContext);
            imageIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUrl = adInfo.getVoteInfo().getOptions().get(i).getImageUrl();
            Glide.with(mContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_small_loading")).into(imageIcon);
            // Icon is 2 pixels smaller than the 45.75-unit row and inset by 1 pixel at top and
            // bottom, so it stays inside the 1-pixel border drawn on the row.
            FrameLayout.LayoutParams imageIconParams = new FrameLayout.LayoutParams((int) (45.75 * scale) - 2, (int) (45.75 * scale) - 2);
            imageIconParams.leftMargin = (int) (10 * scale);
            imageIconParams.topMargin = 1;
            imageIconParams.bottomMargin = 1;
            row.addView(imageIcon, imageIconParams);
            // The vote state is looked up by the id of the sorted option at index i, the id
            // ItemClickListener stores.
            final boolean isVoted = Prefs.getString(mContext, options.get(i).getId()) != null;
            int color;
            // Options with a stored Prefs entry get a fully opaque border; the rest get the same
            // color with 0x66 alpha, about 40%, and their icon is faded to 0.4 by a 10 ms alpha
            // animation that fillAfter keeps applied.
            if (isVoted) {
                color = Color.parseColor("#ed6a29"); // 边框颜色
            } else {
                color = Color.parseColor("#66ed6a29");
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.4F);
                alphaAnimation.setDuration(10);
                alphaAnimation.setFillAfter(true);
                imageIcon.startAnimation(alphaAnimation);
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(1, color);
            row.setBackgroundDrawable(gradientDrawable);
            // Only the first row after sorting gets this extra 16-unit icon at its lower left.
            if (i == 0) {
                ImageView levelImage = new ImageView(mContext);
                levelImage.setImageResource(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_mgtv_icon_dim"));
                FrameLayout.LayoutParams levelImageParams = new FrameLayout.LayoutParams((int) (16 * scale), (int) (16 * scale));
                levelImageParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                levelImageParams.leftMargin = (int) (39 * scale);
                row.addView(levelImage, levelImageParams);
            }
            TextView itemTitle = new TextView(mContext);
            itemTitle.getPaint().setFakeBoldText(true);
            String title = options.get(i).getTitle();
            // Titles longer than five characters are cut to five plus "...", so "abcdefg" shows as
            // "abcde..."; the compact list cuts to four instead.
            if (title.length() > 5) {
                title = title.substring(0, 5) + "...";
            }
            itemTitle.setText(title);
            itemTitle.setTextColor(Color.parseColor("#EAEAEA"));
            itemTitle.setSingleLine(true);
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams itemTitleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (22 * scale));
            itemTitleParams.leftMargin = (int) (76.02 * scale);
            itemTitleParams.topMargin = (int) (4 * scale);
            itemTitleParams.rightMargin = (int) (10 * scale);
            itemTitleParams.gravity = Gravity.TOP | Gravity.LEFT;
            row.addView(itemTitle, itemTitleParams);
            final TextView itemVoteNum = new TextView(mContext);
            itemVoteNum.setGravity(Gravity.BOTTOM);
            itemTitle.getPaint().setFakeBoldText(true);
            itemVoteNum.setText(formatVoteCount(options.get(i).getCount()));
            itemVoteNum.setTextColor(Color.parseColor("#EAEAEA"));
            itemVoteNum.setLines(1);
            itemVoteNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            FrameLayout.LayoutParams itemVoteNumParams = new FrameLayout.LayoutParams((int) (160 * scale), (int) (22 * scale));
            itemVoteNumParams.leftMargin = (int) (76.02 * scale);
            itemVoteNumParams.bottomMargin = (int) (4 * scale);
            itemVoteNumParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            row.addView(itemVoteNum, itemVoteNumParams);
            if (isRefresh) {
                // Each row starts 210 × scale pixels to the left and slides to its place in 500
                // ms; playSlideAnimation moves the list the same distance to the right.
                TranslateAnimation translateAnimation = new TranslateAnimation((int) -(scale * 210), 0, 0, 0);
                translateAnimation.setDuration(500);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.setFillEnabled(true);
                row.setAnimation(animationSet);
                animationSet.startNow();
                // One delayed task is posted per row, so n rows post n tasks about one second
                // later; refresh only sets a flag to true, so the repeated calls end in the same
                // state.
                new Handler().postDelayed(new DelayedRefreshTask(this), 1000);
            }
            // progress is a fraction from 0 to 1; it is multiplied by 100 before being handed to
            // the ProgressTextView.
            float progress = 0.0f;
            if (votes != 0) {
                int votesForThis = 0;
                try {
                    votesForThis = Integer.parseInt(adInfo.getVoteInfo().getOptions().get(i).getCount());
                } catch (Exception e) {

                }
                // The ratio is rounded to four decimals before it becomes a percentage; for
                // example, 1 of 3 votes gives 0.3333, shown as 33.33. The US symbols keep a '.'
                // separator so that Float.parseFloat can read it back. When the total is 0,
                // progress stays 0 and no division happens.
                progress = Float.parseFloat(df.format(votesForThis / (float) votes));
            }
            // ProgressTextView receives the percentage, for example 33.33 for 1 of 3 votes, and is
            // then prepared and started in that order.
            final ProgressTextView progressView = new ProgressTextView(mContext);
            progressView.setProgress(progress * 100);
            progressView.prepareProgress();
            progressView.start();
            progressView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            progressView.setTextColor(Color.parseColor("#ffffff"));
            progressView.setLines(1);
            progressView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            progressParams.rightMargin = (int) (7 * scale);
            progressParams.bottomMargin = (int) (5 * scale);
            progressParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            row.addView(progressView, progressParams);
        }
    }

    /**
     * Formats a count string by size: below 10000 it is shown as is plus a suffix; from 10000 up
     * to 100000000 it is divided by 10000 and shown with two decimals plus a suffix; at 100000000
     * and above it is divided by 100000000. For example, "12345" gives 1.23 and "150000000" gives
     * 1.50, each with its suffix. A null or non-numeric string makes Long.valueOf throw, and "0"
     * is returned after the stack trace is printed. Negative values fall in the first branch.
     */
    private static String formatVoteCount(String voteNum) {
        String ret = "0";
        try {
            if (Long.valueOf(voteNum) < 10000) {
                ret = voteNum + "票";
            } else if (Long.valueOf(voteNum) >= 10000 && Long.valueOf(voteNum) < 100000000) {
                // Both patterns always print at least one integer digit and exactly two decimals;
                // the separator comes from the default locale, because no symbols are passed.
                DecimalFormat df = new DecimalFormat("######0.00");
                double amount = Long.valueOf(voteNum) / 10000.0;
                ret = df.format(amount) + "万票";

            } else if (Long.valueOf(voteNum) >= 100000000) {
                DecimalFormat df = new DecimalFormat("#0.00");
                double amount = Long.valueOf(voteNum) / 100000000.0;
                ret = df.format(amount) + "亿票";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds the voting view with the same frame as buildExpandedList, but the options stay in
     * their given order, every row has the faint border, the count is masked, and each row gets a
     * vote button instead of a share. The button's ItemClickListener receives the option index,
     * the ad and a precomputed next count; the scroll arrows use the ScrollUp, ScrollDown and
     * ScrollArrowStateListener classes instead of the expanded ones.
     */
    private void buildCompactList(final AdInfo adInfo) {
        final VoteInfo voteInfo = adInfo.getVoteInfo();
        shadowView = new ImageView(mContext);
        shadowView.setBackgroundColor(Color.parseColor("#801c1c1c"));
        FrameLayout.LayoutParams shadowViewParams = new FrameLayout.LayoutParams((int) (211 * scale), LayoutParams.MATCH_PARENT);
        shadowViewParams.leftMargin = (int) (15 * scale);
        shadowViewParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(shadowView, shadowViewParams);
        adParams = new FrameLayout.LayoutParams((int) (190 * scale), (int) (76 * scale), Gravity.BOTTOM);
        adParams.leftMargin = (int) (25 * scale);
        adParams.rightMargin = (int) (10 * scale);
        adParams.bottomMargin = 0;
        contentLayout.addView(adImage, adParams);
        String titleStr = adInfo.getTitle();
        titleView = new TextView(mContext);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(titleStr);
        titleView.setTextColor(Color.parseColor("#E6FFFFFF"));
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * scale));
        titleViewParams.leftMargin = (int) (25 * scale);
        titleViewParams.rightMargin = (int) (10 * scale);
        titleViewParams.topMargin = (int) (4 * scale);
        titleViewParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(titleView, titleViewParams);
        topArrowView = new ImageView(mContext);
        topArrowView.setClickable(true);
        topArrowView.setBackgroundDrawable(buildStateDrawable(mContext,
                ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_arrow_up"),
                ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_normal_arrow_up"),
                ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_normal_arrow_up")));
        FrameLayout.LayoutParams topArrowViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                (int) (8 * scale));
        topArrowViewParams.topMargin = (int) (50 * scale);
        topArrowViewParams.leftMargin = (int) (15 * scale);
        topArrowViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(topArrowView, topArrowViewParams);
        topClickArea = new FrameLayout(mContext);
        topClickArea.setClickable(true);
        topClickArea.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams topClickAreaParams = new FrameLayout.LayoutParams((int) (40 * scale),
                (int) (40 * scale));
        topClickAreaParams.topMargin = (int) (25 * scale);
        topClickAreaParams.leftMargin = (int) (15 * scale);
        topClickAreaParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(topClickArea, topClickAreaParams);
        bottomArrowView = new ImageView(mContext);
        bottomArrowView.setClickable(true);
        bottomArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_normal_arrow_down"));
        FrameLayout.LayoutParams bottomArrowViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                (int) (8 * scale), Gravity.BOTTOM);
        bottomArrowViewParams.bottomMargin = (int) (91 * scale);
        bottomArrowViewParams.leftMargin = (int) (15 * scale);
        bottomArrowViewParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        contentLayout.addView(bottomArrowView, bottomArrowViewParams);
        bottomClickArea = new FrameLayout(mContext);
        bottomClickArea.setClickable(true);
        bottomClickArea.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams bottomClickAreaParams = new FrameLayout.LayoutParams((int) (40 * scale), (int) (40 * scale));
        bottomClickAreaParams.bottomMargin = (int) (71 * scale);
        bottomClickAreaParams.leftMargin = (int) (15 * scale);
        bottomClickAreaParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        contentLayout.addView(bottomClickArea, bottomClickAreaParams);
        topClickArea.setOnClickListener(new ScrollUpClickListener(this));
        bottomClickArea.setOnClickListener(new ScrollDownClickListener(this));
        final int len = voteInfo.getOptions().size();
        // As in the results view, four or fewer options fit without scrolling, so the arrows are
        // hidden.
        if (len <= 4) {
            topArrowView.setVisibility(View.INVISIBLE);
            bottomArrowView.setVisibility(View.INVISIBLE);
        }
        listView = new ObservableScrollView(mContext);
        listView.setVerticalScrollBarEnabled(false);
        ScrollTouchFactory.create(listView);
        FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (203 * scale));
        listViewParams.topMargin = (int) (62 * scale);
        listViewParams.leftMargin = (int) (15 * scale);
        listViewParams.bottomMargin = (int) (91 * scale);
        contentLayout.addView(listView, listViewParams);
        listContainer = new LinearLayout(mContext);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams listContainerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.addView(listContainer, listContainerParams);
        listView.setScrollListener(new ScrollArrowStateListener(this));
        for (int i = 0; i < len; ++i) {
            FrameLayout item = new FrameLayout(mContext);
            RelativeLayout.LayoutParams itemParams;
            // Same row-height rule as the results view: for four or more options the last row
            // loses its 7-unit gap.
            if ((i == 3 && len == 4) || (len > 4 && i == len - 1)) {
                itemParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (45.75 * scale));
            } else {
                itemParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (52.75 * scale));
            }
            listContainer.addView(item, itemParams);
            FrameLayout row = new FrameLayout(mContext);
            RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (45.75 * scale));
            item.addView(row, rowParams);
            int color = Color.parseColor("#66ed6a29");    // 边框颜色
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(1, color);
            row.setBackgroundDrawable(gradientDrawable);
            ImageView imageIcon = new ImageView(mContext);
            imageIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUrl = adInfo.getVoteInfo().getOptions().get(i).getImageUrl();
            Glide.with(mContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_small_loading")).into(imageIcon);
            FrameLayout.LayoutParams imageIconParams = new FrameLayout.LayoutParams((int) (45.75 * scale) - 2, (int) (45.75 * scale) - 2);
            imageIconParams.leftMargin = (int) (10 * scale);
            imageIconParams.topMargin = 1;
            imageIconParams.bottomMargin = 1;
            row.addView(imageIcon, imageIconParams);
            TextView itemTitle = new TextView(mContext);
            itemTitle.getPaint().setFakeBoldText(true);
            String title = voteInfo.getOptions().get(i).getTitle();
            // Titles longer than five characters keep only four here plus "...", so "abcdefg"
            // becomes "abcd...".
            if (title.length() > 5) {
                title = title.substring(0, 4) + "...";
            }
            itemTitle.setText(title);
            itemTitle.setTextColor(Color.parseColor("#EAEAEA"));
            itemTitle.setSingleLine(true);
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams itemTitleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (22 * scale));
            itemTitleParams.leftMargin = (int) (76.02 * scale);
            itemTitleParams.topMargin = (int) (4 * scale);
            itemTitleParams.rightMargin = (int) (10 * scale);
            itemTitleParams.gravity = Gravity.TOP | Gravity.LEFT;
            row.addView(itemTitle, itemTitleParams);
            final TextView itemVoteNum = new TextView(mContext);
            itemVoteNum.setGravity(Gravity.BOTTOM);
            itemTitle.getPaint().setFakeBoldText(true);
            // The real count is not shown before voting; only this fixed text appears.
            itemVoteNum.setText("????票");
            itemVoteNum.setTextColor(Color.parseColor("#EAEAEA"));
            itemVoteNum.setLines(1);
            itemVoteNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            FrameLayout.LayoutParams itemVoteNumParams = new FrameLayout.LayoutParams((int) (160 * scale), (int) (22 * scale));
            itemVoteNumParams.leftMargin = (int) (76.02 * scale);
            itemVoteNumParams.bottomMargin = (int) (4 * scale);
            itemVoteNumParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            row.addView(itemVoteNum, itemVoteNumParams);
            final TextView voteButton = new TextView(mContext);
            voteButton.setGravity(Gravity.CENTER);
            voteButton.setClickable(true);
            voteButton.setText("投票");
            voteButton.setTextColor(Color.parseColor("#EAEAEA"));
            voteButton.setLines(1);
            voteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            int buttonColor = Color.parseColor("#ed6a29");  // 边框颜色
            GradientDrawable buttonBackground = new GradientDrawable();
            buttonBackground.setCornerRadius(5);
            buttonBackground.setStroke(1, buttonColor);
            buttonBackground.setColor(buttonColor);// 背景色
            voteButton.setBackgroundDrawable(buttonBackground);
            // Button is 48 by 20 units at the row's lower right, in the same spot where the
            // results view places its percentage.
            FrameLayout.LayoutParams voteButtonParams = new FrameLayout.LayoutParams((int) (48 * scale), (int) (20 * scale));
            voteButtonParams.rightMargin = (int) (7 * scale);
            voteButtonParams.bottomMargin = (int) (5 * scale);
            voteButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            row.addView(voteButton, voteButtonParams);
            // The count after one more vote is computed when the row is built, for example "41"
            // becomes "42"; a missing or non-numeric count gives "1". Later count changes do not
            // update the string held by the listener.
            int nextCount = 0;
            try {
                nextCount = Integer.parseInt(adInfo.getVoteInfo().getOptions().get(i).getCount());
            } catch (Exception e) {

            }
            nextCount = nextCount + 1;
            final String count = nextCount + "";
            voteButton.setOnClickListener(new ItemClickListener(this, voteInfo, i, adInfo, count));
        }
    }

    /**
     * The id is kept locally as well, because onVoteEvent compares event tag ids against it.
     */
    @Override
    public final void setSourceId(String tagId) {
        super.setSourceId(tagId);
        this.tagId = tagId;
    }

    /**
     * Only the height drives the layout: scale = height / 375, so a height of 750 gives scale 2
     * and a panel 450 pixels wide. All three width parameters are updated and reapplied before
     * show.
     */
    @Override
    public final void onSizeChanged(float width, float height) {
        this.height = height;
        scale = this.height / 375.0F;
        rootParams.width = (int) (225 * scale);
        rootLayout.setLayoutParams(rootParams);
        contentParams.width = (int) (225 * scale);
        contentLayout.setLayoutParams(contentParams);
        loadingParams.width = (int) (225 * scale);
        loadingLayout.setLayoutParams(loadingParams);
        // Content is hidden and the loading layer shown until show and bind fill the
        // content layer at the new scale.
        contentLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Applies a live vote update only when voteRefreshPending is set, the event's tag id equals
     * the source id, and its vote tag id equals the bound ad's tag id. The counts are merged only
     * when both sides have the same number of options.
     */
    @Override
    public final void onVoteEvent(VoteEvent voteEvent) {
        if (!voteRefreshPending || !voteEvent.getTagId().equals(tagId) || !voteEvent.getVoteTagId()
                .equals(voteItem.getTagId())) {
            return;
        }
        boolean same = voteItem.getVoteInfo().getOptions().size() == voteEvent.getOptions().size();
        if (same) {
            int voteCount = 0;
            for (int i = 0; i < voteEvent.getOptions().size(); ++i) {
                // A missing or non-numeric count counts as 0, as in buildExpandedList.
                try {
                    voteCount =
                            voteCount + Integer.parseInt(voteEvent.getOptions().get(i).getCount());
                } catch (Exception e) {
                }
                // Options are matched by id, not by position, so the sorted order of the bound
                // list does not matter; each match copies both the count and the title.
                for (int j = 0; j < voteItem.getVoteInfo().getOptions().size(); ++j) {
                    if (voteEvent.getOptions().get(i).getId().equals(voteItem.getVoteInfo()
                            .getOptions().get(j).getId())) {
                        voteItem.getVoteInfo().getOptions().get(j)
                                .setCount(voteEvent.getOptions().get(i).getCount());
                        voteItem.getVoteInfo().getOptions().get(j)
                                .setTitle(voteEvent.getOptions().get(i).getTitle());
                    }
                }
            }
            // A rebuild is posted only when the event's total exceeds the total from the last
            // bind; for example, 10 at bind and 12 now triggers one, while an equal or lower total
            // only updates the model. Posting to the main looper runs the rebuild on the UI
            // thread.
            if (voteCount > totalVotes) {
                new Handler(mContext.getMainLooper()).post(new ClearAndRebuildTask(this));
            }
        }
    }

    /**
     * Rebuilds the content for an ad, but only after onSizeChanged has set a height; either way it
     * ends by showing the content layer and hiding the loading layer. A null ad leaves the content
     * empty and clears targetUrl. The view type is chosen in this order: the results view once the
     * end time has passed; otherwise vote buttons when no pause time is stored; otherwise the
     * results view.
     */
    @Override
    public final void bind(AdInfo adInfo) {
        if (height != 0.0) {
            contentLayout.removeAllViews();
            this.targetUrl = null;
            if (adInfo != null) {
                // A non-empty getVoteOptions list replaces the options inside the vote info, so
                // later counting and building use it.
                if (adInfo.getVoteOptions().size() > 0) {
                    adInfo.getVoteInfo().setOptions(adInfo.getVoteOptions());
                }
                this.voteItem = adInfo;
                // totalVotes is counted again on each bind; a missing or non-numeric count counts
                // as 0.
                this.totalVotes = 0;
                for (int i = 0; i < this.voteItem.getVoteInfo().getOptions().size(); ++i) {
                    try {
                        this.totalVotes = totalVotes +
                                Integer.parseInt(this.voteItem.getVoteInfo().getOptions().get(i).getCount());
                    } catch (Exception e) {
                    }
                }
                this.mTagId = adInfo.getTagId();
                this.voteTagId = adInfo.getTagId() + "_" + "vote";
                // The code treats a stored value of 0 as no recorded pause time; onPause writes
                // the non-zero value.
                final long userClickTime = Prefs.getLongFromPrefs(mContext, mTagId, mTagId);
                long nowTime = System.currentTimeMillis();
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                final String nowText = simpleDateFormat.format(Long.valueOf(nowTime));
                try {
                    currentTime = simpleDateFormat.parse(nowText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String endTimeStr = adInfo.getVoteInfo().getTimeInfo().getEndTime();
                // Each "Z" becomes " UTC", so the text has a zone after a space, as the " Z" at
                // the end of the pattern below expects.
                endTimeStr = endTimeStr.replace("Z", " UTC");//转成UTC时间

                final SimpleDateFormat endTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                try {
                    endTime = endTimeFormat.parse(endTimeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If either date failed to parse, the stack trace is printed and the field keeps
                // its earlier value, which may still be null here.
                if (Utils.isAfter(currentTime, endTime)) {
                    try {
                        // Exceptions from the builders are caught and dropped, so a failure part
                        // way leaves on screen whatever views were already added.
                        buildExpandedList(adInfo, true);
                    } catch (Exception e) {

                    }
                } else {
                    if (userClickTime == 0L) {
                        try {
                            buildCompactList(adInfo);
                        } catch (Exception e) {

                        }
                        // voteRefreshPending is cleared only on the compact path; the expanded
                        // paths leave it unchanged, and onVoteEvent checks it.
                        voteRefreshPending = false;
                    } else {
                        try {
                            buildExpandedList(adInfo, true);
                        } catch (Exception e) {

                        }
                    }
                }
            }
            // The second material, when at least two exist, drives the ad image: its top and
            // bottom link URLs, if not empty, are each handed to a UrlPingTask on a new thread,
            // and its URL is loaded into adImage.
            List<AdMaterial> materials = adInfo != null ? adInfo.getMaterials() : null;
            if (materials != null && materials.size() > 0 && materials.size() >= 2) {
                AdMaterial notice = materials.get(1);
                String iconUrl = notice.getUrl();
                if (notice.getTopLink() != null && !TextUtils.isEmpty(notice.getTopLink().getUrl())) {
                    new Thread(new UrlPingTask(this,
                            notice.getTopLink().getUrl())).start();
                }
                if (notice.getBottomLink() != null && !TextUtils.isEmpty(notice.getBottomLink()
                        .getUrl())) {
                    new Thread(new UrlPingTask(this,
                            notice.getBottomLink().getUrl())).start();
                }
                adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!TextUtils.isEmpty(iconUrl)) {
                    Glide.with(mContext).load(iconUrl)
                            .placeholder(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_icon_vote_ad")).into(adImage);
                }
            }
            // Only the first link is used; LinkClickListener on adImage is set even when targetUrl
            // stays null.
            List<AdLink> links = adInfo != null ? adInfo.getLinks() : null;
            if (links != null && links.size() > 0) {
                targetUrl = links.get(0).getUrl();
            }
            adImage.setOnClickListener(new LinkClickListener(this));
        }
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Recording the pause time under the tag makes the next bind choose the expanded
        // results list instead of the vote buttons.
        if (!TextUtils.isEmpty(mTagId)) {
            Prefs.saveBoxedLongToPrefs(mContext, mTagId, mTagId,
                    Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * The Handler is bound to the looper of the thread that calls onResume, and VoteIconTask runs
     * on it 500 ms later.
     */
    @Override
    public final void onResume() {
        super.onResume();
        new Handler().postDelayed(new VoteIconTask(this), 500);
    }

    /**
     * Run by DelayedRefreshTask about a second after the result rows slide in; from then on
     * onVoteEvent applies live updates.
     */
    final void refresh() {
        voteRefreshPending = true;
    }

    /**
     * Slides the list view to the right by 210 × scale pixels over 500 ms, the reverse of the
     * slide-in that rows get in buildExpandedList; it acts only on listView, so a build must have
     * run first.
     */
    public final void playSlideAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, scale * 210, 0, 0);
        translateAnimation.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillEnabled(true);
        listView.setAnimation(animationSet);
        animationSet.startNow();
    }

}
