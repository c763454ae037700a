package RalriNo.ProjectA14.MM_3DMTZJGZ;

/** 自动生成的文件，不要修改 。   */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class layout {
        public static final int activity___project=0x7f030000;
    }
    public static final class raw {
        public static final int button=0x7f040000;
        public static final int cg=0x7f040001;
        public static final int cover=0x7f040002;
        public static final int fail=0x7f040003;
        public static final int fightback=0x7f040004;
        public static final int fightbefore=0x7f040005;
        public static final int game=0x7f040006;
        public static final int getprop=0x7f040007;
        public static final int open=0x7f040008;
        public static final int other1=0x7f040009;
        public static final int other2=0x7f04000a;
        public static final int other3=0x7f04000b;
        public static final int other4=0x7f04000c;
        public static final int skillemo=0x7f04000d;
        public static final int skillenemy=0x7f04000e;
        public static final int skillfengwu=0x7f04000f;
        public static final int skillfushi=0x7f040010;
        public static final int skillhuisheng=0x7f040011;
        public static final int skillmabi=0x7f040012;
        public static final int skillpugong=0x7f040013;
        public static final int skillshushu=0x7f040014;
        public static final int step=0x7f040015;
        public static final int victory=0x7f040016;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
