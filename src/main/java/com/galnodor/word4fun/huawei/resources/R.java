package com.galnodor.word4fun.huawei.resources;

/** Aapt-generated resource lookup class providing resource ID constants. **/
public final class R {
    private R() {}

    public static final class xml {
        private xml() {}

        public static final int file_paths = 0x7f110000;
        public static final int mtg_provider_paths = 0x7f110001;
        public static final int network_security_config = 0x7f110002;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0e0029;
    }
}
