/*
 * Checks that the help list starts collapsed, showing the booking topic's title but not its
 * description. It then checks that clicking the first group expands it, shows the description and
 * makes that row's minus image visible.
 */
package com.dalviNo.module.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalviNo.AppTest;
import com.dalviNo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpActivityTest extends AppTest {

    @Test
    public void tappingATopicExpandsItsDescription() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Gives the list time to lay out its rows before they are read.
        idleFor(100);
        String description = context.getString(R.string.booking_desrip);
        assertTrue(visibleTexts(help).contains(context.getString(R.string.booking_title)));
        assertFalse(visibleTexts(help).contains(description));

        ExpandableListView list = help.findViewById(R.id.expand_help);
        // Clicking the group row at position 0 expands that group.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        idleFor(100);
        assertTrue(list.isGroupExpanded(0));
        assertTrue(visibleTexts(help).contains(description));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_minus).getVisibility());
    }
}
