/*
 * Drives the home screen under Robolectric against the stub server that HomeTesting signs in to.
 * It checks the All tab's date list, the app tabs' sub-groups, retries after load errors, what
 * tapping an item opens, and icons on recycled rows. Each test opens the screen, selects a tab
 * with tab() and reads row titles with rows(), both of which wait until the view or list is
 * filled. A failure is forced by clearing the server's tokens and undone by putting the signed-in
 * token back before the retry. Before each reload the size of the server's request log is saved,
 * so the entries added afterwards can be counted or matched.
 */
package com.dornetec.actioncenter.home;

import static com.dornetec.actioncenter.home.HomeTesting.open;
import static com.dornetec.actioncenter.home.HomeTesting.rows;
import static com.dornetec.actioncenter.home.HomeTesting.tab;
import static com.dornetec.actioncenter.home.HomeTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.addactionitem.view.AddPersonalActionItemActivity;
import com.dornetec.actioncenter.common.mvp.BaseFragment;
import com.dornetec.actioncenter.detailpagetype1.view.DetailPageType1Activity;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;
import com.dornetec.actioncenter.login.view.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The All tab, an app tab, opening items. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends HomeTesting {
    /**
     * Generic findViewById infers RecyclerView from the return type, so callers need no cast; a
     * wrong id gives null.
     */
    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void allTabShowsTheChosenDatesItems() throws Exception {
        ActionCenterHomeActivity home = open();
        View all = tab(home, "All").getView();
        // The first date is chosen; its parents come with their children.
        assertEquals(Arrays.asList("Buy printer paper", "Trip to Berlin", "Flight", "Hotel"), rows(all, R.id.rv_actions_list));
        // The date strip is read through its laid-out children, so only dates already on screen
        // can be clicked.
        RecyclerView dates = list(all, R.id.rv_dates);
        assertEquals("20 Dec 2026", text(dates.getChildAt(0), R.id.tv_date));
        assertTrue(dates.getChildAt(0).findViewById(R.id.tv_date).isSelected());

        // The old date's four rows stay shown until the new load lands, so the test waits for
        // exactly three items before reading titles.
        dates.getChildAt(1).performClick();
        TestSupport.waitFor(() -> list(all, R.id.rv_actions_list).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Book dentist", "Laptop order", "Review the budget"), rows(all, R.id.rv_actions_list));

        // Pull to refresh reloads the dates and keeps the chosen one.
        int before = server.log.size();
        HomeTesting.pull(tab(home, "All"));
        // The log must grow by exactly two entries and the list must be visible again; reading
        // rows earlier could catch the list mid-refresh.
        TestSupport.waitFor(() -> server.log.size() == before + 2 && list(all, R.id.rv_actions_list).isShown());
        assertEquals(Arrays.asList("Book dentist", "Laptop order", "Review the budget"), rows(all, R.id.rv_actions_list));
    }

    @Test
    public void allTabItemErrorRetriesTheItems() {
        ActionCenterHomeActivity home = open();
        View all = tab(home, "All").getView();
        // Waits for the first load to finish, so the cleared tokens fail only the later date click
        // and not the tab's initial load.
        rows(all, R.id.rv_actions_list);
        server.tokens.clear();
        list(all, R.id.rv_dates).getChildAt(2).performClick();
        View error = all.findViewById(R.id.view_all_action_loading_error);
        // The error view replaces the list; waiting for it to show confirms the failed request was
        // handled.
        TestSupport.waitFor(error::isShown);

        server.tokens.put(HomeTesting.token, "user@example.com");
        error.findViewById(R.id.tv_retry).performClick();
        // Retry must reload the third date's items with the restored token, giving the single row.
        assertEquals(Arrays.asList("Office closed on Friday"), rows(all, R.id.rv_actions_list));
    }

    @Test
    public void appTabShowsSubGroupsAndTheirItems() throws Exception {
        ActionCenterHomeActivity home = open();
        View approvals = tab(home, "Approvals").getView();
        assertEquals(Arrays.asList("Trip to Berlin", "Flight", "Hotel"), rows(approvals, R.id.rv_common_actions_list));
        RecyclerView groups = list(approvals, R.id.rv_subgroups);
        // Sub-group index 1 is "Purchase"; clicking it narrows the list to that group's one item.
        assertEquals("Purchase", text(groups.getChildAt(1), R.id.tv_subgroup));

        groups.getChildAt(1).performClick();
        TestSupport.waitFor(() -> list(approvals, R.id.rv_common_actions_list).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Laptop order"), rows(approvals, R.id.rv_common_actions_list));
        // Opening the tab must call the app's sub-groups endpoint; the app id in the path comes
        // from the stub data.
        assertTrue(server.log.contains("GET /actioncenter/v1/externalActionItems/app-approvals/subgroups"));
        // A reload keeps one divider between the sub-groups.
        int before = server.log.size();
        HomeTesting.pull(tab(home, "Approvals"));
        TestSupport.waitFor(() -> server.log.size() > before + 1 && list(approvals, R.id.rv_common_actions_list).isShown());
        // Each reload re-runs the list setup, so a second divider decoration would show up here as
        // a count of 2.
        assertEquals(1, groups.getItemDecorationCount());

        // An app without sub-groups lists its items at once.
        View tasks = tab(home, "Tasks").getView();
        assertEquals(Arrays.asList("Review the budget", "Office closed on Friday"), rows(tasks, R.id.rv_common_actions_list));
        // With no sub-groups the strip is hidden entirely (GONE, not just empty).
        assertEquals(View.GONE, tasks.findViewById(R.id.rv_subgroups).getVisibility());
    }

    @Test
    public void appTabLoadErrorRetries() throws Exception {
        ActionCenterHomeActivity home = open();
        BaseFragment tasks = tab(home, "Tasks");
        rows(tasks.getView(), R.id.rv_common_actions_list);
        server.tokens.clear();
        HomeTesting.pull(tasks);
        View error = tasks.getView().findViewById(R.id.view_common_action_loading_error);
        TestSupport.waitFor(error::isShown);
        // The service's own error text is shown in the error view, not a generic message.
        assertEquals("Authorization has been denied for this request.", text(error, R.id.tv_service_error));

        server.tokens.put(HomeTesting.token, "user@example.com");
        error.findViewById(R.id.tv_retry).performClick();
        // Tasks holds two items, so a successful retry restores both rows.
        assertEquals(2, rows(tasks.getView(), R.id.rv_common_actions_list).size());
    }

    @Test
    public void openingItemsFollowsTheirTemplate() {
        ActionCenterHomeActivity home = open();
        ShadowActivity shadow = shadowOf(home);

        RecyclerView personal = list(tab(home, "To-Do").getView(), R.id.rv_personal_actions_list);
        // rows() is used only to wait until the list has laid-out children before the click.
        rows(personal.getRootView(), R.id.rv_personal_actions_list);
        personal.getChildAt(0).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(AddPersonalActionItemActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Personal items open the add screen for a result with request code 2.
        assertEquals(2, edit.requestCode);

        // A template of type 2 has no screen of its own.
        RecyclerView tasks = list(tab(home, "Tasks").getView(), R.id.rv_common_actions_list);
        rows(tasks.getRootView(), R.id.rv_common_actions_list);
        tasks.getChildAt(0).performClick();
        assertNull(shadow.getNextStartedActivityForResult());

        // Type 1 opens the detail page; a change there reloads the list.
        RecyclerView approvals = list(tab(home, "Approvals").getView(), R.id.rv_common_actions_list);
        rows(approvals.getRootView(), R.id.rv_common_actions_list);
        approvals.getChildAt(0).performClick();
        ShadowActivity.IntentForResult detail = shadow.getNextStartedActivityForResult();
        assertEquals(DetailPageType1Activity.class.getName(), detail.intent.getComponent().getClassName());
        int before = server.log.size();
        // Returning RESULT_OK from the detail page must reload the Approvals tab, starting with
        // its sub-groups.
        shadow.receiveResult(detail.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> server.log.size() > before + 1);
        // The first request after the result must be the sub-groups call, so the reload begins
        // from the groups rather than the items.
        assertEquals("GET /actioncenter/v1/externalActionItems/app-approvals/subgroups", server.log.get(before));

        // Feedback that asks for a logout still logs out after an item without a screen.
        tasks.getChildAt(0).performClick();
        // clickMenuItem returns true only if the feedback menu item was handled by the activity.
        assertTrue(shadow.clickMenuItem(R.id.action_feedback));
        // The feedback screen's result carries LOGOUT_REQUIRED=true, which must start
        // LoginActivity even though the earlier tap opened nothing.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("LOGOUT_REQUIRED", true));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecycledRowDropsTheIconOfItsEarlierItem() throws Exception {
        // Adds an icon to the stored item at index 2 before the screen loads it; the first
        // Approvals row then waits for that image.
        withIcon(2);
        View approvals = tab(open(), "Approvals").getView();
        assertEquals(Arrays.asList("Trip to Berlin", "Flight", "Hotel"), rows(approvals, R.id.rv_common_actions_list));
        RecyclerView list = list(approvals, R.id.rv_common_actions_list);
        Drawable trip = HomeTesting.loadedIcon(list.getChildAt(0));
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        // Binding the same holder to position 1 imitates recycling: the row now holds "Flight",
        // which has no icon.
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("Flight", text(holder.itemView, R.id.tv_template_title));
        // The recycled row must not keep the Trip to Berlin drawable.
        assertNotSame(trip, ((ImageView) holder.itemView.findViewById(R.id.iv_template_icon)).getDrawable());
    }
}
