package cn.com.oblenex.venvy.domain.parse;

/**
 * The parse service's reply: a status and the message.
 */
public class VideoSDKParseBean {
    private int status;
    private VideoSDKParseMsg msg;

    /**
     * Status has no getter here; readers get only the message.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public VideoSDKParseMsg getMsg() {
        return msg;
    }

    public void setMsg(VideoSDKParseMsg msg) {
        this.msg = msg;
    }
}
