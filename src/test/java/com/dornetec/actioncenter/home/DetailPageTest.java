/*
 * Before each test, opens the home screen's Approvals tab and drives DetailPageType1Activity from
 * one of its rows. tap clicks a row and returns the intent the home screen started for a result.
 * The detail screen is built from that intent. The tests then check the fields shown, the state
 * change through a dialog and a POST, and the result the detail screen sends back to the home
 * list.
 */
package com.dornetec.actioncenter.home;

import static com.dornetec.actioncenter.home.HomeTesting.rows;
import static com.dornetec.actioncenter.home.HomeTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.detailpagetype1.view.DetailPageType1Activity;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The detail page of a type 1 item and the change of its state. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageTest extends HomeTesting {
    ActionCenterHomeActivity home;
    View approvals;

    @Before
    public void setUp() {
        home = HomeTesting.open();
        approvals = HomeTesting.tab(home, "Approvals").getView();
        // The tests pick rows by position, so this order is checked first.
        assertEquals(Arrays.asList("Trip to Berlin", "Flight", "Hotel"), rows(approvals, R.id.rv_common_actions_list));
    }

    ShadowActivity.IntentForResult tap(int row) {
        ((RecyclerView) approvals.findViewById(R.id.rv_common_actions_list)).getChildAt(row).performClick();
        // The row opens the detail with startActivityForResult, so the intent is read from the
        // shadow's result queue.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void choosingATransitionChangesTheState() {
        ShadowActivity.IntentForResult opened = tap(1);
        DetailPageType1Activity detail = Robolectric.buildActivity(DetailPageType1Activity.class, opened.intent).setup().get();
        assertEquals("Approval request", detail.getSupportActionBar().getTitle().toString());
        assertEquals("Flight", text(detail.getWindow().getDecorView(), R.id.tv_detail_title));
        assertEquals("Flight (details)", text(detail.getWindow().getDecorView(), R.id.tv_detail_description));
        assertEquals("Ann Lee", text(detail.findViewById(R.id.view_field1), R.id.tv_value_field1));
        assertEquals("800", text(detail.findViewById(R.id.view_field2), R.id.tv_value_field2));
        assertEquals("20 Dec 2026", text(detail.findViewById(R.id.view_field3), R.id.tv_value_field3));
        View state = detail.findViewById(R.id.tv_action_state);
        assertEquals("Pending", text(state.getRootView(), R.id.tv_action_state));

        state.performClick();
        // ProgressDialog extends AlertDialog, so while the states load, the latest alert dialog is
        // the progress one. The wait skips past it to the picker.
        TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Pending", "Approved", "Rejected"), Arrays.asList(shadowOf(dialog).getItems()));
        // Item 1 is "Approved". The label changes and the last logged request is the POST for item
        // a-1-1.
        shadowOf(dialog).clickOnItem(1);
        TestSupport.waitFor(() -> "Approved".equals(text(state.getRootView(), R.id.tv_action_state)));
        assertEquals("POST /actioncenter/v1/externalActionItems/a-1-1/actions", server.log.get(server.log.size() - 1));

        detail.onBackPressed();
        // A changed state makes back return RESULT_OK. Handing that result to the home screen
        // updates row 1.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "Approved".equals(text(((RecyclerView) approvals.findViewById(R.id.rv_common_actions_list))
                .getChildAt(1), R.id.tv_template_action)));
    }

    @Test
    public void aParentWithChildrenKeepsItsState() {
        DetailPageType1Activity detail = Robolectric.buildActivity(DetailPageType1Activity.class, tap(0).intent).setup().get();
        int before = server.log.size();
        detail.findViewById(R.id.tv_action_state).performClick();
        HomeTesting.idle();
        // A parent opens no picker and sends no request. It returns RESULT_CANCELED, and its state
        // view has no click listener.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(before, server.log.size());
        detail.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
        assertFalse(detail.findViewById(R.id.tv_action_state).hasOnClickListeners());
    }
}
