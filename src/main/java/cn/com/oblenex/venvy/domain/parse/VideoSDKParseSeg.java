/*
 * Carries every segment list of one parsed video. Each list is stored and returned by reference,
 * with no copying, checking or defaults. A list the reply lacked stays null, so a reader must test
 * each getter's result before using it. Under the raw List type, nothing here ensures the elements
 * are VideoSDKParseSDItem.
 */
package cn.com.oblenex.venvy.domain.parse;

import java.util.List;

/**
 * The segment lists of a parsed video, one list of VideoSDKParseSDItem per source format and
 * quality, named after the reply's keys.
 */
public class VideoSDKParseSeg {
    /**
     * Raw List: any object can be stored, and readers must cast the elements themselves.
     */
    private List mSD;
    private List mSuperHD;
    /**
     * m1080P and m1080p differ only in letter case and are separate fields; setting one leaves the
     * other null.
     */
    private List m1080P;
    private List m1080p;
    private List mMp4HD;
    private List mMp4SD;
    private List m3GpHD;
    private List mMobileM3u8SD;
    private List mMobileM3u8SuperHD;
    private List mMobileM3u81080P;
    private List mMobileM3u8Mp4HD;
    private List mHD;
    /**
     * m720P and m720p work the same way as the 1080 pair: two lists told apart only by case.
     */
    private List m720P;
    private List m720p;
    /**
     * Spelled mOrignal as it stands; its getter and setter keep that spelling.
     */
    private List mOrignal;
    private List mMobileM3u8HD;
    private List mMobileM3u8720P;
    private List mMobileM3u8Orignal;
    private List mBlue;
    private List mSpeed;
    private List mFluency;
    private List mLetvM3u8SD;
    private List mLetvM3u8HD;
    private List mLetvM3u8SuperHD;
    private List mLetvM3u8Mp4HD;
    private List mMobileMp4SD;
    private List mMobileMp4HD;
    private List mMobileMp4SuperHD;
    private List mMobileMp41080P;
    private List mMobileM3u8FLVSuperHD;
    private List mMobileM3u8FLVHD;
    private List mMobileM3u8FLVSD;
    private List mMobileM3u8FLV720P;
    private List mMobileM3u8FLV1080P;
    private List mFLVHD;
    private List mFLVSD;
    private List mFlv720P;
    private List mFlv1080P;
    private List mFLVSuperHD;

    /**
     * Returns the stored reference, so a change made through it is seen by every later reader of
     * this bean.
     */
    public List getmSD() {
        return mSD;
    }

    /**
     * Stores the caller's list itself; if the caller later changes that list, getmSD returns the
     * changed contents.
     */
    public void setmSD(List mSD) {
        this.mSD = mSD;
    }

    public List getmSuperHD() {
        return mSuperHD;
    }

    public void setmSuperHD(List mSuperHD) {
        this.mSuperHD = mSuperHD;
    }

    /**
     * The getter prefix is a capital getM here but a lowercase getm for mSD and most others, so
     * callers must match each name exactly.
     */
    public List getM1080P() {
        return m1080P;
    }

    public void setM1080P(List m1080P) {
        this.m1080P = m1080P;
    }

    /**
     * Returns only the lowercase-p list; a reader wanting any 1080 segments has to check getM1080P
     * as well.
     */
    public List getM1080p() {
        return m1080p;
    }

    public void setM1080p(List m1080p) {
        this.m1080p = m1080p;
    }

    public List getmMp4HD() {
        return mMp4HD;
    }

    public void setmMp4HD(List mMp4HD) {
        this.mMp4HD = mMp4HD;
    }

    public List getmMp4SD() {
        return mMp4SD;
    }

    public void setmMp4SD(List mMp4SD) {
        this.mMp4SD = mMp4SD;
    }

    public List getM3GpHD() {
        return m3GpHD;
    }

    public void setM3GpHD(List m3GpHD) {
        this.m3GpHD = m3GpHD;
    }

    public List getmMobileM3u8SD() {
        return mMobileM3u8SD;
    }

    public void setmMobileM3u8SD(List mMobileM3u8SD) {
        this.mMobileM3u8SD = mMobileM3u8SD;
    }

    /**
     * null is accepted and simply clears the list.
     */
    public void setmMobileM3u8SuperHD(List mMobileM3u8SuperHD) {
        this.mMobileM3u8SuperHD = mMobileM3u8SuperHD;
    }

    public void setmMobileM3u81080P(List mMobileM3u81080P) {
        this.mMobileM3u81080P = mMobileM3u81080P;
    }

    public List getmMobileM3u8Mp4HD() {
        return mMobileM3u8Mp4HD;
    }

    public void setmMobileM3u8Mp4HD(List mMobileM3u8Mp4HD) {
        this.mMobileM3u8Mp4HD = mMobileM3u8Mp4HD;
    }

    public List getmHD() {
        return mHD;
    }

    public void setmHD(List mHD) {
        this.mHD = mHD;
    }

    /**
     * Same case split as 1080: this reads m720P, not m720p.
     */
    public List getM720P() {
        return m720P;
    }

    public void setM720P(List m720P) {
        this.m720P = m720P;
    }

    /**
     * Reads m720p, which is null when only the capital-P list was set.
     */
    public List getM720p() {
        return m720p;
    }

    public void setM720p(List m720p) {
        this.m720p = m720p;
    }

    public List getmOrignal() {
        return mOrignal;
    }

    /**
     * The setter name follows the field's spelling, mOrignal.
     */
    public void setmOrignal(List mOrignal) {
        this.mOrignal = mOrignal;
    }

    public List getmMobileM3u8HD() {
        return mMobileM3u8HD;
    }

    public void setmMobileM3u8HD(List mMobileM3u8HD) {
        this.mMobileM3u8HD = mMobileM3u8HD;
    }

    public List getmMobileM3u8720P() {
        return mMobileM3u8720P;
    }

    public void setmMobileM3u8720P(List mMobileM3u8720P) {
        this.mMobileM3u8720P = mMobileM3u8720P;
    }

    /**
     * Reads the mobile list spelled Orignal, which is separate from mOrignal.
     */
    public List getmMobileM3u8Orignal() {
        return mMobileM3u8Orignal;
    }

    public void setmMobileM3u8Orignal(List mMobileM3u8Orignal) {
        this.mMobileM3u8Orignal = mMobileM3u8Orignal;
    }

    public List getmBlue() {
        return mBlue;
    }

    public void setmBlue(List mBlue) {
        this.mBlue = mBlue;
    }

    public List getmSpeed() {
        return mSpeed;
    }

    public void setmSpeed(List mSpeed) {
        this.mSpeed = mSpeed;
    }

    public List getmFluency() {
        return mFluency;
    }

    public void setmFluency(List mFluency) {
        this.mFluency = mFluency;
    }

    /**
     * Each of these setters overwrites any list stored before; a second call replaces the list and
     * never merges with it.
     */
    public void setmLetvM3u8SD(List mLetvM3u8SD) {
        this.mLetvM3u8SD = mLetvM3u8SD;
    }

    public void setmLetvM3u8HD(List mLetvM3u8HD) {
        this.mLetvM3u8HD = mLetvM3u8HD;
    }

    public void setmLetvM3u8SuperHD(List mLetvM3u8SuperHD) {
        this.mLetvM3u8SuperHD = mLetvM3u8SuperHD;
    }

    public void setmLetvM3u8Mp4HD(List mLetvM3u8Mp4HD) {
        this.mLetvM3u8Mp4HD = mLetvM3u8Mp4HD;
    }

    public void setmMobileMp4SD(List mMobileMp4SD) {
        this.mMobileMp4SD = mMobileMp4SD;
    }

    public void setmMobileMp4HD(List mMobileMp4HD) {
        this.mMobileMp4HD = mMobileMp4HD;
    }

    public void setmMobileMp4SuperHD(List mMobileMp4SuperHD) {
        this.mMobileMp4SuperHD = mMobileMp4SuperHD;
    }

    public void setmMobileMp41080P(List mMobileMp41080P) {
        this.mMobileMp41080P = mMobileMp41080P;
    }

    /**
     * The getters for the FLV lists behave like the rest: they return the stored reference, or
     * null.
     */
    public List getmMobileM3u8FLVSuperHD() {
        return mMobileM3u8FLVSuperHD;
    }

    public void setmMobileM3u8FLVSuperHD(List mMobileM3u8FLVSuperHD) {
        this.mMobileM3u8FLVSuperHD = mMobileM3u8FLVSuperHD;
    }

    public List getmMobileM3u8FLVHD() {
        return mMobileM3u8FLVHD;
    }

    public void setmMobileM3u8FLVHD(List mMobileM3u8FLVHD) {
        this.mMobileM3u8FLVHD = mMobileM3u8FLVHD;
    }

    public List getmMobileM3u8FLVSD() {
        return mMobileM3u8FLVSD;
    }

    public void setmMobileM3u8FLVSD(List mMobileM3u8FLVSD) {
        this.mMobileM3u8FLVSD = mMobileM3u8FLVSD;
    }

    public List getmMobileM3u8FLV720P() {
        return mMobileM3u8FLV720P;
    }

    public void setmMobileM3u8FLV720P(List mMobileM3u8FLV720P) {
        this.mMobileM3u8FLV720P = mMobileM3u8FLV720P;
    }

    public List getmMobileM3u8FLV1080P() {
        return mMobileM3u8FLV1080P;
    }

    public void setmMobileM3u8FLV1080P(List mMobileM3u8FLV1080P) {
        this.mMobileM3u8FLV1080P = mMobileM3u8FLV1080P;
    }

    public List getmFLVHD() {
        return mFLVHD;
    }

    public void setmFLVHD(List mFLVHD) {
        this.mFLVHD = mFLVHD;
    }

    public List getmFLVSD() {
        return mFLVSD;
    }

    public void setmFLVSD(List mFLVSD) {
        this.mFLVSD = mFLVSD;
    }

    /**
     * mFlv720P uses a lowercase lv, unlike mFLVHD and mFLVSD; each accessor's name follows its
     * field.
     */
    public List getmFlv720P() {
        return mFlv720P;
    }

    public void setmFlv720P(List mFlv720P) {
        this.mFlv720P = mFlv720P;
    }

    /**
     * Returns null until setmFlv1080P runs.
     */
    public List getmFlv1080P() {
        return mFlv1080P;
    }

    public void setmFlv1080P(List mFlv1080P) {
        this.mFlv1080P = mFlv1080P;
    }

    /**
     * Replaces mFLVSuperHD with the given list, including null.
     */
    public void setmFLVSuperHD(List mFLVSuperHD) {
        this.mFLVSuperHD = mFLVSuperHD;
    }
}
