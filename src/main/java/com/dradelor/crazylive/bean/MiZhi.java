/*
 * Models another list response: count, funcid, reqid, a numeric res and a msg, plus a list of
 * DataEntity rows. Each row carries stream fields and a nested UserinfoEntity. The three levels
 * are plain value holders linked only by references: the outer object holds the list, and each row
 * holds at most one UserinfoEntity. Nothing is computed or checked, so every getter returns
 * exactly what the matching setter last stored, or null or 0 if it was never called.
 */
package com.dradelor.crazylive.bean;

import java.util.List;

public class MiZhi {
    /**
     * count is stored apart from data and is never compared with data.size().
     */
    private int count;
    private String funcid;
    private String reqid;
    /**
     * res is an int, so an unset value reads as 0, the same as a stored 0.
     */
    private int res;
    private String msg;
    /**
     * data is null until setData runs. getData then returns that same list reference rather than a
     * copy.
     */
    private List<DataEntity> data;

    public void setCount(int count) {
        this.count = count;
    }

    public void setFuncid(String funcid) {
        this.funcid = funcid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public String getFuncid() {
        return funcid;
    }

    public String getReqid() {
        return reqid;
    }

    public int getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * DataEntity is static, so rows need no enclosing MiZhi instance.
     */
    public static class DataEntity {
        private String userid;
        private String groupid;
        /**
         * timestamp is an int and so can only hold values up to 2147483647.
         */
        private int timestamp;
        private int type;
        private int viewercount;
        private int likecount;
        private String title;
        /**
         * playurl and hls_play_url are independent strings, and either may be null.
         */
        private String playurl;
        private String hls_play_url;
        /**
         * desc is an Object, so callers must check it for null and for its runtime type before
         * casting.
         */
        private Object desc;
        /**
         * forbid_status is an int while status is a String, so the two are compared differently:
         * == for the first and equals for the second.
         */
        private int forbid_status;
        private String status;
        private String fileid;

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setViewercount(int viewercount) {
            this.viewercount = viewercount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public void setHls_play_url(String hls_play_url) {
            this.hls_play_url = hls_play_url;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        public void setForbid_status(int forbid_status) {
            this.forbid_status = forbid_status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        public String getUserid() {
            return userid;
        }

        public String getGroupid() {
            return groupid;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public int getType() {
            return type;
        }

        public int getViewercount() {
            return viewercount;
        }

        public int getLikecount() {
            return likecount;
        }

        public String getTitle() {
            return title;
        }

        public String getPlayurl() {
            return playurl;
        }

        public String getHls_play_url() {
            return hls_play_url;
        }

        public Object getDesc() {
            return desc;
        }

        public int getForbid_status() {
            return forbid_status;
        }

        public String getStatus() {
            return status;
        }

        public String getFileid() {
            return fileid;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        /**
         * userinfo is declared after the accessors that use it. Java lets methods refer to a field
         * declared later in the class body, so this order has no effect.
         */
        private UserinfoEntity userinfo;

        /**
         * UserinfoEntity is nested static inside DataEntity, so outside code names it
         * MiZhi.DataEntity.UserinfoEntity and can create it without any outer instance.
         */
        public static class UserinfoEntity {
            private String id;
            private String nickname;
            private String headpic;
            /**
             * frontcover is an Object, unlike the other fields here, which are all Strings, so it
             * needs a type check before use.
             */
            private Object frontcover;
            private String location;
            private String lvFans;
            /**
             * lvFans, lvPush and lvLow are Strings, so any numeric use of them needs parsing
             * first.
             */
            private String lvPush;
            private String lvLow;

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }

            public void setFrontcover(Object frontcover) {
                this.frontcover = frontcover;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setLvFans(String lvFans) {
                this.lvFans = lvFans;
            }

            public void setLvPush(String lvPush) {
                this.lvPush = lvPush;
            }

            public void setLvLow(String lvLow) {
                this.lvLow = lvLow;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadpic() {
                return headpic;
            }

            public Object getFrontcover() {
                return frontcover;
            }

            public String getLocation() {
                return location;
            }

            public String getLvFans() {
                return lvFans;
            }

            public String getLvPush() {
                return lvPush;
            }

            public String getLvLow() {
                return lvLow;
            }
        }
    }
}
