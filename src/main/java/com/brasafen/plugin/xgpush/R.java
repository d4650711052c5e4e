package com.brasafen.plugin.xgpush;

public final class R {
    public static final class string {
        public static final int app_name=0x7f050035;
        public static final int xgpush_access_id=0x7f050095;
        public static final int xgpush_access_key=0x7f050096;
    }
    public static final class layout{
        public static final int splash_full_screen=0x7f030097;
        public static final int splash_screen=0x7f030098;
    }
    public static final class id{
        public static final int splash=0x7f0c024b;
        public static final int splash_img_1=0x7f0c024d;
        public static final int splash_img_full=0x7f0c024c;
    }
}
