/*
 * Models a list response: an envelope of request id, result code, description, count and
 * timestamp, plus a list of DataEntity rows. Each row describes one room with owner fields,
 * coordinates, counters, points and two stream URLs. Every member is a plain field with a setter
 * and getter, so the class only carries values and computes nothing. Whatever fills it must do so
 * before reading, because until then strings and the list stay null and numbers stay zero.
 */
package com.dradelor.crazylive.bean;

import java.util.List;

public class LiveInfoTwo {


    private String request_id;


    /**
     * The result code is kept as a String, not a number, so comparisons must use equals rather
     * than ==.
     */
    private String result_code;

    private String result_desc;

    /**
     * result_count is stored apart from data, and nothing here keeps it equal to data.size(). A
     * count of 5 with a list of 3 rows is accepted as is.
     */
    private int result_count;


    /**
     * timestamp is a String, unlike DataEntity's long create_time and update_time, so it needs
     * parsing before any arithmetic.
     */
    private String timestamp;

    /**
     * data is null until setData runs. setData keeps the reference it is given and getData returns
     * that same list, so changes made through either side show in both.
     */
    private List<DataEntity> data;

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public void setResult_count(int result_count) {
        this.result_count = result_count;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public int getResult_count() {
        return result_count;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * DataEntity is a static nested class, so rows can be created without an enclosing
     * LiveInfoTwo. Each instance mirrors one element of the data list.
     */
    public static class DataEntity {

        /**
         * The primitive fields (id, the counts, sex, level, the points) default to 0 when never
         * set, so a stored 0 can't be told apart from a missing value.
         */
        private int id;

        private String title;

        private String cover;

        private String ower_id;

        private String ower_name;

        /**
         * The coordinates are doubles with no range check; a longitude of 200.0, for example, is
         * stored unchanged.
         */
        private double longitude;

        private double latitude;

        /**
         * address is typed Object, so any value or null may be stored here. Readers must check its
         * runtime type before casting.
         */
        private Object address;

        private String av_room_id;


        private String chat_room_id;

        private int praise_count;

        private int watch_count;

        /**
         * time_span is an int while create_time and update_time are longs. An int holds at most
         * 2147483647, so larger values only fit in the long fields.
         */
        private int time_span;

        private long create_time;

        private long update_time;

        private int status;

        /**
         * topic_id, like address, is an Object and needs a null and type check before use.
         */
        private Object topic_id;

        private String user_photo;

        private String user_status;

        private String city_name;

        private int sex;

        private int focus_count;

        /**
         * is_focus is an int, not a boolean, and no meaning for its values is defined in this
         * class.
         */
        private int is_focus;

        private int level;

        private int history_point;

        private int cur_point;

        /**
         * The two stream addresses are set independently and neither setter looks at the other. A
         * row may therefore carry one, both or neither.
         */
        private String rtmp_url;

        private String hls_url;


        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setOwer_id(String ower_id) {
            this.ower_id = ower_id;
        }

        public void setOwer_name(String ower_name) {
            this.ower_name = ower_name;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public void setAv_room_id(String av_room_id) {
            this.av_room_id = av_room_id;
        }

        public void setChat_room_id(String chat_room_id) {
            this.chat_room_id = chat_room_id;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setWatch_count(int watch_count) {
            this.watch_count = watch_count;
        }

        public void setTime_span(int time_span) {
            this.time_span = time_span;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTopic_id(Object topic_id) {
            this.topic_id = topic_id;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setFocus_count(int focus_count) {
            this.focus_count = focus_count;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setHistory_point(int history_point) {
            this.history_point = history_point;
        }

        public void setCur_point(int cur_point) {
            this.cur_point = cur_point;
        }

        public void setRtmp_url(String rtmp_url) {
            this.rtmp_url = rtmp_url;
        }

        public void setHls_url(String hls_url) {
            this.hls_url = hls_url;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getOwer_id() {
            return ower_id;
        }

        public String getOwer_name() {
            return ower_name;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public Object getAddress() {
            return address;
        }

        public String getAv_room_id() {
            return av_room_id;
        }

        public String getChat_room_id() {
            return chat_room_id;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public int getWatch_count() {
            return watch_count;
        }

        public int getTime_span() {
            return time_span;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public int getStatus() {
            return status;
        }

        public Object getTopic_id() {
            return topic_id;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getSex() {
            return sex;
        }

        public int getFocus_count() {
            return focus_count;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public int getLevel() {
            return level;
        }

        public int getHistory_point() {
            return history_point;
        }

        public int getCur_point() {
            return cur_point;
        }

        public String getRtmp_url() {
            return rtmp_url;
        }

        public String getHls_url() {
            return hls_url;
        }
    }
}
