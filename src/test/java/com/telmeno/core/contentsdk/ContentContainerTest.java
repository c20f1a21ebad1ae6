package com.telmeno.core.contentsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentContainerTest {

    @Test
    public void adPlaceOutsideAnActivityShowsNoAdAndKeepsTheList() {
        // the news list's ad place made with the application's context: its banner slot gets no ad worker
        ContentContainer container = new ContentContainer(RuntimeEnvironment.getApplication());
        container.showContent(new ContentId("banner"));
        container.showContent(new ContentId("banner"));
        assertEquals(0, container.getChildCount());
    }
}
