/*
 * Robolectric layout checks with fixed sizes: a GroupListAdapter row in a list laid out 200 by 10
 * pixels, and an empty LabelView measured unconstrained.
 */
package tv.evrodor.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import tv.evrodor.adapter2.GroupListAdapter;
import tv.evrodor.entities.Group;

import static org.junit.Assert.assertEquals;

/** Views that size themselves: list rows stretched to fill the list, a label sized to its text. */
@RunWith(RobolectricTestRunner.class)
public class ListViewsTest {

    @Test
    public void aListLowerThanHalfARowShowsOneRowOfItsHeight() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        // Ten pixels high, less than half of a row, so the expected row height equals the list's
        // 10.
        list.layout(0, 0, 200, 10);
        View row = new GroupListAdapter(activity, Collections.singletonList(new Group(1, "News"))).getView(0, null, list);
        assertEquals(10, row.getLayoutParams().height);
    }

    @Test
    public void labelWithoutTextIsAsWideAsItsPadding() {
        LabelView label = new LabelView(Robolectric.setupActivity(Activity.class), Robolectric.buildAttributeSet().build());
        // UNSPECIFIED is passed as the whole spec, with size 0; the expected width 6 is the
        // padding alone.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(6, label.getMeasuredWidth());
    }
}
