/*
 * Adapts a three-argument callback to one of seven static targets chosen by a, each given the two
 * captured objects b and c ahead of the three invoke arguments. The captured values are cast per
 * branch, so the pair stored at construction must match the types the selected branch expects. The
 * compiler cannot check this because both fields are declared as Object.
 */
package androidx.navigation.serialization;

import android.text.Spannable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;
import androidx.navigation.NavType;

import com.sg.meldario.impl.HdMainActivity;
import com.sg.meldario.impl.MainActivity;
import com.sg.dalsalix.component.KeyButtonKt;
import com.sg.dalsalix.model.KeyItem;
import com.sg.brivotra.api.CustomerDataBean;
import com.sg.brivotra.impl.SettingsActivity;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.channels.BufferedChannel;

public final class c implements Function3 {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The two captured objects come first and the selector last, matching the one-object variant
     * that also puts the int last.
     */
    public c(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.a) {
            case 0:
                return RouteSerializerKt.a((Map) this.b, (RouteBuilder) this.c, (Integer) obj, (String) obj2, (NavType) obj3);
            case 1:
                return HdMainActivity.A((HdMainActivity) this.b, (BoxScope) this.c, (Boolean) obj, (CustomerDataBean) obj2, (String) obj3);
            case 2:
                return MainActivity.b0((MainActivity) this.b, (BoxScope) this.c, (Boolean) obj, (CustomerDataBean) obj2, (String) obj3);
            case 3:
                return KeyButtonKt.a((Function4) this.b, (KeyItem) this.c, (Boolean) obj, (Offset) obj2, (Rect) obj3);
            case 4:
                return SettingsActivity.x((SettingsActivity) this.b, (MutableState) this.c, (Boolean) obj, (CustomerDataBean) obj2, (String) obj3);
            case 5:
                // Only this branch passes c and obj2 without a cast, so its target must accept
                // them as plain Object.
                return BufferedChannel.c((Function1) this.b, this.c, (Throwable) obj, obj2, (CoroutineContext) obj3);
            // Every a outside 0 to 5 ends here, treating b as a Spannable and c as a Function4.
            default:
                return SpannableExtensions_androidKt.a((Spannable) this.b, (Function4) this.c, (SpanStyle) obj, (Integer) obj2, (Integer) obj3);
        }
    }
}
