package ixnoza.Cosmosbrainteasers;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int addimagebottom = 0x7f020000;
        public static final int addimagetop = 0x7f020001;
        public static final int background = 0x7f020002;
        public static final int bgmain = 0x7f020003;
        public static final int correct = 0x7f020004;
        public static final int eight = 0x7f020005;
        public static final int five = 0x7f020006;
        public static final int flower = 0x7f020007;
        public static final int four = 0x7f020008;
        public static final int ic_launcher = 0x7f020009;
        public static final int icon = 0x7f02000a;
        public static final int incorrect = 0x7f02000b;
        public static final int logo = 0x7f02000c;
        public static final int nine = 0x7f02000d;
        public static final int one = 0x7f02000e;
        public static final int progress = 0x7f02000f;
        public static final int seven = 0x7f020010;
        public static final int six = 0x7f020011;
        public static final int ten = 0x7f020012;
        public static final int three = 0x7f020013;
        public static final int trans = 0x7f020014;
        public static final int two = 0x7f020015;
    }

    public static final class id {
        public static final int About = 0x7f05000b;
        public static final int Continue = 0x7f05000e;
        public static final int Help = 0x7f05000c;
        public static final int Id = 0x7f050018;
        public static final int Level = 0x7f050013;
        public static final int More = 0x7f05000a;
        public static final int NewGame = 0x7f050001;
        public static final int Play = 0x7f050008;
        public static final int Resume = 0x7f050002;
        public static final int Score = 0x7f050009;
        public static final int Time = 0x7f050016;
        public static final int about_content = 0x7f050000;
        public static final int babesView1 = 0x7f050012;
        public static final int back = 0x7f050010;
        public static final int false_button = 0x7f050014;
        public static final int false_button1 = 0x7f050017;
        public static final int help_content = 0x7f050004;
        public static final int imgAdsBottom = 0x7f050007;
        public static final int imgAdsTop = 0x7f050006;
        public static final int imgviewBottom1 = 0x7f05000f;
        public static final int imgviewTop1 = 0x7f050011;
        public static final int mainmenu = 0x7f050003;
        public static final int option1 = 0x7f050015;
        public static final int progressBar = 0x7f05001b;
        public static final int relativeLayout1 = 0x7f050005;
        public static final int score = 0x7f050019;
        public static final int splashscreen = 0x7f05001a;
        public static final int webView1 = 0x7f05000d;
    }

    public static final class layout {
        public static final int about = 0x7f030000;
        public static final int button = 0x7f030001;
        public static final int buttoncolor = 0x7f030002;
        public static final int first = 0x7f030003;
        public static final int help = 0x7f030004;
        public static final int main = 0x7f030005;
        public static final int mydialog = 0x7f030006;
        public static final int play = 0x7f030007;
        public static final int score = 0x7f030008;
        public static final int shape2 = 0x7f030009;
        public static final int splash = 0x7f03000a;
    }

    public static final class string {
        public static final int About_label = 0x7f040004;
        public static final int Back = 0x7f040009;
        public static final int Exit_label = 0x7f040006;
        public static final int Help_label = 0x7f040005;
        public static final int More_label = 0x7f040003;
        public static final int Option = 0x7f04000a;
        public static final int Pause = 0x7f040008;
        public static final int Play_Label = 0x7f040007;
        public static final int Score_label = 0x7f040002;
        public static final int about_text = 0x7f04000c;
        public static final int app_name = 0x7f040001;
        public static final int hello = 0x7f040000;
        public static final int help_text = 0x7f04000b;
    }
}
