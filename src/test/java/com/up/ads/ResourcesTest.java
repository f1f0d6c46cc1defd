/*
 * Checks under Robolectric that the generated R constants point at real packaged resources and
 * that those resources load: strings, colours, drawables, styles used as activity themes, and a
 * layout used as content. Most tests read one shared Resources object, while the theme and layout
 * checks each build a fresh Activity.
 */
package com.up.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyConstantResolvesToItsOwnTypeAndName() throws IllegalAccessException {
        // Reflects over every nested R class (string, color, style and so on) and each of its
        // public int fields.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                // Entry names may contain dots where field names have underscores, so a style
                // entry "Theme.NendAd.Interstitial" matches field Theme_NendAd_Interstitial.
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void textsLoad() {
        assertEquals("Yes", resources.getString(R.string.ad_exit_yes));
    }

    @Test
    public void coloursAndArtLoad() {
        assertEquals(0x80000000, resources.getColor(R.color.playable_ad_translucent, null));
        Drawable drawable = resources.getDrawable(R.drawable.ad_dialog_bg, null);
        assertEquals(1, drawable.getIntrinsicWidth());
    }

    @Test
    public void themesApplyToAnActivity() {
        assertTrue(themeFlag(R.style.PlayableAdTranslucentStyle, android.R.attr.windowIsTranslucent));
        assertTrue(themeFlag(R.style.Theme_NendAd_Interstitial, android.R.attr.windowFullscreen));
        assertTrue(themeFlag(R.style.UpDialogStyle, android.R.attr.windowIsFloating));
        assertTrue(themeFlag(R.style.UpAlertDialogStyle, android.R.attr.windowIsFloating));
    }

    private static boolean themeFlag(int style, int attr) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before create(), so the activity's attributes come from this style.
        controller.get().setTheme(style);
        TypedArray values = controller.create().get().obtainStyledAttributes(new int[] {attr});
        // A missing attribute falls back to false, which fails the calling assertion.
        return values.getBoolean(0, false);
    }

    @Test
    public void layoutBecomesAnActivitysContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setContentView(R.layout.ad_activity_inner);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // setContentView adds the inflated layout root as the first child of the content view, so
        // this checks that root's type.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
