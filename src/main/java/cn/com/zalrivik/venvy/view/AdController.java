package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.AdMaterial;
import cn.com.zalrivik.venvy.model.vote.VoteOption;
import cn.com.zalrivik.venvy.util.ResourceIds;

/**
 * Card ad with several pages, one per vote option of the ad, which moves on to the next page
 * every 3 seconds by itself. Each page has its own like, kept per page under mTagId plus the page;
 * a like reports the page's tag value to listener. Geometry is in units of height / 375, as in
 * CardAdView.
 */
public final class AdController extends BaseOverlayView {
    /**
     * Message 0 turns to the next page; a page change sends it again, 3 s later.
     */
    Handler handler = new BannerHandler(this);
    ViewPager viewPager;
    TextView title;
    TextView subtitle;
    TextView likeCount;
    CardView likeButton;
    View likeFeedback;
    /**
     * These lists run in parallel, one entry per page in option order; bind clears and refills
     * them together.
     */
    List<View> pages = new ArrayList<View>();
    List<AdImageView> imageViews = new ArrayList<AdImageView>();
    List<CardView> cardViews = new ArrayList<CardView>();
    List<String> ids = new ArrayList<String>();
    List<String> titles = new ArrayList<String>();
    List<String> subtitles = new ArrayList<String>();
    /**
     * The pages' tag values, reported by the like.
     */
    List<String> tagValues = new ArrayList<String>();
    List<AdMaterial> materials = new ArrayList<AdMaterial>();
    String currentId = null;
    String currentTagValue = null;
    /**
     * Set from setSourceId and used as the prefs name for the likes.
     */
    String prefName = null;
    String mTagId = null;
    /**
     * Parallel to options; an entry stays 0 when its count does not parse.
     */
    int[] likeCounts;
    Context resourceContext;
    public LikeListener listener;

    /**
     * Kept so that bind can select the first page through it directly.
     */
    private final PageSelectedListener pageListener;
    private List<VoteOption> options;
    private FrameLayout root;
    private RelativeLayout.LayoutParams rootParams;
    private float height = 0;

    public AdController(Context context) {
        super(context);
        resourceContext = context;
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#333333"));
        // onSizeChanged replaces the width with 215 * scale; the height fills the panel.
        rootParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        viewPager = new ViewPager(context);
        pageListener = new PageSelectedListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        root.addView(viewPager, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        title = new TextView(context);
        title.getPaint().setFakeBoldText(true);
        title.setLines(1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        root.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        subtitle = new TextView(context);
        subtitle.setLines(2);
        subtitle.setTextColor(Color.parseColor("#CCFFFFFF"));
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        root.addView(subtitle, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        likeButton = new CardView(context);
        root.addView(likeButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        likeCount = new TextView(context);
        likeCount.setTextColor(Color.parseColor("#CCFFFFFF"));
        likeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // INVISIBLE, not GONE, so it keeps its place in the frame.
        likeCount.setVisibility(View.INVISIBLE);
        root.addView(likeCount, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView plusOne = new TextView(context);
        plusOne.setText("+1");
        plusOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        plusOne.setVisibility(View.GONE);
        likeFeedback = plusOne;
        root.addView(likeFeedback, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addContentView(root, rootParams);
    }

    @Override
    public final void setSourceId(String id) {
        super.setSourceId(id);
        // The overlay's id doubles as this panel's prefs name.
        prefName = id;
    }

    /**
     * Height 375 gives scale 1: the panel is 215 px wide and the pages 200 by 210 px.
     */
    @Override
    public final void onSizeChanged(float width, float height) {
        // Stored first, because bind does nothing while the height is 0.
        this.height = height;
        float scale = height / 375.0f;
        // Truncated to whole pixels; e.g. height 200 gives scale 0.533 and width 114.
        rootParams.width = (int) (215 * scale);
        root.setLayoutParams(rootParams);
        // Arguments are left, top, width and height before scaling. The pager spans 15 to 215, up
        // to the panel's right edge.
        place(viewPager, scale, 15, 0, 200, 210);
        place(title, scale, 25, 220, 180, 28);
        place(subtitle, scale, 25, 250, 180, 35);
        place(likeButton, scale, 135, 320, 35, 35);
        place(likeCount, scale, 170, 330, 40, 35);
        place(likeFeedback, scale, 145, 300, 40, 20);
        // The theme colour is read on every resize, so a change shows after the next one.
        title.setTextColor(Color.parseColor(ThemeColor.getColor()));
        ((TextView) likeFeedback).setTextColor(Color.parseColor(ThemeColor.getColor()));
        // The panel becomes visible here, only after it has a size.
        super.show();
    }

    private static void place(View view, float scale, int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Placed absolutely from the top-left; margins and sizes all truncate after scaling.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.leftMargin = (int) (left * scale);
        params.topMargin = (int) (top * scale);
        params.width = (int) (width * scale);
        params.height = (int) (height * scale);
        view.setLayoutParams(params);
    }

    /**
     * One page per vote option: its image (shown while another page is selected), its card (the
     * same image, shown while selected), title, id, tag value and like count; the subtitle is the
     * ad's description. Does nothing before the first onSizeChanged.
     */
    @Override
    public final void bind(AdInfo adInfo) {
        if (height == 0 || adInfo == null) {
            return;
        }
        // Drops the pending page turn so it cannot act on the old pages.
        handler.removeMessages(0);
        pages.clear();
        imageViews.clear();
        cardViews.clear();
        ids.clear();
        titles.clear();
        subtitles.clear();
        tagValues.clear();
        mTagId = adInfo.getTagId();
        // Null lists become empty; with no options there are no pages and the pager is empty.
        materials = adInfo.getMaterials() != null ? adInfo.getMaterials() : new ArrayList<AdMaterial>();
        options = adInfo.getVoteOptions() != null ? adInfo.getVoteOptions() : new ArrayList<VoteOption>();
        // Zeroed here; an entry whose count does not parse stays 0.
        likeCounts = new int[options.size()];
        for (int i = 0; i < options.size(); i++) {
            VoteOption option = options.get(i);
            ids.add(option.getId());
            titles.add(option.getTitle());
            // Every page gets the same description, and a null description shows as empty.
            subtitles.add(adInfo.getDescription() != null ? adInfo.getDescription() : "");
            tagValues.add(option.getTagValue());
            try {
                likeCounts[i] = Integer.parseInt(option.getCount());
            } catch (Exception e) {
            }
            FrameLayout page = new FrameLayout(mContext);
            AdImageView image = new AdImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CardView card = new CardView(mContext);
            card.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no image URL, both the image and the card stay empty.
            if (!TextUtils.isEmpty(option.getImageUrl())) {
                // SOURCE keeps the original download on disk, so the second load of the same URL
                // can come from that cache.
                Glide.with(mContext).load(option.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
                Glide.with(mContext).load(option.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(card);
            }
            // The card is added after the image, so it is drawn above it.
            page.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            page.addView(card, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            imageViews.add(image);
            cardViews.add(card);
        }
        // A new adapter on each bind replaces the old pages.
        viewPager.setAdapter(new ViewListAdapter(pages));
        viewPager.setCurrentItem(0);
        // The pager reports no selection for the first page, so it is selected here; that also
        // starts the 3 s timer.
        pageListener.onPageSelected(0);
    }

    /**
     * Writes the like counts back to the options, so a later bind shows them.
     */
    final void refreshLikes() {
        // Stores the counts as text on the options themselves.
        for (int i = 0; i < likeCounts.length && i < options.size(); i++) {
            options.get(i).setCount(likeCounts[i] + "");
        }
    }

    @Override
    public final void close() {
        // Drops the pending page turn, so a closed panel stops turning pages.
        handler.removeMessages(0);
        super.close();
    }

    public interface LikeListener {
        /**
         * tagValue is the current page's entry in tagValues.
         */
        void onClick(String tagValue);
    }
}
