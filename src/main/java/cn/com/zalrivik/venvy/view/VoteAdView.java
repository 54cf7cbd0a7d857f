/*
 * Builds a fixed-width vote panel whose every size is a reference value times scale, so
 * onSizeChanged must run before bind can lay anything out. bind empties the vote container, stores
 * the ad as currentAd, sums its option counts into totalVotes, then builds either clickable option
 * rows or percentage bars, and wires the ad image and GO button to the ad's first link. Which view
 * it builds depends on the parsed end time and on a time value that onPause saves under the ad id.
 * onVoteEvent merges pushed counts into currentAd only while voteEnabled is set, and posts a
 * refresh when the pushed total exceeds the one counted at bind.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.AdLink;
import cn.com.zalrivik.venvy.model.ad.AdMaterial;
import cn.com.zalrivik.venvy.model.event.VoteEvent;
import cn.com.zalrivik.venvy.model.vote.VoteInfo;
import com.bumptech.glide.Glide;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.Prefs;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Overlay that shows either a vote form or a results view for one ad, sized from the height passed
 * to onSizeChanged. Until that height is known, bind builds nothing and only swaps the loading
 * layer for the vote container.
 */
public final class VoteAdView extends BaseOverlayView {

    /**
     * Zero until onSizeChanged runs; bind checks this to skip building views before the layout
     * size is known.
     */
    private float height = 0;

    /**
     * Pixels per reference unit, set to height / 375 by onSizeChanged; every builder multiplies
     * its layout numbers by it.
     */
    private float scale = 1.0f;


    /**
     * Outer frame holding the loading layer and the vote container, both given the same width in
     * onSizeChanged.
     */
    private FrameLayout rootLayout;


    private RelativeLayout.LayoutParams rootParams;


    private AdImageView titleBackground;


    /**
     * Created once in the constructor and added again by each builder; bind loads the second
     * material's image into it.
     */
    private AdImageView adImage;


    private AdImageView voteIcon;


    private TextView titleText;


    private AdImageView voteOnIcon;


    private TextView goText;

    /**
     * Scrolling list of option rows, replaced on each build; startSlideAnimation animates it, so
     * it needs a build to have run first.
     */
    ScrollView optionScroll;

    private FrameLayout.LayoutParams voteContainerParams;

    private FrameLayout.LayoutParams loadingParams;

    private FrameLayout.LayoutParams loadingImageParams;

    private AdImageView loadingImage;

    private FrameLayout.LayoutParams adImageParams;

    private FrameLayout.LayoutParams goButtonParams;


    private LinearLayout optionContainer;


    /**
     * Parent of every view a builder creates; bind empties it before each rebuild.
     */
    FrameLayout voteContainer;


    private FrameLayout loadingLayout;

    /**
     * Created hidden; onResume swaps in a fresh hidden instance, and bind makes it visible only
     * when the ad has a link URL.
     */
    FrameLayout goButton;

    /**
     * Gate for onVoteEvent: set false when the vote form is built, set true by VoteEnableTask one
     * second after a result view starts its bar animation.
     */
    boolean voteEnabled = false;

    /**
     * Ad from the last non-null bind; onVoteEvent compares its id and replaces its vote options in
     * place.
     */
    AdInfo currentAd;

    /**
     * Source id from setSourceId; used to match vote events and as the SharedPreferences file that
     * buildResultView reads the user's choice from.
     */
    String prefName = null;

    /**
     * Ad id from the last bind; it is both the store and the key for the time that onPause saves
     * and bind reads.
     */
    private String mTagId = null;

    /**
     * Ad id plus "_vote", the key in the prefName preferences that holds the index of the option
     * the user chose.
     */
    String voteKey = null;

    /**
     * URL of the ad's first link, reset to null on each bind; it decides the click listeners and
     * whether the GO button shows.
     */
    String adLinkUrl = null;

    /**
     * Sum of the bound ad's option counts, counted again on each bind.
     */
    int totalVotes = 0;

    /**
     * Current time truncated to whole seconds and the vote's end time, both set in bind and
     * compared there to pick the view.
     */
    Date currentTime;
    Date endTime;

    /**
     * Same context passed to the base class; the builders create every child view with it.
     */
    Context context;

    /**
     * Builds only the static frame: the loading layer with its spinning image, the empty vote
     * container, the default ad image and a hidden GO button.
     */
    public VoteAdView(Context context) {
        super(context);

        this.context = context;

        rootLayout = new FrameLayout(context);
        // Width starts as WRAP_CONTENT; onSizeChanged replaces it with 225 units times scale.
        rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);


        voteContainer = new FrameLayout(context);
        voteContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);


        loadingLayout = new FrameLayout(context);
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));

        loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

        loadingImage = new AdImageView(context);
        loadingImage.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;

        loadingLayout.addView(loadingImage, loadingImageParams);
        // The spinner starts right away, so loading feedback shows before any size is known.
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());


        adImage = new AdImageView(context);
        adImage.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_vote_ad"));

        goButton = new FrameLayout(context);
        goButton.setVisibility(View.INVISIBLE);


        // Children draw in the order they are added, so the vote container, added last, draws
        // above the loading layer.
        rootLayout.addView(loadingLayout, loadingParams);
        rootLayout.addView(voteContainer, voteContainerParams);


        addContentView(rootLayout, rootParams);
    }

    @Override
    public final void setSourceId(String prefName) {
        super.setSourceId(prefName);
        this.prefName = prefName;
    }

    @Override
    public final void onSizeChanged(float width, float height) {
        this.height = height;

        // All sizes are laid out against a reference height of 375
        scale = this.height / 375;

        // Example: height 750 gives scale 2, so the root, the container and the loading layer are
        // each 450 px wide.
        rootParams.width = (int) (225 * scale);
        rootLayout.setLayoutParams(rootParams);

        voteContainerParams.width = (int) (225 * scale);
        voteContainer.setLayoutParams(voteContainerParams);

        loadingParams.width = (int) (225 * scale);
        loadingLayout.setLayoutParams(loadingParams);

        // Returns to the loading state until the next bind makes the container visible again.
        voteContainer.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        super.show();
    }

    @Override
    public final void onVoteEvent(VoteEvent voteEvent) {
        if (voteEnabled && voteEvent.getPrefName().equals(prefName) &&
                voteEvent.getAdId().equals(currentAd.getId()) && currentAd.getVoteInfo().getOptions().size() == voteEvent.getVoteOptions().size()) {

            int count = 0;
            for (int i = 0; i < voteEvent.getVoteOptions().size(); i++) {
                // A count that is missing or not numeric is treated as 0, as in the view builders.
                try {
                    count += Integer.parseInt(voteEvent.getVoteOptions().get(i).getCount());
                } catch (Exception e) {
                }
            }

            // The new counts are stored even when no refresh follows, so the next build uses them.
            currentAd.getVoteInfo().setOptions(voteEvent.getVoteOptions());

            // Refresh only when the received totals grew
            if (count > this.totalVotes) {
                // Posting through the main looper runs the refresh on the UI thread, whatever
                // thread delivered the event; totalVotes itself is only recounted in bind.
                new Handler(mContext.getMainLooper()).post(new VoteRefreshTask(this));
            }
        }
    }

    /**
     * Solid fill with per-corner radii; corners holds x,y pairs for top-left, top-right,
     * bottom-right and bottom-left, the order GradientDrawable expects.
     */
    private static GradientDrawable createRoundedBackground(int color, float[] corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(corners);
        drawable.setStroke(0, color);
        return drawable;
    }

    /**
     * Lays out the header (dark panel, ad image, GO button, icon, title), then one clickable row
     * per option. Each size is a reference value times scale, e.g. a 55-unit row is 110 px tall at
     * scale 2.
     */
    private void buildVoteView(final AdInfo adInfo) {
        final VoteInfo voteInfo = adInfo.getVoteInfo();

        titleBackground = new AdImageView(context);
        titleBackground.setBackgroundColor(Color.parseColor("#1A1A1A"));
        // A MATCH_PARENT height makes the dark panel span the whole container behind the views
        // added after it.
        FrameLayout.LayoutParams titleBgParams = new FrameLayout.LayoutParams((int) (211 * scale), FrameLayout.LayoutParams.MATCH_PARENT);
        titleBgParams.leftMargin = (int) (15 * scale);
        titleBgParams.topMargin = 0;
        titleBgParams.gravity = Gravity.TOP | Gravity.LEFT;
        voteContainer.addView(titleBackground, titleBgParams);


        adImageParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (84 * scale));
        adImageParams.leftMargin = (int) (15 * scale);
        adImageParams.topMargin = 0;
        // adImage is the constructor's instance; adding it again works only because bind removed
        // all views first.
        voteContainer.addView(adImage, adImageParams);


        goButtonParams = new FrameLayout.LayoutParams((int) (60 * scale), (int) (24 * scale));
        goButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;
        goButtonParams.topMargin = (int) (40 * scale);
        voteContainer.addView(goButton, goButtonParams);

        int color = Color.parseColor("#a3000000");
        GradientDrawable goBackground = new GradientDrawable();
        goBackground.setColor(color);
        float round = DensityUtils.dip2px(mContext, 13);
        goBackground.setCornerRadii(new float[]{round, round, 0, round, 0, round, round, round});
        goBackground.setStroke(1, color);

        goButton.setBackgroundDrawable(goBackground);


        voteOnIcon = new AdImageView(context);
        voteOnIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_vote_on"));
        FrameLayout.LayoutParams goIconParams = new FrameLayout.LayoutParams((int) (10 * scale), (int) (10 * scale));
        goIconParams.rightMargin = (int) (10 * scale);
        goIconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        goButton.addView(voteOnIcon, goIconParams);

        goText = new TextView(context);
        goText.setTextColor(Color.parseColor("#F0FFFFFF"));
        goText.setText("GO");
        FrameLayout.LayoutParams goTextParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (23 * scale));
        goTextParams.gravity = Gravity.LEFT | Gravity.CENTER;
        goTextParams.leftMargin = (int) (10 * scale);
        goButton.addView(goText, goTextParams);


        voteIcon = new AdImageView(context);
        voteIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_vote"));

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (30 * scale));
        iconParams.leftMargin = 0;
        iconParams.topMargin = (int) (69 * scale);
        iconParams.gravity = Gravity.TOP | Gravity.LEFT;
        voteContainer.addView(voteIcon, iconParams);


        String text = adInfo.getTitle();
        titleText = new TextView(context);
        titleText.getPaint().setFakeBoldText(true);
        titleText.setText(text);
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        titleText.setMaxLines(2);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams((int) (180 * scale), (int) (50 * scale));
        textParams.leftMargin = (int) (32 * scale);
        textParams.topMargin = (int) (100 * scale);
        textParams.gravity = Gravity.TOP | Gravity.LEFT;
        voteContainer.addView(titleText, textParams);


        optionScroll = new ScrollView(context);
        optionScroll.setVerticalScrollBarEnabled(false);
        // Fixed 240-unit viewport; rows beyond it scroll, with the scrollbar hidden.
        FrameLayout.LayoutParams optionScrollParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (240 * scale));
        optionScrollParams.leftMargin = (int) (15 * scale);

        // Long titles wrap to a second line, so the options start lower
        if (text.length() > 10) {
            optionScrollParams.topMargin = (int) (150 * scale);
        } else {
            optionScrollParams.topMargin = (int) (130 * scale);
        }
        voteContainer.addView(optionScroll, optionScrollParams);

        optionContainer = new LinearLayout(context);
        optionContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams optionContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        optionScroll.addView(optionContainer, optionContainerParams);

        int optionCount = voteInfo.getOptions().size();
        for (int i = 0; i < optionCount; i++) {
            FrameLayout optionItem = new FrameLayout(context);
            // Each option row is 55 units tall; the rounded rect and the button inside start at
            // its top.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (55 * scale));
            optionContainer.addView(optionItem, layoutParams);

            AdImageView rectImage = new AdImageView(context);
            // Only the left corners are rounded: the top-left and bottom-left pairs get 20 units,
            // the right side stays square.
            float[] corners = {20 * scale, 20 * scale, 0, 0, 0, 0, 20 * scale, 20 * scale};
            int backgroundColor = Color.parseColor("#000000");
            rectImage.setBackgroundDrawable(createRoundedBackground(backgroundColor, corners));
            FrameLayout.LayoutParams rectParams = new FrameLayout.LayoutParams((int) (200 * scale), (int) (40 * scale));
            rectParams.leftMargin = (int) (15 * scale);
            rectParams.topMargin = 0;
            rectParams.gravity = Gravity.TOP | Gravity.LEFT;
            optionItem.addView(rectImage, rectParams);

            final Button voteButton = new Button(context);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams((int) (20 * scale), (int) (20 * scale));
            buttonParams.leftMargin = (int) (25 * scale);
            buttonParams.topMargin = (int) (10 * scale);
            buttonParams.gravity = Gravity.TOP | Gravity.LEFT;
            // Every option button starts with the normal drawable; nothing in this method marks
            // one as chosen.
            voteButton.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_vote_btn_normal"));

            // Vote count this option will have after the user's vote
            int count = 0;
            String countText;
            try {
                count = Integer.parseInt(voteInfo.getOptions().get(i).getCount());
            } catch (Exception e) {
            }
            // Example: a stored count of "12" gives countText "13"; a missing or non-numeric count
            // gives "1".
            count++;
            countText = "" + count;

            // The row background and the round button get identical listeners, so a tap on either
            // passes option i and the same new count.
            voteButton.setOnClickListener(new VoteClickListener(this, voteInfo, i, voteButton, adInfo, countText));
            rectImage.setOnClickListener(new VoteClickListener(this, voteInfo, i, voteButton, adInfo, countText));
            optionItem.addView(voteButton, buttonParams);

            TextView optionText = new TextView(context);
            optionText.getPaint().setFakeBoldText(true);
            optionText.setText(voteInfo.getOptions().get(i).getTitle());
            optionText.setTextColor(Color.parseColor("#EAEAEA"));
            optionText.setLines(1);
            optionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams optionParams = new FrameLayout.LayoutParams((int) (160 * scale), (int) (22 * scale));
            optionParams.leftMargin = (int) (65 * scale);
            optionParams.topMargin = (int) (9 * scale);
            optionParams.gravity = Gravity.TOP | Gravity.LEFT;
            optionItem.addView(optionText, optionParams);
        }
    }

    /**
     * Draws the same header as the vote view, then one row per option with its title, a bar sized
     * by its share, a percentage and a marker on the leading option. The option the user chose,
     * read from the prefName preferences under voteKey, is shown in yellow.
     */
    void buildResultView(final AdInfo adInfo, boolean needAnim) {

        final VoteInfo voteInfo = adInfo.getVoteInfo();

        titleBackground = new AdImageView(context);
        titleBackground.setBackgroundColor(Color.parseColor("#1A1A1A"));
        FrameLayout.LayoutParams titleBgParams = new FrameLayout.LayoutParams((int) (211 * scale), FrameLayout.LayoutParams.MATCH_PARENT);
        titleBgParams.leftMargin = (int) (15 * scale);
        titleBgParams.topMargin = 0;
        titleBgParams.gravity = Gravity.TOP | Gravity.LEFT;
        voteContainer.addView(titleBackground, titleBgParams);


        adImageParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (84 * scale));
        adImageParams.leftMargin = (int) (15 * scale);
        adImageParams.topMargin = 0;
        voteContainer.addView(adImage, adImageParams);


        goButtonParams = new FrameLayout.LayoutParams((int) (60 * scale), (int) (24 * scale));
        goButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;
        goButtonParams.topMargin = (int) (40 * scale);
        voteContainer.addView(goButton, goButtonParams);

        int color = Color.parseColor("#a3000000");
        GradientDrawable goBackground = new GradientDrawable();
        goBackground.setColor(color);
        float round = DensityUtils.dip2px(mContext, 13);
        goBackground.setCornerRadii(new float[]{round, round, 0, round, 0, round, round, round});
        goBackground.setStroke(1, color);

        goButton.setBackgroundDrawable(goBackground);


        voteOnIcon = new AdImageView(context);
        voteOnIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_vote_on"));
        FrameLayout.LayoutParams goIconParams = new FrameLayout.LayoutParams((int) (10 * scale), (int) (10 * scale));
        goIconParams.rightMargin = (int) (10 * scale);
        goIconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        goButton.addView(voteOnIcon, goIconParams);

        goText = new TextView(context);
        goText.setTextColor(Color.parseColor("#F0FFFFFF"));
        goText.setText("GO");
        FrameLayout.LayoutParams goTextParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (23 * scale));
        goTextParams.gravity = Gravity.LEFT | Gravity.CENTER;
        goTextParams.leftMargin = (int) (10 * scale);
        goButton.addView(goText, goTextParams);


        voteIcon = new AdImageView(context);
        voteIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_vote"));

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (30 * scale));
        iconParams.leftMargin = 0;
        iconParams.topMargin = (int) (69 * scale);
        iconParams.gravity = Gravity.TOP | Gravity.LEFT;
        voteContainer.addView(voteIcon, iconParams);


        String text = adInfo.getTitle();
        titleText = new TextView(context);
        titleText.getPaint().setFakeBoldText(true);
        titleText.setText(text);
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        titleText.setMaxLines(2);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams((int) (180 * scale), (int) (50 * scale));
        textParams.leftMargin = (int) (32 * scale);
        textParams.topMargin = (int) (100 * scale);
        textParams.gravity = Gravity.TOP | Gravity.LEFT;
        voteContainer.addView(titleText, textParams);


        optionScroll = new ScrollView(context);
        optionScroll.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams optionScrollParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (230 * scale));
        optionScrollParams.leftMargin = (int) (15 * scale);

        // Long titles wrap to a second line, so the options start lower
        if (text.length() > 10) {
            optionScrollParams.topMargin = (int) (150 * scale);
        } else {
            optionScrollParams.topMargin = (int) (130 * scale);
        }
        voteContainer.addView(optionScroll, optionScrollParams);

        optionContainer = new LinearLayout(context);
        optionContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams optionContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        optionScroll.addView(optionContainer, optionContainerParams);

        int count = voteInfo.getOptions().size();
        // Index of the option the user voted for
        SharedPreferences voteRecords = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // If no vote is stored, the default -1 highlights no option.
        int recordVote = voteRecords.getInt(voteKey, -1);
        int maxIndex = 0;
        int voteTotal = 0;
        int maxVote = 0;

        // First pass: maxIndex ends on the first option with the strictly highest count and stays
        // 0 when all are 0; e.g. counts 3, 5, 5 give maxIndex 1 and voteTotal 13.
        for (int i = 0; i < count; i++) {
            int votes = 0;
            try {
                votes = Integer.parseInt(voteInfo.getOptions().get(i).getCount());
            } catch (Exception e) {
            }
            if (maxVote < votes) {
                maxVote = votes;
                maxIndex = i;
            }
            voteTotal += votes;
        }

        // Four decimal places with US symbols, so the formatted text uses a '.' separator that
        // Float.parseFloat accepts.
        DecimalFormat df = new DecimalFormat(".0000", new DecimalFormatSymbols(Locale.US));
        float share = 0;
        for (int i = 0; i < count; i++) {
            FrameLayout optionItem = new FrameLayout(context);
            // Result rows are 60 units tall: the title at the top, the bar from 22 units down and
            // the percentage from 25.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (60 * scale));
            optionContainer.addView(optionItem, layoutParams);
            float rate = 0;
            int value = 0;

            // When the total is 0, no share is computed and share keeps its previous value, which
            // is 0 because nothing was set yet.
            if (voteTotal != 0) {
                try {
                    value = Integer.parseInt(voteInfo.getOptions().get(i).getCount());
                } catch (Exception e) {
                }
                // Example: count 5 of total 13 gives rate 0.3846..., formatted as ".3846", so
                // share is 0.3846.
                rate = value / (float) voteTotal;
                share = Float.parseFloat(df.format(rate));
            }

            TextView optionText = new TextView(context);
            optionText.getPaint().setFakeBoldText(true);
            optionText.setText(voteInfo.getOptions().get(i).getTitle());
            optionText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            optionText.setTextColor(Color.parseColor("#EAEAEA"));
            optionText.setLines(1);
            optionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            if (recordVote == i) {
                optionText.setTextColor(Color.parseColor("#FCEE21"));
            }
            FrameLayout.LayoutParams optionParams = new FrameLayout.LayoutParams((int) (160 * scale), (int) (22 * scale));
            optionParams.leftMargin = (int) (7 * scale);
            optionParams.topMargin = 0;
            optionParams.gravity = Gravity.TOP | Gravity.LEFT;
            optionItem.addView(optionText, optionParams);

            AdImageView resultImage = new AdImageView(context);
            float radius = 15 * scale;
            float[] corners = {0, 0, radius, radius, radius, radius, 0, 0};
            int backgroundColor = Color.parseColor("#638DE0");
            resultImage.setBackgroundDrawable(createRoundedBackground(backgroundColor, corners));
            // Bar width is 50 units plus one per percent: share 0.25 at scale 2 gives (25 + 50) *
            // 2 = 150 px, and a 0% option still gets 100 px.
            FrameLayout.LayoutParams rectParams = new FrameLayout.LayoutParams((int) (((share * 100) + 50) * scale), (int) (26 * scale));
            rectParams.leftMargin = 0;
            rectParams.topMargin = (int) (22 * scale);
            rectParams.gravity = Gravity.TOP | Gravity.LEFT;
            optionItem.addView(resultImage, rectParams);

            if (needAnim) {
                // The bar starts shifted left by 80 units times share and slides back over one
                // second; share 0.25 at scale 2 starts 40 px left.
                float toward = -(80 * share * scale);
                TranslateAnimation translateAnimation = new TranslateAnimation((int) toward, 0, 0, 0);
                translateAnimation.setDuration(1000);

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.setFillEnabled(true);

                resultImage.setAnimation(animationSet);
                animationSet.startNow();

                // Accept live vote updates once the bar animation has finished
                // Posted once per option row, and each post only sets the same flag to true.
                new Handler().postDelayed(new VoteEnableTask(this), 1000);
            }

            ProgressTextView percentText = new ProgressTextView(context);
            // The percentage is passed on a 0 to 100 scale, e.g. 38.46 for share 0.3846.
            percentText.setProgress(share * 100);
            percentText.prepareProgress();
            percentText.start();
            percentText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            percentText.setTextColor(Color.parseColor("#1A1A1A"));
            percentText.setLines(1);
            percentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            FrameLayout.LayoutParams percentParams = new FrameLayout.LayoutParams((int) (80 * scale), (int) (22 * scale));
            percentParams.leftMargin = (int) (7 * scale);
            percentParams.topMargin = (int) (25 * scale);
            percentParams.gravity = Gravity.TOP | Gravity.LEFT;
            optionItem.addView(percentText, percentParams);

            // Marker shown next to the leading option only
            AdImageView markImage = new AdImageView(context);
            markImage.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_dim"));
            FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams((int) (16 * scale), (int) (16 * scale));
            // Measuring with UNSPECIFIED gives the title's full one-line text width, so the marker
            // sits 15 units past where the text ends rather than past its 160-unit box.
            optionText.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            int width = optionText.getMeasuredWidth();
            markParams.leftMargin = (int) (width + 15 * scale);
            markParams.topMargin = (int) (2 * scale);
            markParams.gravity = Gravity.TOP | Gravity.LEFT;
            if (maxIndex != i) {
                markImage.setVisibility(View.INVISIBLE);
            }
            optionItem.addView(markImage, markParams);
        }
    }

    @Override
    public final void bind(AdInfo adInfo) {

        if (height != 0) {

            // Clears the last build; without this, adding the reused adImage and goButton again
            // would fail because they would still have a parent.
            voteContainer.removeAllViews();

            adLinkUrl = null;

            if (adInfo != null) {
                if (adInfo.getVoteOptions().size() > 0) {
                    // Top-level vote options, when there are any, replace the vote info's options
                    // before counting, so the builders and later events use them.
                    adInfo.getVoteInfo().setOptions(adInfo.getVoteOptions());
                }

                this.currentAd = adInfo;

                totalVotes = 0;
                for (int i = 0; i < currentAd.getVoteInfo().getOptions().size(); i++) {
                    // A count that is missing or not numeric is treated as 0, as in the builders.
                    try {
                        totalVotes += Integer.parseInt(currentAd.getVoteInfo().getOptions().get(i).getCount());
                    } catch (Exception e) {
                    }
                }


                mTagId = adInfo.getId();
                voteKey = adInfo.getId() + "_vote";

                // Zero means no stop time was saved for this ad id, and bind treats that as not
                // yet voted.
                long lastTime = Prefs.getLongFromPrefs(mContext, mTagId, mTagId);
                long nowTime = System.currentTimeMillis();

                // Formatting and then parsing with a seconds pattern drops the milliseconds, so
                // currentTime is now cut to a whole second in the default time zone.
                SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    currentTime = formats.parse(formats.format(nowTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String endTimeStr = adInfo.getVoteInfo().getTimeInfo().getTime();
                // Every "Z" becomes " UTC", so a string ending in Z fits the space and zone field
                // of the pattern below.
                endTimeStr = endTimeStr.replace("Z", " UTC");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                try {
                    // If parsing fails, endTime keeps the value from the previous bind, or null on
                    // the first.
                    endTime = formatter.parse(endTimeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Show results once the time has passed or the user has already voted
                if (Utils.isAfter(currentTime, endTime)) {
                    // Any exception while building is swallowed, leaving whatever views were added
                    // before it.
                    try {
                        buildResultView(adInfo, true);
                    } catch (Exception e) {
                    }
                } else if (lastTime == 0) {
                    try {
                        buildVoteView(adInfo);
                    } catch (Exception e) {
                    }
                    // The vote form takes no pushed counts; updates are accepted again only after
                    // a result view runs its enable task.
                    voteEnabled = false;
                } else {
                    try {
                        buildResultView(adInfo, true);
                    } catch (Exception e) {
                    }
                }
            }
            // With no ad there are no materials or links, so the GO button stays hidden.
            List<AdMaterial> materials = adInfo != null ? adInfo.getMaterials() : null;
            // Needs at least two materials; only the one at index 1 supplies the image and the
            // URLs started below.
            if (materials != null && materials.size() > 0 && materials.size() >= 2) {
                String url = materials.get(1).getUrl();

                if (materials.get(1).getFirstImage() != null && !TextUtils.isEmpty(materials.get(1).getFirstImage().getUrl())) {
                    // Each non-empty image URL gets its own background thread, so bind does not
                    // wait on it.
                    new Thread(new UrlPinger(this, materials.get(1).getFirstImage().getUrl())).start();
                }
                if (materials.get(1).getSecondImage() != null && !TextUtils.isEmpty(materials.get(1).getSecondImage().getUrl())) {
                    new Thread(new UrlPinger(this, materials.get(1).getSecondImage().getUrl())).start();
                }

                // CENTER_CROP fills the 210 by 84 unit frame; Glide shows the bundled vote-ad
                // drawable until the URL has loaded.
                adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_vote_ad"))
                            .into(adImage);
                }

                // The link check below runs after this and sets the final visibility, so it alone
                // decides whether GO shows.
                goButton.setVisibility(View.VISIBLE);

            }

            List<AdLink> links = adInfo != null ? adInfo.getLinks() : null;
            if (links != null && links.size() > 0) {
                // Only the first link is used.
                adLinkUrl = links.get(0).getUrl();
            }
            // Set even when adLinkUrl is null, so the image gets a new listener carrying this
            // bind's link every time.
            adImage.setOnClickListener(new PanelLinkClickListener(this, adLinkUrl));

            if (!TextUtils.isEmpty(adLinkUrl)) {
                goButton.setVisibility(View.VISIBLE);
                goButton.setOnClickListener(new PanelLinkClickListener(this, adLinkUrl));
            } else {
                goButton.setVisibility(View.INVISIBLE);
            }
        }

        voteContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(mTagId)) {
            Prefs.saveBoxedLongToPrefs(mContext, mTagId, mTagId, Long.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public final void show() {
        super.show();
    }


    @Override
    public final void onResume() {
        super.onResume();

        goButton = new FrameLayout(context);
        goButton.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new DelayedShowTask(this), 500);
    }

    /**
     * Slides optionScroll right by 210 units over one second, e.g. 420 px at scale 2; optionScroll
     * is null until a builder has run.
     */
    public final void startSlideAnimation() {

        float toward = 210 * scale;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, toward, 0, 0);
        translateAnimation.setDuration(1000);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillEnabled(true);

        optionScroll.setAnimation(animationSet);
        animationSet.startNow();
    }

}
