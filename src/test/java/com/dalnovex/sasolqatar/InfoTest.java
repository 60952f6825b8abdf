/*
 * Checks the information screens reached from the navigation drawer: news, awards, about us with
 * its partners and disclaimer, acknowledgements, connect links and the simple text page, plus the
 * school contest activity that opens at start. Each test opens a screen, lets the main looper lay
 * out the rows it reads, taps items and then inspects either the resulting fragment's views or the
 * intent the activity started. Robolectric records started activities instead of running them, so
 * link targets are read back through shadowOf(...).getNextStartedActivity(). The contest test
 * builds the recorded contest activity itself to click through it.
 */
package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnovex.sasolqatar.activities.SchoolContestActivity;
import com.dalnovex.sasolqatar.fragments.FragmentAboutUs_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentAcknowledgements_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentAwardDetail_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentAwards_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentConnect;
import com.dalnovex.sasolqatar.fragments.FragmentDisclaimer;
import com.dalnovex.sasolqatar.fragments.FragmentNews;
import com.dalnovex.sasolqatar.fragments.FragmentNewsDetail;
import com.dalnovex.sasolqatar.fragments.FragmentPartner;
import com.dalnovex.sasolqatar.fragments.FragmentQatarEnvLaw;
import com.dalnovex.sasolqatar.fragments.FragmentSimpleText;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InfoTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts from a freshly launched main activity with the
     * contest activity's start still recorded.
     */
    @Before
    public void launch() throws Exception {
        mMain = Harness.launch();
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        // Each drawer item must replace the container's fragment with the screen of its own type.
        assertTrue(openDrawerItem(R.id.navItem_news) instanceof FragmentNews);
        assertTrue(openDrawerItem(R.id.navItem_awards) instanceof FragmentAwards_Dynamic);
        assertTrue(openDrawerItem(R.id.navItem_aboutUs) instanceof FragmentAboutUs_Dynamic);
        assertTrue(openDrawerItem(R.id.navItem_acknowledgements) instanceof FragmentAcknowledgements_Dynamic);
        assertTrue(openDrawerItem(R.id.navItem_connect) instanceof FragmentConnect);
        Fragment laws = openDrawerItem(R.id.navItem_qatarEnviromentLaw);
        assertTrue(laws instanceof FragmentQatarEnvLaw);
        // The environment-law screen shows a coming-soon text, and its drawer item stays checked
        // after the screen opens.
        assertEquals("The laws and regulations section is coming soon.", text(laws.getView(), R.id.txtView_scrollingTextFillParent));
        assertTrue(((NavigationView) mMain.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navItem_qatarEnviromentLaw).isChecked());
    }

    @Test
    public void newsItemOpensWithItsPhotos() {
        RecyclerView news = openDrawerItem(R.id.navItem_news).getView().findViewById(R.id.recyclerView_fullscreen);
        // Row 0 is the first news item from the store; the same row is read again below before the
        // tap, since row scrolls to it and idles.
        assertEquals("Flamingos are back", text(Harness.row(news, 0), R.id.txtView_newsItemTitle));

        Harness.row(news, 0).performClick();

        Fragment item = screen();
        assertTrue(item instanceof FragmentNewsDetail);
        // The detail shows the date formatted as abbreviated month, zero-padded day and year.
        assertEquals("Nov 02, 2026", text(item.getView(), R.id.txtView_newsDetailDate));
        // The gallery's adapter count is the number of photos the item has, two here.
        assertEquals(2, ((ViewPager) item.getView().findViewById(R.id.viewPager_newsDetailGallery)).getAdapter().getCount());
    }

    @Test
    public void awardOpensWithItsPhotos() {
        RecyclerView awards = openDrawerItem(R.id.navItem_awards).getView().findViewById(R.id.recyclerView_fullscreen);

        Harness.row(awards, 0).performClick();

        Fragment award = screen();
        assertTrue(award instanceof FragmentAwardDetail_Dynamic);
        assertEquals("Best nature guide", text(award.getView(), R.id.txtView_awardDetailTitle));
        assertEquals(2, ((ViewPager) award.getView().findViewById(R.id.viewPager_newsDetailGallery)).getAdapter().getCount());
    }

    @Test
    public void aboutUsListsThePartnersByGroupAndOpensAPartner() {
        View aboutUs = openDrawerItem(R.id.navItem_aboutUs).getView();
        ListView partners = aboutUs.findViewById(R.id.lvPartners);
        // Idling lays out the ListView so getChildAt returns its rows. Positions 0 and 3 are group
        // titles, so the Partners group holds the two rows at positions 1 and 2.
        Harness.idle();
        assertEquals("Partners", text(partners.getChildAt(0), R.id.txtTitlePartnerGroup));
        assertEquals("Sponsors", text(partners.getChildAt(3), R.id.txtTitlePartnerGroup));

        // Tapping a group title keeps the about-us screen open; tapping position 1, the first
        // partner, opens that partner's page.
        partners.performItemClick(partners.getChildAt(0), 0, 0);
        assertTrue(screen() instanceof FragmentAboutUs_Dynamic);
        partners.performItemClick(partners.getChildAt(1), 1, 1);

        Fragment partner = screen();
        assertTrue(partner instanceof FragmentPartner);
        assertEquals("Friends of the environment", text(partner.getView(), R.id.txtView_partnerName));
        assertEquals("http://www.greenfriends.example", text(partner.getView(), R.id.txtView_partnerWebsite));
    }

    @Test
    public void newsAndAwardPagesKeepTheirItemThroughARotation() {
        RecyclerView news = openDrawerItem(R.id.navItem_news).getView().findViewById(R.id.recyclerView_fullscreen);
        Harness.row(news, 1).performClick();
        String title = text(screen().getView(), R.id.txtView_newsDetailTitle);

        // The detail page must reopen the same item after recreation, so the title read before
        // recreation is compared with the recreated view's title.
        assertEquals(title, text(recreate().getView(), R.id.txtView_newsDetailTitle));

        RecyclerView awards = openDrawerItem(R.id.navItem_awards).getView().findViewById(R.id.recyclerView_fullscreen);
        Harness.row(awards, 0).performClick();

        assertEquals("Best nature guide", text(recreate().getView(), R.id.txtView_awardDetailTitle));
    }

    @Test
    public void aboutUsOpensTheDisclaimer() {
        // The disclaimer button sits on the about-us screen, not in the drawer.
        openDrawerItem(R.id.navItem_aboutUs).getView().findViewById(R.id.btn_aboutUs_disclaimer).performClick();

        Fragment disclaimer = screen();
        assertTrue(disclaimer instanceof FragmentDisclaimer);
        assertEquals("The texts are for general information.", text(disclaimer.getView(), R.id.txtView_scrollingTextFillParent));
    }

    @Test
    public void simpleTextPageShowsItsTitleAndText() {
        // The text argument holds HTML; the page renders it, so the bold tags are dropped and only
        // Coming soon is shown.
        mMain.navigateToSimpleTextPage("About us", "Museum", "<b>Coming</b> soon");

        Fragment page = screen();
        assertTrue(page instanceof FragmentSimpleText);
        assertEquals("Museum", text(page.getView(), R.id.txtView_simpleFragmentTitle));
        assertEquals("Coming soon", text(page.getView(), R.id.txtView_simpleFragmentText));
    }

    @Test
    public void acknowledgementsShowTheHeaderAndEachKingdomsThanks() {
        View acknowledgements = openDrawerItem(R.id.navItem_acknowledgements).getView();
        ExpandableListView list = acknowledgements.findViewById(R.id.expandableListView);
        // Idling lays out the expandable list; child 0 is its header view, a plain TextView
        // trimmed before comparing, and child 1 is group 0, Birds.
        Harness.idle();
        assertEquals("Many people checked the records of this guide.", ((TextView) list.getChildAt(0)).getText().toString().trim());
        assertEquals("Birds", text(list.getChildAt(1), R.id.txtView_listHeader));

        // Expanding group 1, Marine, inserts its item right after its header, so child 2 is the
        // Marine header and child 3 is its first thanks.
        list.expandGroup(1);
        Harness.idle();

        assertEquals("Marine", text(list.getChildAt(2), R.id.txtView_listHeader));
        assertEquals("Marine records were checked by the divers.", text(list.getChildAt(3), R.id.txtView_expandableListItem));
    }

    @Test
    public void connectLinksFireTheirIntents() {
        // Registers one made-up activity that handles http, https and mailto links, so the view
        // and send-to intents of the connect links have an activity to resolve to.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Open");
        shadowOf(Harness.app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(Harness.app().getPackageManager()).addIntentFilterForActivity(browser, web);
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        shadowOf(Harness.app().getPackageManager()).addIntentFilterForActivity(browser, mail);
        View connect = openDrawerItem(R.id.navItem_connect).getView();

        String[] expected = {"mailto:info@wildatlas.example", "http://www.wildatlas.example", "https://www.facebook.com/wildatlas",
                "https://twitter.com/wildatlas", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", "https://instagram.com/wildatlas/"};
        int[] links = {R.id.linearLayout_contactUs_email, R.id.linearLayout_contactUs_website, R.id.linearLayout_social_facebook,
                R.id.linearLayout_social_twitter, R.id.linearLayout_social_youtube, R.id.linearLayout_social_instagram};
        // Each link tapped must start an intent whose data string equals the expected string at
        // the same index, e-mail first, then website, then the four social pages.
        for (int i = 0; i < links.length; i++) {
            connect.findViewById(links[i]).performClick();
            assertEquals(expected[i], shadowOf(mMain).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void contestShowsAtStartOpensTheSiteInTheUsersLanguageAndCloses() {
        // The main activity starts the contest activity at launch, so it is the first started
        // activity recorded on it.
        Intent contest = shadowOf(mMain).getNextStartedActivity();
        assertEquals(SchoolContestActivity.class.getName(), contest.getComponent().getClassName());
        ActivityController<SchoolContestActivity> controller = Robolectric.buildActivity(SchoolContestActivity.class, contest).setup();
        SchoolContestActivity activity = controller.get();

        // With the default locale the image opens the contest site's root; after the app locale is
        // set to Arabic, the same tap opens a page whose query names the language as ar.
        activity.findViewById(R.id.img_contest).performClick();
        assertEquals("http://contest.portal.example", shadowOf(activity).getNextStartedActivity().getDataString());
        App.get().setCurrentLocale("ar");
        activity.findViewById(R.id.img_contest).performClick();
        assertEquals("http://contest.portal.example/homeedit.php?ID=1&language=ar", shadowOf(activity).getNextStartedActivity().getDataString());

        // The close button finishes the contest activity.
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
