package com.brasafen.plugins.dataeye;

public final class R {

    public static final class string {

        public static final int app_name = 2131034165;

    }

    public static final class layout {

        public static final int splash_full_screen = 2130903191;

        public static final int splash_screen = 2130903192;

    }

    public static final class id {

        public static final int splash = 2131493451;

        public static final int splash_img_1 = 2131493453;

        public static final int splash_img_full = 2131493452;

    }

}
