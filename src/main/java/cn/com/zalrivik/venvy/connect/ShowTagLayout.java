/*
 * Stacks the tag layer, hint text, chat column, input panel and windmill in one frame; a later
 * child draws over an earlier one. IvaView builds it and adds each tapped tag's side panel
 * straight onto this layout, so panels sit above all of these. Tag views go only into tagLayer.
 * removeTag, hideTag and closeTag differ in whether the hint also hides and whether the view is
 * set GONE.
 */
package cn.com.zalrivik.venvy.connect;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.com.zalrivik.venvy.card.InputPanel;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.view.ChatItemLayout;

/**
 * What the overlay shows over the video: the tags' layer, centred and sized to the render view,
 * the hint text, the chat bubbles with the chat input below them, the windmill, and the side
 * panel of a tapped tag.
 */
final class ShowTagLayout extends FrameLayout {
    /**
     * Starts filling the parent; setTagLayerSize later gives it the render view's size, so tag
     * margins count from the video's corner.
     */
    final FrameLayout tagLayer;
    /**
     * One shared hint. showHint shows it, removeTag and clearTags hide it, and hideTag and
     * closeTag leave it.
     */
    final TextView hintView;
    /**
     * Bubbles stack top to bottom in the order they were added, 40 dp up from the bottom edge
     * where the input panel sits.
     */
    final LinearLayout chatList;
    final InputPanel inputPanel;
    final ImageView windmillView;

    ShowTagLayout(Context context, IvaView owner) {
        super(context);
        tagLayer = new FrameLayout(context);
        addView(tagLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        int padding = DensityUtils.dip2px(context, 6);
        hintView.setPadding(padding, padding, padding, padding);
        hintView.setVisibility(View.GONE);
        addView(hintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        chatList = new LinearLayout(context);
        chatList.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams chatParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
        chatParams.bottomMargin = DensityUtils.dip2px(context, 40);
        addView(chatList, chatParams);
        inputPanel = new InputPanel(context);
        // The owner's onSend gets the text, and InputFocusListener tells the player when the field
        // is focused.
        inputPanel.setOnSendListener(owner);
        inputPanel.setOnInputFocusListener(new InputFocusListener(owner));
        // Hidden until showInput, which ChatListCallback calls once the chat list reply has status
        // 0.
        inputPanel.setVisibility(View.GONE);
        addView(inputPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        windmillView = new ImageView(context);
        windmillView.setImageResource(ResourceIds.getDrawableId(context, "venvy_iva_sdk_windmill"));
        windmillView.setVisibility(View.GONE);
        int size = DensityUtils.dip2px(context, 40);
        addView(windmillView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * The layer stays centred in pixels: a 1280x720 render view in a 1920x1080 overlay sits 320 px
     * from the left and 180 px from the top.
     */
    void setTagLayerSize(int width, int height) {
        tagLayer.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    void addTag(cn.com.zalrivik.venvy.card.IvaView tag) {
        // addView throws if the view already has a parent, so a tag already on the layer is
        // skipped, as is one attached elsewhere.
        if (tag.getParent() == null) {
            tagLayer.addView(tag);
        }
    }

    void addHintTag(cn.com.zalrivik.venvy.card.IvaView tag) {
        // Hint tags and love tags share the layer and the duplicate check with every other tag.
        addTag(tag);
    }

    void addLoveTag(cn.com.zalrivik.venvy.card.IvaView tag) {
        addTag(tag);
    }

    /**
     * A hint tag whose time is over; the hint goes with it.
     */
    void removeTag(cn.com.zalrivik.venvy.card.IvaView tag) {
        tagLayer.removeView(tag);
        hintView.setVisibility(View.GONE);
    }

    /**
     * A tag whose time is over.
     */
    void hideTag(cn.com.zalrivik.venvy.card.IvaView tag) {
        // If the same view is added again later, it stays invisible until something makes it
        // visible.
        tag.setVisibility(View.GONE);
        tagLayer.removeView(tag);
    }

    void closeTag(cn.com.zalrivik.venvy.card.IvaView tag) {
        // Only detaches the tag; it keeps its visibility and the hint is left as it is.
        tagLayer.removeView(tag);
    }

    void clearTags() {
        // Chat bubbles, the input and any side panel stay, since they are children of this layout
        // and not of tagLayer.
        tagLayer.removeAllViews();
        hintView.setVisibility(View.GONE);
    }

    /**
     * The hint on the theme colour; style follows the tag's type, and every style shows alike.
     */
    void showHint(int style, String title) {
        // parseColor throws IllegalArgumentException on a colour string it can't read.
        hintView.setBackgroundColor(Color.parseColor(ThemeColor.getColor()));
        hintView.setText(title);
        hintView.setVisibility(View.VISIBLE);
    }

    void addChatItem(ChatItemLayout item) {
        chatList.addView(item);
    }

    void removeChatItem(ChatItemLayout item) {
        // Removing a bubble that is already gone does nothing.
        chatList.removeView(item);
    }

    void showInput() {
        // The field is not focused and the keyboard is not opened here.
        inputPanel.setVisibility(View.VISIBLE);
    }

    /**
     * The windmill turns without end while it shows.
     */
    void showWindmill() {
        windmillView.setVisibility(View.VISIBLE);
        // Each call restarts the spin, replacing any running animation.
        windmillView.startAnimation(AnimationFactory.createRotateAnimation());
    }

    void setWindmillImage(String url) {
        // Glide loads in the background and replaces the constructor's drawable once the image
        // arrives.
        Glide.with(getContext()).load(url).into(windmillView);
    }
}
