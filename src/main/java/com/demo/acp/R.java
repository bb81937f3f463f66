package com.demo.acp;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int dialog_shape = 0x7f070073;
    }

    public static final class id {
        private id() {}

        public static final int t1 = 0x7f080268;
        public static final int t2 = 0x7f080269;
        public static final int t3 = 0x7f08026a;
        public static final int wz_qx = 0x7f0802f6;
        public static final int wz_xz = 0x7f0802f7;
        public static final int yJname = 0x7f0802f9;
    }

    public static final class layout {
        private layout() {}

        public static final int dialog_wz = 0x7f0b004e;
    }

    public static final class string {
        private string() {}

        public static final int app_info = 0x7f0f0039;
        public static final int sz1_info = 0x7f0f00e0;
        public static final int sz2_info = 0x7f0f00e1;
        public static final int sz3_info = 0x7f0f00e2;
        public static final int t1_info = 0x7f0f00e3;
        public static final int t2_info = 0x7f0f00e4;
        public static final int t3_info = 0x7f0f00e5;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Transparent = 0x7f1001f9;
    }
}
