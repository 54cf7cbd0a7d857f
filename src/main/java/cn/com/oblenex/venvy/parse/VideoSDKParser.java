/*
 * Turns a JSON response string into a VideoSDKParseBean holding a status, a msg block of
 * descriptive strings, and a segs block of per-format item lists. parse reads the top-level
 * object, then the msg object, then each named array under segs, and hands every array to
 * parseSdItems, which maps each element to a VideoSDKParseSDItem. A missing msg or segs object is
 * replaced by a freshly built empty bean rather than left unset. Any exception during parsing
 * makes parse return null, so callers get either a full bean tree or nothing.
 */
package cn.com.oblenex.venvy.parse;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseMsg;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoSDKParser {

    /**
     * Builds one VideoSDKParseSDItem per array element, in order, so list positions match array
     * positions; a null array gives an empty list, never null.
     */
    private static List parseSdItems(JSONArray array) {
        List list = new ArrayList();
        if (array != null) {
            int length = array.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        VideoSDKParseSDItem item = new VideoSDKParseSDItem();
                        // All four fields are read as strings even when the JSON holds numbers,
                        // because optString converts the value; an absent key gives an empty
                        // string.
                        item.setSize(object.optString("size"));
                        item.setSeconds(object.optString("seconds"));
                        item.setNumber(object.optString("number"));
                        item.setUrl(object.optString("url"));
                        list.add(item);
                    } else {
                        // A non-object element still adds an empty item, which keeps positions
                        // aligned; for example [{...}, 5] yields two items, the second with no
                        // fields set.
                        list.add(new VideoSDKParseSDItem());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the bean built from the JSON text, or null when the text cannot be parsed or any
     * step throws.
     */
    public static VideoSDKParseBean parse(String data) {
        VideoSDKParseBean videoSDKParseBean = null;
        try {
            // Malformed or null input throws here, and the catch below turns that into a null
            // result.
            JSONObject object = new JSONObject(data);
            videoSDKParseBean = new VideoSDKParseBean();
            // optInt gives 0 when status is missing or not numeric, so a 0 status does not prove
            // the key was present.
            videoSDKParseBean.setStatus(object.optInt("status"));
            JSONObject json_msg = object.optJSONObject("msg");
            if (json_msg != null) {
                VideoSDKParseMsg msg = new VideoSDKParseMsg();
                msg.setSite(json_msg.optString("site"));
                msg.setTime_length(json_msg.optString("time_length"));
                msg.setTotal_size(json_msg.optString("total_size"));
                msg.setTitle(json_msg.optString("title"));
                msg.setLogo(json_msg.optString("logo"));
                msg.setParse_time(json_msg.optString("parse_time"));
                // Each segs key is looked up by its exact spelling, and a key absent from segs
                // produces an empty list, so every list set in this block is non-null.
                JSONObject json_segs = json_msg.optJSONObject("segs");
                if (json_segs != null) {
                    VideoSDKParseSeg segs = new VideoSDKParseSeg();
                    segs.setmSD(parseSdItems(json_segs.optJSONArray("SD")));
                    segs.setmSuperHD(parseSdItems(json_segs.optJSONArray("SuperHD")));
                    // JSON keys are case-sensitive, so 1080P and 1080p land in separate fields, as
                    // do 720P and 720p further down.
                    segs.setM1080P(parseSdItems(json_segs.optJSONArray("1080P")));
                    segs.setM1080p(parseSdItems(json_segs.optJSONArray("1080p")));
                    segs.setmMp4HD(parseSdItems(json_segs.optJSONArray("MP4-HD")));
                    segs.setmMp4SD(parseSdItems(json_segs.optJSONArray("MP4-SD")));
                    segs.setM3GpHD(parseSdItems(json_segs.optJSONArray("3GP-HD")));
                    segs.setmMobileM3u8SD(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-SD")));
                    segs.setmMobileM3u8SuperHD(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-SuperHD")));
                    segs.setmMobileM3u81080P(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-1080P")));
                    segs.setmMobileM3u8Mp4HD(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-MP4-HD")));
                    segs.setmHD(parseSdItems(json_segs.optJSONArray("HD")));
                    segs.setmMobileMp4SD(parseSdItems(json_segs.optJSONArray("Mobile-MP4-SD")));
                    segs.setM720P(parseSdItems(json_segs.optJSONArray("720P")));
                    segs.setM720p(parseSdItems(json_segs.optJSONArray("720p")));
                    segs.setmOrignal(parseSdItems(json_segs.optJSONArray("Orignal")));
                    segs.setmMobileM3u8HD(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-HD")));
                    segs.setmMobileM3u8720P(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-720P")));
                    segs.setmMobileM3u8Orignal(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-Orignal")));
                    segs.setmBlue(parseSdItems(json_segs.optJSONArray("BLUE")));
                    segs.setmSpeed(parseSdItems(json_segs.optJSONArray("Speed")));
                    segs.setmFluency(parseSdItems(json_segs.optJSONArray("Fluency")));
                    segs.setmLetvM3u8SD(parseSdItems(json_segs.optJSONArray("m3u8-SD")));
                    segs.setmLetvM3u8HD(parseSdItems(json_segs.optJSONArray("m3u8-HD")));
                    segs.setmLetvM3u8SuperHD(parseSdItems(json_segs.optJSONArray("m3u8-SuperHD")));
                    segs.setmLetvM3u8Mp4HD(parseSdItems(json_segs.optJSONArray("m3u8-MP4-HD")));
                    segs.setmMobileMp4HD(parseSdItems(json_segs.optJSONArray("Mobile-MP4-HD")));
                    segs.setmMobileMp4SuperHD(parseSdItems(json_segs.optJSONArray("Mobile-MP4-SuperHD")));
                    segs.setmMobileMp41080P(parseSdItems(json_segs.optJSONArray("Mobile-MP4-1080P")));
                    segs.setmMobileM3u8FLVSuperHD(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-FLV-SuperHD")));
                    segs.setmMobileM3u8FLVHD(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-FLV-HD")));
                    segs.setmMobileM3u8FLVSD(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-FLV-SD")));
                    segs.setmMobileM3u8FLV720P(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-FLV-720P")));
                    segs.setmMobileM3u8FLV1080P(parseSdItems(json_segs.optJSONArray("Mobile-m3u8-FLV-1080P")));
                    segs.setmFLVHD(parseSdItems(json_segs.optJSONArray("FLV-HD")));
                    segs.setmFLVSD(parseSdItems(json_segs.optJSONArray("FLV-SD")));
                    segs.setmFlv720P(parseSdItems(json_segs.optJSONArray("FLV-720P")));
                    segs.setmFlv1080P(parseSdItems(json_segs.optJSONArray("FLV-1080P")));
                    segs.setmFLVSuperHD(parseSdItems(json_segs.optJSONArray("FLV-SuperHD")));
                    msg.setSegs(segs);
                } else {
                    // An absent segs object still gets an empty segs bean, so a segs bean is set
                    // on msg in both branches.
                    msg.setSegs(new VideoSDKParseSeg());
                }

                videoSDKParseBean.setMsg(msg);
            } else {
                // Likewise an absent msg object gets an empty msg bean, so the result always
                // carries a msg when parsing succeeds.
                videoSDKParseBean.setMsg(new VideoSDKParseMsg());
            }
        } catch (Exception e) {
            // A bean that was partly filled before the failure is dropped, so callers must check
            // for null rather than for missing fields.
            videoSDKParseBean = null;
        }
        return videoSDKParseBean;
    }
}
