/*
 * Applies the theme response to the owning IvaView: when the status is 0, it parses the theme and
 * sets the global colour, the in-app link flag and the windmill flag. When the windmill flag is
 * set, it opens the windmill and sets its image if one is given. A response that is not JSON makes
 * the constructor throw; the exception is printed and nothing is changed.
 */
package cn.com.zalrivik.venvy.connect;

import android.text.TextUtils;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.model.theme.ThemeData;
import cn.com.zalrivik.venvy.net.ResponseCallback;
import cn.com.zalrivik.venvy.util.IvaJsonParser;

import org.json.JSONObject;

final class ThemeResponseHandler extends ResponseCallback {
    final IvaView owner;

    ThemeResponseHandler(IvaView ivaView) {
        owner = ivaView;
    }

    @Override
    public final void onResponse(String response) {
        try {
            if (new JSONObject(response).optInt("status") == 0) {
                ThemeData themeData = IvaJsonParser.parseTheme(response);
                String color = themeData.getData().getConfig().getColor();
                if (!TextUtils.isEmpty(color)) {
                    ThemeColor.setColor(color);
                }
                // This flag decides, in TagMessageHandler case 400001, whether links open in the
                // in-app WebDialog.
                owner.mToMyApp = themeData.getData().getConfig().isToMyApp();
                owner.mWindmill = themeData.getData().getConfig().isWindmill();
                if (owner.mWindmill) {
                    owner.onOpenWindmill();
                    String windmillImage = themeData.getData().getConfig().getWindmillImage();
                    if (!TextUtils.isEmpty(windmillImage)) {
                        owner.mShowTagLayout.setWindmillImage(windmillImage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
