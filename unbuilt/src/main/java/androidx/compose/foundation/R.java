package androidx.compose.foundation;

public final class R {

    private R() {
    }

    public static final class string {

        public static int autofill = 0x7f120023;

        public static int tooltip_description = 0x7f1201e1;

        public static int tooltip_label = 0x7f1201e2;

        private string() {
        }
    }

    public static final class id {

        public static int compose_prefetch_scheduler = 0x7f0a0084;

        private id() {
        }
    }
}
