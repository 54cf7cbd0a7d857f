/*
 * Mirrors the theme reply's nesting, so readers go through getData and getConfig to reach the
 * settings. A missing object in the reply leaves its getter null.
 */
package cn.com.zalrivik.venvy.model.theme;

/**
 * The theme reply: {"status":0,"data":{"config":{"color","toMyApp","windmill","windmillImage"}}}.
 */
public class ThemeData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Config config;

        public Config getConfig() {
            return config;
        }
    }

    public static class Config {
        private String color;
        /**
         * A flag absent from the reply keeps Java's default of false.
         */
        private boolean toMyApp;
        private boolean windmill;
        private String windmillImage;

        public String getColor() {
            return color;
        }

        public boolean isToMyApp() {
            return toMyApp;
        }

        public boolean isWindmill() {
            return windmill;
        }

        public String getWindmillImage() {
            return windmillImage;
        }
    }
}
